/*
 * Runs JSON POST requests and file downloads over HttpURLConnection on a shared daemon thread
 * pool. Callers chain setters on a builder, call build() and then request(callable); build keeps a
 * reference to the builder itself, so changes made to that builder afterwards still affect the
 * request. Each execute opens the connection with 15-second timeouts, rejects any non-2xx status,
 * and turns every outcome into one onSuccess or onFailed, which deliver runs on the worker or the
 * main thread. POST bodies come from the request interceptor; replies are parsed and judged by the
 * response interceptor, whose stored error code and message become the failure report.
 */
package com.nortazo.app.asynchttp;

import android.os.Handler;
import android.os.Looper;

import com.nortazo.app.asynchttp.callable.DownloadRequestCallable;
import com.nortazo.app.asynchttp.callable.JsonRequestCallable;
import com.nortazo.app.asynchttp.interceptor.JsonRequestInterceptor;
import com.nortazo.app.asynchttp.interceptor.JsonResponseInterceptor;
import com.nortazo.app.asynchttp.utils.AsyncHttpLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * @Title: 异步网络请求工具
 * JSON posts and file downloads run on a shared thread pool. Callbacks run on that worker thread,
 * or on the main thread when mainThread(true) is set.
 */
public class AsyncHttpUtil {

    /**
     * Error code for an I/O failure, a non-2xx HTTP status or an unparsable body.
     */
    public static final int ERROR_CODE_NETWORK = -2;

    /**
     * Tag on every AsyncHttpLog line this class writes; nothing is printed until
     * AsyncHttpLog.enableLog() is called.
     */
    private static final String TAG = AsyncHttpUtil.class.getSimpleName();

    /** 连接及读取超时（毫秒） */
    private static final int TIMEOUT = 15 * 1000;

    /**
     * Chunk size for reading both reply bodies and downloads; a download reports progress once per
     * chunk read, and a read may return fewer bytes than this.
     */
    private static final int BUFFER_SIZE = 8 * 1024;

    /** Daemon threads, so pending requests never keep the process alive. */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            // Every pool thread gets the same name, so a thread dump shows the owner but not which
            // request a thread is running.
            Thread thread = new Thread(r, "AsyncHttpUtil");
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * 开始构建json类型的POST请求
     */
    public static PostJsonBuilder postJson() {
        return new PostJsonBuilder();
    }

    /**
     * 开始构建文件下载请求
     */
    public static DownloadFileBuilder downloadFile() {
        return new DownloadFileBuilder();
    }

    /**
     * Runs the callback on the main looper when asked, otherwise on the calling thread.
     */
    private static void deliver(boolean mainThread, Runnable callback) {
        // A new Handler on the main looper is made per call, so callbacks run in the order they
        // were posted. With false, the callback runs synchronously on the pool thread before
        // execute returns.
        if (mainThread) {
            new Handler(Looper.getMainLooper()).post(callback);
        } else {
            callback.run();
        }
    }

    private static String messageOf(Exception e) {
        // Some exceptions, such as a bare NullPointerException, have no message, so toString()
        // (class name plus message) is used instead. This means onFailed never receives a null
        // message from this path.
        return e.getMessage() != null ? e.getMessage() : e.toString();
    }

    private static HttpURLConnection open(String url) throws IOException {
        // openConnection does not connect yet; both timeouts set next, 15000 ms each, apply to the
        // connect and to each read.
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        return conn;
    }

    /**
     * Throws for any status outside 2xx.
     */
    private static void checkStatus(HttpURLConnection conn) throws IOException {
        // getResponseCode sends the request if needed and waits for the status line. For example,
        // 404 and 304 both fail here, as does any 3xx the connection does not follow itself.
        int status = conn.getResponseCode();
        if (status < 200 || status >= 300) {
            throw new IOException("HTTP " + status);
        }
    }

    /**
     * json请求构建器
     */
    public static class PostJsonBuilder {
        /**
         * Off by default, so callbacks run on the pool thread; code that touches views needs
         * mainThread(true).
         */
        private boolean mainThread = false;
        private String url;
        private Object reqObj;
        private JsonRequestInterceptor requestInterceptor;
        /**
         * Headers collected from every addHeaderParams call. A later map overrides earlier keys,
         * and entries with null values are skipped when sending.
         */
        private final Map<String, String> headerParams = new HashMap<String, String>();
        private JsonResponseInterceptor responseInterceptor;
        private Class<?> responseClazz;

