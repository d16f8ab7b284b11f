/*
 * Tests the full-screen PodcastPlayer against PlayerHater. For a paused episode it must show the
 * title, progress, elapsed and remaining time and the play icon. It must move playback from the
 * seek bar only while playing and finish on the home item. Paused within a second of opening, it
 * keeps its default title.
 */
package net.norlanix.nerdcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.widget.SeekBar;

import java.time.Duration;

import org.bridezo.playerhater.PlayerHater;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PodcastPlayerTest {

    /**
     * Sets the position, then sends a touch-down so the screen reacts as it would to a tap on the
     * bar; idle runs whatever that posts.
     */
    private static void tocar(SeekBar barra, int progresso) {
        barra.setProgress(progresso);
        barra.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mostraOEpisodioEBuscaAoTocarNaBarraSoTocando() {
        Apoio.nadaTocando();
        PlayerHater player = PlayerHater.bind(RuntimeEnvironment.getApplication());
        player.play(Apoio.episodio("Viagens no tempo"));
        shadowOf(Looper.getMainLooper()).idle();
        // At 30000 of 120000 ms the bar reads 30000 / 120000 = 25%, elapsed time 00:00:30, and
        // remaining time 90000 ms = 00:01:30.
        player.seekTo(30000);
        player.pause();

        PodcastPlayer tela = Robolectric.buildActivity(PodcastPlayer.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Viagens no tempo", tela.getSupportActionBar().getTitle());
        SeekBar barra = (SeekBar) tela.findViewById(R.id.progressSeekBar);
        assertEquals(25, barra.getProgress());
        assertEquals("00:00:30", Apoio.texto(tela, R.id.currentTimeText));
        assertEquals("00:01:30", Apoio.texto(tela, R.id.remainingTimeText));
        assertEquals(R.drawable.play_button, Apoio.arte(tela, R.id.playButton));
        assertTrue(ShadowLog.getLogsForTag("Tracker").get(0).msg.endsWith(": PodcastPlayer"));

        // While paused, a tap at 50 leaves the position at 30000; once playing, 50% of 120000 ms
        // seeks to 60000.
        tocar(barra, 50);
        assertEquals(30000, player.getCurrentPosition());
        player.play();
        tocar(barra, 50);
        assertEquals(60000, player.getCurrentPosition());

        tela.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(tela.isFinishing());
    }

    @Test
    public void sairAntesDeUmSegundoNaoAtualizaOTitulo() {
        Apoio.nadaTocando();
        PodcastPlayer tela = Robolectric.buildActivity(PodcastPlayer.class).setup().pause().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Nerdcast is the title shown before the delayed update, and the early pause keeps that
        // update from running.
        assertEquals("Nerdcast", tela.getSupportActionBar().getTitle());
    }
}
