/*
 * Callback that AdsAssistants calls once an ad network has been activated.
 */
package com.sellelia.zainykim.ads;

public interface AdsLoadListener {
    void onConfigLoaded();
}