        public PostJsonBuilder mainThread(boolean mainThread) {
            this.mainThread = mainThread;
            return this;
        }

        public PostJsonBuilder url(String url) {
            this.url = url;
            return this;
        }

        public PostJsonBuilder reqObj(Object reqObj) {
            this.reqObj = reqObj;
            return this;
        }

        public PostJsonBuilder requestInterceptor(JsonRequestInterceptor requestInterceptor) {
            this.requestInterceptor = requestInterceptor;
            return this;
        }

        public PostJsonBuilder addHeaderParams(Map<String, String> headerParams) {
            // The map's entries are copied at this point, so later changes to the caller's map are
            // not seen.
            this.headerParams.putAll(headerParams);
            return this;
        }

        public PostJsonBuilder responseInterceptor(JsonResponseInterceptor responseInterceptor) {
            this.responseInterceptor = responseInterceptor;
            return this;
        }

        public PostJsonBuilder responseClazz(Class<?> responseClazz) {
            this.responseClazz = responseClazz;
            return this;
        }

        public PostJsonRequest build() {
            return new PostJsonRequest(this);
        }
    }

    /**
     * json类型的POST请求
     */
    public static class PostJsonRequest {
        private final PostJsonBuilder builder;

        private PostJsonRequest(PostJsonBuilder builder) {
            this.builder = builder;
        }

