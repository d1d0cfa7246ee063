package com.draralio.sdk.adlib;

public final class R {
    private R() {}

    public static final class anim {
        public static final int bottom_in = 2130771982;
        public static final int bottom_out = 2130771983;

        private anim() {}
    }

    public static final class color {
        public static final int black_transparent = 2131034154;
        public static final int black_transparent_dd = 2131034155;
        public static final int transparent = 2131034299;
        public static final int white = 2131034359;

        private color() {}
    }

    public static final class drawable {
        public static final int background_black_transparent_round9 = 2131165278;
        public static final int gdt_ic_back = 2131165312;
        public static final int gdt_ic_browse = 2131165313;
        public static final int gdt_ic_download = 2131165314;
        public static final int gdt_ic_enter_fullscreen = 2131165315;
        public static final int gdt_ic_exit_fullscreen = 2131165316;
        public static final int gdt_ic_express_back_to_port = 2131165317;
        public static final int gdt_ic_express_close = 2131165318;
        public static final int gdt_ic_express_enter_fullscreen = 2131165319;
        public static final int gdt_ic_express_pause = 2131165320;
        public static final int gdt_ic_express_play = 2131165321;
        public static final int gdt_ic_express_volume_off = 2131165322;
        public static final int gdt_ic_express_volume_on = 2131165323;
        public static final int gdt_ic_native_back = 2131165324;
        public static final int gdt_ic_native_download = 2131165325;
        public static final int gdt_ic_native_volume_off = 2131165326;
        public static final int gdt_ic_native_volume_on = 2131165327;
        public static final int gdt_ic_pause = 2131165328;
        public static final int gdt_ic_play = 2131165329;
        public static final int gdt_ic_progress_thumb_normal = 2131165330;
        public static final int gdt_ic_replay = 2131165331;
        public static final int gdt_ic_seekbar_background = 2131165332;
        public static final int gdt_ic_seekbar_progress = 2131165333;
        public static final int gdt_ic_volume_off = 2131165334;
        public static final int gdt_ic_volume_on = 2131165335;
        public static final int icon_heart_white = 2131165352;
        public static final int icon_native_heart_red = 2131165353;
        public static final int icon_native_heart_white = 2131165354;
        public static final int yl_ad_little_look = 2131165630;
        public static final int yl_back_head = 2131165635;
        public static final int yl_ic_ad_icon = 2131165655;
        public static final int yl_ic_window_enter = 2131165665;
        public static final int yl_icon_ad_img_ic = 2131165667;
        public static final int yl_native_look = 2131165714;
        public static final int yl_native_look_yellow = 2131165715;

        private drawable() {}
    }

    public static final class id {
        public static final int ad_look = 2131230815;
        public static final int ad_look_container = 2131230816;
        public static final int cpname = 2131230992;
        public static final int ic_head = 2131231087;
        public static final int ic_like = 2131231088;
        public static final int ll_animation = 2131231490;
        public static final int ll_like = 2131231496;
        public static final int loading = 2131231516;
        public static final int loading_text = 2131231519;
        public static final int root_layout = 2131231650;
        public static final int title = 2131231755;
        public static final int tv_like = 2131232060;

        private id() {}
    }

    public static final class layout {
        public static final int layout_loading = 2131427453;
        public static final int layout_native_right = 2131427454;
        public static final int refresh_head_layout = 2131427472;

        private layout() {}
    }

    public static final class string {
        public static final int app_name = 2131623964;

        private string() {}
    }

    public static final class style {
        public static final int AlertDialogTransparent = 2131689475;
        public static final int BottomSheet = 2131689638;
        public static final int WhiteTheme = 2131689774;

        private style() {}
    }

    public static final class xml {
        public static final int gdt_file_path = 2131820546;
        public static final int gdt_file_paths = 2131820547;

        private xml() {}
    }
}
