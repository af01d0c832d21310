/*
 * Shows a central-gateway network topology, built from a serialized layout bean, together with a
 * row of dynamic buttons, and turns user input into command "93" packets for the diagnose
 * controller. initData reads the bean, sets the subtitle and calls initTopoView, which fills the
 * activity's shared button group and adds a CentralTopoView to the container. Node taps send three
 * bytes, button clicks send one byte guarded by busy, and the back key sends a single 0xFF.
 * Configuration changes rebuild the buttons for the new screen width, and onDestroyView releases
 * the group.
 */
package com.renvenix.diagnose.Activity.diagnose.fragment;

import android.app.AlertDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.renvenix.diagnose.Activity.diagnose.view.CentralTopoView;
import com.renvenix.diagnose.utils.DiagnoseLogAutoFeedback;
import com.renvenix.diagnose.widget.view.DynamicButtonGroup;
import com.renvenix.diagnosemodule.bean.BasicButtonBean;
import com.renvenix.diagnosemodule.bean.BasicCentralGateWayNetWorkLayoutBean;
import com.renvenix.diagnosemodule.bean.BasicEcuNetWorkLayoutBean;
import com.renvenix.x431.diag.R;
import com.evratix.common.utils.MLog;

import java.util.ArrayList;

public class CentralGateWayNetWorkFragment extends BaseDiagnoseFragment{
    public FrameLayout topoContainer;
    public  String title;
    public  String help ;
    public  BasicEcuNetWorkLayoutBean centralEcu;
    public ArrayList<Integer> layoutLineColors;
    /**
     * Nested node lists, passed unchanged to CentralTopoView together with layoutLineColors and
     * centralEcu.
     */
    public ArrayList<ArrayList<BasicEcuNetWorkLayoutBean>> ecuData;
    public ArrayList<BasicButtonBean> buttons;
    public DynamicButtonGroup buttonGroup;
    /**
     * Set to true after a button command is sent; while it is true, onButtonClick returns without
     * sending anything.
     */
    public boolean busy = false;
    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_centralgatewaynetwork, container, false);
    }

    /**
     * Builds a standalone dialog from layout_central_gate_way with the launcher icon; it does not
     * touch the topology or the buttons.
     */
    public final void showLayoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(com.zenmeno.core.R.drawable.ic_launcher);
        View viewContainer = LayoutInflater.from(context).inflate(R.layout.layout_central_gate_way, null);
        builder.setView(viewContainer);
        builder.show();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Clears the group and re-limits it to the new widthPixels, then re-adds the same button
        // beans so they lay out for the new orientation.
        setupButtonGroup();
        updateButtons(buttons);
    }

    /**
     * The group view belongs to the activity, not to rootView, so it is looked up once and then
     * reused; the click listener is attached only if the fragment was operable at that first
     * lookup.
     */
    private void setupButtonGroup() {
        int menuWidthLimit = getResources().getDisplayMetrics().widthPixels;
        if (buttonGroup == null) {
            buttonGroup = getActivity().findViewById(R.id.at_btn);
            if (isOperable())
                buttonGroup.setOnItemClickListener(itemClickListener);
        }
        // Every call starts from an empty group whose width limit is the current screen width in
        // pixels.
        buttonGroup.clearButtons();
        buttonGroup.setWidthLimit(menuWidthLimit);
    }

    private void releaseButtonGroup() {
        if (buttonGroup != null) {
            buttonGroup.release();
            buttonGroup = null;
        }
    }
    /**
     * A null or empty list hides the group. Otherwise the group is shown, but it is hidden again
     * while log auto-feedback is enabled or being sent and the fragment is not operable; the beans
     * are still set in that case.
     */
    private void updateButtons(ArrayList<BasicButtonBean> buttonBeans) {
        int nButtonCount = buttonBeans == null ? 0 : buttonBeans.size();
        if (nButtonCount == 0) {
            buttonGroup.setVisibility(View.GONE);
        } else {
            buttonGroup.setVisibility(View.VISIBLE);
            if ((DiagnoseLogAutoFeedback.isAutoFeedbackEnabled() || DiagnoseLogAutoFeedback.isSendingFeedback()) && !isOperable()) {
                buttonGroup.setVisibility(View.GONE);
            }
            if (buttonGroup != null) {
                buttonGroup.setButtons(0, buttonBeans, true);
            }
        }
    }

    public DynamicButtonGroup.ButtonClickListener itemClickListener = new DynamicButtonGroup.ButtonClickListener() {

        @Override
        public void onButtonClick(int itemID) {
            // Clicks are ignored while the diagnose status is 0 or a previous command is pending;
            // the command state is set to 1 before sending.
            if (getDiagnoseController().getDiagnoseInfo().getDiagnoseStatue() == 0
                    ||busy) {
                return;
            }

            getDiagnoseController().setCommandState(1);
            byte[] data = new byte[1];
            // Only the low byte of the id is sent, so id 0x105 goes out as 0x05.
            data[0] = (byte) (itemID & 0xff);
            getDiagnoseController().sendCommand("93",data);
            busy = true;
        }
    };
    @Override
    public void onDestroyView() {
        releaseButtonGroup();
        super.onDestroyView();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and reported under command 93 as the single byte 0xFF instead of
        // popping the fragment.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            byte[] data = new byte[1];
            data[0] = (byte) 0xFF;
            getDiagnoseController().sendCommand("93",data);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void initData() {
        Bundle args = getArguments();
        if (args != null) {
            // The bean is read only when arguments exist; without them title stays null and the
            // topology view gets null data.
            BasicCentralGateWayNetWorkLayoutBean data = (BasicCentralGateWayNetWorkLayoutBean) args.getSerializable("central_data");
            title = data.getTitle();
            help = data.getHelp();
            layoutLineColors = data.getArLayoutLineColor();
            ecuData = data.getArrEcuData();
            buttons = data.getArBtn();
            centralEcu = data.getCentralGateWayeEcu();
            MLog.e("dana", "CentralGateWayNetWorkFragment   " + data.toString());
        }
        // Runs even without arguments, so the subtitle can be set to null.
        getDiagnoseController().getDiagnoseInfo().setSubTitle(title);
        initTopoView();
    }

    private  void initTopoView(){
        // The buttons are set up before the topology view is added, so the activity's group
        // reflects this screen's beans.
        setupButtonGroup();
        updateButtons(buttons);
        topoContainer = (FrameLayout) rootView.findViewById(R.id.fl_menu_topo);
        CentralTopoView topoView = new CentralTopoView(context, centralEcu,help, layoutLineColors, ecuData);
        topoContainer.addView(topoView);
        topoView.setonDownActionListener(new CentralTopoView.OnNodeClickListener() {
            @Override
            public void onNodeClick(float x, float y) {
                // The view reports the node under the touch; a tap on empty space yields null and
                // sends nothing.
                BasicEcuNetWorkLayoutBean item = topoView.getSelectedBean();
                if (item == null) {
                    return;
                } else {
                    MLog.e("dana", "CentralTopoView   onDown  " + "第" + item.getRetOpType() + "线，第"
                            + item.getPos() + "位置");
                    byte[] data = new byte[3];
                    data[0] = (byte) (0xfe);
                    data[1] = (byte) (item.getRetOpType() & 0xff);
                    data[2] = (byte) (item.getPos() & 0xff);
                    getDiagnoseController().sendCommand("93",data);
                }

            }
        });
    }
}
