/*
 * Builds a form of labelled inputs from the "InputData" argument, each one either a text field or
 * a dropdown, and sends the entered values to the diagnose controller as a packed byte command.
 * onAttach reads the arguments; initData then sets the context and calls initView, which fills the
 * rows and wires the controls for one of two modes chosen by type. In "2920" mode the button group
 * and dropdown picks send command "93" through sendInputData; otherwise accept and cancel buttons
 * send command "84". inputViews keeps the row order, so collected and encoded values follow the
 * order of the input definitions.
 */
package com.renvenix.diagnose.Activity.diagnose.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvenix.diagnose.widget.dialog.SpinnerDialog;
import com.renvenix.diagnose.widget.view.DynamicButtonGroup;
import com.renvenix.diagnosemodule.bean.BasicButtonBean;
import com.renvenix.diagnosemodule.bean.BasicInputBean;
import com.renvenix.x431.diag.R;

import app.diagnose.config.CharsetUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MultiInputFragment extends BaseDiagnoseFragment {

    public DynamicButtonGroup buttonGroup;

    /**
     * Static, so shared by all instances; sendInputData compares its type argument with this to
     * set the flag byte, and button presses pass it directly.
     */
    public static int defaultValue;

    /**
     * Also static; submitValues passes this for dropdown picks, so with the initial values (1
     * against the default 0) those sends carry flag 1.
     */
    public static int selectedValue = 1;

    /**
     * Set in initData from the host activity; rows and popups are inflated from it, so it must be
     * assigned before initView.
     */
    public Context context;

    public ArrayList<BasicInputBean> inputItems;
    public ArrayList<BasicButtonBean> buttonItems;

    /**
     * One entry per input row in the order of inputItems: the EditText for type "0" rows and the
     * dropdown TextView for all others.
     */
    public ArrayList<TextView> inputViews;
    /**
     * Refilled by each collectInputValues call, and read by the send methods right after it.
     */
    public ArrayList<String> inputValues;

    public LinearLayout inputContainer;

    /**
     * The popup bound to each dropdown view, kept so that clicks, rebuilds and configuration
     * changes can dismiss them.
     */
    public Map<TextView, SpinnerDialog> textViewPopups;

    public String title;
    /**
     * Mode switch read from the arguments: "2920" selects the button group and command "93"; any
     * other value selects the accept and cancel buttons and command "84".
     */
    public String type;

    public MultiInputFragment() {
        textViewPopups = new HashMap<TextView, SpinnerDialog>();
        inputViews = new ArrayList<TextView>();
        inputValues = new ArrayList<String>();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mulit_input, container, false);
    }

    /**
     * Looks the group up only on the first call. The click listener is attached only when the
     * fragment is operable, and the group is hidden here and shown again by initView. Each call
     * clears the existing buttons and limits the width to the screen width in pixels.
     */
    private void initButtonGroup() {
        int seWidth = getResources().getDisplayMetrics().widthPixels;
        if (buttonGroup == null) {
            buttonGroup = (DynamicButtonGroup) getActivity().findViewById(R.id.at_mulit_intput_btn);
            if (isOperable()) {
                buttonGroup.setOnItemClickListener(buttonClickListener);
                buttonGroup.setVisibility(View.GONE);
            }
        }

        buttonGroup.clearButtons();
        buttonGroup.setWidthLimit(seWidth);
    }


    private void initView() {
        inputContainer = (LinearLayout) getActivity().findViewById(R.id.group_input);
        rebuildInputViews();
        // In "2920" mode the bottom accept/cancel row is hidden and actions come from buttonItems.
        if (type.equals("2920")) {
            View btnLayout = getActivity().findViewById(R.id.at_btn_wrap);
            btnLayout.setVisibility(View.VISIBLE);
            getActivity().findViewById(R.id.linearlayout_bottom_btn).setVisibility(View.GONE);
            initButtonGroup();
            buttonGroup.setVisibility(View.VISIBLE);
            if (buttonGroup != null) {
                buttonGroup.setButtons(0, buttonItems, true);
            }
        } else {
            Button buttonAccept = (Button) getActivity().findViewById(R.id.button1);
            Button buttonCancel = (Button) getActivity().findViewById(R.id.button2);

            buttonAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    collectInputValues();
                    sendStringList(inputValues);
                }
            });
            buttonCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel is a single zero byte on command "84", the same bytes the back key
                    // sends in this mode.
                    byte[] data = new byte[1];
                    data[0] = 0x0;
                    getDiagnoseController().sendCommand("84", data);
                }
            });
            // The buttons stay wired but are hidden when the fragment is not operable.
            if (!isOperable()) {
                buttonAccept.setVisibility(View.GONE);
                buttonCancel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Discards old rows and popups before inflating one row per inputItems entry. Dropdown rows
     * get increasing indexes counted only among dropdowns, e.g. inputs [text, dropdown, text,
     * dropdown] give indexes 0 and 1.
     */
    public final void rebuildInputViews() {
        inputViews.clear();
        inputContainer.removeAllViews();
        if (textViewPopups.size() != 0) {
            for (TextView tv : textViewPopups.keySet()) {
                textViewPopups.get(tv).dismissPopup();
            }
        }
        textViewPopups.clear();
        int spinnerIndex = 0;
        for (int i = 0; i < inputItems.size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_edit_text_mulit_input, null);
            TextView tv_show = (TextView) view.findViewById(R.id.tv_show);
            EditText edittext = (EditText) view.findViewById(R.id.edit_mulit);
            edittext.setTextColor(Color.BLACK);
            tv_show.setTextColor(Color.BLACK);
            TextView spinner = (TextView) view.findViewById(R.id.edit_mulit_spinner);
            tv_show.setText(inputItems.get(i).getTitle());
            if (inputItems.get(i).getInputType().equals("0")) {
                edittext.setVisibility(View.VISIBLE);
                // In "2920" mode the prefix is real text and is sent unchanged if left as is;
                // otherwise it is a hint, which collectInputValues sends only when the field is
                // empty.
                if (type.equals("2920")) {
                    edittext.setText(inputItems.get(i).getPrefix());
                } else {
                    edittext.setHint(inputItems.get(i).getPrefix());
                }
                if (!inputItems.get(i).getCanEdit()) {
                    // Removing the key listener stops typing while keeping the prefix readable.
                    edittext.setKeyListener(null);
                }
                spinner.setVisibility(View.GONE);
                inputViews.add(edittext);
            } else {

                edittext.setVisibility(View.GONE);
                spinner.setVisibility(View.VISIBLE);
                spinner.setText(inputItems.get(i).getPrefix());
                if (inputItems.get(i).getCanEdit()) {
                    ArrayList<String> choiceData = inputItems.get(i).getChoiceData();
                    // Only editable dropdowns open a choice list on click, and the listener is
                    // taken off again when the fragment is not operable.
                    spinner.setOnClickListener(new DropdownClickListener(this, spinner, choiceData, spinnerIndex));
                    if (!isOperable()) {
                        spinner.setOnClickListener(null);
                    }
                }

                inputViews.add(spinner);
                spinnerIndex++;

            }


            inputContainer.addView(view);


        }


    }

    /**
     * Reads each view's text in row order; an empty field falls back to its hint, or to an empty
     * string, so each row yields exactly one value.
     */
    public final void collectInputValues() {
        inputValues.clear();
        for (int i = 0; i < inputViews.size(); i++) {
            TextView edit = inputViews.get(i);
            String value = edit.getText().toString();
            if (TextUtils.isEmpty(value)) {
                if (edit.getHint() != null) {
                    value = (String) edit.getHint();
                } else {
                    value = "";
                }
            }
            inputValues.add(value);
        }
    }

    /**
     * Packs values for command "84" as a 4-byte header (1, count, then the total length as high
     * and low bytes), followed by each string in the locale's encoding plus a 0 terminator. The
     * first pass sums encoded lengths to size the array and the second copies the bytes, so both
     * passes must encode each string the same way. For ["AB", ""] in a single-byte encoding the
     * length is 3 + 1 = 4, and the bytes are 1, 2, 0, 4, 'A', 'B', 0, 0.
     */
    private void sendStringList(ArrayList<String> stringlist) {
        int optionCount = stringlist.size();
        int length = 0;
        String dc = null;
        // Chosen from the default locale's country; dc keeps that encoding once it is found.
        String encoding = CharsetUtils.getEncodingByCountry(Locale.getDefault().getCountry());

        for (int i = 0; i < optionCount; i++) {
            try {
                if (encoding != null) {
                    dc = encoding;
                }
                length += stringlist.get(i).getBytes(dc).length + 1;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                length += 1;
            }
        }

        byte[] data = new byte[4 + length];

        int headerIndex;
        data[0] = 1;
        // Only the low 8 bits of the count and the low 16 bits of the length fit in the header.
        data[1] = (byte) (optionCount & 0xff);
        data[2] = (byte) ((length >> 8) & 0xff);
        data[3] = (byte) (length & 0xff);
        headerIndex = 4;

        for (int i = 0; i < optionCount; i++) {
            int strLength = 0;
            if (stringlist.get(i) != null) {
                try {
                    byte[] b = null;
                    if (encoding != null) {
                        dc = encoding;
                    }
                    b = stringlist.get(i).getBytes(dc);
                    strLength = b.length;
                    System.arraycopy(b, 0, data, headerIndex, strLength);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    strLength = 0;
                }
            }
            // The terminator is written even for a skipped or failed string, matching the single
            // byte counted for it in the first pass.
            data[headerIndex + strLength] = 0;
            headerIndex += strLength + 1;
        }
        getDiagnoseController().sendCommand("84", data);
    }

    /**
     * Same layout as sendStringList, but with a 6-byte header for command "93": 0, a flag that is
     * 0 when type equals defaultValue and 1 otherwise, the button id, the count, then the length
     * as two bytes. For button 3 and ["5"] with flag 0 the bytes are 0, 0, 3, 1, 0, 2, '5', 0. Any
     * exception while encoding an entry reduces it to a lone terminator in both passes.
     */
    public final void sendInputData(int buttonId, int type, ArrayList<String> stringlist) {
        int edMsgLength = stringlist.size();
        int length = 0;
        String dc = null;
        String encoding = CharsetUtils.getEncodingByCountry(Locale.getDefault().getCountry());

        for (int i = 0; i < edMsgLength; i++) {
            try {
                if (encoding != null) {
                    dc = encoding;
                }
                length += stringlist.get(i).getBytes(dc).length + 1;
            } catch (Exception e) {
                e.printStackTrace();
                length += 1;
            }
        }

        byte[] data = new byte[6 + length];

        int headerIndex;
        data[0] = 0;
        data[1] = (byte) ((type == defaultValue) ? 0 : 1);
        // The cast keeps only the low 8 bits of the button id.
        data[2] = (byte) buttonId;
        data[3] = (byte) (edMsgLength & 0xff);
        data[4] = (byte) ((length >> 8) & 0xff);
        data[5] = (byte) (length & 0xff);

        headerIndex = 6;

        for (int i = 0; i < edMsgLength; i++) {
            int edStrLength = 0;
            if (stringlist.get(i) != null) {
                try {
                    byte[] b = null;
                    if (encoding != null) {
                        dc = encoding;
                    }
                    b = stringlist.get(i).getBytes(dc);
                    edStrLength = b.length;
                    System.arraycopy(b, 0, data, headerIndex, edStrLength);
                } catch (Exception e) {
                    e.printStackTrace();
                    edStrLength = 0;
                }

            }
            data[headerIndex + edStrLength] = 0;
            headerIndex += edStrLength + 1;
        }
        getDiagnoseController().sendCommand("93", data);
    }

    /**
     * Called for dropdown picks in "2920" mode; passing selectedValue instead of defaultValue
     * marks these sends apart from button presses in the flag byte, as long as the two values
     * differ.
     */
    public final void submitValues(int buttonId) {
        collectInputValues();
        sendInputData(buttonId, selectedValue, inputValues);
    }

    public DynamicButtonGroup.ButtonClickListener buttonClickListener = new DynamicButtonGroup.ButtonClickListener() {

        @Override
        public void onButtonClick(int which) {
            // Ignores presses while the diagnose status is 0. Otherwise it sets the command state
            // to 1 before sending the form with the pressed button's id and flag 0.
            if (getDiagnoseController().getDiagnoseInfo().getDiagnoseStatue() == 0) {
                return;
            }
            getDiagnoseController().setCommandState(1);
            collectInputValues();
            sendInputData(which, defaultValue, inputValues);
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle b = getArguments();
        if (b != null) {
            // Arguments are read here, before initData, so type and inputItems are ready when the
            // views are built; type falls back to an empty string when its key is missing.
            inputItems = (ArrayList<BasicInputBean>) b.getSerializable("InputData");
            title = b.getString("Title");
            type = b.getString("type", "");
            if (type.equals("2920")) {
                // Button definitions are read only in "2920" mode.
                buttonItems = (ArrayList<BasicButtonBean>) b.getSerializable("BtnData");
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Popups are dismissed but stay in the map; the next dropdown click or rebuild replaces
        // them.
        if (textViewPopups.size() != 0) {
            for (TextView tv : textViewPopups.keySet()) {
                textViewPopups.get(tv).dismissPopup();
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (type.equals("2920")) {
            // The group is set up only in "2920" mode; clearing the field makes initButtonGroup
            // look it up again next time.
            releaseButtonGroup();
        }
        super.onDestroyView();
    }

    private void releaseButtonGroup() {
        if (buttonGroup != null) {
            buttonGroup.release();
            buttonGroup = null;
        }
    }

    @Override
    public boolean isCloseable() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the fragment is operable, back is consumed and sends a cancel: a single -1 byte on
        // "93" in "2920" mode, or a single 0 byte on "84" otherwise. When it is not operable, the
        // key falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isOperable()) {
                return super.onKeyDown(keyCode, event);
            }
            if (type.equals("2920")) {
                byte[] data = new byte[1];
                data[0] = -1;
                getDiagnoseController().sendCommand("93", data);
            } else {
                byte[] data = new byte[1];
                data[0] = (byte) 0x0;
                getDiagnoseController().sendCommand("84", data);

            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initData() {
        // context must be set before initView, which inflates the input rows from it; the title
        // and an empty bottom menu are set once the views exist.
        context = getActivity();
        initView();
        setTitleText(title);
        setBottomMenuItems(new String[0]);
    }

}
