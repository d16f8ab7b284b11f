/*
 * Mutable episode from the older XML feed, filled field by field through setters and handed to
 * PlayerHater as a Song. Gson can store and restore it through the implicit no-argument
 * constructor and plain fields, as the tests do with the saved list. Serializable lets it travel
 * in an Intent extra.
 */
package net.norlanix.nerdcast.model;

import android.net.Uri;

import java.io.Serializable;

import org.bridezo.playerhater.Song;

/**
 * Episódio do XML da versão anterior.
 */
public class PodcastLegacy implements Serializable, Song {

    private String titulo;
    private String foto;
    private String data;
    private String descricao;
    private String link;

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getFoto() {
        return foto;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    @Override
    public String getTitle() {
        return titulo;
    }

    @Override
    public Uri getAlbumArt() {
        // Parsed again on each call, so foto and link must already hold URI strings before the
        // player asks for art or audio.
        return Uri.parse(foto);
    }

    @Override
    public Uri getUri() {
        return Uri.parse(link);
    }

    /**
     * Texto exibido na lista de episódios.
     */
    @Override
    public String toString() {
        return titulo;
    }
}
