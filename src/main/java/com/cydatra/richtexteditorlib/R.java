package com.cydatra.richtexteditorlib;

public final class R {
    private R() {}

    public static final class LinkDialogIds {
        public static final int cancel_btn = 2131427780;
        public static final int confirm_btn = 2131427908;
        public static final int et_linkname = 2131428186;
        public static final int et_linkurl = 2131428187;
        public static final int line1 = 2131429105;
        public static final int line2 = 2131429106;
        public static final int tv_tittle = 2131431224;

        private LinkDialogIds() {}
    }

    public static final class drawable {
        public static final int a = 2131230730;
        public static final int arrow = 2131230817;
        public static final int blockquote = 2131230894;
        public static final int bold = 2131230896;
        public static final int drawable_link_edit = 2131231095;
        public static final int emoji = 2131231159;
        public static final int h1 = 2131231282;
        public static final int h2 = 2131231283;
        public static final int h3 = 2131231284;
        public static final int h4 = 2131231285;
        public static final int halving_line = 2131231286;
        public static final int insert_image = 2131231589;
        public static final int italic = 2131231593;
        public static final int link = 2131231724;
        public static final int more = 2131231757;
        public static final int picture = 2131231809;
        public static final int redo = 2131231907;
        public static final int setting = 2131232080;
        public static final int strikethrough = 2131232390;
        public static final int undo = 2131232474;

        private drawable() {}
    }

    public static final class layout {
        public static final int dialog_fragment_link = 2131624261;

        private layout() {}
    }

    public static final class string {
        public static final int add_link = 2131951857;
        public static final int app_name = 2131951958;
        public static final int char_unit = 2131952555;
        public static final int handles = 2131954435;
        public static final int input_link_name = 2131954717;
        public static final int input_url = 2131954728;
        public static final int pick_name = 2131955833;
        public static final int retry = 2131956704;

        private string() {}
    }
}
