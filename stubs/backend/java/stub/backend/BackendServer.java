/*
 * Fakes the app's HTTP backend in-process. The constructor loads paper books, their prices and net
 * novels from the books.json resource. start() listens on a free loopback port and points the
 * JVM's HTTP proxy properties at it, and stop() clears them. Each request goes through the
 * synchronized serve(), which answers /state.txt and the update file as raw bytes and hands every
 * other body to route(). route() builds a JSON reply carrying a retInfo status. A body or number
 * that fails to parse gives error 100000, and an unknown path gives a bare 404. Users, tokens and
 * recovery codes live only in memory while the server runs.
 */
package stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's REST server and site (http://www.bookshop.example), which cannot be had
 * here. It answers every RestApi path from the book data in books.json and the users it keeps
 * itself, plus /state.txt and the update file. start() routes the JVM's HTTP to it through the
 * http.proxyHost/http.proxyPort properties (http.nonProxyHosts must not exclude the example host).
 */
public class BackendServer {

    private static final String SITE = "http://www.bookshop.example";
    private static final String APK_PATH = "/download/soshuba_2.0.apk";

    /** Feedback received, each with "content" and "contact". */
    public final List<JSONObject> feedback = Collections.synchronizedList(new ArrayList<JSONObject>());
    /** Password recovery codes issued, by login name. */
    public final Map<String, String> verifyCodes = new ConcurrentHashMap<String, String>();
    /** Body served as /state.txt; the app uses its length. */
    public volatile String stateText = "1";
    /** updateLevel sent by updateCheck. */
    public volatile int updateLevel = 1;

    private final HttpServer server;
    private final Map<Long, JSONObject> paperBooks = new LinkedHashMap<Long, JSONObject>();
    private final Map<Long, JSONObject> novels = new LinkedHashMap<Long, JSONObject>();
    private final Map<Long, JSONObject> pricesById = new HashMap<Long, JSONObject>();
    private final Map<String, JSONObject> users = new HashMap<String, JSONObject>();
    private final Map<String, String> tokens = new HashMap<String, String>();
    private final SecureRandom random = new SecureRandom();
    private final byte[] apk = makeApk();
    private long nextUserId = 10001;
    private long nextSearchId = 1;

