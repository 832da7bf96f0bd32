// Stand-in for the device: serves the YouTube stand-in, runs MainActivity under Robolectric and prints the screen.
package com.sellelia.zainykim;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import com.sellelia.zainykim.data.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Launcher {
    private static YouTubeServer server;

    @Test
    public void run() throws Exception {
        MainActivity activity = start(served()).get();
        print(activity);
        Integer tap = Integer.getInteger("tap");
        if (tap != null) {
            activity.list.performItemClick(null, tap, 0);
            settle();
            print(activity);
        }
        String words = System.getProperty("search");
        if (words != null) {
            activity.search.setText(words);
            activity.search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            settle();
            print(activity);
        }
    }

    static String served() throws IOException {
        if (server == null) server = new YouTubeServer(System.getProperty("data", "stubs/youtube.json"));
        return server.url();
    }

    static ActivityController<MainActivity> start(String baseUrl) throws InterruptedException {
        Constant.BASE_URL = baseUrl;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return controller;
    }

    /** Runs the main looper until it has been idle for half a second. */
    static void settle() throws InterruptedException {
        for (long quietSince = System.currentTimeMillis(); System.currentTimeMillis() - quietSince < 500; Thread.sleep(10)) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                quietSince = System.currentTimeMillis();
            }
        }
    }

    static List<Object> rows(MainActivity activity) {
        List<Object> rows = new ArrayList<>();
        for (int row = 0; row < activity.list.getCount(); row++) rows.add(activity.list.getItemAtPosition(row));
        return rows;
    }

    private static void print(MainActivity activity) {
        System.out.println("\nchannel: " + activity.channel.getText());
        rows(activity).forEach(System.out::println);
        System.out.println("banner: " + activity.adsContainer.getChildAt(0).getClass().getSimpleName());
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    }
}
