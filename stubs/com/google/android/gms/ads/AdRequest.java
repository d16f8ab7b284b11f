/*
 * Stand-in do AdRequest do Google Mobile Ads (nenhum registro o serve): um pedido de anúncio,
 * sem dados, pois não há servidor de anúncios.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
