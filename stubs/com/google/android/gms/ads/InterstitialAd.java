// Stand-in for the Google Mobile Ads SDK, not the SDK: there is no ad service here.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A full-screen ad. With no ad server, a load has an empty ad ready at once, and showing it uses
 * it up.
 */
public class InterstitialAd {

    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isLoading() {
        return false;
    }

    public void show() {
        loaded = false;
    }
}
