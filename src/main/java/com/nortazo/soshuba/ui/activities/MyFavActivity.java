package com.nortazo.soshuba.ui.activities;

import com.nortazo.soshuba.R;

/**
 * @Project Soshuba
 * @Class MyFavActivity
 * 我的收藏 (no content in this version).
 */
public class MyFavActivity extends NoContentActivity {

    @Override
    protected int getTitleResId() {
        return R.string.my_fav_title;
    }
}
