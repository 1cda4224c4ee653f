// Stand-in for the Google Mobile Ads SDK, not the SDK: there is no ad service here.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The banner's place in a layout; it fetches and draws nothing. */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty here; the SDK fetches a banner.
     */
    public void loadAd(AdRequest request) {
    }
}