    private BackendServer() throws IOException {
        JSONObject data = JSON.parseObject(new String(readAll(
                BackendServer.class.getResourceAsStream("/stub/backend/books.json")), StandardCharsets.UTF_8));
        for (Object o : data.getJSONArray("paperBooks")) {
            JSONObject book = (JSONObject) o;
            paperBooks.put(book.getLong("id"), book);
            for (Object p : book.getJSONArray("prices")) {
                pricesById.put(((JSONObject) p).getLong("id"), (JSONObject) p);
            }
        }
        for (Object o : data.getJSONArray("netNovels")) {
            novels.put(((JSONObject) o).getLong("id"), (JSONObject) o);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
    }

    /** Starts a server and points the JVM's HTTP proxy at it. */
    public static BackendServer start() throws IOException {
        BackendServer backend = new BackendServer();
        backend.server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        return backend;
    }

    /** Stops the server and clears the proxy properties. */
    public void stop() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        try {
            byte[] raw = readAll(ex.getRequestBody());
            String path = ex.getRequestURI().getPath();
            if ("/state.txt".equals(path)) {
                sendBytes(ex, stateText.getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
                return;
            }
            if (APK_PATH.equals(path)) {
                sendBytes(ex, apk, "application/vnd.android.package-archive");
                return;
            }
            JSONObject rsp;
            try {
                // Requests without a body object (getUserInfo, logout, getAccountInfo) send "null".
                JSONObject req = JSON.parseObject(new String(raw, StandardCharsets.UTF_8));
                rsp = route(path, req == null ? new JSONObject() : req, ex.getRequestHeaders().getFirst("token"));
            } catch (JSONException e) {
                rsp = fail("100000", "请求参数错误");
            } catch (NumberFormatException e) {
                rsp = fail("100000", "请求参数错误");
            }
            if (rsp == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            sendBytes(ex, rsp.toJSONString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } finally {
            ex.close();
        }
    }

    /** Answers one API call; null for an unknown path. */
    private JSONObject route(String path, JSONObject req, String token) {
        switch (path) {
            case "/common/reg.do": {
                String name = req.getString("loginName");
                if (isEmpty(name) || isEmpty(req.getString("pwd"))) {
                    return fail("100000", "用户名和密码不能为空");
                }
                if (users.containsKey(name)) {
                    return fail("201003", "用户已存在");
                }
                JSONObject user = new JSONObject();
                for (String key : new String[] {"loginName", "pwd", "nickName", "email", "mobile", "gender",
                        "address", "figureUrl"}) {
                    user.put(key, req.getString(key));
                }
                user.put("userId", nextUserId++);
                user.put("point", 100L);
                users.put(name, user);
                return ok();
            }
            case "/common/login.do": {
                JSONObject user = users.get(req.getString("loginName"));
                if (user == null || !user.getString("pwd").equals(req.getString("pwd"))) {
                    return fail("201001", "用户名或密码错误");
                }
                String newToken = UUID.randomUUID().toString().replace("-", "");
                tokens.put(newToken, user.getString("loginName"));
                JSONObject rsp = userInfo(user);
                rsp.put("token", newToken);
                return rsp;
            }
            case "/common/getUserInfo.do":
            case "/common/logout.do":
            case "/soshuba/getAccountInfo.do": {
                String name = token == null ? null : tokens.get(token);
                if (name == null) {
                    return fail("201004", "登录已过期，请重新登录");
                }
                JSONObject user = users.get(name);
                if (path.equals("/common/getUserInfo.do")) {
                    return userInfo(user);
                }
                if (path.equals("/common/logout.do")) {
                    tokens.remove(token);
                    return ok();
                }
                JSONObject rsp = ok();
                rsp.put("point", user.getLongValue("point"));
                return rsp;
            }
            case "/common/recoverLoginPwdVerify.do": {
                String name = req.getString("loginName");
                if (name == null || !users.containsKey(name)) {
                    return fail("100000", "用户不存在");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                verifyCodes.put(name, code);
                System.out.println("[backend] verify code for " + name + ": " + code);
                return ok();
            }
            case "/common/recoverLoginPwd.do": {
                String name = req.getString("loginName");
                String code = req.getString("verifyCode");
                if (name == null || code == null || !code.equals(verifyCodes.get(name))) {
                    return fail("100000", "验证码错误");
                }
                if (isEmpty(req.getString("newPwd"))) {
                    return fail("100000", "新密码不能为空");
                }
                users.get(name).put("pwd", req.getString("newPwd"));
                verifyCodes.remove(name);
                return ok();
            }
            case "/soshuba/searchByIsbn.do": {
                String isbn = req.getString("isbn");
                if (isEmpty(isbn)) {
                    return fail("100000", "ISBN不能为空");
                }
                JSONArray list = new JSONArray();
                for (JSONObject book : paperBooks.values()) {
                    if (isbn.trim().equals(book.getString("isbn"))) {
                        list.add(paperItem(book, book.getString("title")));
                    }
                }
                JSONObject rsp = ok();
                rsp.put("list", list);
                rsp.put("searchId", nextSearchId++);
                return rsp;
            }
            case "/soshuba/search.do": {
                String keyword = req.getString("keyword") == null ? "" : req.getString("keyword").trim();
                if (keyword.isEmpty()) {
                    return fail("100000", "请输入搜索关键字");
                }
                String lower = keyword.toLowerCase(Locale.ROOT);
                List<JSONObject> found = new ArrayList<JSONObject>();
                for (JSONObject book : paperBooks.values()) {
                    if (matches(book, lower)) {
                        found.add(paperItem(book, highlight(book.getString("title"), lower)));
                    }
                }
                if (req.getIntValue("type") == 2) {
                    for (JSONObject novel : novels.values()) {
                        if (matches(novel, lower)) {
                            found.add(novelItem(novel, highlight(novel.getString("title"), lower)));
                        }
                    }
                }
                JSONObject rsp = page(found, req);
                rsp.put("searchId", nextSearchId++);
                return rsp;
            }
            case "/soshuba/getHotBookList.do": {
                List<JSONObject> found = new ArrayList<JSONObject>();
                for (JSONObject book : paperBooks.values()) {
                    if (book.getBooleanValue("hot")) {
                        found.add(paperItem(book, book.getString("title")));
                    }
                }
                for (JSONObject novel : novels.values()) {
                    if (novel.getBooleanValue("hot")) {
                        found.add(novelItem(novel, novel.getString("title")));
                    }
                }
                return page(found, req);
            }
            case "/soshuba/getNewBookList.do": {
                List<JSONObject> all = new ArrayList<JSONObject>(paperBooks.values());
                all.addAll(novels.values());
                Collections.sort(all, new Comparator<JSONObject>() {
                    @Override
                    public int compare(JSONObject a, JSONObject b) {
                        return b.getString("publishDate").compareTo(a.getString("publishDate"));
                    }
                });
                List<JSONObject> items = new ArrayList<JSONObject>();
                for (JSONObject book : all) {
                    items.add(book.containsKey("category") ? novelItem(book, book.getString("title"))
                            : paperItem(book, book.getString("title")));
                }
                return page(items, req);
            }
            case "/soshuba/getBookDetail.do": {
                JSONObject book = paperBooks.get(req.getLongValue("bookId"));
                return book == null ? fail("100000", "图书不存在") : paperDetail(book);
            }
            case "/soshuba/getNetNovelDetail.do": {
                JSONObject novel = novels.get(req.getLongValue("bookId"));
                return novel == null ? fail("100000", "图书不存在") : novelDetail(novel);
            }
            case "/soshuba/getRedirectUrl.do": {
                JSONObject price = pricesById.get(req.getLong("priceId"));
                if (price == null) {
                    return fail("100000", "商品不存在");
                }
                JSONObject rsp = ok();
                rsp.put("url", price.getString("url"));
                return rsp;
            }
            case "/common/updateCheck.do": {
                JSONObject rsp = ok();
                rsp.put("haveNewVersion", req.getIntValue("versionCode") < 2);
                rsp.put("versionCode", 2);
                rsp.put("versionName", "2.0");
                rsp.put("updateLevel", updateLevel);
                rsp.put("summary", "1. 搜索结果更准确，支持网络小说\n2. 比价列表加载更快\n3. 修复若干已知问题");
                rsp.put("fileName", "soshuba_2.0.apk");
                rsp.put("fileUrl", SITE + APK_PATH);
                rsp.put("fileSize", (long) apk.length);
                rsp.put("md5", md5(apk));
                return rsp;
            }
            case "/common/feedback.do": {
                if (isEmpty(req.getString("content"))) {
                    return fail("100000", "反馈内容不能为空");
                }
                JSONObject item = new JSONObject();
                item.put("content", req.getString("content"));
                item.put("contact", req.getString("contact"));
                feedback.add(item);
                return ok();
            }
            default:
                return null;
        }
    }

    private static JSONObject userInfo(JSONObject user) {
        JSONObject rsp = ok();
        for (String key : new String[] {"userId", "loginName", "nickName", "figureUrl", "gender"}) {
            rsp.put(key, user.get(key));
        }
        return rsp;
    }

    private static boolean matches(JSONObject book, String lowerKeyword) {
        return book.getString("title").toLowerCase(Locale.ROOT).contains(lowerKeyword)
                || book.getString("author").toLowerCase(Locale.ROOT).contains(lowerKeyword);
    }

    /** Wraps every case-insensitive occurrence of the keyword in the title with a red font tag. */
    private static String highlight(String title, String lowerKeyword) {
        String lower = title.toLowerCase(Locale.ROOT);
        StringBuilder sb = new StringBuilder();
        int from = 0;
        int at;
        while ((at = lower.indexOf(lowerKeyword, from)) >= 0) {
            sb.append(title, from, at).append("<font color='red'>")
                    .append(title, at, at + lowerKeyword.length()).append("</font>");
            from = at + lowerKeyword.length();
        }
        return sb.append(title.substring(from)).toString();
    }

    /** One page (pageNo from 1, default page size 20) of the items as {"list": [...]} with retInfo. */
    private static JSONObject page(List<JSONObject> items, JSONObject req) {
        int pageNo = Math.max(1, req.getIntValue("pageNo"));
        int pageSize = req.getIntValue("pageSize") > 0 ? req.getIntValue("pageSize") : 20;
        int from = (int) Math.min(items.size(), (long) (pageNo - 1) * pageSize);
        int to = Math.min(items.size(), from + pageSize);
        JSONObject rsp = ok();
        rsp.put("list", new JSONArray(new ArrayList<Object>(items.subList(from, to))));
        return rsp;
    }

    private JSONObject paperItem(JSONObject book, String title) {
        JSONObject item = new JSONObject();
        item.put("bookId", book.getLong("id"));
        item.put("bookType", 1);
        item.put("title", title);
        item.put("author", book.getString("author"));
        item.put("content", book.getString("publisher") + " / " + book.getString("publishDate").substring(0, 4));
        item.put("imgUrl", imgUrl(book));
        item.put("isbn", book.getString("isbn"));
        item.put("price", book.getFloat("price"));
        item.put("minPrice", minPrice(book));
        item.put("score", book.getFloat("score"));
        return item;
    }

    private static JSONObject novelItem(JSONObject novel, String title) {
        JSONObject item = new JSONObject();
        item.put("bookId", novel.getLong("id"));
        item.put("bookType", 2);
        item.put("title", title);
        item.put("author", novel.getString("author"));
        item.put("content", novel.getString("category") + " / " + novel.getLongValue("charNum") / 10000 + "万字");
        item.put("imgUrl", imgUrl(novel));
        item.put("score", novel.getFloat("score"));
        return item;
    }

    private JSONObject paperDetail(JSONObject book) {
        JSONObject rsp = ok();
        rsp.put("id", book.getLong("id"));
        rsp.put("name", book.getString("title"));
        for (String key : new String[] {"author", "isbn", "publisher", "publishDate", "printedDate", "edition"}) {
            rsp.put(key, book.get(key));
        }
        rsp.put("imgUrl", imgUrl(book));
        rsp.put("price", book.getFloat("price"));
        rsp.put("minPrice", minPrice(book));
        rsp.put("charNum", book.getLong("charNum"));
        rsp.put("detailUrl", SITE + "/bookDetail.do?flag=1&bookType=1&bookId=" + book.getLong("id"));
        rsp.put("score", book.getFloat("score"));
        JSONArray priceList = new JSONArray();
        for (Object o : book.getJSONArray("prices")) {
            JSONObject p = (JSONObject) o;
            JSONObject item = new JSONObject();
            item.put("id", p.getLong("id"));
            item.put("bookstoreName", p.getString("bookstoreName"));
            item.put("bookstoreImgUrl", p.getString("bookstoreImgUrl"));
            item.put("price", p.getFloat("price"));
            priceList.add(item);
        }
        rsp.put("priceList", priceList);
        JSONArray recom = new JSONArray();
        for (Object id : book.getJSONArray("recom")) {
            JSONObject other = paperBooks.get(((Number) id).longValue());
            recom.add(paperItem(other, other.getString("title")));
        }
        rsp.put("recomBookList", recom);
        JSONArray reviews = new JSONArray();
        for (Object o : book.getJSONArray("reviews")) {
            JSONObject r = (JSONObject) o;
            JSONObject item = new JSONObject();
            item.put("id", r.getLong("id"));
            item.put("userName", r.getString("userName"));
            item.put("content", r.getString("content"));
            item.put("score", r.getFloat("score"));
            reviews.add(item);
        }
        rsp.put("reviewList", reviews);
        return rsp;
    }

    private static JSONObject novelDetail(JSONObject novel) {
        JSONObject rsp = ok();
        rsp.put("id", novel.getLong("id"));
        rsp.put("name", novel.getString("title"));
        rsp.put("author", novel.getString("author"));
        rsp.put("category", novel.getString("category"));
        rsp.put("desc", novel.getString("desc"));
        rsp.put("charNum", novel.getLong("charNum"));
        rsp.put("imgUrl", imgUrl(novel));
        rsp.put("score", novel.getFloat("score"));
        return rsp;
    }

    private static Float minPrice(JSONObject book) {
        BigDecimal min = null;
        for (Object o : book.getJSONArray("prices")) {
            BigDecimal p = ((JSONObject) o).getBigDecimal("price");
            if (min == null || p.compareTo(min) < 0) {
                min = p;
            }
        }
        return min.floatValue();
    }

    private static String imgUrl(JSONObject book) {
        return SITE + "/img/" + book.getLong("id") + ".png";
    }

    private static JSONObject ok() {
        return retInfo("SUCCESS", "0", "成功");
    }

    private static JSONObject fail(String errorCode, String note) {
        return retInfo("FAIL", errorCode, note);
    }

    private static JSONObject retInfo(String status, String errorCode, String note) {
        JSONObject info = new JSONObject();
        info.put("status", status);
        info.put("errorCode", errorCode);
        info.put("note", note);
        JSONObject rsp = new JSONObject();
        rsp.put("retInfo", info);
        return rsp;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static void sendBytes(HttpExchange ex, byte[] body, String contentType) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /** The update file: 40 KB of fixed pseudo-random bytes after a zip-like header. */
    private static byte[] makeApk() {
        byte[] data = new byte[40 * 1024];
        data[0] = 'P';
        data[1] = 'K';
        data[2] = 3;
        data[3] = 4;
        long seed = 20;
        for (int i = 4; i < data.length; i++) {
            seed = seed * 6364136223846793005L + 1442695040888963407L;
            data[i] = (byte) (seed >>> 56);
        }
        return data;
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
