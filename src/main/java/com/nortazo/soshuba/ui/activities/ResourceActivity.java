package com.nortazo.soshuba.ui.activities;

import com.nortazo.soshuba.R;

/**
 * @Project Soshuba
 * @Class ResourceActivity
 * 资源订阅 (no content in this version).
 */
public class ResourceActivity extends NoContentActivity {

    @Override
    protected int getTitleResId() {
        return R.string.resource_title;
    }
}
