package com.zenmeno.core;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int ic_launcher = 2131231450;
        public static final int infoicon = 2131231587;
        public static final int info = 2131231584;

        private drawable() {
        }
    }

    public static final class color {
        public static final int theme_color = 2131100449;
        public static final int important_for_content = 2131100110;
        public static final int snack_bar_bg = 2131100418;

        private color() {
        }
    }

    public static final class layout {
        public static final int remote_service_binding = 2131625112;
        public static final int layout_toast = 2131624892;

        private layout() {
        }
    }

    public static final class string {
        public static final int crash_hint = 2131953112;
        public static final int print_connect_printer = 2131955987;
        public static final int print_will_nopaper = 2131956007;
        public static final int print_head_overheating = 2131955990;
        public static final int print_jam = 2131955991;
        public static final int print_no_paper = 2131955995;
        public static final int print_launch = 2131955992;
        public static final int print_success = 2131956005;
        public static final int print_actuator_fault = 2131955984;
        public static final int print_automobile_fault_diagnosis_test_report = 2131955985;
        public static final int print_not_support_oldpdf_file = 2131955996;
        public static final int htt_autograph = 2131954532;
        public static final int htt_title = 2131954534;
        public static final int htt_end = 2131954533;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2132017171;
        public static final int AppBaseTheme = 2132017170;

        private style() {
        }
    }


    public static final class IdResources {

        public static final int ProductListView = 2131427352;
        public static final int toast_message = 2131430378;

        private IdResources() {
        }
    }
}
