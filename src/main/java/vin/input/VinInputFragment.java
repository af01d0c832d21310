/*
 * Screen for typing or picking a 17-character VIN and returning it to the calling activity.
 * initView wires the VIN field to a popup keyboard and a dropdown of earlier entries, onResume
 * loads that history from preferences and fills in any VIN left under vin_scan, and both the popup
 * and the dropdown lead to submitInputVin. Submitting validates the upper-cased text, moves it to
 * the front of the stored history, records it as last_vin_in and asks for confirmation; accepting
 * finishes the activity with the VIN under input_vin.
 */
package vin.input;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;

import com.renvenix.diagnose.widget.dialog.BaseDialog;
import com.renvenix.diagnose.widget.dialog.MessageDialog;
import com.renvenix.diagnose.widget.view.VinDropdownEditText;
import com.us.thinkdiag.plus.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.widget.vin.InputVinPopupWindow;

import prefs.PreferenceHelper;

import app.diagnose.config.NetworkUtils3;
import app.diagnose.config.StringUtils2;
import app.util2.AppUtils;

import android.annotation.SuppressLint;

import java.io.IOException;
import java.io.StreamCorruptedException;
import java.util.ArrayList;

public class VinInputFragment extends TSFragment implements InputVinPopupWindow.KeyboardInputVinLinstener {


    public VinDropdownEditText vinEditText;
    public InputVinPopupWindow vinPopupWindow;
    public PreferenceHelper prefs;
    public ArrayList<String> vinHistory;
    /**
     * Preference key under which the history list is stored as a serialized string.
     */
    public String vinListKey = "vin_list";
    public String serialNo;

    public VinInputFragment() {
        vinHistory = new ArrayList<>();
    }


    public static VinInputFragment newInstance(Bundle bundle) {
        VinInputFragment fragment = new VinInputFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    @Override
    public boolean showToolBarDivider() {
        return true;
    }

    @Override
    public String setCenterTitle() {
        return getString(com.evratix.common.R.string.title_input_vin);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        setCenterText(getString(R.string.vin_input));
        vinEditText.setView(vinEditText);
        vinEditText.setCursorVisible(false);
        // prefs is first set here and onResume reads it, so initView must run before onResume.
        prefs = PreferenceHelper.getInstance(getActivity());
        serialNo = PreferenceHelper.getInstance(getActivity()).getString("serialNo");
        vinPopupWindow = new InputVinPopupWindow(getActivity());
        vinPopupWindow.setKeyboardInputVinLinstener(this);
        vinEditText.setInputVinPopupWindow(vinPopupWindow);
        vinEditText.setVinEditTextSelectLinstener(new VinDropdownEditText.VinSelectListener() {

            // The selected type and VIN are ignored; submission reads whatever text the field
            // holds.
            @Override
            public void onVinSelected(int type, String vin) {
                submitInputVin();
            }
        });
        vinEditText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 让点击时光标的行为失效
                int inputType = vinEditText.getInputType();
                // The view handles the touch while its type is TYPE_NULL, so the tap neither places
                // the cursor nor opens the system keyboard. The original type is restored so later
                // typing keeps its mode.
                vinEditText.setInputType(InputType.TYPE_NULL);
                vinEditText.onTouchEvent(event);
                vinEditText.setInputType(inputType);
                // 处理光标 自动移至文本末尾
                vinEditText.setSelection(vinEditText.getText().length());
                // Returning true keeps the view from handling the touch a second time.
                return true;
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The popup is created in initView, so it can still be null if the view was never built.
        if (vinPopupWindow != null) {
            vinPopupWindow.cleanBuffer();
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // A missing or empty entry, or one that fails to deserialize, leaves vinHistory as it was,
        // which is an empty list on first use.
        String json = prefs.getString(vinListKey);
        if (json != null && !json.equals("")) {
            try {
                vinHistory = (ArrayList<String>) StringUtils2.deserialize(json);
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        vinEditText.setList(vinHistory);
        String scanVin = prefs.getString("vin_scan");
        if (scanVin != null && !scanVin.equals("")) {
            // A scanned VIN is used once: it is upper-cased, shown, then cleared in preferences so
            // a later resume does not apply it again.
            scanVin = scanVin.toUpperCase();
            vinEditText.setText(scanVin);
            prefs.putString("vin_scan", "");

        }
        vinEditText.clearFocus();

    }

    @Override
    public int getBodyLayoutId() {
        return com.us.evtavo.R.layout.fragment_input_vin;
    }

    @Override
    public void onVinInputLinstener(int type, String vin) {
        // Type 1 submits the field's text; any other type copies vin into the field and moves the
        // cursor to its end.
        if (type == 1) {
            submitInputVin();
        } else {
            vinEditText.setText(vin);
            vinEditText.setSelection(vinEditText.getText().length());
        }
    }

    private void submitInputVin() {
        // Because the text is upper-cased before validation, lowercase input is checked and saved
        // in its upper-case form.
        String vin = vinEditText.getText().toString().toUpperCase();
        if (!validateVin(vin)) {
            return;
        }
        // A true result from NetworkUtils3.isFastClick drops the submission, after validation has
        // already run.
        if (NetworkUtils3.isFastClick()) {
            return;
        }

        // Both branches leave the VIN at index 0 with no duplicate, so the list reads newest
        // first; if serialization fails, the change stays in memory only.
        if (!vinHistory.contains(vin)) {
            vinHistory.add(0, vin);
            try {
                String json = StringUtils2.serialize(vinHistory);
                prefs.putString(vinListKey, json);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            vinHistory.remove(vin);
            vinHistory.add(0, vin);
            try {
                String json = StringUtils2.serialize(vinHistory);
                prefs.putString(vinListKey, json);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        prefs.putString("last_vin_in", vin);
        showVinConfirm(vin);

    }



    public boolean validateVin(String vin) {

        // The checks run in order and the first failure shows its message: blank text and a wrong
        // length share the length message, while a failed format check shows the format message. A
        // string that passes isValidVin but has, say, 16 characters still stops at the length
        // check.
        if (AppUtils.isBlankOrNullText(vin)) {
            showSnackErrorMessage(getString(R.string.vin_length_fail));
            return false;
        }

        if (!StringUtils2.isValidVin(vin)) {
            showSnackErrorMessage(getString(R.string.vin_format_fail));
            return false;
        }

        if (vin.length() != 17) {
            showSnackErrorMessage(getString(R.string.vin_length_fail));
            return false;
        }

        return true;

    }


    public void showVinConfirm(final String vin) {
        // The popup keyboard is dismissed before the confirmation dialog opens.
        if (vinPopupWindow != null) {
            vinPopupWindow.dismiss();
        }
        String message = vin;
        String notice = getString(R.string.vin_correct_tips);
        final BaseDialog dialog = new MessageDialog(getContext(), message, notice, false, true);
        dialog.setAlphaOnClickListener(R.string.ok, true, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("input_vin", vin);
                // OK hands the VIN back as the activity result and closes the activity; cancel has
                // no listener of its own.
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }

        });
        dialog.setBetaOnClickListener(R.string.cancel, true, null);
        dialog.show();

    }
}
