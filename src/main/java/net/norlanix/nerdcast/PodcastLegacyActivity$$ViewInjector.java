/*
 * Binds PodcastLegacyActivity's views. It stores the play button and title text in the activity's
 * fields and attaches click handlers, so play calls play(), executar calls executar() and player
 * calls openPlayer(). The last two views are used only for clicks and are not kept. reset() nulls
 * the two stored fields.
 */
package net.norlanix.nerdcast;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PodcastLegacyActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final net.norlanix.nerdcast.PodcastLegacyActivity target, Object source) {
    View view;
    // Fails with this message if the layout has no view with this id, instead of leaving the field
    // null.
    view = finder.findRequiredView(source, R.id.play, "field 'play' and method 'play'");
    target.play = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.play();
        }
      });
    target.titulo = (TextView) finder.findRequiredView(source, R.id.titulo, "field 'titulo'");
    // Only a click handler is needed for this view, so no field receives it.
    view = finder.findRequiredView(source, R.id.executar, "method 'executar'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.executar();
        }
      });
    view = finder.findRequiredView(source, R.id.player, "method 'openPlayer'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.openPlayer();
        }
      });
  }

  public static void reset(net.norlanix.nerdcast.PodcastLegacyActivity target) {
    target.play = null;
    target.titulo = null;
  }
}
