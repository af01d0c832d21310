package com.renvenix.bluetooth;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int wifi_status = 2130903102;
        public static final int wifi_status_with_ssid = 2130903103;

        private array() {
        }
    }

    public static final class drawable {
        public static final int ic_launcher = 2131231450;

        private drawable() {
        }
    }

    public static final class id {
        public static final int btn_break_tcp = 2131427659;
        public static final int btn_link_UDP = 2131427694;
        public static final int btn_link_tcp = 2131427695;
        public static final int btn_recive = 2131427712;
        public static final int btn_send = 2131427724;
        public static final int drawer_layout = 2131428074;
        public static final int et_input_show = 2131428183;
        public static final int ll_button = 2131429173;
        public static final int tv_show = 2131431089;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_tcp = 2131624097;

        private layout() {
        }
    }

    public static final class string {
        public static final int bluetooth_close_connected = 2131952244;
        public static final int bluetooth_connect_fail = 2131952246;
        public static final int bluetooth_connect_lost = 2131952247;
        public static final int bluetooth_connect_success = 2131952248;
        public static final int bluetooth_connected = 2131952251;
        public static final int bluetooth_connecting = 2131952253;
        public static final int bluetooth_no_connected = 2131952256;
        public static final int bluetooth_no_search_device = 2131952257;
        public static final int bluetooth_reconnect = 2131952260;
        public static final int bluetooth_scan_end = 2131952262;
        public static final int bluetooth_scan_start = 2131952263;
        public static final int bluetooth_scaning = 2131952264;
        public static final int connected_via_wfa = 2131953010;
        public static final int msg_dhcp_cable_status_down = 2131955313;
        public static final int msg_dhcp_cable_status_linkup = 2131955314;
        public static final int msg_dhcp_service_ip_allocation_status_fail = 2131955315;
        public static final int msg_dhcp_service_ip_allocation_status_success = 2131955316;
        public static final int msg_dhcp_start_service_status_fail = 2131955317;
        public static final int msg_dhcp_start_service_status_success = 2131955318;
        public static final int msg_dhcp_stop_service_status_fail = 2131955319;
        public static final int msg_dhcp_stop_service_status_success = 2131955320;
        public static final int msg_ethernet_connect_state_fail = 2131955322;
        public static final int msg_ethernet_connect_state_fail_with_no_ip = 2131955323;
        public static final int msg_ethernet_connect_state_success = 2131955324;
        public static final int msg_serialport_connect_state_fail = 2131955331;
        public static final int msg_serialport_connect_state_fail_with_no_power = 2131955332;
        public static final int msg_serialport_connect_state_success = 2131955333;
        public static final int msg_simulator_connect_state_fail = 2131955334;
        public static final int msg_simulator_connect_state_success = 2131955335;
        public static final int msg_system_dpulms_error_tips = 2131955336;
        public static final int msg_system_error_tips = 2131955337;
        public static final int msg_usb_connect_state_fail = 2131955339;
        public static final int msg_usb_connect_state_success = 2131955340;
        public static final int msg_usb_disconnect_state_fail = 2131955341;
        public static final int msg_usb_disconnect_state_success = 2131955342;
        public static final int msg_usb_state_device_not_support = 2131955349;
        public static final int msg_usb_state_no_device_detected = 2131955350;
        public static final int msg_usb_state_no_exclusive_access = 2131955351;
        public static final int msg_usb_state_no_permission = 2131955352;
        public static final int msg_wifi_connect_state_fail = 2131955354;
        public static final int msg_wifi_connect_state_fail_with_no_ip = 2131955355;
        public static final int msg_wifi_connect_state_success = 2131955356;
        public static final int msg_wifi_not_set_service_ip_port = 2131955365;
        public static final int msg_wifi_state_no_active = 2131955366;
        public static final int wifi_not_in_range = 2131958550;
        public static final int wifi_remembered = 2131958552;
        public static final int wifi_security_none = 2131958555;
        public static final int wifi_security_psk_generic = 2131958556;
        public static final int wifi_security_wep = 2131958557;
        public static final int wifi_security_wpa = 2131958558;
        public static final int wifi_security_wpa2 = 2131958559;
        public static final int wifi_security_wpa_wpa2 = 2131958560;

        private string() {
        }
    }

    public static final class xml {
        public static final int filter_device = 2132213769;
        public static final int stand_alone_chip_device = 2132213774;
        public static final int stand_alone_chip_ethernet_device = 2132213775;

        private xml() {
        }
    }
}
