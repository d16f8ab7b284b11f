/*
 * Immutable RSS episode fixed at construction. It is Serializable so it fits in an Intent extra,
 * and only title and link can be read, since the date has no getter.
 */
package net.norlanix.nerdcast.model;

import java.io.Serializable;
import java.util.Date;

/**
 * Episódio do feed RSS.
 */
public class Podcast implements Serializable {

    private String titulo;
    /**
     * Endereço do episódio.
     */
    private String link;
    private Date data;

    public Podcast(String titulo, String link, Date data) {
        this.titulo = titulo;
        this.link = link;
        this.data = data;
    }

    public String getTitulo() {
        return titulo;
    }

    public String getLink() {
        return link;
    }
}
