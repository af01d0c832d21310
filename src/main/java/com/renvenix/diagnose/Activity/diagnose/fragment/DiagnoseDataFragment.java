package com.renvenix.diagnose.Activity.diagnose.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renvenix.diagnose.Activity.diagnose.model.VehicleData;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnosemodule.bean.BasicJLDatastreamBean;
import com.renvenix.socket.utils.DiagCarInfo;
import com.evratix.common.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Locale;

import diagnose.adapter.VehicleDataAdapter;
import app.carlist.CarIconManager;
import app.diagnose.ui.DiagnoseManager;
import app.diagnose.config.DeviceUtils2;
import app.diagnose.config.StringUtils2;

/**
 * Shows the connected vehicle's details and its data stream list, and turns data stream alarms
 * into warning types and texts.
 */
public class DiagnoseDataFragment extends BaseDiagnoseFragment {

    /**
     * 用于展示的数据列表
     */
    public ArrayList<BasicJLDatastreamBean> dataStreams;
    public LinkedList<VehicleData> vehicleDataList = new LinkedList<>();

    public String dataType;

    public View rootView;

    public TextView vinText;
    public TextView makeText;
    public TextView yearText;
    public TextView serialNoText;
    public TextView carNameZhText;
    public TextView carNameEnText;
    public ImageView indicatorView;
    public TextView questionText;
    public ListView dataListView;

    public VehicleDataAdapter adapter;
    public CarIconManager carIconManager;

    public ArrayList<Integer> baseIds = new ArrayList<>();
    public ArrayList<Integer> previousWarningIds = new ArrayList<>();

    public boolean initialized = false;

    /**
     * Needs rootView from onCreateContentView, because every view is looked up inside it.
     */
    private void initView() {
        setTitle(R.string.vehicle_data);

        vinText = (TextView) rootView.findViewById(com.renvenix.x431.diag.R.id.tv_vehicle_vin_content);
        makeText = (TextView) rootView.findViewById(com.renvenix.x431.diag.R.id.tv_vehicle_make_content);
        yearText = (TextView) rootView.findViewById(com.renvenix.x431.diag.R.id.tv_vehicle_year_content);
        serialNoText = (TextView) rootView.findViewById(com.renvenix.x431.diag.R.id.tv_vehicle_sn_content);

        carNameZhText = (TextView) rootView.findViewById(com.renvenix.x431.diag.R.id.tv_car_name_zh);
        carNameEnText = (TextView) rootView.findViewById(com.renvenix.x431.diag.R.id.tv_car_name_en);

        questionText = (TextView) rootView.findViewById(com.renvenix.x431.diag.R.id.tv_show_question_text);

        indicatorView = (ImageView) rootView.findViewById(com.renvenix.x431.diag.R.id.iv_play_question_sound);

        dataListView = (ListView) rootView.findViewById(com.renvenix.x431.diag.R.id.lv_vehicle_data);

        DiagCarInfo carInfo = DiagnoseManager.getInstance().getCarInfo();
        carIconManager = CarIconManager.getInstance(context);
        vinText.setText(carInfo.getVin());
        makeText.setText(carInfo.getCar_series());
        yearText.setText(carInfo.getYear());
        serialNoText.setText(carInfo.getSerialNo());

        CarIcon carIcon = carIconManager.getCarIcon(carInfo.getPackageId());

        // The Chinese name is used only when the device language is Chinese and the icon has a
        // non-empty Chinese name. Otherwise the English name is shown.
        if (DeviceUtils2.isChineseLanguage() && !StringUtils2.isEmpty(carIcon.zhShowName)) {
            carNameZhText.setText(carIcon.zhShowName);
            carNameEnText.setVisibility(View.GONE);
            carNameZhText.setVisibility(View.VISIBLE);
        } else {
            //根据实际情况设置字体大小
            carNameEnText.setVisibility(View.VISIBLE);
            carNameZhText.setVisibility(View.GONE);

            // Lengths below are measured on the upper-cased name.
            String carName = carIcon.getName().toUpperCase(Locale.getDefault());
            //带括号的名称分两行显示
            if (carName.contains("(")) {
                // Splits at the first "(". The left part excludes the bracket and the right part
                // keeps it, e.g. "ABC(XYZ)" gives "ABC" and "(XYZ)".
                String carNameLeft = carName.substring(0, carName.indexOf("("));
                String carNameRight = carName.substring(carName.indexOf("("), carName.length());
                carName = carNameLeft + "\r\n" + carNameRight;
                carNameEnText.setText(carName);
                // Both halves of up to 9 characters give size 20, up to 11 give 19, and anything
                // longer gives 17.
                if (carNameLeft.length() <= 11 && carNameRight.length() <= 11) {
                    if (carNameLeft.length() <= 9 && carNameRight.length() <= 9) {
                        carNameEnText.setTextSize(20);
                    } else {
                        carNameEnText.setTextSize(19);
                    }
                } else {
                    carNameEnText.setTextSize(17);
                }

            } else if (carName.contains("-") || carName.contains("_")) {
                // Names with "-" or "_" are sized on their whole length: over 11 gives 17, 10 to
                // 11 gives 19, and up to 9 gives 22.
                if (carName.length() > 11) {
                    carNameEnText.setTextSize(17);
                } else if (carName.length() > 9) {
                    carNameEnText.setTextSize(19);
                } else {
                    carNameEnText.setTextSize(22);
                }

            } else {
                // Plain names get one more step: over 14 characters gives 16.
                if (carName.length() > 14) {
                    carNameEnText.setTextSize(16);
                } else if (carName.length() > 11) {
                    carNameEnText.setTextSize(17);
                } else if (carName.length() > 9) {
                    carNameEnText.setTextSize(19);
                } else {
                    carNameEnText.setTextSize(22);
                }
            }

            carNameEnText.setText(carIcon.getName());
        }

        // The adapter receives this fragment's dataStreams and vehicleDataList fields, along with
        // dataType.
        adapter = new VehicleDataAdapter(dataStreams, vehicleDataList, context, this.dataType);
        dataListView.setAdapter(adapter);
    }

