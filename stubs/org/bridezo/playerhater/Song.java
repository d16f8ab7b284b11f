/*
 * Stand-in do Song do PlayerHater (nenhum registro o serve): o que o player toca.
 */
package org.bridezo.playerhater;

import android.net.Uri;

public interface Song {

    String getTitle();

    /**
     * Capa exibida pelo player.
     */
    Uri getAlbumArt();

    /**
     * Endereço tocado.
     */
    Uri getUri();
}
