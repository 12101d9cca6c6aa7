/*
 * ShareSDK's own Platform.share sends the parameters through that platform's client or API and
 * reports the outcome to a PlatformActionListener. Here share() opens the system chooser at once
 * and offers no listener. It ignores shareType, comment, titleUrl, siteUrl and the image fields.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Stand-in for ShareSDK's Platform (the ShareSDK is not served from Maven): sharing hands the
 * text to Android's ACTION_SEND chooser instead of the platform's own client.
 */
public abstract class Platform {

    private final Context context;

    protected Platform(Context context) {
        this.context = context;
    }

    public abstract String getName();

    /**
     * Joins title, text and url (each only once) and opens the system share chooser.
     */
    public void share(ShareParams params) {
        StringBuilder content = new StringBuilder();
        append(content, params.title);
        if (params.text != null && !params.text.equals(params.title)) {
            append(content, params.text);
        }
        if (params.url != null && content.indexOf(params.url) < 0) {
            append(content, params.url);
        }

        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (!TextUtils.isEmpty(params.title)) {
            send.putExtra(Intent.EXTRA_SUBJECT, params.title);
        }
        send.putExtra(Intent.EXTRA_TEXT, content.toString());
        Intent chooser = Intent.createChooser(send, getName());
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    private static void append(StringBuilder sb, String part) {
        if (TextUtils.isEmpty(part)) {
            return;
        }
        if (sb.length() > 0) {
            sb.append('\n');
        }
        sb.append(part);
    }

    /**
     * What to share; only the title, text and url reach the stand-in's share intent.
     */
    public static class ShareParams {
        private int shareType;
        private String title;
        private String text;
        private String comment;
        private String titleUrl;
        private String url;
        private String siteUrl;
        private String imageUrl;
        private String imagePath;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }
    }

}
