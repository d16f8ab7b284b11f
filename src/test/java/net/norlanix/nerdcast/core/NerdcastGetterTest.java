/*
 * Checks the feed reader and the menu constants: getNerdcasts makes one Podcast per RSS <item>, in
 * document order, and the menu holds exactly one entry with its label and icon.
 */
package net.norlanix.nerdcast.core;

import static org.junit.Assert.assertEquals;

import java.util.List;

import net.norlanix.nerdcast.R;
import net.norlanix.nerdcast.model.MenuEntry;
import net.norlanix.nerdcast.model.Podcast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NerdcastGetterTest {

    @Test
    public void getNerdcastsDaUmPodcastPorItemDoRss() {
        // The channel's own <title> lies outside any <item>, so it adds no Podcast; the items lack
        // link and date, so parsing must cope with missing tags.
        List<Podcast> podcasts = NerdcastGetter.getInstance().getNerdcasts("<rss><channel><title>Nerdcast</title>"
                + "<item><title>Nerdcast 1</title></item><item><title>Nerdcast 2</title></item></channel></rss>");

        assertEquals(2, podcasts.size());
        assertEquals("Nerdcast 1", podcasts.get(0).getTitulo());
        assertEquals("Nerdcast 2", podcasts.get(1).getTitulo());
    }

    @Test
    public void menuTemAEntradaPodcastsComSeuIcone() {
        List<MenuEntry> entradas = Constants.getMenuEntries(RuntimeEnvironment.getApplication());

        assertEquals(1, entradas.size());
        assertEquals("Podcasts", entradas.get(0).getTitulo());
        assertEquals(R.drawable.ic_action_play, entradas.get(0).getIcone());
    }
}
