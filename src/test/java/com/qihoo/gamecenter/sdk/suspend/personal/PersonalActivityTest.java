/*
 * Runs PersonalActivity against a local HTTP server that serves the personal API path and a PNG
 * avatar. It checks the guest page, the signed-in page, entry clicks, the no-network and
 * failed-answer cases, reloading and reopening. Each test sets the status and body before opening
 * the activity. Answers arrive asynchronously, so tests poll with waitFor while idling the main
 * looper. The static API URL, user id, image loader and red-dot map are set or cleared around each
 * test so that tests do not see each other's data.
 */
package com.qihoo.gamecenter.sdk.suspend.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.qihoo.gamecenter.sdk.social.ApiConfig;
import com.qihoo.gamecenter.sdk.social.AsyncImageLoader;
import com.qihoo.gamecenter.sdk.social.PersonalIds;
import com.qihoo.gamecenter.sdk.suspend.local.QLocalService;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonalActivityTest {
    /**
     * A guest answer: errno 0 and one list item but no user, so the page shows its guest state.
     * The quotes are swapped to keep the Java literal readable.
     */
    private static final String GUEST = "{'errno':0,'data':{'items':['r1']}}".replace('\'', '"');
    /**
     * The raw query of each /personal request, in order. Copy-on-write lists are used because the
     * server's handler thread adds entries while the test thread reads them.
     */
    private final List<String> queries = new CopyOnWriteArrayList<String>();
    private final List<String> avatarHits = new CopyOnWriteArrayList<String>();
    /**
     * Volatile because the handler thread reads the status and body that the test thread set.
     */
    private volatile int status = 200;
    private volatile String answer;
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port, which is read back for base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/personal", ex -> {
            queries.add(ex.getRequestURI().getRawQuery());
            reply(ex, status, answer.getBytes("UTF-8"));
        });
        server.createContext("/a.png", ex -> {
            avatarHits.add(ex.getRequestURI().getPath());
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // A fresh 4x4 PNG is encoded on each request, enough for the loader to decode a
            // drawable.
            ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
            reply(ex, 200, png.toByteArray());
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // A static field, so it is set here before any open() makes requests.
        ApiConfig.PERSONAL_API = base + "/personal";
        QLocalService.userId = "u1";
        AsyncImageLoader.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    @After
    public void tearDown() {
        server.stop(0);
        QLocalService.userId = null;
        // The map belongs to a shared singleton, so keys put in by a test must be removed.
        QLocalService.getInstance().redDotMap.clear();
    }

    private static void reply(HttpExchange ex, int code, byte[] body) throws IOException {
        // The exact body length is sent as the content length. Closing the exchange ends the
        // response.
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private String signedIn() {
        // A signed-in answer with user u1, whose avatar points at this server's /a.png and whose
        // desc holds markup. It has two float items, bbs and msg, each with a launch target, and
        // three list rows. It is built per call because base is only known after setUp.
        return ("{'errno':0,'data':{'user':{'qid':'u1','nick_name':'Tom','avatar':'" + base + "/a.png','desc':'<b>lv 3</b>'},"
                + "'has_friends':false,'float_items':[{'type':'float_bbs','pkgname':'com.x.bbs','activity':'com.x.bbs.Main','params':'{}'},"
                + "{'type':'float_msg','pkgname':'com.x.msg','activity':'com.x.msg.Main','params':''}],'items':['r1','r2','r3']}}")
                .replace('\'', '"');
    }

    private static ActivityController<PersonalActivity> open() {
        // The package name becomes the appid the query must carry. setup() runs the activity to
        // resumed and visible.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalActivity.class)
                .putExtra("pkg_name", "com.mellario.dabingtuji").putExtra("pkg_qt", "qt1");
        return Robolectric.buildActivity(PersonalActivity.class, intent).setup();
    }

    // Views of the list header (built apart from the content view).
    private static <T extends View> T head(PersonalActivity a, int id) {
        // Looks the id up in the view the adapter gives for position 0, which is the header.
        ListView list = a.findViewById(PersonalIds.LIST_VIEW);
        return list.getAdapter().getView(0, null, list).findViewById(id);
    }

    private static String text(PersonalActivity a, int id) {
        return ((TextView) head(a, id)).getText().toString();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 5 seconds, idling the main looper each round so posted results land. The
        // final assert makes a timeout fail the test instead of hanging it.
        long deadline = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void guestPage() throws Exception {
        answer = GUEST;
        PersonalActivity a = open().get();
        waitFor(() -> a.dataLoaded);
        assertEquals(View.VISIBLE, head(a, PersonalIds.GUEST_MASK).getVisibility());
        assertEquals("点击登录", text(a, PersonalIds.USER_NAME_TEXT));
        // performClick returns false when no listener ran, so both entries stay inert on the guest
        // page.
        assertFalse(head(a, PersonalIds.BBS_ENTRY).performClick());
        assertFalse(head(a, PersonalIds.MSG_ENTRY).performClick());
        assertEquals(View.GONE, a.loadingView.getVisibility());
    }

    @Test
    public void signedInPage() throws Exception {
        // The key is the float item type followed by user id u1, which was set in setUp. A true
        // value should light the message dot.
        QLocalService.getInstance().redDotMap.put("float_msgu1", true);
        answer = signedIn();
        ActivityController<PersonalActivity> c = open();
        PersonalActivity a = c.get();
        waitFor(() -> a.dataLoaded);
        String query = queries.get(0);
        // Each listed parameter must appear in the first request's query as key=.
        for (String key : "vf vapp sk m1 m2 nt gameunion gameunionv appid".split(" ")) {
            assertTrue(key, query.contains(key + "="));
        }
        assertTrue(query.contains("appid=com.mellario.dabingtuji"));
        assertEquals(View.GONE, head(a, PersonalIds.GUEST_MASK).getVisibility());
        assertEquals("Tom", text(a, PersonalIds.USER_NAME_TEXT));
        // The desc markup does not reach the label's text.
        assertEquals("lv 3", text(a, PersonalIds.DESC_TEXT));
        assertEquals("好友分享", text(a, PersonalIds.SHARE_LABEL));
        assertTrue(head(a, PersonalIds.GIFT_ENTRY).hasOnClickListeners());
        ListView list = a.findViewById(PersonalIds.LIST_VIEW);
        // One header row plus the three items of the answer.
        assertEquals(1 + 3, list.getAdapter().getCount());
        // Position 3 holds the third item, r3, because the header takes position 0.
        assertEquals("r3", ((TextView) list.getAdapter().getView(3, null, list)).getText().toString());
        assertEquals(View.VISIBLE, PersonalActivity.getMsgDot(a).getVisibility());
        assertEquals(View.GONE, PersonalActivity.getServiceDot(a).getVisibility());
        // The avatar loads asynchronously from /a.png, so the test waits for its drawable.
        waitFor(() -> ((ImageView) head(a, PersonalIds.AVATAR_IMAGE)).getDrawable() != null);

        // First focus sizes the panel and the header by the casts of onWindowFocusChanged.
        c.windowFocusChanged(true);
        View header = head(a, PersonalIds.HEADER_CONTAINER);
        // List children need AbsListView.LayoutParams, and the height must be positive.
        assertTrue(header.getLayoutParams() instanceof AbsListView.LayoutParams);
        assertTrue(header.getLayoutParams().height > 0);
    }

    @Test
    public void entryClicks_openFloatItemTargets_msgClearsItsDot() throws Exception {
        QLocalService.getInstance().redDotMap.put("float_msgu1", true);
        answer = signedIn();
        PersonalActivity a = open().get();
        waitFor(() -> a.dataLoaded);
        // GIFT_ENTRY matches no float item in the answer, so the search gives null.
        assertNull(PersonalActivity.findFloatItem(a, PersonalIds.GIFT_ENTRY));
        head(a, PersonalIds.BBS_ENTRY).performClick();
        // Robolectric records started intents instead of launching them. The bbs click targets the
        // item's package and activity and passes that package as pkg_name.
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(new ComponentName("com.x.bbs", "com.x.bbs.Main"), started.getComponent());
        assertEquals("com.x.bbs", started.getStringExtra("pkg_name"));

        head(a, PersonalIds.MSG_ENTRY).performClick();
        assertEquals("com.x.msg", shadowOf(a).getNextStartedActivity().getComponent().getPackageName());
        // Clicking the message entry hides its dot and removes its key from the shared map.
        assertEquals(View.GONE, PersonalActivity.getMsgDot(a).getVisibility());
        assertFalse(QLocalService.getInstance().redDotMap.containsKey("float_msgu1"));
    }

    @Test
    public void noNetwork_onlyToast() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the activity only shows a toast: no loading view, no error view
        // and no request.
        shadowOf(cm).setActiveNetworkInfo(null);
        PersonalActivity a = open().get();
        assertEquals("网络状态不佳，请稍后再试~", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.loadingView.getVisibility());
        assertEquals(View.GONE, a.errorView.getVisibility());
        assertTrue(queries.isEmpty());
    }

    @Test
    public void failedAnswer_showsErrorView() throws Exception {
        // Three failures: HTTP 500, a body that is not JSON, and JSON with a nonzero errno. Each
        // must show the error view, hide loading and leave dataLoaded false.
        String[][] cases = {{"500", "{}"}, {"200", "{broken"}, {"200", "{\"errno\":1}"}};
        for (String[] bad : cases) {
            status = Integer.parseInt(bad[0]);
            answer = bad[1];
            PersonalActivity a = open().get();
            waitFor(() -> a.errorView.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, a.loadingView.getVisibility());
            assertFalse(a.dataLoaded);
        }
        // Without the package name nothing is asked for, so the error view shows at once.
        PersonalActivity a = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        assertEquals(View.GONE, a.loadingView.getVisibility());
        assertEquals(View.VISIBLE, a.errorView.getVisibility());
    }

    @Test
    public void loginFinishAndReloadBar_requestAgain_backFinishes() throws Exception {
        answer = GUEST;
        PersonalActivity a = open().get();
        waitFor(() -> a.dataLoaded);
        // The login-finish broadcast makes the page ask again, giving the second query.
        a.sendBroadcast(new Intent("action_login_finish"));
        waitFor(() -> queries.size() == 2);
        // Clicking the bottom bar triggers the third request.
        a.findViewById(PersonalIds.BOTTOM_BAR).performClick();
        waitFor(() -> queries.size() == 3);
        head(a, PersonalIds.BACK_BUTTON).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void reopenAfterDestroy_loadsAvatarAgain() throws Exception {
        answer = signedIn();
        ActivityController<PersonalActivity> c = open();
        PersonalActivity a = c.get();
        waitFor(() -> ((ImageView) head(a, PersonalIds.AVATAR_IMAGE)).getDrawable() != null);
        a.findViewById(PersonalIds.CLOSE_BUTTON).performClick();
        assertTrue(a.isFinishing());
        // Runs the rest of the lifecycle. After destroy, the shared loader's executor is null.
        c.pause().stop().destroy();
        assertNull(AsyncImageLoader.getInstance(a).executor);

        PersonalActivity b = open().get();
        waitFor(() -> ((ImageView) head(b, PersonalIds.AVATAR_IMAGE)).getDrawable() != null);
        assertEquals("Tom", text(b, PersonalIds.USER_NAME_TEXT));
        // Two hits mean the second activity fetched the avatar from the server again instead of
        // reusing the first load.
        assertEquals(2, avatarHits.size());
    }
}
