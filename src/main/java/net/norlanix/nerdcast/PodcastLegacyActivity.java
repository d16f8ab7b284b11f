/*
 * Detail screen for one episode, which arrives in the launching Intent as a serializable "podcast"
 * extra. onCreate fills the title, date, description and cover from it. While no file with the
 * link's name is present, the action bar offers a download into the public Nerdcast folder.
 * executar plays the episode through PlayerHater and asks for confirmation first when it is not
 * downloaded. The binding is held from onResume to onPause, and a one-shot refresh shows the
 * current title and play state one second after resuming.
 */
package net.norlanix.nerdcast;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;

import java.io.File;

import net.norlanix.nerdcast.model.PodcastLegacy;

import org.apache.commons.io.FilenameUtils;
import org.bridezo.playerhater.PlayerHater;

public class PodcastLegacyActivity extends ActionBarActivity {

	/**
	 * Set once in onCreate; every later method assumes it is non-null.
	 */
	private PodcastLegacy podcast;
	@InjectView(R.id.play) ImageView play;
	@InjectView(R.id.titulo) TextView titulo;
	private PlayerHater mPlayerHater;
	private Runnable atualizacao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Requires the Intent to carry extras with a "podcast" entry of type PodcastLegacy.
        // getExtras() returns null when there are none, and the cast fails for any other type.
        podcast = (PodcastLegacy)getIntent().getExtras().getSerializable("podcast");

		setContentView(R.layout.activity_podcast_legacy);
        ButterKnife.inject(this);

        ((TextView)findViewById(R.id.podcastTitle)).setText(podcast.getTitulo());
        ((TextView)findViewById(R.id.podcastDate)).setText(podcast.getData());
        ((TextView)findViewById(R.id.podcastDescription)).setText(podcast.getDescricao());

        ImageView podcastCover = (ImageView) findViewById(R.id.podcastCover);
        // Picasso loads the cover asynchronously and puts it into the ImageView once it arrives.
        Picasso.with(this)
                .load(podcast.getFoto())
                .into(podcastCover);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (!arquivoBaixado()) {
			// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.podcast_legacy_detail, menu);
			return true;
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		if (item.getItemId() == android.R.id.home) {
	        finish();
		} else if (item.getItemId() == R.id.action_download) {

            // The system DownloadManager performs the transfer in the background; this method only
            // queues the request.
            DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(podcast.getLink()));

            // Makes sure the Nerdcast folder exists under external storage before the request is
            // queued.
            File actual = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Nerdcast");
            if(!actual.exists()) {
                actual.mkdirs();
            }

            // The title and file name are the last path segment of the link, so a link ending in
            // /audio/ep42.mp3 saves as Nerdcast/ep42.mp3. arquivoBaixado checks that same path.
            request.setTitle(FilenameUtils.getName(podcast.getLink()))
                    .setDestinationInExternalPublicDir("/Nerdcast", FilenameUtils.getName(podcast.getLink()));
            dm.enqueue(request);

		} else {
			return super.onOptionsItemSelected(item);
		}
		// Both Home and download count as handled.
		return true;
	}

	@Override
	protected void onStart() {
		super.onStart();

		Tracker t = ((NerdcastApplication)getApplication()).getTracker();
		// Uses the episode title as the screen name, so each episode is reported separately.
		t.setScreenName(podcast.getTitulo());
		t.send(new HitBuilders.AppViewBuilder().build());
	}

	@OnClick(R.id.executar) public void executar() {
		// When the file is not downloaded, setUp runs only after the mobile-data warning is
		// confirmed with "Sim"; "Não" just closes the dialog. Otherwise setUp runs at once.
		if (!arquivoBaixado()) {
			new AlertDialog.Builder(this)
					.setTitle("Aviso")
					.setMessage("Você está prestes a iniciar o stream do aplicativo. Caso esteja utilizando uma rede móvel, irá acarretar em consumo de dados. Deseja prosseguir?")
					.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							setUp();
						}
					})
					.setNegativeButton("Não", null)
					.show();
		} else {
			setUp();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		mPlayerHater = PlayerHater.bind(this);
		// The same one-second, one-shot refresh as in MainActivity; onPause cancels it if it has
		// not run yet.
		play.postDelayed(atualizacao = new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (mPlayerHater.nowPlaying() != null) {
							titulo.setText(mPlayerHater.nowPlaying().getTitle());
						} else {
							titulo.setText("Nenhum Nerdcast tocando");
						}

						if (mPlayerHater.isPlaying()) {
							play.setImageResource(R.drawable.pause_button);
						}
						else {
							play.setImageResource(R.drawable.play_button);
						}
					}
				});
			}
		}, 1000);
	}

	@Override
	public void onPause() {
		super.onPause();
		play.removeCallbacks(atualizacao);
		// Releases the binding taken in onResume; play() and setUp rely on it being held.
		mPlayerHater.release();
	}

	/**
	 * Pauses when playing and resumes when a track is loaded; otherwise it does nothing. The icon
	 * changes immediately.
	 */
	@OnClick(R.id.play) public void play() {
		if (mPlayerHater.isPlaying()) {
			mPlayerHater.pause();
			play.setImageResource(R.drawable.play_button);
		} else if (mPlayerHater.nowPlaying() != null) {
			mPlayerHater.play();
			play.setImageResource(R.drawable.pause_button);
		}
	}

	/**
	 * Builds the same external-storage path that the download writes to, from the folder plus the
	 * link's last segment, and checks that the file exists.
	 */
	private boolean arquivoBaixado() {
		File actual = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Nerdcast");
		File file = new File(actual, FilenameUtils.getName(podcast.getLink()));
		return file.exists();
	}

    public void setUp() {
        // Clears the queue so that anything queued earlier is dropped, then starts this episode.
        // The title and icon are set here because the refresh in onResume runs only once.
        mPlayerHater.emptyQueue();
        mPlayerHater.play(podcast);
		play.setImageResource(R.drawable.pause_button);
        titulo.setText(podcast.getTitulo());
    }

    @OnClick(R.id.player) public void openPlayer() {
        startActivity(new Intent(this, PodcastPlayer.class));
    }

}
