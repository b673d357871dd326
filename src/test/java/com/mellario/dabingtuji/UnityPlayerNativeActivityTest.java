/*
 * Robolectric tests of UnityPlayerNativeActivity. Each test launches the activity under a chosen
 * SIM operator, drives one feature and checks the effects through ShadowLog messages by tag,
 * toasts, dialogs, started intents and broadcasts. The features covered are launch, carrier
 * choice, pay, more games, gifts, quit, login, statistics and manifest info. Screens the game
 * opens in ContainerActivity are taken from the next started intent, built with that intent and
 * clicked by their visible text. Static state of the game and the SDK session is reset before each
 * test.
 */
package com.mellario.dabingtuji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.support.planning.SdkSession;
import com.qihoo.gamecenter.sdk.suspend.local.QLocalService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerNativeActivityTest {

    @Before
    public void reset() {
        // Tests that change these statics, such as m_iPlatform and mType, rely on this reset to
        // start the next test from the same values.
        UnityPlayerNativeActivity.mType = 10086;
        Params.m_iPlatform = 3;
        SdkSession.setUser(null, null);
        QLocalService.userId = null;
    }

    /**
     * The SIM operator must be set before the build, because setup() runs onCreate, which reads
     * it, and goes on through resume.
     */
    private static ActivityController<UnityPlayerNativeActivity> start(String simOperator) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(simOperator);
        return Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup();
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        // ShadowLog keeps every android.util.Log call, so messages from earlier launches in the
        // same test remain in the list.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * This is a substring match, so a message passes when it only starts with the expected text.
     */
    private static boolean logged(String tag, String part) {
        for (String message : logs(tag)) {
            if (message.contains(part)) {
                return true;
            }
        }
        return false;
    }

    private static List<String> unity() {
        return logs("UnityPlayer");
    }

    /**
     * Depth-first search that returns the first view in child order whose text equals the given
     * text, or null when none matches. contentEquals also compares styled text.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static ContainerActivity container(UnityPlayerNativeActivity game, int functionCode) {
        // Takes the latest intent the game started. A missing function_code extra reads as 0 and
        // fails the check.
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(ContainerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(functionCode, intent.getIntExtra("function_code", 0));
        return Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
    }

    @Test
    public void launchInitialisesAndHandsEventsAndLifecycleToUnity() {
        ActivityController<UnityPlayerNativeActivity> controller = start("46003");
        UnityPlayerNativeActivity game = controller.get();
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("dabingtuji", ShadowToast.getTextOfLatestToast());
        assertTrue(logged("Assist360Helper", "initialize"));
        assertTrue(logged("EgamePay", "init"));
        assertTrue(logged("GameInterface", "initializeApp"));
        // The Unity player must be the first child of the content view.
        assertSame(game.mUnityPlayer, ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0));

        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        game.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        game.dispatchGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, 5, 0));
        assertTrue(logged("UnityPlayer", "injectEvent KeyEvent { action=ACTION_DOWN"));
        assertTrue(logged("UnityPlayer", "injectEvent MotionEvent { action=ACTION_DOWN"));
        assertTrue(logged("UnityPlayer", "injectEvent MotionEvent { action=ACTION_MOVE"));

        Configuration config = new Configuration(game.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Each controller step is forwarded to the player, which logs it.
        controller.configurationChange(config).windowFocusChanged(false).pause().resume();
        assertTrue(logged("UnityPlayer", "configurationChanged"));
        assertTrue(unity().contains("windowFocusChanged false"));
        assertTrue(unity().containsAll(Arrays.asList("pause", "resume")));

        controller.pause().stop().destroy();
        List<String> messages = unity();
        // The first "quit" must come right after the first DealTryWeapon message; if DealTryWeapon
        // is absent, indexOf gives -1 + 1 = 0 and "quit" would have to be the very first Unity
        // message.
        assertEquals(messages.indexOf("payObject.DealTryWeapon()") + 1, messages.indexOf("quit"));
    }

    @Test
    public void simOperatorChoosesCarrierAndInfoCallsMapIt() {
        // Each pair is a SIM operator and the expected getOperation value. An empty operator gives
        // 2, the same as 46003.
        String[][] cases = {{"46000", "1"}, {"46001", "0"}, {"46003", "2"}, {"", "2"}};
        for (String[] c : cases) {
            UnityPlayerNativeActivity game = start(c[0]).get();
            assertEquals(c[0], Integer.parseInt(c[1]), game.getOperation());
            assertEquals(2, game.GetPlatformID());
            assertEquals(1, game.GetMusicStatus());
        }
        assertEquals(10000, Params.spn);
        // GetPlatformID returns 2 while m_iPlatform is 3 and returns 3 once m_iPlatform is 2.
        Params.m_iPlatform = 2;
        assertEquals(3, start("").get().GetPlatformID());
    }

    @Test
    public void payAnswersUnpaidOnEveryCarrierAndIgnoresUnknownItems() {
        String[] sims = {"46000", "46001", "46003"};
        for (int i = 0; i < sims.length; i++) {
            UnityPlayerNativeActivity game = start(sims[i]).get();
            game.pay(i + 1);
            // idle() runs the tasks that pay posted to the main looper, so their callbacks are
            // logged before the checks.
            shadowOf(Looper.getMainLooper()).idle();
            game.pay(99);
            shadowOf(Looper.getMainLooper()).idle();
            // The difference is 1 only when the paid item's callback is the last Unity message,
            // which means pay(99) logged nothing; for example, 10 messages with the callback at
            // index 9 gives 10 - 9 = 1.
            assertEquals(1, unity().size() - unity().indexOf("payObject.payCallback(" + (i + 1) + ":0)"));
        }
        // Each carrier's pay SDK logged the item code it was asked for.
        assertTrue(logged("GameInterface", "001"));
        assertTrue(logged("UnicomPay", "002"));
        assertTrue(logged("EgamePay", "toolsAlias=TOOL3"));

        Params.m_iPlatform = 1;
        UnityPlayerNativeActivity.mType = 10086;
        int before = unity().size();
        start("").get().pay(4);
        shadowOf(Looper.getMainLooper()).idle();
        // Only messages logged after `before` are checked, so callbacks from the loop above cannot
        // mask the result.
        assertFalse(unity().subList(before, unity().size()).contains("payObject.payCallback(4:0)"));
    }

    @Test
    public void moreGameOpensTheCarrierCatalog() {
        UnityPlayerNativeActivity game = start("46001").get();
        game.moreGame();
        assertEquals("http://m.store.example?storeId=35081", shadowOf(game).getNextStartedActivity().getDataString());
        game = start("46003").get();
        game.moreGame();
        assertEquals(Intent.ACTION_VIEW, shadowOf(game).getNextStartedActivity().getAction());
        game = start("46000").get();
        game.moreGame();
        // Under 46000 no activity starts, and the game shows a toast instead.
        assertNull(shadowOf(game).getNextStartedActivity());
        assertEquals("更多游戏", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void giftStartShowsTheGiftWindow() {
        start("46000").get().GiftStart();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void quitChoiceSendsQuitUnlessContinued() {
        UnityPlayerNativeActivity game = start("46003").get();
        game.telecomGameExit();
        // 2050 is the function code of the quit-choice screen the game opens.
        ContainerActivity choice = container(game, 2050);
        // "Continue game" closes the screen without the quit callback.
        withText(choice.getWindow().getDecorView(), "继续游戏").performClick();
        assertTrue(choice.isFinishing());
        assertFalse(unity().contains("payObject.OnTeleQuitCallback()"));

        game.telecomGameExit();
        choice = container(game, 2050);
        // "Exit game" closes the screen and sends OnTeleQuitCallback to Unity.
        withText(choice.getWindow().getDecorView(), "退出游戏").performClick();
        assertTrue(choice.isFinishing());
        assertTrue(unity().contains("payObject.OnTeleQuitCallback()"));
    }

    @Test
    public void loginRefusesAnEmptyAccountAndRecordsTheSignedInUser() {
        UnityPlayerNativeActivity game = start("46000").get();
        game.login360();
        ContainerActivity login = container(game, ContainerActivity.FUNCTION_CODE_LOGIN);
        View root = login.getWindow().getDecorView();
        // With an empty account, the click shows the "please enter account" hint and the screen
        // stays open with no user recorded.
        withText(root, "登录").performClick();
        assertEquals(View.VISIBLE, withText(root, "请输入帐号").getVisibility());
        assertFalse(login.isFinishing());
        assertNull(SdkSession.getUserId());

        // The account field is the second child of the login button's parent.
        EditText account = (EditText) ((ViewGroup) withText(root, "登录").getParent()).getChildAt(1);
        account.setText("tester");
        withText(root, "登录").performClick();
        assertTrue(login.isFinishing());
        assertEquals("tester", SdkSession.getUserId());
        assertEquals("tester", QLocalService.userId);
        assertTrue(SdkSession.getCookies()[0].startsWith("Q=") && SdkSession.getCookies()[1].startsWith("T="));
        // The login-finish broadcast must be the first broadcast the application sent.
        assertEquals("action_login_finish",
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
        assertTrue(logged("Assist360Helper", "login ok, user id: tester"));
    }

    @Test
    public void payStatsReportPriceCountCoinsAndDescription() {
        UnityPlayerNativeActivity game = start("46000").get();
        // Item 2 is reported as price 4, count 1; coin pack 6 as price 8 with 25000 coins; coin
        // pack 1 as price 2 with 0 coins, all in call order.
        game.qhStatPropPay(2);
        game.qhStatCoinPay(6);
        game.qhStatCoinPay(1);
        assertEquals(Arrays.asList(
                "pay price=4 count=1 item=手雷 type=1",
                "pay price=8 coins=25000 type=1",
                "pay price=2 coins=0 type=1"), logs("QHStatDo"));
    }

    @Test
    public void appInfoComesFromTheManifest() {
        // These values come from the test manifest's settings, which the game reads.
        UnityPlayerNativeActivity game = start("46000").get();
        assertEquals("dabingtuji_umeng_key", game.getUMengAPPKey());
        assertEquals("gamecenter", game.getUMengChannelID());
        assertEquals("1.0", game.getVersion());
    }
}
