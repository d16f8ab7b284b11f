/*
 * Plays a Podcast passed in the "podcast" extra of each start command. play creates a MediaPlayer
 * on the episode link and prepares it asynchronously; the prepared callback starts playback. The
 * isPlaying flag is shared by play and stop, so at most one player exists, and onDestroy releases
 * it. Binding is not offered, and START_NOT_STICKY keeps the system from restarting the service
 * after it is killed.
 */
package net.norlanix.nerdcast.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;

import java.io.IOException;

import net.norlanix.nerdcast.model.Podcast;

/**
 * Reproduz o podcast.
 */
public class PlayerService extends Service {

    private boolean isPlaying = false;
    private MediaPlayer mediaPlayer;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        stop();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Podcast podcast = (Podcast) intent.getSerializableExtra("podcast");
        play(podcast);

        return START_NOT_STICKY;
    }

    /**
     * Reproduz o podcast definido.
     * @param podcast Episódio a ser reproduzido.
     */
    private void play(Podcast podcast) {
        // While a player exists, later start commands are ignored, so a new episode does not
        // replace the one already playing.
        if (!isPlaying) {
            isPlaying = true;
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            try {
                mediaPlayer.setDataSource(podcast.getLink());
                // Preparing asynchronously keeps the network load off the main thread; playback
                // begins in onPrepared.
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                Log.e("PlayerService", "Não foi possível abrir " + podcast.getLink(), e);
            }
        }
    }

    /**
     * Pára a reprodução
     */
    private void stop() {
        if (isPlaying) {
            isPlaying = false;
            // A released player cannot be reused, so play always creates a new one.
            mediaPlayer.release();
        }
    }
}
