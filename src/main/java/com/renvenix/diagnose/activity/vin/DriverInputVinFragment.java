/*
 * Lets the user enter a VIN, either through a popup keyboard or by picking an earlier VIN from a
 * dropdown, and sends it back to the calling activity. The popup's confirm key and a dropdown pick
 * both lead to submitVin, which validates the upper-cased text, moves it to the front of the saved
 * history and opens a confirmation dialog. Pressing OK in that dialog returns the VIN as RESULT_OK
 * with the extra "input_vin" and finishes the activity. onResume reloads the history from
 * preferences and fills the field with a scanned VIN left under "vin_scan", and it runs only after
 * initView has set cache.
 */
package com.renvenix.diagnose.activity.vin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;

import com.renvenix.diagnose.widget.dialog.BaseDialog;
import com.renvenix.diagnose.widget.dialog.MessageDialog;

import butterknife.BindView;

import android.annotation.SuppressLint;

import com.renvenix.diagnose.widget.view.VinDropdownEditText;
import com.us.evtavo.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.widget.vin.InputVinPopupWindow;

import java.io.IOException;
import java.io.StreamCorruptedException;
import java.util.ArrayList;

import prefs.PreferenceHelper;

import app.diagnose.config.NetworkUtils3;
import app.diagnose.config.StringUtils2;
import app.util2.AppUtils;

public class DriverInputVinFragment extends TSFragment implements InputVinPopupWindow.KeyboardInputVinLinstener {

    @BindView(R.id.tv_input_vin)
    public VinDropdownEditText tvInputVin;

    public InputVinPopupWindow inputVinPopup;
    /**
     * Saved VINs, newest first; submitVin never adds a duplicate, and onResume replaces the whole
     * list with the stored copy and hands it to the dropdown.
     */
    public ArrayList<String> vinHistory = new ArrayList<>();
    /**
     * Preference key holding the serialized history string that submitVin writes and onResume
     * reads.
     */
    public String vinListKey = "vin_list";
    /**
     * Set in initView, so onResume and submitVin depend on initView having run first.
     */
    public PreferenceHelper cache;
    public String serialNo;//设备ID

    @Override
    public String setCenterTitle() {
        return getString(com.fenrerix.video.R.string.title_input_vin);
    }

    @Override
    public boolean showToolBarDivider() {
        return true;
    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.fragment_input_vin;
    }


