/*
 * Full player screen. A timer on a main-thread Handler redraws the seek bar and the elapsed and
 * remaining times every second, from onCreate until onDestroy. The PlayerHater binding is held
 * from onResume to onPause. A one-shot refresh one second after resuming loads the cover and sets
 * the action-bar title and play icon. Touching the seek bar while something plays seeks to the
 * touched percentage of the track.
 */
package net.norlanix.nerdcast;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;

import org.bridezo.playerhater.PlayerHater;

public class PodcastPlayer extends ActionBarActivity implements View.OnTouchListener {

    @InjectView(R.id.playButton) ImageView play;
    @InjectView(R.id.currentTimeText) TextView tempoAtual;
    @InjectView(R.id.remainingTimeText) TextView tempoRestante;
    @InjectView(R.id.progressSeekBar) SeekBar progresso;
    @InjectView(R.id.podcastCover) ImageView capa;

    /**
     * Created on the main thread, so timerRunnable runs there and may update views directly.
     */
    Handler timerHandler = new Handler();

    private PlayerHater mPlayerHater;
    private Runnable atualizacao;

    Runnable timerRunnable = new Runnable() {

        @Override
        public void run() {
            // Progress is the played share as a whole percent, matching setMax(100). For example,
            // 90,000 ms of 3,600,000 gives 0.025 × 100 = 2; the float casts keep the division from
            // truncating to 0.
            progresso.setProgress(
                    (int)(((float)mPlayerHater.getCurrentPosition()/(float)mPlayerHater.getDuration())*100.0));
            tempoAtual.setText(convertTime(mPlayerHater.getCurrentPosition()));
            // Remaining time is the duration minus the position, formatted the same way as the
            // elapsed time.
            tempoRestante.setText(convertTime(mPlayerHater.getDuration()-mPlayerHater.getCurrentPosition()));

            // Reschedules itself, so it keeps running once a second until onDestroy removes it.
            timerHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_podcast_player);
        ButterKnife.inject(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progresso.setOnTouchListener(this);
        // The 0–100 range matches the percentage computed in timerRunnable and read back in
        // onTouch.
        progresso.setMax(100);

        // A zero delay starts the timer on the next pass of the main loop, not inside onCreate.
        timerHandler.postDelayed(timerRunnable, 0);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();

        Tracker t = ((NerdcastApplication)getApplication()).getTracker();
        t.setScreenName("PodcastPlayer");
        t.send(new HitBuilders.AppViewBuilder().build());
    }

    @Override
    public void onResume() {
        super.onResume();
        mPlayerHater = PlayerHater.bind(this);
        // One-shot refresh, one second after resuming; onPause cancels it if it has not run yet.
        play.postDelayed(atualizacao = new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mPlayerHater.nowPlaying() != null) {
                            // Picasso fetches the album art asynchronously into the cover view.
                            Picasso.with(PodcastPlayer.this)
                                    .load(mPlayerHater.nowPlaying().getAlbumArt())
                                    .into(capa);

                            getSupportActionBar().setTitle(mPlayerHater.nowPlaying().getTitle());
                        } else {
                            getSupportActionBar().setTitle("Nenhum Nerdcast tocando");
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
    protected void onDestroy() {
        // Stops the self-repeating timer; otherwise it would keep posting after the screen is
        // gone.
        timerHandler.removeCallbacks(timerRunnable);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        play.removeCallbacks(atualizacao);
        mPlayerHater.release();
    }

    /**
     * Splits milliseconds into two-digit hours, minutes and seconds. For example, 3,725,000 ms →
     * 3,725 s → 62 min 5 s → 1 h 2 min 5 s, which gives "01:02:05".
     */
    private String convertTime(int duration) {
        int seconds = duration/1000;
        int minutes = seconds/60;
        seconds = seconds%60;

        int hours = minutes/60;
        minutes = minutes%60;

        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Seeks only while playing. When paused, a touch only moves the bar, and the timer resets
        // it to the real position within a second.
        if (mPlayerHater.isPlaying()) {
            // Divides before multiplying, so the target is a whole hundredth of the duration. For
            // example, 3,600,050 / 100 = 36,000, and 36,000 × 40 = 1,440,000 ms.
            int playPositionInMillisecconds = mPlayerHater.getDuration() / 100 * progresso.getProgress();
            mPlayerHater.seekTo(playPositionInMillisecconds);
        }
        // Returning false lets the SeekBar handle the touch as well, so its thumb still moves.
        return false;
    }
}
