package com.nortazo.soshuba.ui.activities;

import com.nortazo.soshuba.R;

/**
 * @Project Soshuba
 * @Class GetEbookActivity
 * 电子书: opened from WebBrowserActivity with the page's "bookUrl" extra; no content in this version.
 */
public class GetEbookActivity extends NoContentActivity {

    @Override
    protected int getTitleResId() {
        return R.string.get_ebook_title;
    }
}
