package com.nortazo.soshuba.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * View helpers for activities.
 */
public class ViewUtil {

    /**
     * Hides the soft keyboard of the view that has the focus in the activity; nothing happens
     * when no view has the focus.
     */
    public static void hiddenInputMethod(Activity activity) {
        View focusView = activity.getCurrentFocus();
        if (focusView != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
    }
}
