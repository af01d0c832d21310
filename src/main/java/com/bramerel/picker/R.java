package com.bramerel.picker;

public final class R {
    public static final class color {
        public static final int photo_black=0x7f060295;
        public static final int photo_white=0x7f060296;
        private color() {}
    }
    public static final class drawable {
        public static final int photo_btn_shape=0x7f08043c;
        public static final int photo_gallery_back=0x7f08043d;
        public static final int photo_pause=0x7f08043e;
        public static final int photo_play=0x7f08043f;
        public static final int photo_rotate_right_bg=0x7f080440;
        public static final int pohto_ic_back=0x7f080485;
        private drawable() {}
    }
    public static final class id {
        public static final int bt_photo_cancle=0x7f0b011f;
        public static final int bt_photo_ok=0x7f0b0120;
        public static final int clip_title=0x7f0b023b;
        public static final int id_clipImageLayout=0x7f0b04d0;
        public static final int iv_back=0x7f0b058e;
        public static final int preview_image=0x7f0b0966;
        public static final int root_layout=0x7f0b0a77;
        public static final int rotate_menu=0x7f0b0a79;
        public static final int tv_sel=0x7f0b0e94;
        public static final int video_view=0x7f0b1037;
        public static final int vp_page=0x7f0b1078;
        private id() {}
    }
    public static final class layout {
        public static final int activity_image_preview=0x7f0e006a;
        public static final int activity_photo_clip=0x7f0e0083;
        public static final int activity_video_preview=0x7f0e00ac;
        public static final int item_image_preview_layout=0x7f0e02f3;
        private layout() {}
    }
    public static final class string {
        public static final int photo_next_step=0x7f131077;
        public static final int photo_video_size_tip=0x7f131078;
        private string() {}
    }
    public static final class style {
        public static final int TransparentActivityTheme=0x7f14033f;
        private style() {}
    }
    public static final class xml {
        public static final int photo_file_paths=0x7f17000c;
        private xml() {}
    }
    private R() {}
}
