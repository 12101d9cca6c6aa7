package com.nortazo.soshuba.ui.activities;

import com.nortazo.soshuba.R;

/**
 * @Project Soshuba
 * @Class FriendsActivity
 * 书友 (no content in this version).
 */
public class FriendsActivity extends NoContentActivity {

    @Override
    protected int getTitleResId() {
        return R.string.friends_title;
    }
}
