/*
 * Stand-in do GoogleAnalytics (o play-services-analytics servido vem vazio): cria trackers que
 * registram os hits no log, sem enviá-los a lugar algum.
 */
package com.google.android.gms.analytics;

import android.app.Application;
import android.content.Context;

public class GoogleAnalytics {

    /**
     * A new object on each call; the real getInstance returns one shared instance.
     */
    public static GoogleAnalytics getInstance(Context context) {
        return new GoogleAnalytics();
    }

    /**
     * Sem serviço de analytics não há relatórios automáticos: só os hits que o app envia vão
     * para o log.
     */
    public void enableAutoActivityReports(Application application) {
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
