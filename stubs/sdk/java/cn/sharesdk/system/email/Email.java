package cn.sharesdk.system.email;

import android.content.Context;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for ShareSDK's Email platform (the ShareSDK is not served from Maven); shares through
 * Android's share chooser.
 */
public class Email extends Platform {

    public static final String NAME = "Email";

    public Email(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }

}
