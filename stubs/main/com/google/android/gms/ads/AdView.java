// Stand-in for Google Mobile Ads' AdView: no ad network here, so a load answers "no fill" unless a test says otherwise.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
    private static boolean fills;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(0xFF4285F4);
    }

    /** For tests alone. */
    public static void setFillsForTest(boolean fill) {
        fills = fill;
    }

    /**
     * Ignored; the real AdView's loadAd throws unless size and unit ID were set.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    /** Answers on the main looper after returning, as the SDK does; 3 is no fill. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (fills) listener.onAdLoaded();
            else listener.onAdFailedToLoad(3);
        });
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        float dp = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (320 * dp), widthSpec), resolveSize((int) (50 * dp), heightSpec));
    }
}
