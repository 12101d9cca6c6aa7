/*
 * Checks MainActivity as the launcher entry and its home screen: the hot-book list with its cache
 * fallback, keyword search with paging, and the state value that gates the banner, a drawer entry
 * and price display. Each test gets a fresh BackendServer and builds activities through start,
 * polling with TestSupport.waitFor because lists fill asynchronously. Steps within a test build on
 * shared state that outlives an activity: SoshubaCache under the mainBookList key, the state file,
 * and the static GlobalUtil.sState. Their order therefore matters.
 */
package com.nortazo.soshuba.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.nortazo.soshuba.R;
import com.nortazo.soshuba.TestSupport;
import com.nortazo.soshuba.logic.cache.SoshubaCache;
import com.nortazo.soshuba.logic.common.BaseApplication;
import com.nortazo.soshuba.logic.model.BookBO;
import com.nortazo.soshuba.logic.network.http.model.response.GetBookListRsp;
import com.nortazo.soshuba.logic.utils.DirUtil;
import com.nortazo.soshuba.logic.utils.GlobalUtil;
import com.nortazo.soshuba.ui.adapter.BookListAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;

import stub.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Each call builds a new fully set-up MainActivity, which runs its startup loads again.
     */
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static BookListAdapter adapter(MainActivity activity, int listId) {
        return (BookListAdapter) ((RecyclerView) activity.findViewById(listId)).getAdapter();
    }

    /**
     * True once any captured log message contains text. Tests use it to tell whether a request was
     * made or failed.
     */
    private static boolean logged(String text) {
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains(text));
    }

    @Test
    public void startsFromManifest() {
        Application app = RuntimeEnvironment.getApplication();
        // Resolving the launcher intent confirms that the manifest routes launch to MainActivity
        // before any activity is built.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(),
                app.getPackageManager().resolveActivity(launch, 0).activityInfo.name);

        MainActivity activity = start();
        assertTrue(app instanceof BaseApplication);
        assertTrue(((BaseApplication) app).getActivityCount() > 0);
        assertTrue(activity.findViewById(R.id.toolbar).isShown());
        assertEquals(9, ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().size());
        assertTrue(activity.findViewById(R.id.recommend_recycler_view).isShown());
    }

    @Test
    public void homeListShowsHotBooksOnceThenCacheThenError() {
        // Removing the cached list first makes the initial load come from the backend.
        SoshubaCache.get(RuntimeEnvironment.getApplication()).remove("mainBookList");
        MainActivity online = start();
        TestSupport.waitFor(() -> adapter(online, R.id.recommend_recycler_view).getItemCount() == 16);
        assertEquals("Java从入门到精通（第5版）", adapter(online, R.id.recommend_recycler_view).getList().get(0).getTitle());

        SoshubaCache cache = SoshubaCache.get(online);
        GetBookListRsp cached = (GetBookListRsp) cache.getAsObject("mainBookList");
        // Trims the cached response to one book so cache and network can be told apart: the next
        // start may show 1 item, but it must reach 16 from the backend.
        cached.setList(new ArrayList<>(cached.getList().subList(0, 1)));
        cache.put("mainBookList", cached);
        MainActivity again = start();
        TestSupport.waitFor(() -> adapter(again, R.id.recommend_recycler_view).getItemCount() > 1);
        assertEquals(16, adapter(again, R.id.recommend_recycler_view).getItemCount());

        // Offline, the failed request is logged, while the 16 cached books stay listed and the
        // progress view stays hidden.
        server.stop();
        MainActivity offline = start();
        TestSupport.waitFor(() -> logged("getHotBookList.do failed"));
        TestSupport.waitFor(() -> true);
        assertEquals(16, adapter(offline, R.id.recommend_recycler_view).getItemCount());
        assertFalse(offline.findViewById(R.id.page_progress).isShown());

        // With neither cache nor backend, the spinner goes away but the progress view stays shown
        // over an empty list.
        SoshubaCache.get(offline).remove("mainBookList");
        MainActivity empty = start();
        View progress = empty.findViewById(R.id.page_progress);
        View spinner = progress.findViewById(R.id.pb_loading_view_loading);
        TestSupport.waitFor(() -> spinner.getVisibility() == View.GONE);
        assertTrue(progress.isShown());
        assertEquals(0, adapter(empty, R.id.recommend_recycler_view).getItemCount());
    }

    @Test
    public void searchListsPagesAndSkipsBlankKeyword() {
        // An empty state text leaves sState at 0, as stateFileLengthShowsBannerAppsAndPrices
        // asserts.
        server.stateText = "";
        MainActivity activity = start();
        TextView search = (TextView) ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_searchbar)
                .getActionView().findViewById(R.id.autocomplete_search_bar);
        View results = activity.findViewById(R.id.rl_search_result);
        BookListAdapter found = adapter(activity, R.id.search_recycler_view);

        // A blank keyword must be dropped before any request: no search.do log, no results, and
        // the result panel stays hidden.
        search.setText("  ");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.waitFor(() -> true);
        assertFalse(logged("search.do"));
        assertEquals(0, found.getItemCount());
        assertFalse(results.isShown());

        search.setText("java");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The first search page holds 20 results, each title marking the match with a red font
        // tag.
        TestSupport.waitFor(() -> found.getItemCount() == 20);
        assertTrue(results.isShown());
        for (BookBO book : found.getList()) {
            assertTrue(book.getTitle(), book.getTitle().contains("<font color='red'>"));
        }

        ((RecyclerView) activity.findViewById(R.id.search_recycler_view)).scrollToPosition(19);
        // Scrolling to the last row loads the next page; the total of 23 means that page holds 3
        // results.
        TestSupport.waitFor(() -> found.getItemCount() == 23);
    }

    @Test
    public void stateFileLengthShowsBannerAppsAndPrices() {
        server.stateText = "";
        // Deleting the state file from the app's file cache dir lets the test wait for start to
        // write it again.
        File state = new File(DirUtil.getCacheDir(RuntimeEnvironment.getApplication(), "file"), "state.txt");
        state.delete();
        start();
        TestSupport.waitFor(state::exists);
        TestSupport.waitFor(() -> true);
        // State text of length 0 gives sState 0, and the text abc below gives 3, matching its
        // length.
        assertEquals(0, GlobalUtil.sState);

        server.stateText = "abc";
        // This activity is built before the state check finishes, so its banner and drawer item 7
        // stay hidden. Only an activity started after sState reaches 3 shows them.
        MainActivity before = start();
        assertFalse(before.findViewById(R.id.rl_ads).isShown());
        assertFalse(((NavigationView) before.findViewById(R.id.nav_view)).getMenu().getItem(7).isVisible());
        TestSupport.waitFor(() -> GlobalUtil.sState == 3);

        MainActivity after = start();
        assertTrue(after.findViewById(R.id.rl_ads).isShown());
        assertTrue(((NavigationView) after.findViewById(R.id.nav_view)).getMenu().getItem(7).isVisible());
        RecyclerView list = (RecyclerView) after.findViewById(R.id.recommend_recycler_view);
        TestSupport.waitFor(() -> list.getChildCount() > 0);
        TextView price = (TextView) list.getChildAt(0).findViewById(R.id.tv_book_list_item_price);
        assertTrue(price.isShown());
        // Rebinding row 0 with the book at position 14 checks that this book leaves the price
        // empty while the price view itself stays visible.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(list.getChildAt(0)), 14);
        assertEquals("", price.getText().toString());
    }
}
