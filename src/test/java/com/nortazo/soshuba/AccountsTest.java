/*
 * Drives the account flows under Robolectric, either through the screens (clicking views, then
 * reading toasts, started intents and header views) or by calling UserFactory's user manager
 * directly with a Rec callback. Each test gets a fresh BackendServer from
 * TestSupport.startBackend, which also clears the user and account held in GlobalUtil, and the
 * server is stopped after the test. GlobalUtil's user is the state shared between screens:
 * LoginActivity and signIn set it, while the drawer, the gated menu entries and logout read or
 * clear it. Server replies arrive on the main looper, so every wait goes through waitFor, which
 * idles the looper until its condition holds.
 */
package com.nortazo.soshuba;

import static com.nortazo.soshuba.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.nortazo.soshuba.logic.business.user.UserCallable;
import com.nortazo.soshuba.logic.business.user.UserFactory;
import com.nortazo.soshuba.logic.exception.SoshubaErrorInfo;
import com.nortazo.soshuba.logic.model.UserBO;
import com.nortazo.soshuba.logic.utils.GlobalUtil;
import com.nortazo.soshuba.ui.activities.BookshelfActivity;
import com.nortazo.soshuba.ui.activities.FindPwdActivity;
import com.nortazo.soshuba.ui.activities.FriendsActivity;
import com.nortazo.soshuba.ui.activities.LoginActivity;
import com.nortazo.soshuba.ui.activities.MainActivity;
import com.nortazo.soshuba.ui.activities.MyFavActivity;
import com.nortazo.soshuba.ui.activities.SettingActivity;
import com.nortazo.soshuba.ui.activities.UserActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

