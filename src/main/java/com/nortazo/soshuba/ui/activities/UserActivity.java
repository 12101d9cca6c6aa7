/*
 * Shows the user record returned by GlobalUtil.getUserBO(): onCreateInitData fills the name,
 * points and photo views, and relies on onCreateFindView having already stored those views in the
 * fields. The toolbar's back arrow arrives as android.R.id.home, which onOptionsItemSelected turns
 * into finish().
 */
package com.nortazo.soshuba.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nortazo.soshuba.R;
import com.nortazo.soshuba.logic.utils.GlobalUtil;

public class UserActivity extends BaseActivity {

    private ImageView mPhotoImg = null;

    private TextView mUserNameTxt = null;

    private TextView mPointTxt = null;

    @Override
    protected int getContentViewLayoutResId() {
        return R.layout.activity_user;
    }

    @Override
    protected void onCreateFindView(Bundle savedInstanceState) {
        mPhotoImg = (ImageView) findViewById(R.id.user_show_profile_photo);
        mUserNameTxt = (TextView) findViewById(R.id.user_name);
        mPointTxt = (TextView) findViewById(R.id.tv_account_point);
    }

    @Override
    protected void onCreateAddListener(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreateInitData(Bundle savedInstanceState) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(toolbar);

        // Uses the nickname unless it is null or empty, in which case the login name is shown
        // instead; for example, an empty nickname shows the login name.
        mUserNameTxt.setText(TextUtils.isEmpty(GlobalUtil.getUserBO().getNickName()) ? GlobalUtil.getUserBO().getLoginName() : GlobalUtil.getUserBO().getNickName());
        // Fixed text; no points value is read from the user record.
        mPointTxt.setText("0积分");

        // When a figure URL is present, Glide shows no_user_photo while the image loads and also
        // if the load fails. Without a URL, that same drawable is loaded directly, so the view
        // always gets an image.
        if (!TextUtils.isEmpty(GlobalUtil.getUserBO().getFigureUrl())) {
            Glide.with(this).load(GlobalUtil.getUserBO().getFigureUrl()).placeholder(R.drawable.no_user_photo).error(R.drawable.no_user_photo).into(mPhotoImg);
        } else {
            Glide.with(this).load(R.drawable.no_user_photo).into(mPhotoImg);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any menu resource, so the options menu has no items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home arrow closes the screen; every item still reaches super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


}
