/*
 * Covers the in-app browser in four parts: how home-list rows build its URL and share extras, and
 * how its WebViewClient routes dial, mail, store and site links. It also covers how the progress
 * view reacts to an error and a new page start, and how the toolbar menu shares text and opens the
 * ebook screen. open builds WebBrowserActivity with fixed extras for book 1001 and idles the main
 * looper so setup work has run. sharedText digs the shared text out of the chooser intent. The
 * menu follows GlobalUtil.sState: it is empty at 0 and present at 1.
 */
package com.nortazo.soshuba.ui.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nortazo.soshuba.R;
import com.nortazo.soshuba.TestSupport;
import com.nortazo.soshuba.logic.utils.GlobalUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import stub.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    /**
     * PAGE is the detail page for book 1001 that open loads and the home list's first row is
     * expected to produce.
     */
    private static final String SITE = "http://www.bookshop.example";
    private static final String PAGE = SITE + "/bookDetail.do?flag=1&bookId=1001";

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
    public void homeListBookOpensItsWebPageWithShareText() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recommend_recycler_view);
        // Waits until the state check has raised sState and rows are laid out before tapping.
        TestSupport.waitFor(() -> GlobalUtil.sState > 0 && list.getChildCount() > 0);

        Intent paper = tap(list, 0);
        assertEquals(WebBrowserActivity.class.getName(), paper.getComponent().getClassName());
        assertEquals(PAGE, paper.getStringExtra("url"));
        assertEquals("低至3.0折就可以买到《Java从入门到精通（第5版）》这本书了！", paper.getStringExtra("shareContent"));
        assertTrue(paper.getBooleanExtra("shareFlag", false));

        // Row 14 holds book 2001, whose URL adds a bookType parameter of 1 between flag and
        // bookId.
        list.scrollToPosition(14);
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(14) != null);
        assertEquals(SITE + "/bookDetail.do?flag=1&bookType=1&bookId=2001", tap(list, 14).getStringExtra("url"));
    }

    /**
     * Clicks a laid-out row, idles 300 ms for posted click work, and polls the intent it started.
     */
    private static Intent tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rv_item).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void linksGoToOtherAppsOrReloadInPlace() {
        WebBrowserActivity page = open();
        WebView webView = (WebView) page.findViewById(R.id.wv_content);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        assertEquals("图书详情", ((Toolbar) page.findViewById(R.id.toolbar)).getTitle().toString());

        // A tel link is handed to the dialer with its dashes removed, and the client reports it as
        // handled.
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:010-8888-6666"));
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01088886666", dial.getDataString());

        // A mailto link goes out unchanged through ACTION_SENDTO.
        client.shouldOverrideUrlLoading(webView, "mailto:help@bookshop.example");
        Intent mail = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:help@bookshop.example", mail.getDataString());

        String store = SITE + "/toBookStore.do?priceId=10012";
        // Store links open outside with ACTION_VIEW and leave the WebView on the book page.
        client.shouldOverrideUrlLoading(webView, store);
        Intent view = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(store, view.getDataString());
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());

        // Other pages of the site load inside the WebView and start no activity.
        client.shouldOverrideUrlLoading(webView, SITE + "/web_activities.do");
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals(SITE + "/web_activities.do", shadowOf(webView).getLastLoadedUrl());

        View progress = page.findViewById(R.id.page_progress);
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        // After a load error, reaching 100% progress keeps the progress view shown. Only a new
        // page start lets the next 100% hide it.
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "host", SITE + "/web_activities.do");
        chrome.onProgressChanged(webView, 100);
        assertTrue(progress.isShown());
        client.onPageStarted(webView, PAGE, null);
        chrome.onProgressChanged(webView, 100);
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void menuSharesCustomizedTextAndOpensEbook() {
        GlobalUtil.sState = 1;
        WebBrowserActivity page = open();
        Menu menu = ((Toolbar) page.findViewById(R.id.toolbar)).getMenu();
        String text = "低至3.0折就可以买到《Java从入门到精通（第5版）》这本书了！";

        // Share offers seven targets. Item 5 gets the title, then a newline, then the text and
        // page URL joined by one space.
        menu.performIdentifierAction(R.id.action_share, 0);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertArrayEquals(new String[] {"Wechat", "WechatMoments", "QQ", "QZone", "ShortMessage", "SinaWeibo",
                "Email"}, dialog.getItems());
        dialog.clickOnItem(5);
        assertEquals("【搜书吧】好书就要分享给好友!\n" + text + " " + PAGE, sharedText(page));

        menu.performIdentifierAction(R.id.action_share, 0);
        // Item 4 gets three spaces between the text and the URL instead of one.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        assertEquals("【搜书吧】好书就要分享给好友!\n" + text + "   " + PAGE, sharedText(page));

        // The ebook action passes the current page URL on as bookUrl.
        menu.performIdentifierAction(R.id.action_ebook, 0);
        Intent ebook = shadowOf(page).getNextStartedActivity();
        assertEquals(GetEbookActivity.class.getName(), ebook.getComponent().getClassName());
        assertEquals(PAGE, ebook.getStringExtra("bookUrl"));
    }

    @Test
    public void noMenuWhileStateIsZero() {
        assertEquals(0, ((Toolbar) open().findViewById(R.id.toolbar)).getMenu().size());
    }

    /**
     * Idles so the share choice's posted work runs, then unwraps the chooser's inner intent for
     * EXTRA_TEXT. Polling consumes the started intent, so each call needs a fresh share.
     */
    private static String sharedText(WebBrowserActivity page) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    private static WebBrowserActivity open() {
        // The extras match those the home list puts on a tapped row, plus a share title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebBrowserActivity.class)
                .putExtra("title", "图书详情").putExtra("url", PAGE).putExtra("shareFlag", true)
                .putExtra("shareTitle", "【搜书吧】好书就要分享给好友!")
                .putExtra("shareContent", "低至3.0折就可以买到《Java从入门到精通（第5版）》这本书了！");
        WebBrowserActivity page = Robolectric.buildActivity(WebBrowserActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }
}
