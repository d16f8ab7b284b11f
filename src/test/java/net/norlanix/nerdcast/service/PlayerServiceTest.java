/*
 * Tests PlayerService's lifecycle with Robolectric's MediaPlayer shadow. The first start creates
 * one player on the episode's link and plays it, a second start while playing creates none, and
 * destroy releases the player to the END state.
 */
package net.norlanix.nerdcast.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.norlanix.nerdcast.model.Podcast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayerServiceTest {

    @Test
    public void tocaOEpisodioIgnoraOSegundoInicioEParaAoSerDestruido() {
        final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
        // Records every MediaPlayer built during the test, so the count can prove that the second
        // start made none.
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                players.add(player);
            }
        });
        String link = "http://www.nerdcast.example/app/mp3/1.mp3";
        // Only this link is registered; the second podcast's "x" never reaches a player, or the
        // count would rise.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(link), new ShadowMediaPlayer.MediaInfo(120000, 0));

        ServiceController<PlayerService> servico = Robolectric.buildService(PlayerService.class,
                new Intent().putExtra("podcast", new Podcast("Nerdcast 1", link, new Date()))).create().startCommand(0, 1);
        // Idling runs any posted work before isPlaying is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, players.size());
        assertEquals(DataSource.toDataSource(link), shadowOf(players.get(0)).getDataSource());
        assertTrue(players.get(0).isPlaying());

        // The second start reuses the same service with a new intent and startId 2.
        servico.withIntent(new Intent().putExtra("podcast", new Podcast("Nerdcast 2", "x", new Date()))).startCommand(0, 2);
        assertEquals(1, players.size());

        servico.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
    }
}
