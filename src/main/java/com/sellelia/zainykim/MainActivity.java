/*
 * Shows one YouTube channel on a screen built in code: a header with the channel title and
 * subscriber count, a search box, a list and a banner container. The list first holds the
 * channel's playlists; tapping one replaces them with its videos, and a search replaces them with
 * matching videos. Each list is fetched through page, which follows next-page tokens one request
 * at a time and drops pages of a list that newList has since replaced. Every enqueued call answers
 * through answer, which moves to the UI thread and toasts errors.
 */
package com.sellelia.zainykim;

import android.app.Activity;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sellelia.zainykim.ads.AdsAssistants;
import com.sellelia.zainykim.ads.AdsConfig;
import com.sellelia.zainykim.ads.AdsLoadListener;
import com.sellelia.zainykim.ads.AdsObj;
import com.sellelia.zainykim.connection.API;
import com.sellelia.zainykim.connection.RestBuilder;
import com.sellelia.zainykim.connection.responses.ResponseInfo;
import com.sellelia.zainykim.connection.responses.ResponseSearchVideo;
import com.sellelia.zainykim.connection.responses.ResponseVideos;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static com.sellelia.zainykim.data.Constant.*;

public class MainActivity extends Activity implements AdsLoadListener {
    /**
     * The anonymous subclass hands out RestBuilder's request field, read once when the activity
     * object is constructed, before onCreate runs.
     */
    private final API api = new RestBuilder() {
        API api() {
            return request;
        }
    }.api();
    /**
     * Holds each playlist row's id at the same index; newList empties it, so it stays empty while
     * videos or search results are shown.
     */
    private final List<String> playlistIds = new ArrayList<>();
    private AdsAssistants ads;
    private ArrayAdapter<String> rows;
    /**
     * Number of the list now shown, raised by newList; page compares it to ignore late pages of an
     * older list.
     */
    private int shownList;
    TextView channel;
    EditText search;
    ListView list;
    LinearLayout adsContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        channel = new TextView(this);
        search = new EditText(this);
        search.setSingleLine();
        search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Only the search action is consumed, and search always returns true.
        search.setOnEditorActionListener((view, action, event) -> action == EditorInfo.IME_ACTION_SEARCH && search());
        rows = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list = new ListView(this);
        list.setAdapter(rows);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Rows of videos or search results have no playlist id, so tapping them does nothing.
            if (position < playlistIds.size()) showVideos(playlistIds.get(position));
        });
        adsContainer = new LinearLayout(this);
        screen.addView(channel);
        screen.addView(search);
        // Height 0 with weight 1 gives the list the leftover space, keeping the banner container
        // at the bottom.
        screen.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        screen.addView(adsContainer);
        setContentView(screen);

        ads = new AdsAssistants(this);
        ads.setAdsLoadListener(this);
        AdsObj session = ads.getSessionAdsObj();
        // A stored session, as after recreation, is reused: the banner is placed at once through
        // onConfigLoaded instead of asking for a new config.
        if (session == null) {
            ads.prepareAdsConfig();
        } else {
            if (!AdsConfig.ADS_ADMOB.equals(session.getCurrentActivatedAds())) ads.runStartApp(false);
            onConfigLoaded();
        }
        api.getInfo(CHANNEL_ID, API_KEY).enqueue(answer(info -> {
            // An unknown channel id gives no items, which leaves the header empty.
            if (info.getItems() == null || info.getItems().isEmpty()) return;
            ResponseInfo.Item item = info.getItems().get(0);
            channel.setText(item.getSnippet().getTitle() + " · " + item.getStatistics().getSubscriberCount() + " subscribers");
        }));
        // A null token asks for the first page; each title and its playlist id are added at the
        // same index.
        page(newList(), token -> api.getPlaylist(CHANNEL_ID, MAX_RESULTS, token, API_KEY), null, page -> {
            for (ResponseVideos.Item item : page.getItems()) {
                rows.add(item.getSnippet().getTitle());
                playlistIds.add(item.getId());
            }
            return page.getNextPageToken();
        });
    }

    @Override
    public void onConfigLoaded() {
        AdsObj session = ads.getSessionAdsObj();
        if (AdsConfig.ADS_ADMOB.equals(session.getCurrentActivatedAds()))
            ads.createAdmobBanner(adsContainer, session.getADS_ADMOB_BANNER());
        else
            ads.createStartAppBanner(adsContainer);
    }

    @Override
    protected void onDestroy() {
        // Only a real finish ends the session; a destroy for recreation keeps it for the next
        // instance.
        if (isFinishing()) ads.resetSession();
        super.onDestroy();
    }

    private void showVideos(String playlistId) {
        page(newList(), token -> api.getVideos(MAX_RESULTS, token, playlistId, API_KEY), null, page -> {
            for (ResponseVideos.Item item : page.getItems()) rows.add(item.getSnippet().getTitle());
            return page.getNextPageToken();
        });
    }

    private boolean search() {
        String words = search.getText().toString();
        page(newList(), token -> api.searchVideo(CHANNEL_ID, words, token, MAX_RESULTS, API_KEY), null, page -> {
            for (ResponseSearchVideo.Item item : page.getItems()) rows.add(item.getSnippet().getTitle());
            return page.getNextPageToken();
        });
        return true;
    }

    /**
     * For example, with shownList 1 while playlists load, a tap makes it 2, so a late playlist
     * page tagged 1 is dropped.
     */
    private int newList() {
        rows.clear();
        playlistIds.clear();
        return ++shownList;
    }

    /** Lists the page at token, and the next while show returns one; pages of an earlier list are dropped. */
    private <T> void page(int listNo, Function<String, Call<T>> fetch, String token, Function<T, String> show) {
        // Each page is requested only after the previous one is shown, and paging stops when show
        // returns a null token.
        fetch.apply(token).enqueue(answer(body -> {
            if (listNo != shownList) return;
            String next = show.apply(body);
            if (next != null) page(listNo, fetch, next, show);
        }));
    }

    private <T> Callback<T> answer(Consumer<T> use) {
        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                runOnUiThread(() -> {
                    // A non-2xx answer shows, for example, "Error 404 Not Found".
                    if (response.isSuccessful()) use.accept(response.body());
                    else ads.showToast("Error " + response.code() + " " + response.message());
                });
            }

            @Override
            public void onFailure(Call<T> call, Throwable failure) {
                runOnUiThread(() -> ads.showToast(failure.getMessage()));
            }
        };
    }
}
