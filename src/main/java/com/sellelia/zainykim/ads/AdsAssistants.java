/*
 * Picks which ad network to activate, shows its banners and keeps the choice in a private
 * SharedPreferences session. prepareAdsConfig copies the AdsConfig values into fields and starts
 * checkAvailableAds, which tries the two priority slots in order. An AdMob slot is probed with an
 * off-screen banner request whose listener either activates AdMob or moves on to the next slot; a
 * StartApp slot starts that SDK at once. Whichever path succeeds sets activatedAds, stores an
 * AdsObj snapshot as JSON and calls the AdsLoadListener, so setAdsLoadListener must be called
 * before prepareAdsConfig to receive that callback.
 */
package com.sellelia.zainykim.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class AdsAssistants {

    private Activity mainActivity;
    /**
     * Priority slot now being tried: it starts at 1 and rises by one for each failed AdMob probe,
     * and only 1 and 2 select a network.
     */
    private int counterPriority;
    private AdsLoadListener adsLoadListener;


    private String AdsPriorityNo1;
    private String AdsPriorityNo2;
    private String AdsAdmobBanner;
    private String AdsAdmobInterstitals;
    private String AdsStartAppAppId;
    private boolean  failedLoadOnlineConfig;
    private int AdsMerge;
    /**
     * Null until a network is activated, then AdsConfig.ADS_ADMOB or AdsConfig.ADS_STARTAPP.
     */
    private String activatedAds;

    //Session SharedPreferences

    private String MY_PREF_NAME = "ywebview-ads-session";
    private String MY_PREF_KEY_STARTAPP_STARTED = "startapp_key";
    private String MY_PREF_KEY_ADSOBJ = "adsobj_key";

    /**
     * Holds two entries: the StartApp-started flag and the JSON AdsObj snapshot.
     */
    private SharedPreferences adsSession;
    private AdsObj adsObj;

    public AdsAssistants(Activity mainActivity){
        this.mainActivity = mainActivity;
        counterPriority = 1;
        adsSession = this.mainActivity.getSharedPreferences(MY_PREF_NAME, Context.MODE_PRIVATE);
        adsObj = new AdsObj();

    }


    public boolean isFailedLoadOnlineConfig() {
        return failedLoadOnlineConfig;
    }

    public int getAdsMerge() {
        return AdsMerge;
    }

    /**
     * Acts on the slot named by counterPriority. The two checks are separate ifs, but the AdMob
     * probe answers asynchronously, so only one slot runs per call. With counterPriority at 3, for
     * example after two failed AdMob slots, neither branch runs and the listener is not called.
     */
    private void checkAvailableAds(){
        Log.d("YVW","Check Available Ads");
        if (counterPriority == 1){
            if (AdsPriorityNo1.equals(AdsConfig.ADS_ADMOB)){
                //try Admob
                checkAdmobRequest();
            }
            else {
                //run startApp
                runStartApp(true);
                if (adsLoadListener != null)
                    adsLoadListener.onConfigLoaded();
            }

        }
        // Example with the defaults ADMOB then STARTAPP: a failed probe raises the counter to 2,
        // so this branch starts StartApp and notifies the listener.
        if (counterPriority == 2){
            if (AdsPriorityNo2.equals(AdsConfig.ADS_ADMOB)){
                checkAdmobRequest();
            }
            else {
                //run startApp
                runStartApp(true);
                if (adsLoadListener != null)
                    adsLoadListener.onConfigLoaded();

            }
        }
    }


    /**
     * With direct true, as in the fallback chain, StartApp is started, the snapshot is saved and
     * the session is marked as started. With direct false, the SDK starts only while the session
     * flag is still false, and neither the flag nor the snapshot is written.
     */
    public void runStartApp(boolean direct){
        if (direct) {
            startStartAppSDK();
            saveAdsObj();
            saveSessionStartAppStatus(true);
        }
        else {
            if (!isStartAppStarted(mainActivity.getBaseContext())) {
                startStartAppSDK();
            }
        }

    }

    private void startStartAppSDK(){
        // The app id is null unless prepareAdsConfig ran in config mode 1.
        StartAppSDK.init(mainActivity, AdsStartAppAppId, true);
        activatedAds = AdsConfig.ADS_STARTAPP;
    }

    private void checkAdmobRequest(){
        Log.d("YVW","Check Admob Request");
        // This AdView is never added to a layout; it only tests whether the banner unit can fill,
        // and visible banners come from createAdmobBanner.
        AdView adView = new AdView(mainActivity);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(AdsAdmobBanner);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                Log.d("YVW","AdmobView failed to load");
                // This is the only place the counter advances before the selection is run again.
                counterPriority++;
                checkAvailableAds();
            }

            @Override
            public void onAdLoaded() {
                Log.d("YVW","Admob Request Loaded");
                activatedAds = AdsConfig.ADS_ADMOB;
                // The snapshot is saved before notifying, so the listener can read it through
                // getSessionAdsObj.
                saveAdsObj();
                if (adsLoadListener != null)
                    adsLoadListener.onConfigLoaded();
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }


    public void createAdmobBanner(LinearLayout container, String bannerAds){
        AdView adView = new AdView(mainActivity);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(bannerAds);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The request is loaded before the view is attached, and the view fills the container in
        // both directions.
        adView.loadAd(adRequest);
        LinearLayout.LayoutParams adViewLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.addView(adView,adViewLayoutParam);
    }

    public void createStartAppBanner(LinearLayout container){
            // Show the ad
            Banner banner = new Banner(mainActivity);
            LinearLayout.LayoutParams bannerParam =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Gravity applies to every child of the container, not just this banner.
            container.setGravity(Gravity.CENTER);
            container.addView(banner,bannerParam);

    }

    public void createStartAppBanner(RelativeLayout container){
        // Show the ad
        Banner banner = new Banner(mainActivity);
        RelativeLayout.LayoutParams bannerParam =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // These rules place the banner at the bottom centre of the RelativeLayout.
        bannerParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bannerParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        container.addView(banner,bannerParam);

    }

    public String getActivatedAds(){
        return activatedAds;
    }

    public void setAdsLoadListener(AdsLoadListener listener){
        adsLoadListener = listener;
    }

    public void prepareAdsConfig(){
        Log.d("YVW","Prepare Ads Config");

        // In any other mode the fields stay null, and no network is selected or notified.
        if (AdsConfig.ADS_CONFIGMODE == 1){
            AdsAdmobBanner = AdsConfig.ADS_ADMOB_BANNER;
            AdsAdmobInterstitals = AdsConfig.ADS_ADMOB_INTERSTITIALS;
            AdsStartAppAppId = AdsConfig.ADS_STARTAPP_APPID;
            AdsPriorityNo1 = AdsConfig.ADS_PRIORITY_NO_1;
            AdsPriorityNo2 = AdsConfig.ADS_PRIORITY_NO_2;
            AdsMerge = AdsConfig.ADS_MERGE;
            // counterPriority is reset only in the constructor, so calling this again after a
            // fallback resumes at slot 2 or later.
            checkAvailableAds();
        }
    }

    public void showToast(String msg){
        Toast.makeText(mainActivity,msg,Toast.LENGTH_LONG).show();
    }
    //SAVE STATE

    private void saveAdsObj(){
        // Rebuilds the snapshot from the current fields and commits it synchronously; AdsMerge is
        // not stored.
        adsObj = new AdsObj();
        adsObj.setADS_PRIORITY_NO_1(AdsPriorityNo1);
        adsObj.setADS_PRIORITY_NO_2(AdsPriorityNo2);
        adsObj.setADS_ADMOB_BANNER(AdsAdmobBanner);
        adsObj.setADS_ADMOB_INTERSTITIALS(AdsAdmobInterstitals);
        adsObj.setADS_STARTAPP_APPID(AdsStartAppAppId);
        adsObj.setCurrentActivatedAds(activatedAds);

        Gson gson = new Gson();
        String json = gson.toJson(adsObj);
        SharedPreferences.Editor editor = adsSession.edit();
        editor.putString(MY_PREF_KEY_ADSOBJ,json);
        editor.commit();
    }

    public AdsObj getSessionAdsObj(){
        Gson gson = new Gson();
        // Returns null when nothing is stored, including after resetSession.
        String json = adsSession.getString(MY_PREF_KEY_ADSOBJ,null);
        if (json != null){
            return gson.fromJson(json,AdsObj.class);
        }
        else
            return null;
    }


    public void resetSession(){
        Log.d("YVW","Reset Session");
        SharedPreferences.Editor editor = adsSession.edit();
        editor.putBoolean(MY_PREF_KEY_STARTAPP_STARTED,false);
        // A null value removes the key, so getSessionAdsObj then returns null; the in-memory
        // fields and counterPriority keep their values.
        editor.putString(MY_PREF_KEY_ADSOBJ,null);
        editor.commit();
    }


    private void saveSessionStartAppStatus(boolean isStarted){
        SharedPreferences.Editor editor = adsSession.edit();
        editor.putBoolean(MY_PREF_KEY_STARTAPP_STARTED,isStarted);
        editor.commit();
    }


    /**
     * Reads the flag written by saveSessionStartAppStatus and gives false when it was never set.
     */
    private boolean isStartAppStarted(Context context){
        return adsSession.getBoolean(MY_PREF_KEY_STARTAPP_STARTED,false);
    }

}