    public static DriverInputVinFragment newInstance(Bundle bundle) {
        DriverInputVinFragment elogPoolFragment = new DriverInputVinFragment();
        elogPoolFragment.setArguments(bundle);
        return elogPoolFragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView(View rootView) {
        // The popup is wired both ways: the field is given the popup to open, and the popup
        // reports keys back through onVinInputLinstener on this fragment.
        super.initView(rootView);
        setCenterText(getString(com.fenrerix.video.R.string.vin_input));
        tvInputVin.setView(tvInputVin);
        tvInputVin.setCursorVisible(false);
        cache = PreferenceHelper.getInstance(getActivity());
        serialNo = PreferenceHelper.getInstance(getActivity()).getString("serialNo");
        inputVinPopup = new InputVinPopupWindow(getActivity());
        inputVinPopup.setKeyboardInputVinLinstener(this);
        tvInputVin.setInputVinPopupWindow(inputVinPopup);
        tvInputVin.setVinEditTextSelectLinstener(new VinDropdownEditText.VinSelectListener() {
            // Picking a dropdown entry submits at once; position and text are ignored because
            // submitVin reads the field's current text.
            @Override
            public void onVinSelected(int position, String text) {
                submitVin();
            }
        });
        tvInputVin.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Setting the input type to 0 and then back stops the system soft keyboard from
                // appearing on touch, since VINs are entered through the popup keyboard instead;
                // the normal touch handling runs while the type is 0, and returning true keeps it
                // from running again.
                int inType = tvInputVin.getInputType();  // backup the input type
                tvInputVin.setInputType(InputType.TYPE_NULL); // disable soft input
                tvInputVin.onTouchEvent(event); // call native handler
                tvInputVin.setInputType(inType); // restore input type
                // Whatever position the touch chose, the cursor is put back at the end of the
                // text.
                tvInputVin.setSelection(tvInputVin.getText().length());
                return true;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before initView created the popup.
        if (inputVinPopup != null) {
            inputVinPopup.cleanBuffer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String vinsHistory = cache.getString(vinListKey);
        // A missing or empty stored string leaves the current list as it is, which starts empty; a
        // failed deserialization is only printed, so the earlier list is kept.
        if(vinsHistory!=null&&!vinsHistory.equals("")) {
            try {
                vinHistory = (ArrayList<String>) StringUtils2.deserialize(vinsHistory);
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Handed over on every resume, so a VIN saved by submitVin shows in the dropdown next
        // time.
        tvInputVin.setList(vinHistory);
        String vinScan = cache.getString("vin_scan");
        // A scanned VIN is shown once, upper-cased (e.g. "ab12" becomes "AB12"), then the key is
        // set to "" so a later resume does not fill the field again.
        if(vinScan != null && !vinScan.equals("")){
            vinScan = vinScan.toUpperCase();
            tvInputVin.setText(vinScan);
            cache.putString("vin_scan","");
        }
        tvInputVin.clearFocus();
    }

    public final void submitVin(){
        // Upper-casing first means "abc" and "ABC" are the same entry in the history and the
        // validation only sees upper case.
        String strVin = tvInputVin.getText().toString().toUpperCase();
        // Validation runs before the fast-click check, so invalid input always gets its error
        // message.
        if(!validateVin(strVin)){
            return;
        }
        //保存用户输入的VIN到本地
        if (NetworkUtils3.isFastClick()) {
            return;
        }
        // Both branches leave strVin at index 0 exactly once: a new VIN is prepended, and an
        // existing one is moved, e.g. [A, B, C] with C submitted gives [C, A, B]. If serializing
        // fails, only the trace is printed, and the stored string keeps the old order.
        if(!vinHistory.contains(strVin)){
            vinHistory.add(0,strVin);
            //convert arrayList to string to preserve in preference
            try {
                String vinsList = StringUtils2.serialize(vinHistory);
                cache.putString(vinListKey, vinsList);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else{
            vinHistory.remove(strVin);
            vinHistory.add(0,strVin);
            //convert arrayList to string to preserve in preference
            try {
                String vinsList = StringUtils2.serialize(vinHistory);
                cache.putString(vinListKey, vinsList);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Written before the dialog opens, so it is saved even when the user then cancels.
        cache.putString("last_vin_in", strVin);
        showConfirmDialog(strVin);
    }

    /**
     * The checks run in order: empty, then format, then length; the format check
     * (StringUtils2.isValidVin) already wants 17 characters, so a 16-character string fails there.
     */
    public boolean validateVin(String vin){
        //长度判断
        if(AppUtils.isBlankOrNullText(vin)){
            // Empty input reuses the length message, so empty text and a wrong length show the
            // same error.
            showSnackErrorMessage(getString(com.fenrerix.video.R.string.vin_length_fail));
            return  false;
        }else if(!StringUtils2.isValidVin(vin)){
            showSnackErrorMessage(getString(com.fenrerix.video.R.string.vin_format_fail));
            return false;
        } else if(vin.length()!=17){
            showSnackErrorMessage(getString(com.fenrerix.video.R.string.vin_length_fail));
            return false;
        }
        return true;
    }

    public void showConfirmDialog(final String vin) {
        // The popup keyboard is dismissed before the dialog is shown.
        if (inputVinPopup != null) {
            inputVinPopup.dismiss();
        }
        BaseDialog dialog = new MessageDialog(getContext(), vin, getString(com.fenrerix.video.R.string.vin_correct_tips), false, true);
        dialog.setAlphaOnClickListener(com.fenrerix.video.R.string.ok, true, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("input_vin", vin);
                getActivity().setResult(Activity.RESULT_OK,intent);
                getActivity().finish();

            }
        });
        // Cancel has no listener of its own, so the fragment stays open with the text unchanged.
        dialog.setBetaOnClickListener(com.fenrerix.video.R.string.cancel, true, null);
        dialog.show();
    }

    @Override
    public void onVinInputLinstener(int state, String vin) {
        // Only state 1 submits; any other state copies the popup's text into the field and moves
        // the cursor to its end.
        if (state == 1) {// confirm
            submitVin();
        } else {
            tvInputVin.setText(vin);
            tvInputVin.setSelection(tvInputVin.getText().length());
        }
    }
}
