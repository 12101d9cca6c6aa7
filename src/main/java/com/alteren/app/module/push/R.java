package com.alteren.app.module.push;

public final class R {
    public static final class drawable {
        public static final int push = 2130837671;
        public static final int ic_push_l = 2130837649;
    }
    public static final class id {
        public static final int getui_bigview_expanded = 2131624199;
        public static final int getui_bigview_banner = 2131624200;
        public static final int getui_notification_headsup = 2131624201;
        public static final int getui_headsup_banner = 2131624202;
        public static final int getui_big_imageView_headsup2 = 2131624203;
        public static final int getui_icon_headsup = 2131624204;
        public static final int getui_title_headsup = 2131624205;
        public static final int getui_time_headsup = 2131624206;
        public static final int getui_message_headsup = 2131624207;
        public static final int getui_big_imageView_headsup = 2131624208;
        public static final int getui_big_text_headsup = 2131624209;
        public static final int getui_big_default_Content = 2131624210;
        public static final int getui_big_defaultView = 2131624211;
        public static final int getui_big_notification_icon = 2131624212;
        public static final int getui_big_notification_date = 2131624213;
        public static final int getui_big_notification_icon2 = 2131624214;
        public static final int getui_big_notification = 2131624215;
        public static final int getui_big_notification_title = 2131624216;
        public static final int getui_big_notification_title_center = 2131624217;
        public static final int getui_big_notification_content = 2131624218;
        public static final int getui_big_bigview_defaultView = 2131624219;
        public static final int getui_big_bigtext_defaultView = 2131624220;
        public static final int getui_notification_l_layout = 2131624221;
        public static final int getui_notification_L_icon = 2131624222;
        public static final int getui_notification_download_L = 2131624223;
        public static final int getui_notification_download_title_L = 2131624224;
        public static final int getui_notification_download_progressBar_L = 2131624225;
        public static final int getui_notification_L_line1 = 2131624226;
        public static final int getui_notification_download_content_L = 2131624227;
        public static final int getui_notification_download_info_L = 2131624228;
        public static final int getui_notification_L = 2131624229;
        public static final int getui_notification_L_line2 = 2131624230;
        public static final int getui_notification_title_L = 2131624231;
        public static final int getui_notification_L_time = 2131624232;
        public static final int getui_notification_L_line3 = 2131624233;
        public static final int getui_notification_L_context = 2131624234;
        public static final int getui_notification_L_right_icon = 2131624235;
        public static final int getui_notification_download_progressbar = 2131624198;
        public static final int getui_notification_download_content = 2131624197;
        public static final int getui_notification__style2_title = 2131624193;
        public static final int getui_notification_style3 = 2131624194;
        public static final int getui_notification_style3_content = 2131624195;
        public static final int getui_notification_style4 = 2131624196;
        public static final int getui_notification_style2 = 2131624192;
        public static final int getui_notification_style1 = 2131624189;
        public static final int getui_notification_style1_title = 2131624190;
        public static final int getui_notification_style1_content = 2131624191;
        public static final int getui_notification_icon2 = 2131624188;
        public static final int getui_notification_date = 2131624187;
        public static final int getui_notification_icon = 2131624186;
        public static final int getui_notification_bg = 2131624185;
        public static final int getui_root_view = 2131624184;
        public static final int iv_notification_thumb = 2131624254;
        public static final int ll_notification_main = 2131624253;
        public static final int iv_notification_icon = 2131624256;
        public static final int tv_notification_title = 2131624257;
        public static final int tv_notification_content = 2131624258;
        public static final int iv_notification_date = 2131624255;
    }
    public static final class layout {
        public static final int getui_notification = 2130968641;
        public static final int layout_push_notification = 2130968649;
    }
    public static final class string {
        public static final int app_name = 2131230842;
    }
    public static final class raw {
        public static final int keep = 2131165185;
    }
}
