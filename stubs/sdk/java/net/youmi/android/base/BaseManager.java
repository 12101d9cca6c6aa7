package net.youmi.android.base;

import android.content.Context;

/**
 * Stand-in for the Youmi ad SDK's BaseManager (not served from Maven): keeps the application
 * context for its managers.
 */
public class BaseManager {

    protected Context appContext;

    public BaseManager(Context context) {
        this.appContext = context.getApplicationContext();
    }

}
