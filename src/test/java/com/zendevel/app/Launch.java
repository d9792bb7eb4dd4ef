/*
 * Runs the app end to end in a JVM. It optionally starts BackendServer, signs in a uid and builds
 * MainActivity with Robolectric. It then runs the main looper until the share-categories screen
 * has either filled its pager or added a view beside its loading content. Finally it prints either
 * the shown message or each tab title with the cid of its page.
 */
package com.zendevel.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import com.zendevel.app.base.UserBean;
import com.zendevel.app.newshare.TabAdapter;
import com.zendevel.app.url.Path;

import java.net.URI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the program here (README): the backend stand-in on its data file (-Ddata) at the port of
 * Path.BASE_URL, unless -Dbackend=off; user -Duid signed in; MainActivity launched under
 * Robolectric. Prints what the screen shows once it has loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        if (!"off".equals(System.getProperty("backend"))) {
            BackendServer.start(System.getProperty("data", "stubs/backend/data.json"), URI.create(Path.BASE_URL).getPort());
        }
        UserBean.uid = System.getProperty("uid", "1001");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager vp = activity.findViewById(R.id.vp);
        ViewGroup loadLayout = activity.findViewById(android.R.id.content);
        // The first child of the content frame is the loading layout. The loop below waits while
        // it holds one child, and its second child is read as the shown message.
        loadLayout = (ViewGroup) loadLayout.getChildAt(0);
        // Runs up to 500 rounds of idling and 10 ms sleeps, about five seconds plus idle time, so
        // the network callbacks can post back. It stops early once the pager has an adapter or the
        // loading layout gains a child.
        for (int i = 0; i < 500 && vp.getAdapter() == null && loadLayout.getChildCount() == 1; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        System.out.println("MainActivity against " + Path.BASE_URL + " as uid " + UserBean.uid + ":");
        // No adapter means the categories never filled the pager, so the second child holds what
        // the user sees instead.
        if (vp.getAdapter() == null) {
            System.out.println("  shows: " + ((TextView) loadLayout.getChildAt(1)).getText());
            return;
        }
        TabLayout table = activity.findViewById(R.id.table);
        TabAdapter pages = (TabAdapter) vp.getAdapter();
        // Tab i and page i come from the same TabAdapter position, so the title and cid printed
        // together belong to one category.
        for (int i = 0; i < table.getTabCount(); i++) {
            System.out.println("  tab " + table.getTabAt(i).getText() + ": page of cid "
                    + pages.getItem(i).getArguments().getString("cid"));
        }
    }
}
