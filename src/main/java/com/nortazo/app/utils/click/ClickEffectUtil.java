package com.nortazo.app.utils.click;

import android.content.Context;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.Toast;

/**
 * @Title: 点击效果及防重复点击
 * One instance per listener; it remembers that listener's last accepted click.
 */
public class ClickEffectUtil {

    /** Lock time used when the listener passes -1. */
    private static final long DEFAULT_LOCK_TIME = 500;

    private long lastClickTime = 0;

    /**
     * Accepts a click unless it comes within lockTime ms (500 when -1) of the last accepted one.
     */
    public synchronized boolean isSmoothClick(long lockTime) {
        long lock = lockTime == -1 ? DEFAULT_LOCK_TIME : lockTime;
        long now = System.currentTimeMillis();
        if (lastClickTime != 0 && now - lastClickTime < lock) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /**
     * A short shrink-and-back animation on the clicked view.
     */
    public void playAnimation(View view) {
        ScaleAnimation animation = new ScaleAnimation(1f, 0.95f, 1f, 0.95f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(100);
        animation.setRepeatCount(1);
        animation.setRepeatMode(ScaleAnimation.REVERSE);
        view.startAnimation(animation);
    }

    /**
     * Tells the user to click more slowly.
     */
    public void slowDownDialog(Context context) {
        Toast.makeText(context, "操作太频繁，请稍后再试", Toast.LENGTH_SHORT).show();
    }

}
