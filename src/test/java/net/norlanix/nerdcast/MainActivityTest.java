/*
 * Robolectric tests of MainActivity's player bar. They cover its text and icon with and without an
 * episode loaded, the play button pausing and resuming PlayerHater, a tap opening PodcastPlayer,
 * and the bar staying blank when the screen pauses before its delayed update. PlayerHater's state
 * is static and outlives a test, so @Before clears it.
 */
package net.norlanix.nerdcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import net.norlanix.nerdcast.fragment.ListaEpisodiosFragment;

import org.bridezo.playerhater.PlayerHater;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final PlayerHater player = PlayerHater.bind(RuntimeEnvironment.getApplication());

    @Before
    public void nadaTocando() {
        Apoio.nadaTocando();
    }

    private MainActivity abrir() {
        MainActivity tela = Robolectric.buildActivity(MainActivity.class).setup().get();
        // One second of looper time lets the bar's delayed update run before the caller reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return tela;
    }

    @Test
    public void inicioMostraListaEBarraDoPlayer() {
        MainActivity tela = abrir();

        assertTrue(tela.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ListaEpisodiosFragment);
        assertEquals("Nenhum Nerdcast tocando", Apoio.texto(tela, R.id.titulo));
        assertEquals(R.drawable.play_button, Apoio.arte(tela, R.id.play));
        // Tracker logs "id hit: screenName", so the first Tracker line ending in the class name
        // shows that MainActivity sent its screen hit.
        assertTrue(ShadowLog.getLogsForTag("Tracker").get(0).msg.endsWith(": MainActivity"));
    }

    @Test
    public void sairAntesDeUmSegundoNaoAtualizaABarraEVoltarAtualiza() {
        // pause() right after setup() keeps the update due within the second from showing;
        // resume() schedules it again, and the second check sees the text.
        ActivityController<MainActivity> controle = Robolectric.buildActivity(MainActivity.class).setup().pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("", Apoio.texto(controle.get(), R.id.titulo));

        controle.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Nenhum Nerdcast tocando", Apoio.texto(controle.get(), R.id.titulo));
    }

    @Test
    public void botaoDaBarraPausaEContinua() {
        // Played before the screen opens, so the bar must pick up the episode already running and
        // show the pause icon.
        player.play(Apoio.episodio("Viagens no tempo"));
        MainActivity tela = abrir();
        assertEquals("Viagens no tempo", Apoio.texto(tela, R.id.titulo));
        assertEquals(R.drawable.pause_button, Apoio.arte(tela, R.id.play));

        Apoio.clicar(tela, R.id.play);
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.play_button, Apoio.arte(tela, R.id.play));

        Apoio.clicar(tela, R.id.play);
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.pause_button, Apoio.arte(tela, R.id.play));
    }

    @Test
    public void semNadaCarregadoOBotaoNaoMudaNada() {
        MainActivity tela = abrir();
        // With nothing loaded, the button must neither start playback nor swap its icon.
        Apoio.clicar(tela, R.id.play);

        assertFalse(player.isPlaying());
        assertEquals(R.drawable.play_button, Apoio.arte(tela, R.id.play));
    }

    @Test
    public void toqueNaBarraAbreOPlayer() {
        MainActivity tela = abrir();
        Apoio.clicar(tela, R.id.player);

        assertEquals(PodcastPlayer.class.getName(),
                shadowOf(tela).getNextStartedActivity().getComponent().getClassName());
    }
}