    /**
     * 合并故障灯id列表，返回新增的id
     */
    public ArrayList<Integer> mergeWarningIds(ArrayList<Integer> previous, ArrayList<Integer> current) {
        ArrayList<Integer> newAddedIds = new ArrayList<>();

        // A null or empty current empties previous and returns an empty list. Otherwise previous
        // must be non-null.
        if (current == null || current.size() == 0) {
            if (previous != null && previous.size() != 0) {
                previous.clear();
            }
        } else {
            // When previous starts empty, every element of current is copied, including
            // duplicates.
            if (previous.size() == 0) {
                for (int i = 0; i < current.size(); i++) {
                    previous.add(current.get(i));
                    newAddedIds.add(current.get(i));
                }
            } else {
                // 以上一组故障灯为基础进行合并
                ArrayList<Integer> leftIds = new ArrayList<>();

                // 清除新一组中没有，旧一组中存在的故障灯
                for (int i = 0; i < previous.size(); i++) {
                    // Stale ids are only collected here, because removing them from previous
                    // inside this loop would shift the indexes being walked.
                    if (!current.contains(previous.get(i))) {
                        leftIds.add(previous.get(i));
                    }
                }

                // 添加新一组中存在的
                for (int i = 0; i < current.size(); i++) {
                    // Checking previous after each add means an id repeated in current is added
                    // and reported only once.
                    if (!previous.contains(current.get(i))) {
                        previous.add(current.get(i));
                        newAddedIds.add(current.get(i));
                    }
                }

                for (int i = 0; i < leftIds.size(); i++) {
                    // leftIds.get returns an Integer, so this calls remove(Object) and drops that
                    // value. An int argument would remove by position instead.
                    previous.remove(leftIds.get(i));
                }
            }
        }

        return newAddedIds;
    }

