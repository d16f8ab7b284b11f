/*
 * Tests the single-episode screen, opened with a PodcastLegacy in the "podcast" extra. Streaming
 * asks for confirmation and plays only on yes. A file already in the Nerdcast folder plays at
 * once, with no dialog and no download item. Download queues a DownloadManager request into that
 * folder. @Before clears PlayerHater and builds a fresh screen for each test.
 */
package net.norlanix.nerdcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.time.Duration;

import net.norlanix.nerdcast.model.PodcastLegacy;

import org.bridezo.playerhater.PlayerHater;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PodcastLegacyActivityTest {

    private PodcastLegacy podcast;
    private ActivityController<PodcastLegacyActivity> controle;
    private PodcastLegacyActivity tela;
    private PlayerHater player;

    @Before
    public void abrir() {
        Apoio.nadaTocando();
        podcast = Apoio.episodio("Viagens no tempo");
        controle = Robolectric.buildActivity(PodcastLegacyActivity.class, new Intent().putExtra("podcast", podcast))
                .setup();
        tela = controle.get();
        player = PlayerHater.bind(tela);
    }

    /**
     * Inflates the real options menu into a RoboMenu by calling onCreateOptionsMenu, so tests can
     * read its items without an action bar; the downloaded-file test creates its file before
     * asking.
     */
    private RoboMenu menu() {
        RoboMenu menu = new RoboMenu(tela);
        tela.onCreateOptionsMenu(menu);
        return menu;
    }

    @Test
    public void streamPedeConfirmacaoESimToca() {
        // This screen's hit uses the episode title as the screen name, unlike the other screens,
        // which use class names.
        assertTrue(ShadowLog.getLogsForTag("Tracker").get(0).msg.endsWith(": Viagens no tempo"));

        Apoio.clicar(tela, R.id.executar);
        AlertDialog aviso = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Aviso", shadowOf(aviso).getTitle());
        // Answering no closes the dialog and leaves nowPlaying() null, which holds only because
        // @Before cleared PlayerHater.
        aviso.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(player.nowPlaying());

        // The second click opens a fresh dialog; yes starts playback, and the bar updates on a
        // plain idle with no one-second wait.
        Apoio.clicar(tela, R.id.executar);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());
        assertEquals("Viagens no tempo", Apoio.texto(tela, R.id.titulo));
        assertEquals(R.drawable.pause_button, Apoio.arte(tela, R.id.play));
    }

    @Test
    public void sairAntesDeUmSegundoNaoAtualizaABarra() {
        controle.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("", Apoio.texto(tela, R.id.titulo));
    }

    @Test
    public void arquivoBaixadoTocaDeImediatoESemOferecerDownload() throws Exception {
        File pasta = new File(Environment.getExternalStorageDirectory(), "Nerdcast");
        pasta.mkdirs();
        // Named after the link's last segment as Apoio.episodio builds it, so the screen treats
        // the episode as already downloaded.
        new File(pasta, "Viagens_no_tempo.mp3").createNewFile();

        assertNull(menu().findItem(R.id.action_download));
        Apoio.clicar(tela, R.id.executar);
        // No dialog at all: a local file skips the streaming warning.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(player.isPlaying());
    }

    @Test
    public void downloadPedeOArquivoNaPastaNerdcast() {
        RoboMenu menu = menu();
        assertNotNull(menu.findItem(R.id.action_download));
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static field, so finally puts the old value back after forcing 28 for this
        // one call.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            tela.onOptionsItemSelected(menu.findItem(R.id.action_download));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }

        ShadowDownloadManager downloads = shadowOf((DownloadManager) tela.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        // queueCounter holds the id of the last enqueued request, which is the only one here since
        // the count is 1.
        ShadowDownloadManager.ShadowRequest pedido = shadowOf(downloads.getRequest(
                ReflectionHelpers.<Long>getStaticField(ShadowDownloadManager.class, "queueCounter")));
        assertEquals(podcast.getLink(), pedido.getUri().toString());
        // The destination uses a Nerdcast folder and the same underscore file name that the other
        // test checks for.
        assertTrue(pedido.getDestination().getPath().endsWith("/Nerdcast/Viagens_no_tempo.mp3"));
    }
}
