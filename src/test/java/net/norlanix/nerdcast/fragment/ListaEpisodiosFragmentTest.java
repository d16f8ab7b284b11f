/*
 * Tests the episode list inside MainActivity. A first launch with nothing stored shows a swipe
 * hint and no adapter. Pull-to-refresh downloads numbered feed files from a local server and
 * stores the result, and a failed refresh keeps the old list. Search keeps titles containing every
 * word regardless of case, and tapping an item opens that episode. Lists are seeded straight into
 * default SharedPreferences as Gson JSON under stored_list.
 */
package net.norlanix.nerdcast.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import example.nerdcast.ServidorFeed;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.norlanix.nerdcast.Apoio;
import net.norlanix.nerdcast.MainActivity;
import net.norlanix.nerdcast.PodcastLegacyActivity;
import net.norlanix.nerdcast.R;
import net.norlanix.nerdcast.model.PodcastLegacy;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class ListaEpisodiosFragmentTest {

    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();

    /**
     * commit() writes synchronously, so the list is stored before the activity that reads it is
     * built.
     */
    private static void guardar(PodcastLegacy... episodios) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("stored_list", new Gson().toJson(Arrays.asList(episodios))).commit();
    }

    /**
     * One <podcast> per title, with a fixed image, date, description and link; titles go in
     * unescaped, so they must be plain text.
     */
    private static void xml(File arquivo, String... titulos) throws Exception {
        StringBuilder xml = new StringBuilder("<podcasts>");
        for (String titulo : titulos) {
            xml.append("<podcast><titulo>").append(titulo).append("</titulo><imagem>i</imagem><data>d</data>")
                    .append("<descricao>t</descricao><link>http://www.nerdcast.example/a.mp3</link></podcast>");
        }
        Files.write(arquivo.toPath(), xml.append("</podcasts>").toString().getBytes("UTF-8"));
    }

    private static List<String> titulos(MainActivity tela) {
        ListView lista = (ListView) tela.findViewById(R.id.listaEpisodios);
        List<String> titulos = new ArrayList<String>();
        for (int i = 0; i < lista.getCount(); i++) {
            titulos.add(lista.getItemAtPosition(i).toString());
        }
        return titulos;
    }

    /**
     * Depth-first list of the root and every descendant, used to find views by text or type
     * without ids.
     */
    private static List<View> views(View raiz) {
        List<View> views = new ArrayList<View>(Arrays.asList(raiz));
        for (int i = 0; raiz instanceof ViewGroup && i < ((ViewGroup) raiz).getChildCount(); i++) {
            views.addAll(views(((ViewGroup) raiz).getChildAt(i)));
        }
        return views;
    }

    @Test
    public void semListaGuardadaAvisaEAtualizarBaixaGuardaEListaESemRespostaMantemALista() throws Exception {
        File app = pasta.newFolder("app");
        xml(new File(app, "nerdcast03.xml"), "Nerdcast 5");
        xml(new File(app, "nerdcast01.xml"), "Nerdcast 1", "Nerdcast 2");
        // Files 01 to 03, with 02 unparsable. The expected order 5, 1, 2 puts the higher-numbered
        // file first, keeps document order within a file, and skips the bad file without stopping
        // the refresh.
        Files.write(new File(app, "nerdcast02.xml").toPath(), "isto não é XML".getBytes("UTF-8"));
        // Stopped in finally, so the server never outlives the test.
        HttpServer servidor = ServidorFeed.iniciar(pasta.getRoot());
        try {
            MainActivity tela = Robolectric.buildActivity(MainActivity.class).setup().get();
            boolean aviso = false;
            for (View view : views(tela.getWindow().getDecorView())) {
                aviso |= view instanceof TextView && ((TextView) view).getText().toString()
                        .equals("Para atualizar a lista de podcasts, deslize para baixo");
            }
            assertTrue(aviso);
            ListView lista = (ListView) tela.findViewById(R.id.listaEpisodios);
            // No adapter at all before the first refresh, not an empty one.
            assertNull(lista.getAdapter());

            Apoio.puxarParaAtualizar(tela);

            List<String> esperados = Arrays.asList("Nerdcast 5", "Nerdcast 1", "Nerdcast 2");
            assertEquals(esperados, titulos(tela));
            // A second, freshly built activity shows the same titles, so the refresh also stored
            // them.
            assertEquals(esperados, titulos(Robolectric.buildActivity(MainActivity.class).setup().get()));

            // With the files gone, the refresh gets nothing usable, and both the screen and the
            // stored list must keep the previous titles.
            for (File arquivo : app.listFiles()) {
                arquivo.delete();
            }
            Apoio.puxarParaAtualizar(tela);
            assertEquals(esperados, titulos(tela));
            assertEquals(esperados, titulos(Robolectric.buildActivity(MainActivity.class).setup().get()));
        } finally {
            servidor.stop(0);
        }
    }

    @Test
    public void pesquisaMantemOsTitulosComTodasAsPalavrasEFecharMostraTudo() {
        guardar(Apoio.episodio("Viagens no tempo"), Apoio.episodio("Tempo de zumbis"), Apoio.episodio("Viagens espaciais"));
        MainActivity tela = Robolectric.buildActivity(MainActivity.class).setup().get();
        SearchView pesquisa = null;
        for (View view : views(tela.getWindow().getDecorView())) {
            pesquisa = view instanceof SearchView ? (SearchView) view : pesquisa;
        }

        // "TEMPO viagens": only "Viagens no tempo" has both words in any case and order; "Tempo de
        // zumbis" lacks viagens and "Viagens espaciais" lacks tempo.
        pesquisa.setQuery("TEMPO viagens", true);
        assertEquals(Arrays.asList("Viagens no tempo"), titulos(tela));

        pesquisa.setQuery("", false);
        // Closing the search with an empty query restores the full list in stored order.
        pesquisa.findViewById(android.support.v7.appcompat.R.id.search_close_btn).performClick();
        assertEquals(Arrays.asList("Viagens no tempo", "Tempo de zumbis", "Viagens espaciais"), titulos(tela));
    }

    @Test
    public void toqueNoEpisodioAbreSuaTela() {
        guardar(Apoio.episodio("Viagens no tempo"), Apoio.episodio("Robôs gigantes"));
        MainActivity tela = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ListView) tela.findViewById(R.id.listaEpisodios)).performItemClick(null, 1, 1);

        // Position 1 is the second stored episode; building its screen from the fired intent shows
        // that the intent carries that episode.
        Intent abertura = shadowOf(tela).getNextStartedActivity();
        PodcastLegacyActivity episodio = Robolectric.buildActivity(PodcastLegacyActivity.class, abertura).setup().get();
        assertEquals("Robôs gigantes", Apoio.texto(episodio, R.id.podcastTitle));
        assertEquals("01/02/2014", Apoio.texto(episodio, R.id.podcastDate));
        assertEquals("Sobre Robôs gigantes", Apoio.texto(episodio, R.id.podcastDescription));

        episodio.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        // The home item finishes the episode screen.
        assertTrue(episodio.isFinishing());
    }
}
