package com.zendevel.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import backend.BackendServer;

import com.sun.net.httpserver.HttpServer;
import com.zendevel.app.base.Config;
import com.zendevel.app.base.UserBean;
import com.zendevel.app.url.Path;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the backend stand-in on its data file on a free loopback port, points the app at it and
 * signs in user 1001, as the rest of the app would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class RunsOnBackend {
    protected static final String LOGO = new File("src/main/res/mipmap-xhdpi/logo.png").toURI().toString();
    protected HttpServer server;

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start("stubs/backend/data.json", 0);
        Path.BASE_URL = "http://localhost:" + server.getAddress().getPort();
        UserBean.uid = "1001";
        UserBean.popjson = "";
        UserBean.isShow = 0;
        UserBean.adtype = 0;
        Config.ym = "";
    }

    @After
    public void stopBackend() {
        server.stop(0);
    }

    /**
     * Stores value under key; null removes it.
     */
    protected static void setPreference(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString(key, value).commit();
    }

    /**
     * Runs the main looper until done holds; fails after ten seconds.
     */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(10);
        }
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
