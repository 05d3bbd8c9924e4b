// Stand-in for the ads library's InterstitialAd: it takes an ad unit id and never shows an ad.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }
}
