/*
 * Shows a two-line gateway network topology with a row of dynamic buttons. Button presses, node
 * taps and Back each become a command "93" payload sent through the diagnose controller. initData
 * copies the line titles, colours, ECUs and buttons out of the "dual_data" bundle bean into public
 * fields, then buildTopo sets up the button group and adds a DualTopoView to the container.
 * refreshButtons has to run before setButtons, because setButtons uses buttonGroup without a null
 * check on the empty-list path. The group is looked up once, reused across configuration changes,
 * and released and cleared in onDestroyView.
 */
package com.renvenix.diagnose.Activity.diagnose.fragment;

import android.app.AlertDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.renvenix.diagnose.Activity.diagnose.view.DualTopoView;
import com.renvenix.diagnose.utils.DiagnoseLogAutoFeedback;
import com.renvenix.diagnose.widget.view.DynamicButtonGroup;
import com.renvenix.diagnosemodule.bean.BasicButtonBean;
import com.renvenix.diagnosemodule.bean.BasicDualHighSpeedLayoutBean;
import com.renvenix.diagnosemodule.bean.BasicEcuNetWorkLayoutBean;
import com.renvenix.x431.diag.R;
import com.evratix.common.utils.MLog;

import java.util.ArrayList;

public class CentralGatewayFragment extends BaseDiagnoseFragment {

    /**
     * Buttons from the bundle bean; null when no bundle was given, which setButtons treats as an
     * empty list.
     */
    public ArrayList<BasicButtonBean> btnList;
    public String title, help;
    public ArrayList<String> lineTitles;
    public ArrayList<Integer> lineColors;
    /**
     * The per-line ECU lists and the shared list below are handed to DualTopoView as they are.
     */
    public ArrayList<ArrayList<BasicEcuNetWorkLayoutBean>> lineEcus;
    public ArrayList<BasicEcuNetWorkLayoutBean> publicEcus;
    /**
     * 拓扑图容器
     */
    public FrameLayout topoContainer;
    /**
     * Found from the activity's view by refreshButtons on first use and nulled by releaseButtons,
     * so a later refresh looks it up again.
     */
    public DynamicButtonGroup buttonGroup;

    /**
     * 按钮命令发送后置为true，阻止重复发送
     */
    public boolean busy = false;

    /**
     * Ignores clicks while the diagnose status is 0 or a command is already out; otherwise it sets
     * the command state, sends the button id as one byte under command "93" and marks the fragment
     * busy.
     */
    public DynamicButtonGroup.ButtonClickListener clickListener = new DynamicButtonGroup.ButtonClickListener() {
        @Override
        public void onButtonClick(int buttonId) {
            if (getDiagnoseController().getDiagnoseInfo().getDiagnoseStatue() == 0) return;
            if (busy) {
                return;
            }
            getDiagnoseController().setCommandState(1);
            byte[] btnID = new byte[1];
            // Only the low 8 bits of the id are kept, so id 257 is sent as 0x01.
            btnID[0] = (byte) (buttonId & 0xff);
            getDiagnoseController().sendCommand("93", btnID);
            busy = true;
        }
    };

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_centralgatewaynetwork, container, false);
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            BasicDualHighSpeedLayoutBean layout = (BasicDualHighSpeedLayoutBean) bundle.getSerializable("dual_data");
            title = layout.getTitle();
            help = layout.getHelp();
            lineTitles = layout.getArLayoutLineTitle();
            lineColors = layout.getArLayoutLineColor();
            lineEcus = layout.getArLayoutLineECUs();
            publicEcus = layout.getArPublicECUs();
            btnList = layout.getArBtn();
        }
        // Runs even without a bundle, in which case title is still null when it is passed as the
        // subtitle.
        getDiagnoseController().getDiagnoseInfo().setSubTitle(title);
        buildTopo();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The window width may have changed, so the group is cleared, given the new width limit
        // and refilled from the same btnList.
        refreshButtons();
        setButtons(btnList);
    }

    @Override
    public void onDestroyView() {
        // Nulling the field here means a recreated view gets a fresh lookup in refreshButtons.
        releaseButtons();
        super.onDestroyView();
    }

    private void refreshButtons() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int windowWidth = dm.widthPixels;
        // First use only: find the group in the activity layout, and attach the click listener
        // only when the fragment is operable.
        if (buttonGroup == null) {
            buttonGroup = getActivity().findViewById(R.id.at_btn);
            if (isOperable()) {
                buttonGroup.setOnItemClickListener(clickListener);
            }
        }
        // Clearing first keeps a refill from stacking new buttons after the old ones.
        buttonGroup.clearButtons();
        // The limit is the full screen width in pixels, for example 1080 on a 1080-pixel-wide
        // display.
        buttonGroup.setWidthLimit(windowWidth);
    }

    private void releaseButtons() {
        if (buttonGroup != null) {
            buttonGroup.release();
            buttonGroup = null;
        }
    }

    private void showGatewayDialog() {
        // Builds and shows a dialog whose body is the layout_central_gate_way layout, with no
        // title or buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(com.zenmeno.core.R.drawable.ic_launcher);
        builder.setView(LayoutInflater.from(context).inflate(R.layout.layout_central_gate_way, null));
        builder.show();
    }

    private void buildTopo() {
        // Buttons are set up before the topology view is added.
        refreshButtons();
        setButtons(btnList);

        /** 拓扑图部分 */
        topoContainer = rootView.findViewById(R.id.fl_menu_topo);
        final DualTopoView topoView = new DualTopoView(context, title, help,
                lineTitles, lineColors, lineEcus, publicEcus);
        topoView.setonDownActionListener(new DualTopoView.OnNodePressListener() {
            @Override
            public void onNodePress(float x, float y) {
                // The view reports the node under the press itself, so x and y are not used here;
                // a press that hits no node sends nothing.
                BasicEcuNetWorkLayoutBean node = topoView.getSelectedBean();

                if (node != null) {
                    MLog.e("sarah", "DualTopoView   onDown  " +
                            "第" + node.getRetOpType() + "线，第" +
                            node.getPos() + "位置");

                    byte[] btnID = new byte[3];
                    btnID[0] = (byte) 0xfe;
                    btnID[1] = (byte) (node.getRetOpType() & 0xff);
                    btnID[2] = (byte) (node.getPos() & 0xff);

                    getDiagnoseController().sendCommand("93", btnID);
                }
            }
        });
        // Calling buildTopo again would add a second topology view to the same container.
        topoContainer.addView(topoView);
    }

    private void setButtons(ArrayList<BasicButtonBean> list) {

        //加入 btn
        int size = list == null ? 0 : list.size();

        // Hides the group for a null or empty list; otherwise it shows the group and hands it the
        // list.
        if (size == 0) {
            buttonGroup.setVisibility(View.GONE);
        } else {
            buttonGroup.setVisibility(View.VISIBLE);

            // While log auto-feedback is enabled or sending, a non-operable fragment keeps the
            // group hidden, but the buttons are still set.
            if (DiagnoseLogAutoFeedback.isAutoFeedbackEnabled()
                    || DiagnoseLogAutoFeedback.isSendingFeedback()) {
                if (!isOperable()) {
                    buttonGroup.setVisibility(View.GONE);
                }
            }

            if (buttonGroup != null) {
                buttonGroup.setButtons(0, list, true);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends a single 0xff byte through command "93" and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            byte[] btnID = new byte[1];
            btnID[0] = (byte) 0xff;
            getDiagnoseController().sendCommand("93", btnID);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
