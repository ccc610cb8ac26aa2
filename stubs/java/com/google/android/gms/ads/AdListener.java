// Stand-in for Google Mobile Ads (see AdRequest): the interstitial's callbacks.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
