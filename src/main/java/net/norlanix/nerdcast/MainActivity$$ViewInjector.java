/*
 * Binds MainActivity's views from a layout source. It looks up the play button, title text and
 * player view by id, stores the first two in the activity's fields, and attaches click handlers
 * that call play() and openPlayer(). reset() clears the two stored fields, and the listeners stay
 * on the views.
 */
package net.norlanix.nerdcast;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final net.norlanix.nerdcast.MainActivity target, Object source) {
    View view;
    // The last argument names the field and method that need this view, for the error raised when
    // the id is absent.
    view = finder.findRequiredView(source, R.id.play, "field 'play' and method 'play'");
    target.play = (ImageView) view;
    // The debouncing listener drops a second tap that arrives in the same burst, so a quick double
    // tap does not toggle playback twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.play();
        }
      });
    target.titulo = (TextView) finder.findRequiredView(source, R.id.titulo, "field 'titulo'");
    view = finder.findRequiredView(source, R.id.player, "method 'openPlayer'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.openPlayer();
        }
      });
  }

  public static void reset(net.norlanix.nerdcast.MainActivity target) {
    target.play = null;
    target.titulo = null;
  }
}
