/*
 * Shows the legacy podcast episodes in a list that can be searched and refreshed by swiping down.
 * On creation it loads the list saved as JSON in the default shared preferences. A swipe downloads
 * five legacy XML files in the background, parses them, saves the merged list and swaps in a new
 * adapter. The podcasts field holds the full list that every search filters. Submitting a query
 * shows the matches from PodcastLegacyQuery, closing the search restores the full list, and
 * tapping an episode opens PodcastLegacyActivity with it as the "podcast" extra.
 */
package net.norlanix.nerdcast.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.ArrayList;
import java.util.List;

import net.norlanix.nerdcast.PodcastLegacyActivity;
import net.norlanix.nerdcast.R;
import net.norlanix.nerdcast.core.Constants;
import net.norlanix.nerdcast.core.NerdcastGetter;
import net.norlanix.nerdcast.model.PodcastLegacy;
import net.norlanix.nerdcast.network.NetworkClient;
import net.norlanix.nerdcast.query.PodcastLegacyQuery;

/**
 * Fragmento para exibição dos episódios.
 */
public class ListaEpisodiosFragment extends Fragment implements
        SearchView.OnQueryTextListener, SearchView.OnCloseListener,
        AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    private SearchView mSearchView;
    /**
     * Last list put on screen: search results after a query, or the full list after closing the
     * search or a refresh.
     */
    private List<PodcastLegacy> list;
    private ListView listView;
    /**
     * Starts empty, so a search or a refresh that downloads nothing before any list was stored
     * works on an empty list rather than null.
     */
    private List<PodcastLegacy> podcasts = new ArrayList<PodcastLegacy>();
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Without setHasOptionsMenu the fragment's onCreateOptionsMenu is not called, and the search
     * view would never get its listeners.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inclui o menu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_lista_episodios, container, false);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The refresh spinner alternates between the drawer background colour and black.
        swipeRefreshLayout.setColorSchemeResources(R.color.nerdcast_navigation_drawer_background,
                android.R.color.black, R.color.nerdcast_navigation_drawer_background,
                android.R.color.black);
        listView = (ListView) rootView.findViewById(R.id.listaEpisodios);
        listView.setOnItemClickListener(this);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The key exists only after a refresh finished while the fragment was attached; on a first
        // run the user is told to swipe down instead.
        if (prefs.contains("stored_list")) {
            // The TypeToken keeps the generic element type, so Gson builds PodcastLegacy objects
            // instead of generic maps; the "" default is never used because the key was checked.
            podcasts = new Gson().fromJson(prefs.getString("stored_list", ""), new TypeToken<List<PodcastLegacy>>(){}.getType());
            listView.setAdapter(new ArrayAdapter<PodcastLegacy>(getActivity(), android.R.layout.simple_list_item_1, podcasts));
        } else {
            Crouton.makeText(getActivity(), "Para atualizar a lista de podcasts, deslize para baixo", Style.INFO).show();
        }

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.podcast_search, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        // Kept in a field because doSearch reads its query text and onOptionsItemSelected expands
        // it.
        mSearchView = (SearchView) MenuItemCompat.getActionView(searchItem);

        mSearchView.setOnQueryTextListener(this);
        mSearchView.setOnCloseListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean resultado;
        switch (item.getItemId()) {
            case R.id.action_search:
                // Expands the search field so the user can type at once.
                mSearchView.setIconified(false);
                resultado = true;
                break;
            default:
                resultado = super.onOptionsItemSelected(item);
                break;
        }
        return resultado;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        doSearch();
        // Returning true marks the submit as handled, so the SearchView does not run its default
        // search action.
        return true;
    }

    private void doSearch() {
        PodcastLegacyQuery query = new PodcastLegacyQuery();
        // Always filters the full podcasts list, not the previous results, so each query starts
        // fresh.
        list = query.findByKeywords(podcasts, mSearchView.getQuery().toString());
        listView.setAdapter(new ArrayAdapter<PodcastLegacy>(getActivity(), android.R.layout.simple_list_item_1, list));
    }

    // A pesquisa só é feita ao submeter a consulta.
    @Override
    public boolean onQueryTextChange(String s) {
        return false;
    }

    // Ao fechar a pesquisa, volta a exibir a lista completa.
    @Override
    public boolean onClose() {
        list = podcasts;
        listView.setAdapter(new ArrayAdapter<PodcastLegacy>(getActivity(), android.R.layout.simple_list_item_1, podcasts));
        // Returning false lets the SearchView clear and collapse itself as usual.
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Reads the item from the adapter now shown, so while a search is active the position
        // points into the filtered results.
        PodcastLegacy podcast = (PodcastLegacy) adapterView.getAdapter().getItem(position);
        Intent podcastAbertura = new Intent(getActivity(), PodcastLegacyActivity.class);
        podcastAbertura.putExtra("podcast", podcast);
        startActivity(podcastAbertura);
    }

    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        // The list stays hidden until onPostExecute sets the new adapter.
        listView.setVisibility(View.GONE);
        AsyncTask<Void, Void, ArrayAdapter<PodcastLegacy>> async = new AsyncTask<Void, Void, ArrayAdapter<PodcastLegacy>>() {
            @Override
            protected ArrayAdapter<PodcastLegacy> doInBackground(Void... params) {
                List<PodcastLegacy> podcastsDownloaded = new ArrayList<PodcastLegacy>();
                // Fetches files 4 down to 0, so with the URL prefix ending in "nerdcast0" the
                // first request is "nerdcast04.xml" and its episodes come first in the merged
                // list.
                for (int i = 4; i >= 0; i--) {
                    NetworkClient client = new NetworkClient();
                    String content = client.getStringFromUrlLegacy(Constants.URL_LEGACY + "" + i + ".xml");
                    // When the XML parser returns no document, the getter returns an empty list,
                    // so that file adds no episodes.
                    podcastsDownloaded.addAll(NerdcastGetter.getInstance().getNerdcastsLegacy(content));
                }
                // Offline or with a failing server nothing is downloaded, and the stored list stays.
                if (podcastsDownloaded.isEmpty()) {
                    podcastsDownloaded = podcasts;
                }

                ArrayAdapter<PodcastLegacy> adapter;
                // getActivity is null when the fragment was detached during the download; then
                // nothing is saved and no adapter is made.
                if (getActivity() == null) {
                    adapter = null;
                } else {
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    // The saved JSON is what onCreateView loads the next time the fragment's view
                    // is created.
                    prefs.edit().putString("stored_list", new Gson().toJson(podcastsDownloaded)).apply();
                    podcasts = podcastsDownloaded;
                    list = podcastsDownloaded;
                    adapter = new ArrayAdapter<PodcastLegacy>(getActivity(), android.R.layout.simple_list_item_1, podcastsDownloaded);
                }

                return adapter;
            }

            @Override
            protected void onPostExecute(ArrayAdapter<PodcastLegacy> adapter) {
                // A null adapter means the fragment was detached, so the spinner and the hidden
                // list are left as they are.
                if (adapter != null) {
                    swipeRefreshLayout.setRefreshing(false);
                    listView.setVisibility(View.VISIBLE);
                    listView.setAdapter(adapter);
                }
            }
        };

        // executeOnExecutor exists only from API 11, where plain execute runs tasks one at a time;
        // the thread pool lets this download run beside other tasks.
        if (Build.VERSION.SDK_INT > 10) {
            async.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            async.execute();
        }
    }
}
