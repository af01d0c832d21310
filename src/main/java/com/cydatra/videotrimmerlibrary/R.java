package com.cydatra.videotrimmerlibrary;

public final class R {

    public static final class drawable {
        public static final int video_play_icon=0x7f0806ea;
        public static final int video_seek_bar=0x7f0806ed;
        private drawable() {}
    }

    public static final class id_2 {
        public static final int mImageView=0x7f0b0862;
        private id_2() {}
    }

    public static final class layout {
        public static final int thumb_item=0x7f0e04f2;
        private layout() {}
    }

    public static final class string {
        public static final int app_name=0x7f130156;
        public static final int shipped_ffmpeg_version=0x7f131507;
        private string() {}
    }

    public static final class style {
        public static final int VideoSeekBar=0x7f140342;
        private style() {}
    }

    private R() {}

}
