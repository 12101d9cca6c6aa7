package com.nortazo.soshuba.ui.activities;

import com.nortazo.soshuba.R;

/**
 * @Project Soshuba
 * @Class BookshelfActivity
 * 我的书架 (no content in this version).
 */
public class BookshelfActivity extends NoContentActivity {

    @Override
    protected int getTitleResId() {
        return R.string.bookshelf_title;
    }
}
