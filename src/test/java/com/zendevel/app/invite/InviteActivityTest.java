/*
 * Tests InviteActivity against the BackendServer that RunsOnBackend starts with its data file. The
 * tests cover the counts, income texts and QR code, the two panels, paging of the apprentice list,
 * network failures and sharing through WeChat. Sharing is checked through the messages logged
 * under the "ShareSDK" tag, and new screens through the intents the activity starts. Every test
 * relies on the preferences written in signIn and on the user values reset before each test.
 */
package com.zendevel.app.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.google.zxing.BinaryBitmap;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zendevel.app.R;
import com.zendevel.app.RunsOnBackend;
import com.zendevel.app.base.Config;
import com.zendevel.app.base.UserBean;
import com.zendevel.app.url.Path;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class InviteActivityTest extends RunsOnBackend {
    /**
     * The file URI of a PNG made for each test.
     */
    private String image;

    @Before
    public void signIn() throws Exception {
        // A real file lets the screen load the share image from a file URI; its 30 by 20 size
        // later shows up in the share as image=30x20.
        File file = File.createTempFile("share", ".png");
        file.deleteOnExit();
        ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", file);
        image = file.toURI().toString();
        // These four preference keys feed the share and the rules text; the fallback test clears
        // some of them to reach UserBean's values and the logo.
        setPreference("yaoImg2", image);
        setPreference("cash", "每邀请一位好友奖励1元");
        setPreference("yaoTitle", "一起来赚钱");
        setPreference("yaoDetail", "阅读文章也能赚零花钱");
    }

    /**
     * Starts the screen as the share-categories screen does, and waits for its requests.
     */
    private InviteActivity start() throws InterruptedException {
        // The counts 7 and 3 arrive through the extras and reappear in the count labels, for
        // example 7 as "(7人)".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InviteActivity.class)
                .putExtra("tdzs", 7).putExtra("tszs", 3);
        InviteActivity activity = Robolectric.buildActivity(InviteActivity.class, intent).setup().get();
        // Config.ym turning non-empty shows the domain has been fetched, and tvCs gaining text
        // shows the income has arrived. Without this wait, the assertions would read empty views.
        await(() -> !"".equals(Config.ym) && activity.tvCs.getText().length() > 0);
        return activity;
    }

    /**
     * Reads the ImageView's bitmap back into ARGB ints and decodes them with ZXing's reader, so
     * the tests compare the encoded text rather than pixels.
     */
    private static String decodeQr(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    private static String inviteLink() {
        // Uses the share domain the test data answers with, and 1001, the user RunsOnBackend signs
        // in.
        return Path.SHAREURL("http://invite.localhost:8090", "1001");
    }

    /**
     * What the ShareSDK stand-in was last asked to share.
     */
    private static String lastShare() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ShareSDK");
        // Taking the last item means a test sees only its latest share, even after sharing several
        // times.
        return logs.get(logs.size() - 1).msg;
    }

    private static String logo(InviteActivity activity) {
        Bitmap logo = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.logo);
        // Formats the logo's size the way a share message ends, so a 96 by 96 logo gives
        // image=96x96.
        return "image=" + logo.getWidth() + "x" + logo.getHeight();
    }

    /**
     * A finger pulling the list by dy pixels, after scrolling it to its top for a pull down and to
     * its end for a pull up.
     */
    private static void pull(SmartRefreshLayout view, float dy) {
        RecyclerView list = (RecyclerView) view.getChildAt(0);
        // A pull only refreshes or loads more when the list can't scroll further that way, so the
        // list is first moved to its first or last row.
        list.scrollToPosition(dy > 0 ? 0 : list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        long now = SystemClock.uptimeMillis();
        // The finger starts at 100 for a pull down and 400 for a pull up; dy -200 moves it from
        // 400 to 200, an upward drag that asks for the next page.
        float y = dy > 0 ? 100 : 400;
        // Down, move and up are 50 ms apart on one down time, so the layout sees them as one
        // continuous drag.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void openShowsCountsIncomeRulesAndTheQrOfTheInviteLink() throws Exception {
        InviteActivity activity = start();
        // Each label joins a fixed caption, a line break and the count from the extras in
        // brackets.
        assertEquals("徒弟总数\n(7人)", activity.tvTdzs.getText().toString());
        assertEquals("徒孙总数\n(3人)", activity.tvYxtd.getText().toString());
        assertEquals("每邀请一位好友奖励1元", activity.tdregular.getText().toString());
        // 36.50 is the income answer for user 1001, shown both in the summary sentence and in the
        // accumulated label.
        assertEquals("好友共计帮我赚了36.50元", activity.tvMoney.getText().toString());
        assertEquals("累积贡献\n(36.50元)", activity.tvCs.getText().toString());
        assertEquals(inviteLink(), decodeQr(activity.ivEwm));
        // A non-null animation shows that one was started on the invite button.
        assertNotNull(activity.invite_btn.getAnimation());
    }

    @Test
    public void tabsSwitchBetweenTheTwoPanels() throws Exception {
        InviteActivity activity = start();
        // rb2 shows the second panel and hides the first panel and the rules; rb1 brings both back
        // and hides the second panel.
        assertEquals(View.VISIBLE, activity.invite1.getVisibility());
        activity.rb2.performClick();
        assertEquals(View.VISIBLE, activity.invite2.getVisibility());
        assertEquals(View.GONE, activity.invite1.getVisibility());
        assertEquals(View.GONE, activity.regular.getVisibility());
        activity.rb1.performClick();
        assertEquals(View.VISIBLE, activity.invite1.getVisibility());
        assertEquals(View.VISIBLE, activity.regular.getVisibility());
        assertEquals(View.GONE, activity.invite2.getVisibility());
    }

    @Test
    public void apprenticeListLoadsPagesAppendsAndRefreshesFromPageOne() throws Exception {
        InviteActivity activity = start();
        activity.rb2.performClick();
        // The first page holds 5 rows, and a pull up appends the next page to give 7. A further
        // pull finds no more rows, so the list keeps 7 and a toast appears.
        await(() -> activity.recycler.getAdapter().getItemCount() == 5);

        pull(activity.srl, -200);
        await(() -> activity.recycler.getAdapter().getItemCount() == 7);
        // Two seconds of looper time let the refresh layout finish its loading state before the
        // next drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        pull(activity.srl, -200);
        await(() -> "已加载全部".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(7, activity.recycler.getAdapter().getItemCount());

        // A pull down reloads from page 1, so the list falls back to 5 rows instead of growing,
        // and paging then resumes from page 2.
        pull(activity.srl, 200);
        await(() -> activity.recycler.getAdapter().getItemCount() == 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        pull(activity.srl, -200);
        await(() -> activity.recycler.getAdapter().getItemCount() == 7);

        // With the server stopped, the refresh fails and shows the network toast; after scrolling
        // 300 pixels, exactly one child view is laid out.
        server.stop(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        pull(activity.srl, 200);
        await(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        activity.recycler.scrollBy(0, 300);
        assertEquals(1, activity.recycler.getChildCount());
    }

    @Test
    public void unreachableBackendShowsNetworkErrorsAndKeepsTheScreen() throws Exception {
        server.stop(0);
        InviteActivity activity = Robolectric.buildActivity(InviteActivity.class).setup().get();
        // With the server stopped before the screen starts, each request ends in a toast. Four
        // toasts mean all of them have answered, and the income label stays empty.
        await(() -> ShadowToast.shownToastCount() == 4);
        assertEquals("", activity.tvCs.getText().toString());
    }

    private static long poolThreads() {
        // Counts live threads carrying the "pool-" prefix of default executor names; comparing the
        // count before and after shows whether loading the share image left such a thread running.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("pool-")).count();
    }

    @Test
    public void shareImageLoadLeavesNoThreadRunning() throws Exception {
        long before = poolThreads();
        InviteActivity activity = start();
        await(() -> activity.bm != null && poolThreads() <= before);
    }

    @Test
    public void emptyFirstPageShowsTheEmptyViewsWithoutToast() throws Exception {
        // User 1002 has no apprentices in the test data, so the first page comes back empty.
        UserBean.uid = "1002";
        InviteActivity activity = start();
        await(() -> activity.noData.getVisibility() == View.VISIBLE);
        // Lets the empty apprentice page arrive too.
        Thread.sleep(300);
        // Delivers that page: an empty first page leaves one row of the empty type, 1, and raises
        // no toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.recycler.getAdapter().getItemCount());
        assertEquals(1, activity.recycler.getAdapter().getItemViewType(0));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gradeRulesFillTheirList() throws Exception {
        InviteActivity activity = start();
        // The test data holds two rules; with them listed, noData stays hidden.
        await(() -> activity.recycler2.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, activity.noData.getVisibility());
    }

    @Test
    public void shareToFriendsSendsPreferencesInviteLinkAndDownloadedImage() throws Exception {
        InviteActivity activity = start();
        // Waits for the share image so the share carries it rather than the logo.
        await(() -> activity.bm != null);
        click(activity.inviteWx);
        // The message lists the title, text, url, type and image; 30x20 shows that the PNG written
        // in signIn was sent.
        assertEquals("Wechat gets title=一起来赚钱 text=阅读文章也能赚零花钱 url=" + inviteLink() + " type=4 image=30x20",
                lastShare());
    }

    @Test
    public void shareFallsBackToUserValuesAndTheLogo() throws Exception {
        // An empty image and removed texts make the screen use UserBean's title and detail and the
        // app logo.
        setPreference("yaoImg2", "");
        setPreference("yaoTitle", null);
        setPreference("yaoDetail", null);
        UserBean.yaoTitle = "默认标题";
        UserBean.yaoDetail = "默认内容";
        InviteActivity activity = start();
        click(activity.inviteWx);
        assertTrue(lastShare().startsWith("Wechat gets title=默认标题 text=默认内容 "));
        assertTrue(lastShare().endsWith(logo(activity)));
    }

    @Test
    public void shareToMomentsAlwaysSendsTheLogo() throws Exception {
        InviteActivity activity = start();
        await(() -> activity.bm != null);
        // Moments gets the logo even though the downloaded image is ready.
        click(activity.invitePyq);
        assertEquals("WechatMoments gets title=一起来赚钱 text=阅读文章也能赚零花钱 url=" + inviteLink() + " type=4 "
                + logo(activity), lastShare());
    }

    @Test
    public void qrScreenShowsTheQrOfTheInviteLink() throws Exception {
        InviteActivity activity = start();
        click(activity.inviteEwm);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(InviteEwmActivity.class.getName(), intent.getComponent().getClassName());
        InviteEwmActivity ewm = Robolectric.buildActivity(InviteEwmActivity.class, intent).setup().get();
        // InviteEwmActivity sets the ImageView as its whole content view, so the image is the
        // first child of the content frame.
        ImageView qr = (ImageView) ((ViewGroup) ewm.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(inviteLink(), decodeQr(qr));
    }

    @Test
    public void inviteButtonOffersFriendsAndQrScreen() throws Exception {
        InviteActivity activity = start();
        click(activity.invite_btn);
        // Robolectric records the last popup the application showed, which here is the InvitePop.
        PopupWindow pop = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(pop instanceof InvitePop && pop.isShowing());
        click(pop.getContentView().findViewById(R.id.pop_wx));
        // Choosing an item also dismisses the popup, both for the share and for the QR screen.
        assertFalse(pop.isShowing());
        assertTrue(lastShare().startsWith("Wechat gets "));

        click(activity.invite_btn);
        pop = shadowOf(activity.getApplication()).getLatestPopupWindow();
        click(pop.getContentView().findViewById(R.id.pop_ewm));
        assertFalse(pop.isShowing());
        assertEquals(InviteEwmActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backClosesTheScreen() throws Exception {
        InviteActivity activity = start();
        // The back control finishes the activity rather than starting another screen.
        click(activity.topBack);
        assertTrue(activity.isFinishing());
    }
}
