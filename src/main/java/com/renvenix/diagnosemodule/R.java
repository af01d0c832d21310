package com.renvenix.diagnosemodule;

public final class R {
	private R() { }

	/**
	 * Attribute declarations.
	 */
	public static final class attr {
		private attr() {}

		public static final int diagnoseDialogBackground = 2130968941;

		public static final int diagnoseDialogButtonBackground = 2130968942;

		public static final int diagnoseDialogTitleBackground = 2130968943;

	}

	/**
	 * Color declarations.
	 */
	public static final class color {
		private color() {}
		public static final int black = 2131099719;

		public static final int bubbleScroller_bg = 2131099750;

		public static final int carver = 2131099771;

		public static final int diver_line = 2131100021;

		public static final int edit_color_hint = 2131100032;

		public static final int french_gray = 2131100058;

		public static final int gray = 2131100077;

		public static final int grey_white = 2131100094;

		public static final int light_gray = 2131100181;

		public static final int liver = 2131100188;

		public static final int oragne_red = 2131100302;

		public static final int silvery_gray = 2131100417;

		public static final int translucent_bg = 2131100463;

		public static final int txt_black = 2131100468;

		public static final int grayb0 = 2131100085;
		public static final int red = 2131100380;
		public static final int transparent = 2131100464;
		public static final int white = 2131100515;
		public static final int yellow = 2131100521;

	}

	/**
	 * Drawable declarations.
	 */
	public static final class drawable {
		private drawable() {}
		public static final int dialog_btn_print_normal = 2131231082;

		public static final int dialog_btn_print_pressed = 2131231083;

		public static final int dialog_btn_translate_norma = 2131231084;

		public static final int dialog_btn_translate_pressed = 2131231085;

		public static final int dialog_edit_background = 2131231086;
		public static final int notic_diagservice_icon_tran = 2131231784;

		public static final int notification_icon = 2131231792;
		public static final int selector_dialog_btn_print = 2131232040;

		public static final int selector_dialog_btn_translate = 2131232041;

		public static final int shape_bubblescrollbar_bg = 2131232140;

		public static final int shape_cir_bg = 2131232188;

	}

	/**
	 * Id declarations.
	 */
	public static final class id_2 {
		private id_2() {}
		public static final int btn_print = 2131427709;
		public static final int content = 2131427913;
		public static final int fl_content = 2131428350;
		public static final int home_btn = 2131428541;
		public static final int iv_translate = 2131428986;
		public static final int ll_webview = 2131429432;
		public static final int message = 2131429531;
		public static final int negativeButton = 2131429596;
		public static final int positiveButton = 2131429722;
		public static final int sv_content = 2131430263;
		public static final int title = 2131430354;
		public static final int toast_message = 2131430378;
		public static final int webView = 2131431557;

	}

	/**
	 * Integer declarations.
	 */
	public static final class integer {
		private integer() {}
		public static final int bluetoothlist_height_size = 2131492870;

		public static final int bluetoothlist_width_size = 2131492871;

		public static final int datastream_page_num = 2131492909;
		public static final int dialog_message_maxline = 2131492914;

	}

	/**
	 * Layout declarations.
	 */
	public static final class layout {
		private layout() {}
		public static final int alert_dialog_with_webview = 2131624136;
		public static final int diagnose_alert_dialog = 2131624245;
		public static final int layout_dialog_loading = 2131624867;
		public static final int layout_dialog_loading_home = 2131624868;
		public static final int layout_toast = 2131624892;

	}

	/**
	 * Style declarations.
	 */
	public static final class style {
		private style() {}
		public static final int DialogStyleMessageText = 2132017430;

		public static final int DialogStyleTitleText = 2132017431;

		public static final int DialogStyle_Button_classic_blue = 2132017435;

		public static final int DialogStyle_Button_grey = 2132017436;

		public static final int DiagnoseMessageDialogTheme = 2132017421;

	}

}
