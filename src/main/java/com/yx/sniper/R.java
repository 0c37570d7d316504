package com.yx.sniper;

public final class R {
    private R(){}
    public static final class color{
        private color(){}
        public static int ic_launcher_background=0x7f030011;
    }
    public static final class id{
        private id(){}
        public static int action_settings=0x7f060024;
        public static int dm_fullscreen_framelayout=0x7f060036;
        public static int dm_fullscreen_image=0x7f060037;
        public static int dm_fullscreen_imagelayout=0x7f060038;
        public static int dm_fullscreen_mask=0x7f060039;
        public static int dm_fullscreen_relativelayout=0x7f06003a;
        public static int dm_moregames_linelayout=0x7f06003b;
        public static int dm_moregames_title=0x7f06003c;
        public static int dm_moregames_webview=0x7f06003d;
        public static int download_image=0x7f06003e;
        public static int fake=0x7f06003f;
        public static int fake_loading=0x7f060040;
        public static int feature_companyname=0x7f060041;
        public static int feature_gamename=0x7f060042;
        public static int feature_image=0x7f060043;
        public static int feature_pic=0x7f060044;
        public static int featurebar=0x7f060045;
        public static int featureview=0x7f060046;
        public static int featureview1=0x7f060047;
        public static int featureview2=0x7f060048;
        public static int featureview_horizontal=0x7f060049;
        public static int loading_logo=0x7f060054;
        public static int location=0x7f060055;
        public static int moregames=0x7f060056;
        public static int moregames_layout=0x7f060057;
        public static int show_all=0x7f060062;
        public static int show_next=0x7f060063;
        public static int title=0x7f060075;
        public static int unity_view=0x7f060076;
    }
    public static final class dimen{
        private dimen(){}
        public static int activity_horizontal_margin=0x7f040000;
        public static int activity_vertical_margin=0x7f040001;
        public static int padding_large=0x7f04001a;
        public static int padding_medium=0x7f04001b;
        public static int padding_small=0x7f04001c;
    }
    public static final class layout{
        private layout(){}
        public static int activity_unity=0x7f080000;
        public static int dm_admob=0x7f080005;
        public static int dm_featureview=0x7f080006;
        public static int dm_featureview_layout=0x7f080007;
        public static int dm_featureview_layout_admob=0x7f080008;
        public static int dm_featureview_layout_icon=0x7f080009;
        public static int dm_featureview_layout_small=0x7f08000a;
        public static int dm_fullscreen_small=0x7f08000b;
        public static int dm_moregames_layout=0x7f08000c;
        public static int example_dialog=0x7f08000e;
        public static int gamecenter_main=0x7f08000f;
        public static int main=0x7f080010;
    }
    public static final class menu{
    private menu(){}
    public static int boxing=0x7f090000;
    }
    public static final class mipmap{
        private mipmap(){}
        public static int app_icon=0x7f0a0000;
        public static int app_icon_mipmap=0x7f0a0001;
    }
    public static final class string{
        private string(){}
        public static int action_settings=0x7f0c0000;
        public static int app_id=0x7f0c0002;
        public static int app_name=0x7f0c0003;
        public static int doodle_mobile_appid=0x7f0c0017;
        public static int energy_content=0x7f0c0018;
        public static int energy_title=0x7f0c0019;
        public static int event_kill=0x7f0c001a;
        public static int game_view_content_description=0x7f0c001e;
        public static int hello_world=0x7f0c001f;
        public static int lottery_content=0x7f0c0020;
        public static int lottery_title=0x7f0c0021;
        public static int settings_title_rate_not_found=0x7f0c0037;
    }
    public static final class xml{
        private xml(){}
        public static int network_security_config=0x7f0f0003;
    }
    public static final class drawable{
        private drawable(){}
        public static int border=0x7f050003;
        public static int dm_arrows=0x7f050017;
        public static int dm_black=0x7f050018;
        public static int dm_featured_game=0x7f050019;
        public static int dm_featured_game_48=0x7f05001a;
        public static int dm_featureview_layout_admob_arraw=0x7f05001b;
        public static int dm_featureview_layout_admob_bg=0x7f05001c;
        public static int dm_fullscreen_frame=0x7f05001d;
        public static int ic_launcher_foreground=0x7f050020;
        public static int icon=0x7f050021;
        public static int loading_logo=0x7f050022;
    }
    public static final class style{
        private style(){}
        public static int AppBaseTheme=0x7f0d0000;
        public static int AppTheme=0x7f0d0001;
    }
}
