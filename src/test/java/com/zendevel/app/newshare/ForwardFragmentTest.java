/*
 * Robolectric tests of ForwardFragment as MainActivity shows it, run against the backend that
 * RunsOnBackend provides. Each test builds the activity, finds the fragment in
 * android.R.id.content, waits for the network answers, then taps views and checks tabs, pop-ups,
 * dialogs and started intents through Robolectric shadows. The app reads static state in UserBean
 * and Path.BASE_URL that tests also write. That state must be set before the activity is built, as
 * startWithPop does, for the fragment to see it.
 */
package com.zendevel.app.newshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zendevel.app.MainActivity;
import com.zendevel.app.R;
import com.zendevel.app.RunsOnBackend;
import com.zendevel.app.base.UserBean;
import com.zendevel.app.home.activity.BindingPhoneActivity;
import com.zendevel.app.invite.InviteActivity;
import com.zendevel.app.url.Path;
import com.zendevel.app.videoshare.SearchActivity;
import com.zendevel.app.widget.AnticDialog;
import com.zendevel.app.widget.HBDialog;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ForwardFragmentTest extends RunsOnBackend {

    /**
     * Ready means two separate answers have arrived: the category list, which gives the pager its
     * adapter, and the pop settings, which fill UserBean.popjson.
     */
    private ForwardFragment start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ForwardFragment fragment = (ForwardFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        await(() -> fragment.vp.getAdapter() != null && !"".equals(UserBean.popjson));
        return fragment;
    }

    /**
     * The shadow keeps the latest popup even after it is dismissed, so this returns null unless
     * that popup is still on screen.
     */
    private static PopupWindow shownPopup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup : null;
    }

    /**
     * Each call takes the next intent off the shadow's queue and returns null once the queue is
     * empty, so a second call never sees the same intent again.
     */
    private static Intent nextStarted(ForwardFragment fragment) {
        return shadowOf(fragment.getActivity()).getNextStartedActivity();
    }

    /**
     * Every "AD" in pop becomes an ad object whose img is LOGO, so pop must not contain "AD"
     * anywhere else. For example, {"status1":0,"adverdata1":AD} turns into
     * {"data":{"status1":0,"adverdata1":{"img":LOGO}}}. Presetting popjson this way makes start
     * use these settings; popSettingsAreFetchedOnceAndKept shows that a filled popjson is not
     * fetched again.
     */
    private ForwardFragment startWithPop(String pop) throws InterruptedException {
        UserBean.popjson = "{\"data\":" + pop.replace("AD", "{\"img\":\"" + LOGO + "\"}") + "}";
        return start();
    }

    @Test
    public void categoriesLoadAsTabsWithOnePageEach() throws Exception {
        ForwardFragment fragment = start();
        String[] names = {"每日推荐", "养生", "情感", "美食"};
        String[] cids = {"0", "3", "4", "7"};
        TabAdapter adapter = (TabAdapter) fragment.vp.getAdapter();
        assertEquals(names.length, fragment.table.getTabCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], fragment.table.getTabAt(i).getText().toString());
            // Each page fragment receives its category id as the "cid" argument, in the same order
            // as the tabs.
            assertEquals(cids[i], adapter.getItem(i).getArguments().getString("cid"));
        }
    }

    @Test
    public void failedLoadShowsErrorViewWhoseTapLoadsAgain() throws Exception {
        // First the server answers an error status ("2"), then nothing answers ("1").
        for (String failing : new String[]{Path.BASE_URL + "/missing", Path.BASE_URL}) {
            // Both failing addresses were built before the loop started, so the second one is the
            // address that was in use before the first restart.
            Path.BASE_URL = failing;
            UserBean.popjson = "";
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            ForwardFragment fragment = (ForwardFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
            ViewGroup loadLayout = fragment.loadService.getLoadLayout();
            // After a failure the load layout holds two children: the hidden content and the error
            // view. The failure also shows a toast with this text.
            await(() -> loadLayout.getChildCount() == 2 && "网络异常".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.GONE, loadLayout.getChildAt(0).getVisibility());
            // A failed load leaves popjson empty, so the pop settings are requested again on
            // retry.
            assertEquals("", UserBean.popjson);

            server.stop(0);
            startBackend();
            // Tapping the error view, the second child, loads again. Once that load succeeds the
            // error view is removed and the content shows again.
            click(loadLayout.getChildAt(1));
            await(() -> fragment.vp.getAdapter() != null && !"".equals(UserBean.popjson));
            assertEquals(4, fragment.table.getTabCount());
            assertEquals(1, loadLayout.getChildCount());
            assertEquals(View.VISIBLE, loadLayout.getChildAt(0).getVisibility());
            // Without this reset, the next round's await would match the toast left over from this
            // round instead of waiting for a new one.
            ShadowToast.reset();
        }
    }

    @Test
    public void pickerShowsNamesAndTurnsToTheTappedOne() throws Exception {
        ForwardFragment fragment = start();
        fragment.table.getTabAt(1).select();
        click(fragment.getView().findViewById(R.id.iv_more));
        ViewGroup tags = (ViewGroup) shownPopup().getContentView();
        assertEquals(4, tags.getChildCount());
        assertEquals("情感", ((TextView) tags.getChildAt(2)).getText().toString());
        for (int i = 0; i < 4; i++) {
            // Only the entry for the tab selected earlier, index 1, is marked as selected.
            assertEquals(i == 1, tags.getChildAt(i).isSelected());
        }
        click(tags.getChildAt(3));
        assertEquals(3, fragment.vp.getCurrentItem());
        assertEquals(3, fragment.table.getSelectedTabPosition());
    }

    @Test
    public void searchOpensArticleSearch() throws Exception {
        ForwardFragment fragment = start();
        click(fragment.getView().findViewById(R.id.search_tv));
        Intent intent = nextStarted(fragment);
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        // The default of -1 tells a missing extra apart from an explicit 0.
        assertEquals(0, intent.getIntExtra("isvideo", -1));
    }

    @Test
    public void welfareChoicesRouteToTheirScreens() throws Exception {
        ForwardFragment fragment = start();
        // Clears any intent queued during startup, so the loop sees only the intents its own taps
        // start.
        nextStarted(fragment);
        int[] choices = {R.id.main_bind, R.id.main_share, R.id.main_invite};
        // A null entry means the share choice starts no activity.
        Class<?>[] screens = {BindingPhoneActivity.class, null, InviteActivity.class};
        for (int i = 0; i < choices.length; i++) {
            // The welfare popup is opened again in each round because every choice dismisses it.
            click(fragment.newfuli);
            PopupWindow pop = shownPopup();
            click(pop.getContentView().findViewById(choices[i]));
            assertFalse(pop.isShowing());
            Intent intent = nextStarted(fragment);
            assertEquals(screens[i] == null ? null : screens[i].getName(),
                    intent == null ? null : intent.getComponent().getClassName());
        }
    }

    @Test
    public void antiFraudNoticeShowsItsImageUntilConfirmed() throws Exception {
        // Stored before the activity is built, so the image is already set when the notice opens.
        setPreference("anticImg", LOGO);
        ForwardFragment fragment = start();
        click(fragment.getView().findViewById(R.id.tv_limit));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AnticDialog && dialog.isShowing());
        ImageView image = dialog.findViewById(R.id.antic_img);
        // The image loads asynchronously, so the test waits for a drawable before tapping confirm.
        await(() -> image.getDrawable() != null);
        click(dialog.findViewById(R.id.antic_confirm));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void popSettingsAreFetchedOnceAndKept() throws Exception {
        ForwardFragment fragment = start();
        // With the server's own settings (sharenum 5), the welfare popup shows and no ad dialog
        // appears.
        assertTrue(UserBean.popjson.contains("\"sharenum\":5"));
        assertNotNull(shownPopup());
        assertEquals(View.VISIBLE, fragment.newfuli.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());

        String kept = UserBean.popjson;
        // Changing uid means a second fetch would ask for a different user. assertSame then proves
        // that the very same string object was kept, not just equal text.
        UserBean.uid = "unknown";
        start();
        assertSame(kept, UserBean.popjson);
    }

    @Test
    public void firstZeroStatusShowsItsAdWhoseTapRoutesByAdtype() throws Exception {
        String[] pops = {
                "{\"status1\":0,\"adverdata1\":AD,\"status2\":0,\"adverdata2\":AD,\"status3\":1}",
                "{\"status1\":1,\"status2\":2,\"status3\":0,\"adverdata3\":AD}"};
        // The first status that is 0 picks the ad, and adtype is that status's number. In the
        // first case status1 is 0, so adtype is 1 and a tap opens binding. In the second, status1
        // is 1, status2 is 2 and status3 is 0, so adtype is 3 and a tap opens invite.
        int[] adtypes = {1, 3};
        Class<?>[] screens = {BindingPhoneActivity.class, InviteActivity.class};
        for (int i = 0; i < pops.length; i++) {
            ForwardFragment fragment = startWithPop(pops[i]);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof HBDialog && dialog.isShowing());
            assertEquals(adtypes[i], UserBean.adtype);
            ImageView ad = dialog.findViewById(R.id.hb_ad);
            await(() -> ad.getDrawable() != null);
            // The welfare popup stays hidden while the ad is up, and appears only after the ad is
            // tapped.
            assertNull(shownPopup());

            click(ad);
            assertFalse(dialog.isShowing());
            assertEquals(screens[i].getName(), nextStarted(fragment).getComponent().getClassName());
            assertNotNull(shownPopup());
            // Dismissed so that the next round's null check is not met by this round's popup,
            // which would otherwise still be the latest one.
            shownPopup().dismiss();
        }
    }

    @Test
    public void closingTheAdOpensTheWelfarePopUp() throws Exception {
        startWithPop("{\"status1\":1,\"status2\":0,\"adverdata2\":AD,\"status3\":0,\"adverdata3\":AD}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // status2 is the first 0, so its ad is used even though status3 is also 0.
        assertEquals(2, UserBean.adtype);
        click(dialog.findViewById(R.id.hb_close));
        assertFalse(dialog.isShowing());
        assertNotNull(shownPopup());
    }

    @Test
    public void nothingShowsForNullAdFullProgressOrHiddenWelfare() throws Exception {
        String[] pops = {
                "{\"status1\":0,\"status2\":0,\"adverdata2\":AD}",
                "{\"status1\":1,\"status2\":1,\"status3\":1,\"jindu\":5,\"sharenum\":5}",
                "{\"status1\":0,\"adverdata1\":AD}"};
        for (int i = 0; i < pops.length; i++) {
            // isShow is static, so it is set in every round: 1 only for the third case and back to
            // 0 for the others.
            UserBean.isShow = i == 2 ? 1 : 0;
            ForwardFragment fragment = startWithPop(pops[i]);
            // First case: status1 is 0 but has no ad, so nothing shows even though status2 has
            // one. Second case: progress jindu 5 has reached sharenum 5. Third case: isShow 1
            // hides the welfare button and no dialog shows.
            assertEquals(i == 2 ? View.GONE : View.VISIBLE, fragment.newfuli.getVisibility());
            assertNull(ShadowDialog.getLatestDialog());
            assertNull(shownPopup());
            assertEquals(0, UserBean.adtype);
        }
    }

    @Test
    public void incomeFillsTheUserValues() throws Exception {
        start();
        // The other user fields are checked only after balance, because all of them come from the
        // same income answer.
        await(() -> "12.80".equals(UserBean.balance));
        assertEquals("zd_kefu01", UserBean.servicewx);
        assertEquals(1, UserBean.gao);
        assertEquals(2, UserBean.level);
    }

    /**
     * Answers requests for path with status and body once released counts down.
     */
    private void answerLate(CountDownLatch released, String path, int status, String body) {
        // The handler returns at once and a separate thread waits for the latch, so the server can
        // keep taking other requests in the meantime.
        server.createContext(path, exchange -> new Thread(() -> {
            try {
                released.await();
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(status, bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
            } catch (Exception e) {
                // The exception is thrown on the answering thread, so it does not fail the test
                // directly.
                throw new RuntimeException(e);
            }
        }).start());
    }

    @Test
    public void answersArrivingAfterLeavingChangeNoScreen() throws Exception {
        CountDownLatch left = new CountDownLatch(1);
        answerLate(left, "/index.php/index/index/pop", 200, "{\"data\":{\"status1\":1,\"status2\":1,\"status3\":1,\"jindu\":2,\"sharenum\":5}}");
        answerLate(left, "/index.php/index/user/income", 404, "");
        // The activity is destroyed while both requests are still held back. Releasing them
        // afterwards checks that late answers still store popjson and that the UI work they post
        // runs without throwing.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        left.countDown();
        await(() -> !"".equals(UserBean.popjson));
        // Gives the late income answer time to arrive before the main looper runs whatever was
        // posted.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickerWaitsForTheCategories() throws Exception {
        // The socket is bound to a free port but never read from, so requests to it get no answer
        // and the categories never arrive. The socket is closed when the try block ends.
        try (ServerSocket silent = new ServerSocket(0)) {
            Path.BASE_URL = "http://localhost:" + silent.getLocalPort();
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            click(activity.findViewById(R.id.iv_more));
            assertNull(shownPopup());
        }
    }
}
