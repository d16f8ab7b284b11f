/*
 * Stand-in dos HitBuilders do Google Analytics: monta o hit de visualização de tela.
 */
package com.google.android.gms.analytics;

import java.util.Collections;
import java.util.Map;

public class HitBuilders {

    public static class AppViewBuilder {

        /**
         * A fixed one-entry map, not the real library's hit parameters.
         */
        public Map<String, String> build() {
            return Collections.singletonMap("tipo", "screenview");
        }
    }
}
