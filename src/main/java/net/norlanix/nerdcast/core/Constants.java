package net.norlanix.nerdcast.core;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

import net.norlanix.nerdcast.R;
import net.norlanix.nerdcast.model.MenuEntry;

/**
 * Classe para armazenar as constantes da aplicação.
 */
public class Constants {

    /**
     * URL de acesso aos XMLs de podcasts da versão anterior.
     */
    public static final String URL_LEGACY = "http://www.nerdcast.example/app/nerdcast0";

    /**
     * Menu entries each pair a label with an icon. Arrays.asList gives a fixed-size list, so
     * callers cannot add or remove entries.
     */
    public static List<MenuEntry> getMenuEntries(Context context) {
        return Arrays.asList(
                new MenuEntry("Podcasts", R.drawable.ic_action_play)
        );
    }

}
