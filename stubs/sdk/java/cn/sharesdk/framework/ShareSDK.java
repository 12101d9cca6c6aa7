package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Stand-in for ShareSDK's entry class (the ShareSDK is not served from Maven): keeps the
 * application context and hands out the stand-in platforms.
 */
public class ShareSDK {

    private static Context sContext;

    public static void initSDK(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * All platforms, in ShareSDK's order.
     */
    public static Platform[] getPlatformList() {
        return new Platform[] {new Wechat(sContext), new WechatMoments(sContext), new QQ(sContext),
                new QZone(sContext), new ShortMessage(sContext), new SinaWeibo(sContext), new Email(sContext)};
    }

    /**
     * The platform with that NAME, or null.
     */
    public static Platform getPlatform(String name) {
        for (Platform platform : getPlatformList()) {
            if (platform.getName().equals(name)) {
                return platform;
            }
        }
        return null;
    }

}
