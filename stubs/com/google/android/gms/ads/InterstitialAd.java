/*
 * Stand-in do InterstitialAd do Google Mobile Ads (nenhum registro o serve): não há servidor de
 * anúncios, então o anúncio nunca carrega e isLoaded() fica false.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        Log.i("InterstitialAd", "Sem servidor de anúncios: " + adUnitId + " não carrega");
    }

    public boolean isLoaded() {
        return false;
    }

    /**
     * Empty here; the real InterstitialAd.show() displays a loaded ad.
     */
    public void show() {
    }
}
