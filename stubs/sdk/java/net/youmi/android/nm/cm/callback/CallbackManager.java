package net.youmi.android.nm.cm.callback;

import android.content.Context;

import net.youmi.android.nm.bn.BannerViewListener;

/**
 * Stand-in for the Youmi ad SDK's CallbackManager (not served from Maven): keeps the context and
 * the banner listener the banner code registers.
 */
public class CallbackManager {

    private static final CallbackManager INSTANCE = new CallbackManager();

    private Context context;

    private BannerViewListener bannerViewListener;

    public static CallbackManager getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setBannerViewListener(BannerViewListener listener) {
        this.bannerViewListener = listener;
    }

}
