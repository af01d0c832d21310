package com.cydatra.rxdownload3;

public final class R {

    public static final class drawable {
        public static final int ic_download=0x7f0802c8;
        private drawable() {}
    }

    public static final class xml {
        public static final int provider_paths=0x7f17000d;
        private xml() {}
    }

    private R() {}

}
