/*
 * Binds PodcastPlayer's five views by id to its fields: the play button, the current and remaining
 * time texts, the progress seek bar and the cover image. No click handlers are attached; the
 * activity sets up the seek bar's touch handling itself. reset() nulls all five fields.
 */
package net.norlanix.nerdcast;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PodcastPlayer$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, net.norlanix.nerdcast.PodcastPlayer target, Object source) {
    View view;
    // Each lookup fails with the quoted field name in its message if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.playButton, "field 'play'");
    target.play = (ImageView) view;
    view = finder.findRequiredView(source, R.id.currentTimeText, "field 'tempoAtual'");
    target.tempoAtual = (TextView) view;
    view = finder.findRequiredView(source, R.id.remainingTimeText, "field 'tempoRestante'");
    target.tempoRestante = (TextView) view;
    view = finder.findRequiredView(source, R.id.progressSeekBar, "field 'progresso'");
    target.progresso = (SeekBar) view;
    view = finder.findRequiredView(source, R.id.podcastCover, "field 'capa'");
    target.capa = (ImageView) view;
  }

  public static void reset(net.norlanix.nerdcast.PodcastPlayer target) {
    target.play = null;
    target.tempoAtual = null;
    target.tempoRestante = null;
    target.progresso = null;
    target.capa = null;
  }
}