    /**
     * 根据数据流id收集处于告警状态的故障灯类型
     */
    public final ArrayList<Integer> collectWarningIds(ArrayList<BasicJLDatastreamBean> list) {
        ArrayList<Integer> collected = new ArrayList<>();

        for (BasicJLDatastreamBean bean : list) {
            if (bean.isVolWarning()) {
                // Grouped ids share one type and are added once. Single ids (6, 17, 44, 131, 132)
                // are added without a check, so two beans with the same id give a duplicate.
                switch (bean.getDsID()) {
                    case 6:
                        collected.add(0);
                        break;
                    case 17:
                        collected.add(1);
                        break;
                    case 25:
                    case 26:
                    case 27:
                    case 51:
                    case 52:
                    case 53:
                    case 54:
                        if (!collected.contains(2)) {
                            collected.add(2);
                        }
                        break;
                    case 38:
                    case 39:
                    case 40:
                    case 41:
                    case 42:
                    case 43:
                        if (!collected.contains(3)) {
                            collected.add(3);
                        }
                        break;
                    case 44:
                        collected.add(4);
                        break;
                    case 77:
                    case 78:
                    case 94:
                        if (!collected.contains(5)) {
                            collected.add(5);
                        }
                        break;
                    case 95:
                    case 96:
                    case 97:
                    case 98:
                        if (!collected.contains(6)) {
                            collected.add(6);
                        }
                        break;
                    case 131:
                        collected.add(7);
                        break;
                    case 132:
                        collected.add(9);
                        break;
                    case 184:
                    case 185:
                    case 186:
                    case 187:
                    case 188:
                    case 189:
                        if (!collected.contains(11)) {
                            collected.add(11);
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        return collected;
    }

    /**
     * type picks the warning from 0 to 11. A warningId of 1 picks the spoken text and any other
     * value picks the on-screen text. A type outside 0 to 11 returns an empty string.
     */
    public final String getWarningText(int type, int warningId) {
        switch (type) {
            case 0:
                if (warningId == 1) {  // 语音播报文本
                    return getString(R.string.vehicle_warning_speech_0);
                } else {
                    return getString(R.string.vehicle_warning_text_0);
                }

            case 1:
                if (warningId == 1) {  // 语音播报文本
                    return getString(R.string.vehicle_warning_speech_1);
                } else {
                    return getString(R.string.vehicle_warning_text_1);
                }

            case 2:
                if (warningId == 1) {  // 语音播报文本
                    return getString(R.string.vehicle_warning_speech_2);
                } else {
                    return getString(R.string.vehicle_warning_text_2);
                }

            case 3:
                if (warningId == 1) {  // 语音播报文本
                    return getString(R.string.vehicle_warning_speech_3);
                } else {
                    return getString(R.string.vehicle_warning_text_3);
                }

            case 4:
                if (warningId == 1) {  // 语音播报文本
                    return getString(R.string.vehicle_warning_speech_4);
                } else {
                    return getString(R.string.vehicle_warning_text_4);
                }

            case 5:
                if (warningId == 1) {  // 语音播报文本
                    return getString(R.string.vehicle_warning_speech_5);
                } else {
                    return getString(R.string.vehicle_warning_text_5);
                }

            case 6:
                if (warningId == 1) {  // 语音播报文本
                    return getString(R.string.vehicle_warning_speech_6);
                } else {
                    return getString(R.string.vehicle_warning_text_6);
                }

            case 7:
                if (warningId == 1) {  // 语音播报文本
                    return getString(R.string.vehicle_warning_speech_7);
                } else {
                    return getString(R.string.vehicle_warning_text_7);
                }

            case 8:
                if (warningId == 1) {  // 语音播报文本
                    return getString(R.string.vehicle_warning_speech_8);
                } else {
                    return getString(R.string.vehicle_warning_text_8);
                }

            case 9:
                if (warningId == 1) {  // 语音播报文本
                    return getString(R.string.vehicle_warning_speech_9);
                } else {
                    return getString(R.string.vehicle_warning_text_9);
                }

            case 10:
                if (warningId == 1) {  // 语音播报文本
                    return getString(R.string.vehicle_warning_speech_10);
                } else {
                    return getString(R.string.vehicle_warning_text_10);
                }

            case 11:
                if (warningId == 1) {  // 语音播报文本
                    return getString(R.string.vehicle_warning_speech_11);
                } else {
                    return getString(R.string.vehicle_warning_text_11);
                }

            default:
                return "";
        }
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here, because the returned view is added by the caller.
        rootView = inflater.inflate(com.renvenix.x431.diag.R.layout.fragment_vehicles_datastream, container, false);
        return rootView;
    }
}
