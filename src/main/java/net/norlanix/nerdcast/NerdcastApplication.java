/*
 * Keeps one Analytics Tracker for the whole app, built on the first request from the id in
 * R.string.analytics and returned to every later caller.
 */
package net.norlanix.nerdcast;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * Aplicação do Nerdcast: guarda o tracker usado pelas telas.
 */
public class NerdcastApplication extends Application {

    private Tracker tracker;

    /**
     * Recupera o tracker do Analytics, criado uma única vez.
     */
    public synchronized Tracker getTracker() {
        // synchronized keeps this check-then-create atomic, so callers arriving at the same time
        // share one tracker.
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.analytics));
        }
        return tracker;
    }
}
