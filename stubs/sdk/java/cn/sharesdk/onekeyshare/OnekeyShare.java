package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

/**
 * Stand-in for ShareSDK's OnekeyShare (the ShareSDK is not served from Maven): show() lists the
 * platforms that are not hidden in a plain dialog; the chosen one gets the share parameters,
 * after the customize callback has had its say.
 */
public class OnekeyShare {

    private final Set<String> hiddenPlatforms = new HashSet<String>();
    /** What the chosen platform gets; the setters below fill it. */
    private final Platform.ShareParams params = new Platform.ShareParams();
    private ShareContentCustomizeCallback customizeCallback;
    private String site;

    public void addHiddenPlatform(String platform) {
        hiddenPlatforms.add(platform);
    }

    /**
     * The stand-in never authorizes, so there is no SSO to switch off.
     */
    public void disableSSOWhenAuthorize() {
    }

    /**
     * The stand-in always shows a dialog.
     */
    public void setDialogMode() {
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setTitle(String title) {
        params.setTitle(title);
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setComment(String comment) {
        params.setComment(comment);
    }

    public void setTitleUrl(String titleUrl) {
        params.setTitleUrl(titleUrl);
    }

    public void setUrl(String url) {
        params.setUrl(url);
    }

    public void setSiteUrl(String siteUrl) {
        params.setSiteUrl(siteUrl);
    }

    public void setImageUrl(String imageUrl) {
        params.setImageUrl(imageUrl);
    }

    public void setImagePath(String imagePath) {
        params.setImagePath(imagePath);
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    /**
     * Shows the platform list; context must be able to show a dialog (an Activity).
     */
    public void show(Context context) {
        ShareSDK.initSDK(context);
        final List<Platform> platforms = new ArrayList<Platform>();
        for (Platform platform : ShareSDK.getPlatformList()) {
            if (!hiddenPlatforms.contains(platform.getName())) {
                platforms.add(platform);
            }
        }
        String[] names = new String[platforms.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = platforms.get(i).getName();
        }
        new AlertDialog.Builder(context)
                .setTitle(site)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        share(platforms.get(which));
                    }
                })
                .show();
    }

    private void share(Platform platform) {
        if (customizeCallback != null) {
            customizeCallback.onShare(platform, params);
        }
        platform.share(params);
    }

}
