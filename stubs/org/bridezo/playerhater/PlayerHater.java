/*
 * Stand-in do PlayerHater (nenhum registro o serve), escrito a partir de quem o chama neste
 * projeto: um único android.media.MediaPlayer para o app inteiro, que segue tocando entre as
 * telas; cada tela faz bind no onResume e release no onPause.
 */
package org.bridezo.playerhater;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

public class PlayerHater {

    private static MediaPlayer player;
    private static Song tocando;

    public static PlayerHater bind(Context context) {
        return new PlayerHater();
    }

    /**
     * Solta o vínculo da tela; a música segue tocando.
     */
    public void release() {
    }

    /**
     * Para o que toca e começa a música, assim que estiver preparada.
     */
    public void play(Song song) {
        if (player == null) {
            player = new MediaPlayer();
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
        } else {
            player.reset();
        }
        tocando = null;
        try {
            player.setDataSource(song.getUri().toString());
            tocando = song;
            player.prepareAsync();
        } catch (IOException e) {
            Log.e("PlayerHater", "Não foi possível abrir " + song.getUri(), e);
        }
    }

    /**
     * Continua a música pausada.
     */
    public void play() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * Música carregada, ou null quando nenhuma foi.
     */
    public Song nowPlaying() {
        return tocando;
    }

    /**
     * Este stand-in toca uma música por vez, sem fila: não há o que esvaziar.
     */
    public void emptyQueue() {
    }

    public int getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public int getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    public void seekTo(int posicao) {
        player.seekTo(posicao);
    }
}
