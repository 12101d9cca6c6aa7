/*
 * Builds a banner View by reflection. A class is loaded by a name made of the app context's prefix
 * plus a decoded suffix. A static factory on that class is called with the application context to
 * get an object, and a method on that object returns the View. The class and object are loaded
 * lazily and cached in fields shared by getBannerView and onDestroy, so either may run first.
 * onDestroy drops the cache and the singleton, and every failure ends in a null View or a silent
 * no-op.
 */
package net.youmi.android.nm.bn;

import android.content.Context;
import android.view.View;

import net.youmi.android.base.BaseManager;
import net.youmi.android.nm.cm.callback.CallbackManager;
import net.youmi.android.nm.common.strings.StringTable;
import net.youmi.android.utils.ClassNameUtils;
import net.youmi.android.utils.ReflectionUtils;

/**
 * 
 * 类描述 ：Banner管理器 功能说明 ：Banner管理器负责通过反射加载Banner代码
 */
public final class BannerManager extends BaseManager {

    // 获取广告的接口类和对象
    private Class bannerClass;

    /**
     * Set by initBanner and kept until onDestroy; it stays null if loading the class or calling
     * the factory threw, because initBanner swallows the exception.
     */
    private Object bannerObject;

    /**
     * Cleared by onDestroy, so a getInstance call after a destroy builds a new manager.
     */
    private static BannerManager instance;

    /**
     * 构造函数
     * 
     * @param context
     *            Context对象
     */
    private BannerManager(Context context) {
        super(context);
    }

    /**
     * 初始化Banner，仅初始化一次
     */
    private void initBanner() {
        // Each field is only filled while it is null, so later calls reuse the loaded class and
        // object; a null bannerClass makes getName throw here, which the catch below absorbs.
        try {
            if (this.bannerClass == null) {
                this.bannerClass = ReflectionUtils.loadClass(//
                        ClassNameUtils.getClassNamePrefix(this.appContext) + StringTable.bannerClassNameSuffix()//
                        );
            }
            if (this.bannerObject == null) {
                this.bannerObject = ReflectionUtils.invokeStaticMethod(//
                        bannerClass.getName(), //
                        StringTable.bannerFactoryMethodName(),//
                        new Class[] { Context.class }, //
                        new Object[] { this.appContext }//
                        );
            }
        } catch (Exception e) {
        }
    }

    /**
     * 获取单例
     * 
     * @param context
     *            Context对象
     * @return BannerManager单例
     */
    public static synchronized BannerManager getInstance(Context context) {
        // Only the first caller's context reaches the constructor; contexts passed later are
        // ignored until onDestroy resets the instance.
        if (instance == null) {
            instance = new BannerManager(context);
        }
        return instance;
    }

    // 供外部接口调用函数
    /**
     * 加载Banner
     * 
     * @param context
     *            Context对象
     * @param listener
     *            Banner回调接口对象
     * @return Banner的View，失败时返回null
     */
    public View getBannerView(Context context, BannerViewListener listener) {
        // The listener is registered before initBanner and the reflected call, so it is already
        // set when the banner object is created and asked for its View.
        try {
            CallbackManager.getInstance().setContext(//
                    this.appContext//
                    );

            // 设置用户的Banner回调接口对象
            CallbackManager.getInstance().setBannerViewListener(//
                    listener//
                    );

            // 初始化Banner方法
            initBanner();

            // 调用Banner类获取View的方法
            Object bannerView = ReflectionUtils.invokeMethod(bannerClass, // Banner类
                    StringTable.bannerViewMethodName(), // Banner类获取View的方法名
                    new Class[] { Context.class }, // 参数类型
                    this.bannerObject, // Banner类的对象
                    new Object[] { context }// 参数
                    );

            // Also false for a null result, so a missing View yields null rather than an
            // exception.
            if (bannerView instanceof View) {
                return (View) bannerView;
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Activity的被销毁时，将调用该API
     */
    public void onDestroy() {
        try {
            // Running initBanner first means a destroy before any getBannerView still creates and
            // reaches a banner object.
            initBanner();
            ReflectionUtils.invokeMethod(//
                    this.bannerClass, //
                    StringTable.destroyMethodName(), //
                    null, //
                    this.bannerObject, //
                    null//
                    );
        } catch (Exception e) {
        }

        // This reset happens even if the destroy call threw, so the next getInstance and
        // getBannerView reload the class and build a new object.
        if (this.bannerClass != null) {
            this.bannerClass = null;
        }
        if (this.bannerObject != null) {
            this.bannerObject = null;
        }
        if (instance != null) {
            instance = null;
        }
    }
}
