/*
 * Drives the book list, ISBN scan and book detail screens under Robolectric against a
 * BackendServer that setUp starts and tearDown stops for each test. Each test builds an activity
 * and polls with TestSupport.waitFor until the asynchronous load reaches the views. It then clicks
 * a row through tap and reads the started intent from the shadow application. The scan helper
 * answers the scan screen's result request with a chosen ISBN. The detail helper builds
 * BookDetailActivity from a hand-made BookBO, so each screen opens without going through the one
 * before it.
 */
package com.nortazo.soshuba.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortazo.soshuba.R;
import com.nortazo.soshuba.TestSupport;
import com.nortazo.soshuba.logic.common.values.BookType;
import com.nortazo.soshuba.logic.model.BookBO;
import com.nortazo.soshuba.ui.adapter.BookListAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stub.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class BookScreensTest {

    /**
     * paperBookListsPricesAndOrders stops this server partway through to reach the failure path,
     * and tearDown then calls stop on it again.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void newBooksPageOnScrollAndOpenDetail() {
        NewBookActivity activity = Robolectric.buildActivity(NewBookActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_new_books);
        // The first page holds 20 books. The child-count check also waits for rows to be laid out,
        // because tap needs a bound view holder at the position it clicks.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 20 && list.getChildCount() > 0);

        // Scrolling to the last loaded row asks for the next page; a total of 37 means that page
        // adds 17 books.
        list.scrollToPosition(19);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 37);

        // The book passed as an extra must match the adapter's entry at the tapped position,
        // compared by id, and the intent must also carry a searchId.
        Intent detail = tap(list, 19);
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.hasExtra("searchId"));
        assertEquals(((BookListAdapter) list.getAdapter()).getList().get(19).getBookId(),
                ((BookBO) detail.getSerializableExtra("book")).getBookId());
    }

    @Test
    public void scannedIsbnListsItsBooks() {
        // This ISBN is expected to yield exactly one row, whose book id is 1001 and whose searchId
        // extra is 1.
        QRScanActivity activity = scan("9787112670376");
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_books);
        TestSupport.waitFor(() -> list.getChildCount() == 1);

        Intent detail = tap(list, 0);
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1001L, ((BookBO) detail.getSerializableExtra("book")).getBookId().longValue());
        assertEquals(1L, detail.getLongExtra("searchId", 0));

        // An ISBN with no match leaves the list empty and shows the not-found message in the
        // progress view instead.
        TextView hint = (TextView) scan("9780000000000").findViewById(R.id.tv_progress_msg);
        TestSupport.waitFor(() -> "没有找到这本书".contentEquals(hint.getText()));
        assertTrue(hint.isShown());
    }

    /**
     * Builds the scan screen and checks that it asked for a result with the scan action. It then
     * answers with RESULT_OK and the ISBN under SCAN_RESULT, which drives the lookup asserted by
     * the caller.
     */
    private static QRScanActivity scan(String isbn) {
        QRScanActivity activity = Robolectric.buildActivity(QRScanActivity.class).setup().get();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.google.zxing.client.android.SCAN", request.intent.getAction());
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", isbn));
        return activity;
    }

    @Test
    public void paperBookListsPricesAndOrders() {
        // For id 1001 the backend answers with two price rows. Each row shows a shop name and a
        // price.
        BookDetailActivity activity = detail(1001L, BookType.PAPERBOOK, "Java从入门到精通（第5版）");
        ViewGroup rows = (ViewGroup) activity.findViewById(R.id.blv_paper_book);
        TestSupport.waitFor(() -> rows.getChildCount() > 0);
        assertEquals("Java从入门到精通（第5版）", text(activity.getWindow().getDecorView(), R.id.tv_book_name));
        assertEquals(2, rows.getChildCount());
        assertEquals("当当网", text(rows.getChildAt(0), R.id.tv_name));
        assertEquals("￥28.5", text(rows.getChildAt(1), R.id.tv_price));

        // Clicking the second row opens the in-app browser on that price's store page, titled with
        // the row's shop name.
        rows.getChildAt(1).findViewById(R.id.rv_item).performClick();
        // Idles the main looper for 300 ms so work posted or delayed by the click runs before the
        // started activity is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // A one-element array lets the lambda keep the intent it polls. Polling consumes the
        // started intent, and captured locals must be effectively final.
        Intent[] web = new Intent[1];
        TestSupport.waitFor(() -> (web[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(WebBrowserActivity.class.getName(), web[0].getComponent().getClassName());
        assertEquals("京东", web[0].getStringExtra("title"));
        assertEquals("http://www.bookshop.example/toBookStore.do?priceId=10012", web[0].getStringExtra("url"));

        // With the backend stopped, clicking the first row must end in a toast and start no
        // activity.
        server.stop();
        rows.getChildAt(0).findViewById(R.id.rv_item).performClick();
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void netNovelShowsNovelDetail() {
        // A net novel shows the novel-detail toolbar title, and its progress view must end fully
        // hidden.
        BookDetailActivity activity = detail(2001L, BookType.NETNOVEL, "斗破苍穹");
        View progress = activity.findViewById(R.id.page_progress);
        View spinner = progress.findViewById(R.id.pb_loading_view_loading);
        // Waits for loading to end by the spinner leaving view, then requires the whole progress
        // container to be GONE rather than just covered.
        TestSupport.waitFor(() -> !spinner.isShown());
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals("小说详情", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("斗破苍穹", text(activity.getWindow().getDecorView(), R.id.tv_book_name));
    }

    /**
     * Only id, type and title are set on the book, plus a fixed searchId of 7, so the rows the
     * tests assert come from the backend.
     */
    private static BookDetailActivity detail(long id, BookType type, String title) {
        BookBO book = new BookBO();
        book.setBookId(id);
        book.setBookType(type);
        book.setTitle(title);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class)
                .putExtra("book", book).putExtra("searchId", 7L);
        return Robolectric.buildActivity(BookDetailActivity.class, intent).setup().get();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so
     * callers wait for the row first. The intent is read from the application shadow rather than
     * an activity shadow.
     */
    private static Intent tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rv_item).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Reads the text of the TextView with this id under parent; throws if the id is absent or
     * names a view of another type.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
