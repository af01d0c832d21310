package com.renvenix.socket;

/**
 * Wrapper class for all resources
 */
public final class R {
    /**
     * Private Constructor.
     */
    private R() {
    }

    public static final class drawable {
        /**
         * Private Constructor.
         */

        private drawable() {
        }

        public static final int ic_launcher = 2131231450;
    }

    public static final class Id {
        /**
         * Private Constructor.
         */
        private Id() {
        }
        public static final int caruser = 2131427813;
        public static final int heart = 2131428535;
        public static final int master = 2131429487;
        public static final int send = 2131430120;
        public static final int start = 2131430219;
        public static final int stop = 2131430253;
        public static final int tv_delay = 2131430609;
        public static final int tv_recived = 2131431019;
        public static final int tv_send = 2131431071;
    }

    public static final class layout {
        /**
         * Private Constructor.
         */
        private layout() {
        }
        public static final int activity_socket_main = 2131624094;
        public static final int main = 2131624964;

    }

    public static final class string {
        /**
         * Private Constructor.
         */
        private string() {
        }
        public static final int app_name = 2131951958;
    }

    public static final class style {
        /**
         * Private Constructor.
         */
        private style() {
        }
        public static final int AppTheme = 2132017171;
        public static final int AppBaseTheme = 2132017170;
    }


}
