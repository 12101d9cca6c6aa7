/*
 * Exercises the drawer entries and the apps, settings, feedback and several list screens, plus
 * MainActivity's back-key steps. Screens are reached by calling onNavigationItemSelected through
 * select, and the started intent is then built with open, which also asserts the target class. A
 * signed-in user is set up by storing a UserBO with a token in GlobalUtil. The static
 * GlobalUtil.sState governs the apps entry and screen, so tests set both before building
 * MainActivity. setUp sets the new server's updateLevel to 0, and the server keeps each feedback
 * post so tests can inspect it.
 */
package com.nortazo.soshuba.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nortazo.soshuba.R;
import com.nortazo.soshuba.TestSupport;
import com.nortazo.soshuba.logic.model.UserBO;
import com.nortazo.soshuba.logic.utils.GlobalUtil;

import net.youmi.android.os.OffersManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import stub.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        server.updateLevel = 0;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Stores a user with this token as the global user, which the settings and apps screens then
     * see.
     */
    private static void logIn(String token) {
        UserBO user = new UserBO();
        user.setLoginName("reader");
        user.setToken(token);
        GlobalUtil.setUserBO(user);
    }

    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Selects a drawer entry and returns the screen it starts. */
    private static Intent select(MainActivity activity, int itemId) {
        activity.onNavigationItemSelected(((NavigationView)
                activity.findViewById(R.id.nav_view)).getMenu().findItem(itemId));
        // Reads from the activity's shadow, so the result is null if the selection started
        // nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The toast uses a custom view, so its text is read from tv_hint_msg. This throws if no toast
     * was shown.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_hint_msg)).getText().toString();
    }

    /**
     * Asserts the intent's target before building it, so a wrong route fails on the class name
     * rather than later.
     */
    private static <T extends Activity> T open(Intent intent, Class<T> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void appsEntryOpensOffersWallWithTokenAndBuyCloses() throws Exception {
        // State 1 and a signed-in user make the apps entry visible, and the apps screen shows its
        // main panel instead of the tip.
        GlobalUtil.sState = 1;
        logIn("token-16");
        MainActivity main = main();
        MenuItem apps = ((NavigationView) main.findViewById(R.id.nav_view))
                .getMenu().findItem(R.id.nav_apps);
        assertTrue(apps.isVisible());
        AppsActivity activity = open(select(main, R.id.nav_apps), AppsActivity.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_main).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_test).getVisibility());

        activity.findViewById(R.id.rv_task_button).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Reads the offers manager's private customUserId field by reflection to check that the
        // signed-in token was passed on by the task button.
        Field userId = OffersManager.class.getDeclaredField("customUserId");
        userId.setAccessible(true);
        assertEquals("token-16", userId.get(OffersManager.getInstance(activity)));
        assertFalse(activity.isFinishing());

        // A second apps screen, built without an intent, is finished by the buy button.
        AppsActivity again = Robolectric.buildActivity(AppsActivity.class).setup().get();
        again.findViewById(R.id.rv_buy_button).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void appsHiddenAndOnlyTipShownBeforeStateCheck() {
        // With empty state text the apps entry stays hidden, and the apps screen shows only its
        // tip.
        server.stateText = "";
        MainActivity main = main();
        assertFalse(((NavigationView) main.findViewById(R.id.nav_view))
                .getMenu().findItem(R.id.nav_apps).isVisible());
        AppsActivity activity = Robolectric.buildActivity(AppsActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_test).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_main).getVisibility());
    }

    @Test
    public void settingsLeadToFeedbackAndOfferLogoutOnlyWhenLoggedIn() {
        SettingActivity settings = open(select(main(), R.id.nav_settings), SettingActivity.class);
        // The logout row is hidden while no user is set; after logIn, a new settings screen shows
        // it.
        assertEquals(View.GONE, settings.findViewById(R.id.rv_logout).getVisibility());
        settings.findViewById(R.id.rv_feedback).performClick();
        assertEquals(FeedbackActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        logIn("token-17");
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rv_logout).getVisibility());
    }

    /**
     * Builds a feedback screen, fills in content and contact, and taps submit; the caller checks
     * the outcome.
     */
    private static FeedbackActivity submitFeedback(String content, String contact) {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_feedback_content)).setText(content);
        ((EditText) activity.findViewById(R.id.et_feedback_contact)).setText(contact);
        activity.findViewById(R.id.rv_submit_button).performClick();
        return activity;
    }

    @Test
    public void feedbackIsSentAndClosesTheScreen() {
        // A successful post finishes the screen, and the server holds exactly one entry with both
        // fields as typed.
        FeedbackActivity activity = submitFeedback("书目太少", "qq 12345");
        TestSupport.waitFor(activity::isFinishing);
        assertEquals("提交成功", toast());
        assertEquals(1, server.feedback.size());
        assertEquals("书目太少", server.feedback.get(0).getString("content"));
        assertEquals("qq 12345", server.feedback.get(0).getString("contact"));
    }

    @Test
    public void blankFeedbackSendsNothingAndFailureKeepsTheScreen() throws Exception {
        // Blank content is rejected locally with a prompt toast. Idling one second gives any
        // request time to arrive, yet the server must still hold nothing.
        FeedbackActivity activity = submitFeedback("  ", "qq 12345");
        assertEquals("请输入内容", toast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(server.feedback.isEmpty());
        assertFalse(activity.isFinishing());

        // After the server stops, the HTTP proxy properties point at its old port so the submit
        // request fails instead of reaching a server.
        int port = server.port();
        server.stop();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        // Clears the earlier toast so the wait below can only be satisfied by the failure toast.
        ShadowToast.reset();
        activity = submitFeedback("书目太少", "");
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void emptyScreensOpenWithTitleAndNoContent() {
        logIn("token-21");
        MainActivity main = main();
        // Books, feed, favourites and friends come from drawer entries after login, while the
        // ebook screen opens by a direct intent. The three arrays pair up by index.
        Intent[] intents = {select(main, R.id.nav_books), select(main, R.id.nav_feed), select(main, R.id.nav_fav),
                select(main, R.id.nav_friends), new Intent(main, GetEbookActivity.class)};
        Class<?>[] screens = {BookshelfActivity.class, ResourceActivity.class, MyFavActivity.class,
                FriendsActivity.class, GetEbookActivity.class};
        int[] titles = {R.string.bookshelf_title, R.string.resource_title, R.string.my_fav_title,
                R.string.friends_title, R.string.get_ebook_title};
        for (int i = 0; i < screens.length; i++) {
            Activity screen = open(intents[i], screens[i].asSubclass(Activity.class));
            assertEquals(screen.getString(titles[i]), ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle());
            View progress = screen.findViewById(R.id.page_progress);
            // Each screen starts with no content, so its progress view stays shown with the empty
            // message.
            assertTrue(progress.isShown());
            assertEquals("暂无内容", ((TextView) progress.findViewById(R.id.tv_progress_msg)).getText().toString());
        }
    }

    @Test
    public void backClosesDrawerThenHidesResultsThenExitsOnSecondPress() {
        MainActivity activity = main();
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        View results = activity.findViewById(R.id.rl_search_result);
        // Opens the drawer without animation and shows the search results, so each back press can
        // be checked to close one layer.
        drawer.openDrawer(GravityCompat.START, false);
        results.setVisibility(View.VISIBLE);

        activity.onBackPressed();
        // Robolectric draws no frames, so the drawer's settle animation is stepped here.
        for (int i = 0; i < 50 && drawer.isDrawerOpen(GravityCompat.START); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(results.isShown());

        activity.onBackPressed();
        assertFalse(results.isShown());
        assertFalse(activity.isFinishing());

        // On the bare home screen the first press only shows the press-again toast; the second
        // finishes the activity.
        activity.onBackPressed();
        assertEquals("再按一次退出程序", toast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