        /**
         * Sends the request off the main thread and reports to the callable exactly once.
         */
        public <T> void request(final JsonRequestCallable<T> callable) {
            // request returns at once and execute runs later on a pool thread. A cached pool
            // starts a new thread whenever none is idle, so concurrent requests never queue behind
            // each other.
            EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    execute(callable);
                }
            });
        }

        @SuppressWarnings("unchecked")
        private <T> void execute(final JsonRequestCallable<T> callable) {
            final PostJsonBuilder b = builder;
            AsyncHttpLog.i(TAG, "POST " + b.url);
            Object rspObj = null;
            boolean success = false;
            // Starts at the network code, so every exception path reports -2. It is replaced only
            // when a parsed reply is rejected by the interceptor.
            int errorCode = ERROR_CODE_NETWORK;
            String errorMsg = null;
            HttpURLConnection conn = null;
            try {
                // A null reqObj posts "{}" without consulting the request interceptor. When reqObj
                // is set, requestInterceptor must be set too; otherwise the call ends in the catch
                // below as a network error.
                String json = b.reqObj == null ? "{}" : b.requestInterceptor.convertJsonToObj(b.reqObj);
                // Encoded once, up front, so the exact byte count is known for the fixed-length
                // mode below; for example, "{}" is 2 bytes.
                byte[] data = json.getBytes("UTF-8");

                conn = open(b.url);
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                // Set before the custom headers, so a Content-Type entry in headerParams replaces
                // it.
                conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                for (Map.Entry<String, String> entry : b.headerParams.entrySet()) {
                    if (entry.getValue() != null) {
                        conn.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                }
                // Fixes Content-Length to data.length, so the body is streamed without buffering
                // and must be exactly that many bytes long.
                conn.setFixedLengthStreamingMode(data.length);
                OutputStream out = conn.getOutputStream();
                try {
                    out.write(data);
                } finally {
                    // Closing the output completes the request body; the reply is read only after
                    // this.
                    out.close();
                }

                // Checked before getInputStream so that every non-2xx reply fails with one uniform
                // "HTTP <code>" message.
                checkStatus(conn);
                InputStream in = conn.getInputStream();
                String body;
                try {
                    body = readString(in);
                } finally {
                    in.close();
                }

                // responseClazz is passed through unchanged. responseInterceptor must be set;
                // otherwise the catch reports a network error.
                rspObj = b.responseInterceptor.convertJsonToObj(body, b.responseClazz);
                // On false, the code and message sent to onFailed are whatever the interceptor's
                // setters last stored. On true, the initial -2 is never used.
                success = b.responseInterceptor.checkResponse(rspObj);
                if (!success) {
                    errorCode = b.responseInterceptor.getErrorCode();
                    errorMsg = b.responseInterceptor.getErrorMsg();
                }
            } catch (Exception e) {
                // Reached by failures in serializing, connecting, a non-2xx status, reading or
                // either interceptor. rspObj may already be set, but it is ignored because ok is
                // false.
                success = false;
                errorCode = ERROR_CODE_NETWORK;
                errorMsg = messageOf(e);
                AsyncHttpLog.e(TAG, "POST " + b.url + " failed: " + errorMsg);
            } finally {
                if (conn != null) {
                    // Runs on every path after the streams are closed; disconnect may close the
                    // socket instead of keeping it for reuse.
                    conn.disconnect();
                }
            }

            // The callable is called outside the try, so its own exceptions are not turned into
            // a second onFailed.
            final boolean ok = success;
            // Unchecked cast: the caller's T must match what the response interceptor builds, or a
            // ClassCastException appears inside the caller's onSuccess.
            final T result = (T) rspObj;
            final int code = errorCode;
            final String msg = errorMsg;
            deliver(b.mainThread, new Runnable() {
                @Override
                public void run() {
                    if (ok) {
                        callable.onSuccess(result);
                    } else {
                        callable.onFailed(code, msg);
                    }
                }
            });
        }

        /**
         * Collects every byte before decoding once, so a multi-byte UTF-8 character split across
         * two reads stays intact.
         */
        private static String readString(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[BUFFER_SIZE];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        }
    }

    /**
     * 文件下载构建器
     */
    public static class DownloadFileBuilder {
        private boolean mainThread = false;
        private String url;
        private String fileDir;
        private String fileName;

        public DownloadFileBuilder mainThread(boolean mainThread) {
            this.mainThread = mainThread;
            return this;
        }

        public DownloadFileBuilder url(String url) {
            this.url = url;
            return this;
        }

        public DownloadFileBuilder fileDir(String fileDir) {
            this.fileDir = fileDir;
            return this;
        }

        public DownloadFileBuilder fileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public DownloadFileRequest build() {
            return new DownloadFileRequest(this);
        }
    }

    /**
     * 文件下载请求（GET）
     */
    public static class DownloadFileRequest {
        private final DownloadFileBuilder builder;

        private DownloadFileRequest(DownloadFileBuilder builder) {
            this.builder = builder;
        }

        /**
         * Streams the file to fileDir/fileName off the main thread; a failed download leaves no
         * partial file behind.
         */
        public void request(final DownloadRequestCallable callable) {
            EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    execute(callable);
                }
            });
        }

        private void execute(final DownloadRequestCallable callable) {
            final DownloadFileBuilder b = builder;
            AsyncHttpLog.i(TAG, "GET " + b.url);
            // Both File objects are built before the try, so the catch can delete the file at the
            // same path.
            File dir = new File(b.fileDir);
            File file = new File(dir, b.fileName);
            HttpURLConnection conn = null;
            String errorMsg = null;
            try {
                conn = open(b.url);
                checkStatus(conn);
                // Read only after the status check, when the response headers have already
                // arrived; the value is passed unchanged to every onTransfering call.
                final long total = conn.getContentLength();
                // The directory is created only after a 2xx reply, so a failed request leaves no
                // new directory behind.
                if (!dir.exists() && !dir.mkdirs()) {
                    throw new IOException("Cannot create " + dir.getAbsolutePath());
                }
                InputStream in = conn.getInputStream();
                // FileOutputStream truncates an existing file at this path, so any earlier file
                // with that name is overwritten from the first byte.
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[BUFFER_SIZE];
                    long done = 0;
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        done += len;
                        // Copied into a final for the anonymous Runnable because done keeps
                        // growing. With mainThread set, each posted callback therefore reports its
                        // own chunk's count, not the latest count.
                        final long transfered = done;
                        // One callback per chunk read. For example, a 20000-byte body read in full
                        // 8192-byte chunks reports 8192, then 16384, then 20000.
                        deliver(b.mainThread, new Runnable() {
                            @Override
                            public void run() {
                                callable.onTransfering(total, transfered);
                            }
                        });
                    }
                } finally {
                    out.close();
                    in.close();
                }
            } catch (Exception e) {
                errorMsg = messageOf(e);
                // Deletes whatever was written, including the truncated earlier file; a false
                // result, for example when no file was ever created, is ignored.
                file.delete();
                AsyncHttpLog.e(TAG, "GET " + b.url + " failed: " + errorMsg);
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }

            final String msg = errorMsg;
            deliver(b.mainThread, new Runnable() {
                @Override
                public void run() {
                    // A null message is the only sign of success, which holds because messageOf
                    // never returns null.
                    if (msg == null) {
                        callable.onSuccess();
                    } else {
                        callable.onFailed(ERROR_CODE_NETWORK, msg);
                    }
                }
            });
        }
    }

}
