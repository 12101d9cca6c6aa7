/*
 * Checks two rules of the network layer. SoshubaJsonResponseInterceptor passes a success status,
 * maps a FAIL errorCode string to a SoshubaExceptionCode and keeps the note as the message, and
 * maps a body without retInfo to networkError. BookRemoteDaoImpl.getRecommendBooks, for page 1,
 * delivers the cached "mainBookList" at once, mapped to BookBO by book type. It then reports
 * networkError because no server is running.
 */
package com.nortazo.soshuba.logic.network.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.nortazo.soshuba.TestSupport;
import com.nortazo.soshuba.logic.business.book.BookCallable;
import com.nortazo.soshuba.logic.cache.SoshubaCache;
import com.nortazo.soshuba.logic.common.values.BookType;
import com.nortazo.soshuba.logic.exception.SoshubaErrorInfo;
import com.nortazo.soshuba.logic.exception.SoshubaExceptionCode;
import com.nortazo.soshuba.logic.model.BookBO;
import com.nortazo.soshuba.logic.network.http.dao.impl.BookRemoteDaoImpl;
import com.nortazo.soshuba.logic.network.http.model.BookItem;
import com.nortazo.soshuba.logic.network.http.model.response.BaseRsp;
import com.nortazo.soshuba.logic.network.http.model.response.GetBookListRsp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {

    @Test
    public void responseCodesMapToExceptionCodes() {
        SoshubaJsonResponseInterceptor ok = new SoshubaJsonResponseInterceptor();
        assertTrue(ok.checkResponse(ok.convertJsonToObj("{\"retInfo\":{\"status\":\"success\"}}", BaseRsp.class)));

        // Pairs of server code and expected code. 555555 is unlisted and falls back to unknown,
        // the same as 100000.
        Object[][] cases = {{"100000", SoshubaExceptionCode.unknown}, {"300001", SoshubaExceptionCode.serviceError},
                {"201003", SoshubaExceptionCode.userExist}, {"201004", SoshubaExceptionCode.timeout},
                {"555555", SoshubaExceptionCode.unknown}};
        for (Object[] c : cases) {
            // A new interceptor for each case, so the error code and message of one case cannot
            // carry into the next.
            SoshubaJsonResponseInterceptor in = new SoshubaJsonResponseInterceptor();
            String json = "{\"retInfo\":{\"status\":\"FAIL\",\"errorCode\":\"" + c[0] + "\",\"note\":\"n" + c[0] + "\"}}";
            assertFalse(in.checkResponse(in.convertJsonToObj(json, BaseRsp.class)));
            assertEquals(((SoshubaExceptionCode) c[1]).getErrorCode(), in.getErrorCode());
            assertEquals("n" + c[0], in.getErrorMsg());
        }

        SoshubaJsonResponseInterceptor bare = new SoshubaJsonResponseInterceptor();
        // "{}" has no retInfo at all and counts as networkError.
        assertFalse(bare.checkResponse(bare.convertJsonToObj("{}", BaseRsp.class)));
        assertEquals(SoshubaExceptionCode.networkError.getErrorCode(), bare.getErrorCode());
    }

    /**
     * Title and ISBN carry the type number so mapped books can be told apart. Price 50 and minimum
     * price 15 are fixed, and only the score varies.
     */
    private static BookItem item(int type, Float score) {
        BookItem item = new BookItem();
        item.setBookType(type);
        item.setTitle("t" + type);
        item.setIsbn("isbn" + type);
        item.setPrice(50F);
        item.setMinPrice(15F);
        item.setScore(score);
        return item;
    }

    @Test
    public void recommendBooksMapTypesFromCacheThenFailOnNetwork() throws Exception {
        // Starting and then stopping at once resets the app state and leaves no server, so every
        // fetch below fails.
        TestSupport.startBackend().stop();
        Context context = RuntimeEnvironment.getApplication();
        GetBookListRsp cached = new GetBookListRsp();
        cached.setList(Arrays.asList(item(1, 4.5F), item(2, 8F), item(3, 6F)));
        // Stored under the same key startBackend removes, which is what getRecommendBooks reads
        // for the first page.
        SoshubaCache.get(context).put("mainBookList", cached);

        List<BookBO> books = new ArrayList<>();
        SoshubaErrorInfo[] failure = new SoshubaErrorInfo[1];
        BookCallable callable = new BookCallable() {
            @Override
            public void getBooks(List<BookBO> list, long searchId) {
                books.addAll(list);
            }

            @Override
            public void onCallbackFail(SoshubaErrorInfo info) {
                failure[0] = info;
            }
        };
        // Page 2 adds no books right away, so the cached list serves only page 1.
        new BookRemoteDaoImpl().getRecommendBooks(context, 2, 20, callable);
        assertEquals(0, books.size());
        // Page 1 adds the cached books before any looper pass.
        new BookRemoteDaoImpl().getRecommendBooks(context, 1, 20, callable);

        assertEquals(3, books.size());
        BookBO paper = books.get(0);
        assertEquals(BookType.PAPERBOOK, paper.getBookType());
        assertEquals(50F, paper.getPrice(), 0);
        assertEquals(15F, paper.getMinPrice(), 0);
        assertEquals("isbn1", paper.getIsbn());
        assertEquals(4.5F, paper.getScore(), 0);
        // Type 2 maps to NETNOVEL: a score of 8 comes out as 4, and price and ISBN are dropped.
        BookBO novel = books.get(1);
        assertEquals(BookType.NETNOVEL, novel.getBookType());
        assertEquals(4F, novel.getScore(), 0);
        assertNull(novel.getPrice());
        assertNull(novel.getIsbn());
        // Type 3 has no BookType, but the title is still mapped.
        assertNull(books.get(2).getBookType());
        assertEquals("t3", books.get(2).getTitle());

        // The failure arrives later on the main looper. The callable keeps the last one reported.
        TestSupport.waitFor(() -> failure[0] != null);
        assertEquals(SoshubaExceptionCode.networkError.getErrorCode(), failure[0].getErrorCode());
    }
}
