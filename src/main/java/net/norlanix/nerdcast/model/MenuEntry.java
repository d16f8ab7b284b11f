/*
 * Immutable menu item: a label and an icon drawable id, fixed at construction and read through
 * getters.
 */
package net.norlanix.nerdcast.model;

/**
 * Entrada do menu: um rótulo e seu ícone.
 */
public class MenuEntry {

    private String titulo;
    private int icone;

    public MenuEntry(String titulo, int icone) {
        this.titulo = titulo;
        this.icone = icone;
    }

    public String getTitulo() {
        return titulo;
    }

    public int getIcone() {
        return icone;
    }
}