/** Accounts: log in, register, find password, drawer profile, gated entries, log out (J8-J12, J19). */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    /**
     * Started before each test and stopped after it, so no registered names or tokens carry over
     * between tests.
     */
    private BackendServer server;

    /** Keeps the last outcome a user call reported. */
    private static class Rec extends UserCallable {
        /**
         * Stays null until the first callback fires, so waitFor(() -> got != null) ends on either
         * outcome. It then holds a SoshubaErrorInfo, the string "ok" or a UserBO. Callers cast to
         * the kind they expect, so an unexpected outcome fails on the cast or the assertEquals.
         */
        volatile Object got;

        @Override
        public void onCallbackFail(SoshubaErrorInfo info) {
            got = info;
        }

        @Override
        public void regSuc() {
            got = "ok";
        }

        @Override
        public void loginSuc(UserBO user) {
            got = user;
        }
    }

    /**
     * Runs before each test, so every test starts with no user stored and an empty home-list
     * cache.
     */
    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Registers with the fixed password "pw123" and null for every optional field, and fails the
     * test unless regSuc fired. Names must be new for each server start, because a second
     * registration of the same name fails.
     */
    private static void reg(String name) {
        Rec rec = new Rec();
        UserFactory.getUserManager().reg(app(), name, "pw123", null, null, null, null, null, null, rec);
        waitFor(() -> rec.got != null);
        assertEquals("ok", rec.got);
    }

    /** Registers and logs in as LoginActivity does, leaving the user in GlobalUtil. */
    private static UserBO signIn(String name) {
        reg(name);
        Rec rec = new Rec();
        UserFactory.getUserManager().login(app(), name, "pw123", rec);
        waitFor(() -> rec.got != null);
        // Storing the user here gives the same state a completed login screen leaves, because the
        // screens read the current user from GlobalUtil. The cast fails if the login reported an
        // error instead.
        GlobalUtil.setUserBO((UserBO) rec.got);
        return (UserBO) rec.got;
    }

    private static String toast() {
        // Returns null when no toast has been shown yet. Otherwise it reads tv_hint_msg inside the
        // toast's custom view, where the message text is placed.
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.tv_hint_msg)).getText().toString();
    }

    private static void type(LoginActivity login, String name, String pwd) {
        ((EditText) login.findViewById(R.id.et_login_name)).setText(name);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText(pwd);
    }

    /**
     * The profile views sit in the NavigationView's first header view, not in the activity's
     * content, so they must be looked up there.
     */
    private static View header(MainActivity main, int id) {
        return ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(id);
    }

    /**
     * Passing false opens the drawer without animation, so its state applies at once.
     */
    private static void openDrawer(MainActivity main) {
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
    }

    @Test
    public void logInFromDrawerShowsName() throws Exception {
        // The name must exist on the server before the login screen tries it.
        reg("bob");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The drawer's login link starts LoginActivity for a result with request code 1.
        header(main, R.id.tv_drawer_profile_login).performClick();
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.requestCode);

        // Building from the started intent gives LoginActivity the same extras MainActivity sent.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started.intent).setup().get();
        View btn = login.findViewById(R.id.btn_login);
        btn.performClick();
        // Empty fields are rejected on the spot with a toast, before any server call.
        assertEquals("请输入登录名和密码", toast());
        Thread.sleep(600);
        waitFor(() -> true);
        // After 600 ms and one looper pass the toast count is still 1, so the empty attempt caused
        // nothing more.
        assertEquals(1, ShadowToast.shownToastCount());

        type(login, "bob", "wrong");
        btn.performClick();
        // The wrong-password toast comes from the server's reply, and no user is stored.
        waitFor(() -> "用户名或密码错误".equals(toast()));
        assertNull(GlobalUtil.getUserBO());

        Thread.sleep(600);
        type(login, "bob", "pw123");
        btn.performClick();
        // A successful login finishes the screen with result code 888, stores the user and sets a
        // non-empty token.
        waitFor(login::isFinishing);
        assertEquals(888, shadowOf(login).getResultCode());
        assertEquals("bob", GlobalUtil.getUserBO().getLoginName());
        assertFalse(GlobalUtil.getToken().isEmpty());

        // The result is handed to MainActivity by hand with code 888. Its header then hides the
        // login link and shows the user's name.
        shadowOf(main).receiveResult(started.intent, 888, null);
        assertEquals(View.GONE, header(main, R.id.tv_drawer_profile_login).getVisibility());
        assertEquals("bob", ((TextView) header(main, R.id.drawer_profile_name)).getText().toString());
    }

    @Test
    public void registerNewAndTakenName() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, "carol", "pw123");
        login.findViewById(R.id.btn_reg).performClick();
        // The first registration of "carol" toasts success.
        waitFor(() -> "注册成功".equals(toast()));

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(again, "carol", "other");
        again.findViewById(R.id.btn_reg).performClick();
        // A new screen registering the same name with another password gets the user-exists toast
        // from the server.
        waitFor(() -> "用户已存在".equals(toast()));
    }

    @Test
    public void findPasswordSendsVerifyRequest() throws Exception {
        reg("dave");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_find_pwd).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(FindPwdActivity.class.getName(), next.getComponent().getClassName());

        FindPwdActivity find = Robolectric.buildActivity(FindPwdActivity.class, next).setup().get();
        ((EditText) find.findViewById(R.id.et_login_name)).setText("nobody");
        find.findViewById(R.id.btn_find_pwd).performClick();
        // An unknown name gets the user-not-found toast.
        waitFor(() -> "用户不存在".equals(toast()));

        Thread.sleep(600);
        ((EditText) find.findViewById(R.id.et_login_name)).setText("dave");
        find.findViewById(R.id.btn_find_pwd).performClick();
        // For a known name the request reaches the server, which records a verification code under
        // that name.
        waitFor(() -> server.verifyCodes.containsKey("dave"));
    }

    @Test
    public void drawerShowsPointsAndAvatar() {
        // Set before MainActivity is built, because startBackend resets it to 0.
        GlobalUtil.sState = 1;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Signing in after the activity exists means the drawer must pick up the user when it is
        // opened.
        signIn("erin");
        openDrawer(main);
        TextView points = (TextView) header(main, R.id.drawer_profile_num_point);
        // Points come from the server, so the test waits until the text is filled. Spaces are
        // removed before comparing.
        waitFor(() -> points.getText().length() > 0);
        assertEquals("100积分", points.getText().toString().replace(" ", ""));
        assertEquals("erin", ((TextView) header(main, R.id.drawer_profile_name)).getText().toString());
        ImageView avatar = (ImageView) header(main, R.id.drawer_profile_img);
        // Waits until Glide has set its drawable on the avatar view.
        waitFor(() -> avatar.getDrawable() instanceof GlideDrawable);
    }

    @Test
    public void profileAndOtherEntriesNeedLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView nav = (NavigationView) main.findViewById(R.id.nav_view);
        // Parallel arrays: ids[i] must open screens[i] once signed in.
        int[] ids = {R.id.nav_profile, R.id.nav_books, R.id.nav_fav, R.id.nav_friends};
        Class<?>[] screens = {UserActivity.class, BookshelfActivity.class, MyFavActivity.class, FriendsActivity.class};
        for (int id : ids) {
            main.onNavigationItemSelected(nav.getMenu().findItem(id));
            IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(LoginActivity.class.getName(), started.intent.getComponent().getClassName());
            // With no user, every gated entry opens LoginActivity for a result with request code
            // 1.
            assertEquals(1, started.requestCode);
        }
        signIn("fay");
        for (int i = 0; i < ids.length; i++) {
            main.onNavigationItemSelected(nav.getMenu().findItem(ids[i]));
            // After signIn the same entries start their own screens, in array order.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        UserActivity user = Robolectric.buildActivity(UserActivity.class).setup().get();
        // A UserActivity built afterwards shows the signed-in name.
        assertEquals("fay", ((TextView) user.findViewById(R.id.user_name)).getText().toString());
    }

    @Test
    public void logOutClearsUserAndServerToken() {
        GlobalUtil.sState = 1;
        UserBO user = signIn("gus");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With sState at 1, MainActivity also loads the account, which the logout must later
        // clear.
        waitFor(() -> GlobalUtil.getAccountBO() != null);

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View logout = setting.findViewById(R.id.rv_logout);
        // The logout row is visible only because a user is signed in.
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();
        waitFor(setting::isFinishing);
        assertEquals("已退出登录", toast());
        assertNull(GlobalUtil.getUserBO());
        assertNull(GlobalUtil.getAccountBO());
        openDrawer(main);
        // Back in the drawer, the login link shows again and the profile text is hidden.
        assertEquals(View.VISIBLE, header(main, R.id.tv_drawer_profile_login).getVisibility());
        assertEquals(View.GONE, header(main, R.id.drawer_profile_text).getVisibility());

        // The old token is unknown now: getUserInfo fails with 201004 and drops the stored user.
        GlobalUtil.setUserBO(user);
        // The old user is restored only so getUserInfo sends its token to the server.
        Rec rec = new Rec();
        UserFactory.getUserManager().getUserInfo(app(), rec);
        waitFor(() -> rec.got != null);
        assertEquals(201004, ((SoshubaErrorInfo) rec.got).getErrorCode());
        assertNull(GlobalUtil.getUserBO());
    }
}
