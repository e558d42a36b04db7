package com.evtavo.connect;

public final class R {
	private R() {
	}

	public static final class array {
		public static final int wifi_status = 2130903069;
		public static final int wifi_status_with_ssid = 2130903070;

		private array() {}
	}

	public static final class string {
		private string() {}

		public static final int bluetooth_close_connected = 2131952740;
		public static final int bluetooth_connect_fail = 2131952741;
		public static final int bluetooth_connect_fail_and_retry = 2131952742;
		public static final int bluetooth_connect_lost = 2131952743;
		public static final int bluetooth_connect_success = 2131952744;
		public static final int bluetooth_connected = 2131952745;
		public static final int bluetooth_connecting = 2131952746;
		public static final int bluetooth_connection = 2131952747;
		public static final int bluetooth_no_connected = 2131952750;
		public static final int bluetooth_no_search_device = 2131952751;
		public static final int bluetooth_pair_serial_no_fail = 2131952752;
		public static final int bluetooth_reconnect = 2131952754;
		public static final int bluetooth_scan_end = 2131952755;
		public static final int bluetooth_scan_start = 2131952756;
		public static final int bluetooth_scaning = 2131952757;
		public static final int connected_via_wfa = 2131952963;
		public static final int msg_dhcp_cable_status_down = 2131954673;
		public static final int msg_dhcp_cable_status_linkup = 2131954674;
		public static final int msg_dhcp_service_ip_allocation_status_fail = 2131954675;
		public static final int msg_dhcp_service_ip_allocation_status_success = 2131954676;
		public static final int msg_dhcp_start_service_status_fail = 2131954677;
		public static final int msg_dhcp_start_service_status_success = 2131954678;
		public static final int msg_dhcp_stop_service_status_fail = 2131954679;
		public static final int msg_dhcp_stop_service_status_success = 2131954680;
		public static final int msg_ethernet_connect_state_fail = 2131954681;
		public static final int msg_ethernet_connect_state_fail_with_no_ip = 2131954682;
		public static final int msg_ethernet_connect_state_success = 2131954683;
		public static final int msg_serialport_connect_state_fail = 2131954684;
		public static final int msg_serialport_connect_state_fail_with_no_power = 2131954685;
		public static final int msg_serialport_connect_state_success = 2131954686;
		public static final int msg_simulator_connect_state_fail = 2131954687;
		public static final int msg_simulator_connect_state_success = 2131954688;
		public static final int msg_system_dpulms_error_tips = 2131954689;
		public static final int msg_system_error_tips = 2131954690;
		public static final int msg_usb_connect_state_fail = 2131954691;
		public static final int msg_usb_connect_state_success = 2131954692;
		public static final int msg_usb_disconnect_state_fail = 2131954693;
		public static final int msg_usb_disconnect_state_success = 2131954694;
		public static final int msg_usb_state_device_not_support = 2131954695;
		public static final int msg_usb_state_no_device_detected = 2131954696;
		public static final int msg_usb_state_no_exclusive_access = 2131954697;
		public static final int msg_usb_state_no_permission = 2131954698;
		public static final int msg_wifi_connect_state_fail = 2131954699;
		public static final int msg_wifi_connect_state_fail_for_wifi_priority = 2131954700;
		public static final int msg_wifi_connect_state_fail_with_no_ip = 2131954701;
		public static final int msg_wifi_connect_state_success = 2131954702;
		public static final int msg_wifi_not_set_service_ip_port = 2131954703;
		public static final int msg_wifi_state_no_active = 2131954704;
		public static final int wifi_not_in_range = 2131956973;
		public static final int wifi_remembered = 2131956974;
		public static final int wifi_security_none = 2131956975;
		public static final int wifi_security_psk_generic = 2131956976;
		public static final int wifi_security_wep = 2131956977;
		public static final int wifi_security_wpa = 2131956978;
		public static final int wifi_security_wpa2 = 2131956979;
		public static final int wifi_security_wpa_wpa2 = 2131956980;
	}

	public static final class xml {
		private xml() {}

		public static final int filter_device = 2132148232;
		public static final int stand_alone_chip_device = 2132148236;
		public static final int stand_alone_chip_ethernet_device = 2132148237;
	}
}
