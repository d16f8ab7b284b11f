/*
 * Runs the real launch path without asserting anything. The entry activity is resolved through the
 * package manager, so it follows the manifest. After a refresh it prints the screen's titles and
 * rows, and it fails only if a step throws.
 */
package net.norlanix.nerdcast;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.ActionBarActivity;
import android.widget.ListView;

import example.nerdcast.ServidorFeed;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Início do app sob o Robolectric, o host aqui: serve o feed de exemplo (stubs/feed), abre a
 * atividade de entrada do manifesto, puxa a lista para atualizar como o usuário faria, e imprime
 * o que a tela mostra. O mvn test não o roda; o comando de início do README, sim.
 */
@RunWith(RobolectricTestRunner.class)
public class IniciarNerdcast {

    @Test
    public void iniciar() throws Exception {
        ServidorFeed.iniciar(new File("stubs/feed"));
        Context contexto = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives null when no launcher activity is declared, and the next
        // line would then throw.
        Intent entrada = contexto.getPackageManager().getLaunchIntentForPackage(contexto.getPackageName());
        // The cast to ActionBarActivity is needed for getSupportActionBar below; asSubclass
        // rejects a class that is not an Activity.
        ActionBarActivity tela = (ActionBarActivity) Robolectric.buildActivity(
                Class.forName(entrada.getComponent().getClassName()).asSubclass(Activity.class), entrada)
                .setup().get();

        ListView lista = (ListView) tela.findViewById(R.id.listaEpisodios);
        Apoio.puxarParaAtualizar(tela);
        // An extra second of looper time lets delayed posts, like the one the player bar waits
        // for, run before printing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        System.out.println("Barra de ação: " + tela.getSupportActionBar().getTitle());
        for (int i = 0; i < lista.getCount(); i++) {
            System.out.println("  " + lista.getItemAtPosition(i));
        }
        System.out.println("Player: " + Apoio.texto(tela, R.id.titulo));
    }
}
