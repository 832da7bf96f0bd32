/*
 * Runs MainActivity under Robolectric against a local YouTubeServer through Launcher, with the
 * AdView stub deciding whether AdMob fills. Each test starts an activity, lets the main looper
 * settle, then checks the views, the stored ad session or the latest toast.
 */
package com.sellelia.zainykim;

import android.view.inputmethod.EditorInfo;

import com.google.android.gms.ads.AdView;
import com.sellelia.zainykim.ads.AdsAssistants;
import com.startapp.android.publish.ads.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static com.sellelia.zainykim.Launcher.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void noFill() {
        // The fill flag is static, so it is reset after every test to keep a filling AdMob from
        // carrying over.
        AdView.setFillsForTest(false);
    }

    private static MainActivity start() throws Exception {
        return Launcher.start(Launcher.served()).get();
    }

    /**
     * Checks that exactly one banner of the given class was placed and that the session stored in
     * shared preferences names the chosen network.
     */
    private static void assertSession(MainActivity activity, String network, Class<?> banner) {
        assertEquals(1, activity.adsContainer.getChildCount());
        assertEquals(banner, activity.adsContainer.getChildAt(0).getClass());
        assertTrue(activity.getSharedPreferences("ywebview-ads-session", 0).getString("adsobj_key", "").contains("\"currentActivatedAds\":\"" + network));
    }

    @Test
    public void startAppIsChosenOnceWhenAdmobDoesNotFill() throws Exception {
        assertSession(start(), "STARTAPP", Banner.class);
    }

    @Test
    public void admobIsChosenWhenItFills() throws Exception {
        AdView.setFillsForTest(true);
        assertSession(start(), "ADMOB", AdView.class);
    }

    @Test
    public void recreatedActivityKeepsTheSessionAndFinishingEndsIt() throws Exception {
        // The first instance stores STARTAPP while AdMob does not fill; after recreation AdMob
        // would fill, yet the kept session still shows StartApp, and only finish plus destroy
        // clears it.
        ActivityController<MainActivity> controller = Launcher.start(Launcher.served());
        AdView.setFillsForTest(true);
        controller.recreate();
        Launcher.settle();
        assertSession(controller.get(), "STARTAPP", Banner.class);
        controller.get().finish();
        controller.pause().stop().destroy();
        assertNull(new AdsAssistants(controller.get()).getSessionAdsObj());
    }

    @Test
    public void channelLineAndPlaylistsOfEveryPage() throws Exception {
        MainActivity activity = start();
        assertEquals("Zainy Kim Cooks · 125000 subscribers", activity.channel.getText().toString());
        // Seven playlists with a page size of 5 come as two pages, so this also checks that the
        // next-page token is followed.
        assertEquals(List.of("Desserts", "Korean Classics", "Quick Meals", "Street Food", "Rice Dishes", "Noodles", "Snacks"), rows(activity));

        Path other = Files.createTempFile("youtube", ".json");
        // Renaming the channel in a copy of the data makes the app's channel id unknown: the
        // server answers 200 with no items, so the header stays empty and no toast appears.
        Files.writeString(other, Files.readString(Path.of("stubs/youtube.json")).replace("YOUR_CHANNEL_ID", "OTHER"));
        assertEquals("", Launcher.start(new YouTubeServer(other.toString()).url()).get().channel.getText().toString());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingAPlaylistListsItsVideosAndTappingAVideoDoesNothing() throws Exception {
        MainActivity activity = start();
        for (int tap = 0; tap < 2; tap++) {
            // The second tap lands on a video row, which has no playlist id, so the list stays the
            // same.
            activity.list.performItemClick(null, 0, 0);
            Launcher.settle();
            assertEquals(List.of("Chocolate Cake in 10 Minutes", "Easy Cheesecake", "Strawberry Cake Roll", "Mango Sticky Rice", "Matcha Cupcakes", "Honey Butter Chips"), rows(activity));
        }
    }

    @Test
    public void searchListsMatchingTitlesInTitleOrder() throws Exception {
        MainActivity activity = start();
        // Upper-case words match case-insensitively; the six titles come over two pages in the
        // server's title order.
        activity.search.setText("CAKE");
        activity.search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Launcher.settle();
        assertEquals(List.of("Chocolate Cake in 10 Minutes", "Easy Cheesecake", "Korean Pancakes (Pajeon)", "Matcha Cupcakes", "Rice Cake Soup", "Strawberry Cake Roll"), rows(activity));
    }

    @Test
    public void failedCallsShowTheirMessage() throws Exception {
        // The extra path segment makes every request path unknown to the server, which answers 404
        // Not Found.
        MainActivity activity = Launcher.start(Launcher.served() + "nowhere/").get();
        assertEquals("Error 404 Not Found", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isDestroyed());

        // A port freed by closing a socket refuses connections, and the failure message names that
        // port.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        activity = Launcher.start("http://127.0.0.1:" + closed.getLocalPort() + "/").get();
        assertTrue(ShadowToast.getTextOfLatestToast().contains(":" + closed.getLocalPort()));
        assertFalse(activity.isDestroyed());
    }
}
