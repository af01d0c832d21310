package com.us.evtavo;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Each view that the code makes tappable (a click listener, @OnClick, a binding) has a size and shows something: an
 * image, a background or a word, as its layout gives it, on a screen 1080 px wide (the title bars' back, which
 * BaseActivity gives its image, aside).
 */
@RunWith(RobolectricTestRunner.class)
public class TappableControlsShowTest {

    /** A layout, then its tappable views. */
    private static final int[][] CONTROLS = {
            {R.layout.activity_bluetooth_list, R.id.iv_close},
            {R.layout.activity_community_details, R.id.ll_share},
            {R.layout.activity_community_search, R.id.iv_clear},
            {R.layout.activity_download_manager, R.id.ibtn_toolbar_left},
            {R.layout.activity_email_login, R.id.iv_back, R.id.iv_top_close},
            {R.layout.activity_forget_password, R.id.iv_back, R.id.iv_top_close},
            {R.layout.activity_forget_password_three, R.id.iv_back},
            {R.layout.activity_forget_password_tow, R.id.iv_back},
            {R.layout.activity_hml_soft, R.id.iv_back},
            {R.layout.activity_image_preview, R.id.iv_back},
            {R.layout.activity_moto_diagnose, R.id.ibtn_toolbar_left},
            {R.layout.activity_no_code, R.id.iv_back},
            {R.layout.activity_pdf_preview, R.id.iv_back, R.id.iv_share},
            {R.layout.activity_photo_clip, R.id.rotate_menu},
            {R.layout.activity_question_search, R.id.ibtn_toolbar_left, R.id.ibtn_history_del},
            {R.layout.activity_service_and_help_activity, R.id.iv_back},
            {R.layout.bluetooth_list_new, R.id.iv_close},
            {R.layout.bottom_share_menu, R.id.ll_share},
            {R.layout.choose_prodc_layout, R.id.iv_close},
            {R.layout.comment_more_head, R.id.ll_like, R.id.iv_close},
            {R.layout.db6_diag_layout, R.id.iv_close},
            {R.layout.device_detail_layout, R.id.shop_car, R.id.free_layout},
            {R.layout.diaglog_make_layout, R.id.iv_clear, R.id.iv_close},
            {R.layout.diagnose_mini_check, R.id.diagnose_main_search, R.id.diagnose_main_gadget, R.id.diagnose_main_obd_layout, R.id.diagnose_main_maintance_layout, R.id.diagnose_main_tpms_layout, R.id.diagnose_main_hml, R.id.rl_repair_library},
            {R.layout.dialog_bt_connect, R.id.iv_close},
            {R.layout.dialog_diag2_renew, R.id.iv_close},
            {R.layout.dialog_register_agreement, R.id.iv_close},
            {R.layout.driver_home_vin_diag_layout, R.id.iv_close},
            {R.layout.driver_vin_diag_layout, R.id.iv_close},
            {R.layout.fragment_acceleration_timer, R.id.iv_rotate_red},
            {R.layout.fragment_car_main, R.id.iv_flashlight},
            {R.layout.fragment_change_password, R.id.iv_top_close},
            {R.layout.fragment_device_list, R.id.iv_back},
            {R.layout.fragment_diagonse2, R.id.iv_customer, R.id.iv_tools, R.id.iv_close},
            {R.layout.fragment_driver_mine, R.id.rl_members_entrance},
            {R.layout.fragment_home_shop, R.id.iv_search_weibo},
            {R.layout.fragment_register_emailcode, R.id.iv_back, R.id.iv_top_close},
            {R.layout.fragment_register_namepwd, R.id.iv_back, R.id.iv_top_close},
            {R.layout.fragment_reset_soft, R.id.iv_back},
            {R.layout.hml_reigster_ayout, R.id.iv_ignore},
            {R.layout.input_vin_popwindow, R.id.iv_delete},
            {R.layout.item_add_image, R.id.iv_delete},
            {R.layout.item_comment, R.id.ll_like},
            {R.layout.item_comment_more, R.id.ll_like},
            {R.layout.item_datastream_show, R.id.grap_btn},
            {R.layout.item_diagnose_report_new, R.id.delete},
            {R.layout.main_banner_popwindow, R.id.iv_ignore},
            {R.layout.main_version_popwindow, R.id.iv_ignore},
            {R.layout.mucar_diag_layout, R.id.iv_close},
            {R.layout.order_pay_layout, R.id.free_layout, R.id.express_layout},
            {R.layout.shop_car_layout, R.id.ibtn_toolbar_left},
            {R.layout.sn_reigster_diag_layout, R.id.iv_ignore},
            {R.layout.soft_detail_layout_2, R.id.shop_car},
            {R.layout.thinksafe_diag_layout, R.id.iv_close},
            {R.layout.vinscan_viewpage, R.id.img_vinscan_obd, R.id.img_vinscan_input},
            {R.layout.webview_activity, R.id.iv_back},
    };

    @Test
    public void everyTappableControlHasASizeAndShowsSomething() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        for (int[] controls : CONTROLS) {
            View root = LayoutInflater.from(screen).inflate(controls[0], null);
            // Shown as the code shows them, with what holds them.
            for (int i = 1; i < controls.length; i++) {
                for (View view = root.findViewById(controls[i]); view != root; view = (View) view.getParent()) view.setVisibility(View.VISIBLE);
            }
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
            for (int i = 1; i < controls.length; i++) {
                View control = root.findViewById(controls[i]);
                String name = screen.getResources().getResourceEntryName(controls[0]) + "/" + screen.getResources().getResourceEntryName(controls[i]);
                assertTrue(name + " has no size", control.getWidth() > 0 && control.getHeight() > 0);
                assertTrue(name + " shows nothing", shows(control));
            }
        }
    }

    private static boolean shows(View view) {
        if (view.getBackground() != null) return true;
        if (view instanceof ImageView) return ((ImageView) view).getDrawable() != null;
        if (view instanceof TextView) return ((TextView) view).getText().length() > 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return false;
    }
}
