/*
 * Test helpers: episodes whose audio Robolectric's MediaPlayer shadow can load, a reset of
 * PlayerHater's static state, and UI actions (clicks, pull-to-refresh). Each UI action then runs
 * the main looper so posted work is done before the caller asserts; texto and arte only read
 * views.
 */
package net.norlanix.nerdcast;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.norlanix.nerdcast.fragment.ListaEpisodiosFragment;
import net.norlanix.nerdcast.model.PodcastLegacy;

import org.bridezo.playerhater.PlayerHater;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * Apoio dos testes.
 */
public class Apoio {

    /**
     * Episódio cujo link o MediaPlayer do Robolectric conhece, com dois minutos de duração.
     */
    public static PodcastLegacy episodio(String titulo) {
        PodcastLegacy podcast = new PodcastLegacy();
        podcast.setTitulo(titulo);
        podcast.setFoto("http://www.nerdcast.example/app/capa.jpg");
        podcast.setData("01/02/2014");
        podcast.setDescricao("Sobre " + titulo);
        // Spaces become underscores, so "Viagens no tempo" links to .../mp3/Viagens_no_tempo.mp3,
        // the file name the download test expects.
        podcast.setLink("http://www.nerdcast.example/app/mp3/" + titulo.replace(' ', '_') + ".mp3");
        // Registers the link with the shadow so it can be loaded, with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(podcast.getLink()),
                new ShadowMediaPlayer.MediaInfo(120000, 0));
        return podcast;
    }

    /**
     * O PlayerHater guarda o player do app em campos estáticos, que o Robolectric mantém entre
     * os testes.
     */
    static void nadaTocando() {
        // Called at the start of tests, so no episode from an earlier test shows up in
        // nowPlaying() or the player bar.
        ReflectionHelpers.setStaticField(PlayerHater.class, "player", null);
        ReflectionHelpers.setStaticField(PlayerHater.class, "tocando", null);
    }

    /**
     * Puxa a lista para atualizar, como o usuário, e espera a nova lista aparecer.
     */
    public static void puxarParaAtualizar(FragmentActivity tela) throws InterruptedException {
        View lista = tela.findViewById(R.id.listaEpisodios);
        ((ListaEpisodiosFragment) tela.getSupportFragmentManager().findFragmentById(R.id.container)).onRefresh();
        // Polls up to 500 times with 20 ms sleeps, about 10 s in all. Sleeping gives work outside
        // the main looper time to finish, and each pass idles the looper to apply what was posted.
        // On timeout it returns without failing and leaves the verdict to the caller's assertions.
        for (int i = 0; i < 500 && lista.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void clicar(Activity tela, int id) {
        tela.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String texto(Activity tela, int id) {
        return ((TextView) tela.findViewById(id)).getText().toString();
    }

    static int arte(Activity tela, int id) {
        return shadowOf(((ImageView) tela.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
