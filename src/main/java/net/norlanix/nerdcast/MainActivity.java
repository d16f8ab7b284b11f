/*
 * Main screen. On creation it enables automatic activity reports, binds views, starts loading an
 * interstitial ad and puts the episode list fragment into the container. A PlayerHater binding is
 * taken in onResume and released in onPause, so play() and the delayed refresh only work between
 * those calls. The mini player shows the current title and a play/pause icon, and tapping it opens
 * PodcastPlayer. If the ad has loaded, it is shown when the activity is destroyed.
 */
package net.norlanix.nerdcast;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import net.norlanix.nerdcast.fragment.ListaEpisodiosFragment;

import org.bridezo.playerhater.PlayerHater;

public class MainActivity extends ActionBarActivity {

	/**
	 * ButterKnife.inject in onCreate fills these and the injector's reset clears them; they must
	 * stay non-private so the injector can assign them.
	 */
	@InjectView(R.id.play) ImageView play;
	@InjectView(R.id.titulo) TextView titulo;

	private PlayerHater mPlayerHater;
	private InterstitialAd interstitial;
	/**
	 * Kept so that onPause can cancel the same Runnable that onResume posted.
	 */
	private Runnable atualizacao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GoogleAnalytics.getInstance(this).enableAutoActivityReports(getApplication());

		setContentView(R.layout.activity_main);
		// Must come after setContentView, because binding looks views up in the inflated layout;
		// play and titulo are null before this call.
		ButterKnife.inject(this);

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.interstitial));
		// Loaded early so that it may be ready by onDestroy; nothing waits for the load to finish.
		interstitial.loadAd(new AdRequest.Builder().build());

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.container, new ListaEpisodiosFragment());
		// Runs on every creation, including recreation after a configuration change, so a new list
		// fragment replaces whatever the container held.
		ft.commit();

	}

	@Override
	protected void onStart() {
		super.onStart();

		Tracker t = ((NerdcastApplication)getApplication()).getTracker();
		t.setScreenName(getClass().getSimpleName());
		// Uses the simple class name "MainActivity" as the screen name and sends one screen view
		// each time the activity becomes visible.
		t.send(new HitBuilders.AppViewBuilder().build());
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume takes a new binding and onPause releases it, so mPlayerHater must not be
		// used after onPause until the next onResume.
		mPlayerHater = PlayerHater.bind(this);
		// Title and button are set once, one second after resuming, unless onPause comes first;
		// later changes show only through play().
		play.postDelayed(atualizacao = new Runnable() {
                    @Override
                    public void run() {
                        // The delayed Runnable already runs on the main thread, so runOnUiThread
                        // executes this inner block immediately.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mPlayerHater.nowPlaying() != null) {
                                    titulo.setText(mPlayerHater.nowPlaying().getTitle());
                                } else {
                                    titulo.setText("Nenhum Nerdcast tocando");
                                }

                                if(mPlayerHater.isPlaying()) {
                                    play.setImageResource(R.drawable.pause_button);
                                } else {
                                    play.setImageResource(R.drawable.play_button);
                                }
                            }
                        });
                    }
                }, 1000);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Cancels the refresh if the second has not yet passed; removing a Runnable that has
		// already run does nothing.
		play.removeCallbacks(atualizacao);
		mPlayerHater.release();
	}

	@Override
	protected void onDestroy() {
		if (interstitial.isLoaded()) {
			// An ad that finished loading is shown as this screen goes away; an ad that has not
			// loaded is skipped.
			interstitial.show();
		}

		super.onDestroy();
	}

	/**
	 * Pauses when playing and resumes only if a track is loaded; otherwise it does nothing. The
	 * icon is set here because the one-shot refresh will not update it again.
	 */
	@OnClick(R.id.play) public void play() {
		if (mPlayerHater.isPlaying()) {
			mPlayerHater.pause();
			play.setImageResource(R.drawable.play_button);
		} else if (mPlayerHater.nowPlaying() != null) {
			mPlayerHater.play();
			play.setImageResource(R.drawable.pause_button);
		}
	}

	@OnClick(R.id.player) public void openPlayer() {
		startActivity(new Intent(this, PodcastPlayer.class));
	}
}
