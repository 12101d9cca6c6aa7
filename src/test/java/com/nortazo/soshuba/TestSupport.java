package com.nortazo.soshuba;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nortazo.soshuba.logic.cache.SoshubaCache;
import com.nortazo.soshuba.logic.utils.GlobalUtil;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stub.backend.BackendServer;

/** What the tests share: a clean app state, the backend stand-in, and waiting on the main looper. */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Clears the app's state that outlives a test (statics, the one SoshubaCache of the process
     * and its home list) and starts the backend stand-in.
     */
    public static BackendServer startBackend() throws IOException {
        SoshubaCache.get(RuntimeEnvironment.getApplication()).remove("mainBookList");
        GlobalUtil.sState = 0;
        GlobalUtil.setUserBO(null);
        GlobalUtil.setAccountBO(null);
        return BackendServer.start();
    }

    /** Runs the main looper until the condition holds; network callbacks arrive on it. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 15 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
