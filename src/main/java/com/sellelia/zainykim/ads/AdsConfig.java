package com.sellelia.zainykim.ads;

/**
 * Compile-time ad settings read by AdsAssistants when ADS_CONFIGMODE is 1.
 */
public class AdsConfig {

/*
    SETTING PROPERTIES
    ---------------------
    ADS_PRIORITY_NO 1 : network tried first. Example "ADMOB" or "STARTAPP"
    ADS_PRIORITY_NO 2 : network tried when the first priority fails. Example "ADMOB" or "STARTAPP"
    ADS_ADMOB_* : your admob unit ids
    ADS_STARTAPP_APPID : your startapp app id

    ADS_CONFIGMODE = 1 => Direct configuration (local config), takes the ads config from this class

    ADS_MERGE : 0 = disabled, 1 = enabled
*/
    public static final int ADS_CONFIGMODE = 1;
    public static final int ADS_MERGE = 0;
    /**
     * Priority values are compared with equals against ADS_ADMOB; anything else is treated as
     * StartApp.
     */
    public static final String ADS_PRIORITY_NO_1 = "ADMOB";
    public static final String ADS_PRIORITY_NO_2 = "STARTAPP";
    public static final String ADS_ADMOB = "ADMOB";
    public static final String ADS_STARTAPP = "STARTAPP";
    public static final String ADS_ADMOB_BANNER = "YOUR_ADMOB_BANNER_UNIT_ID";
    public static final String ADS_ADMOB_INTERSTITIALS = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    public static final String ADS_STARTAPP_APPID = "YOUR_STARTAPP_APP_ID";

}
