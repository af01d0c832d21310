/*
 * Wraps a text input in the BaseDialog frame and reports the entered text through two abstract
 * callbacks, yesOnClick and noOnClick, which subclasses implement. Each constructor inflates the
 * input layout, and one of them can prefill the field, while createContentView returns that view.
 * Each showDialog overload binds the two base-class buttons to the callbacks with the field's
 * current text and then calls show. In this class the buttons get their listeners only inside
 * showDialog, so the dialog should be opened through one of those overloads.
 */
package com.renvenix.diagnose.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.renvenix.x431.diag.R;

public abstract class InputDialog2 extends BaseDialog{
    /**
     * Inflated in each constructor and returned unchanged by createContentView; etInput is looked
     * up inside it, so every callback reads the same field.
     */
    private View contentView = null;
    private EditText etInput;
    public InputDialog2(Context context,String title,String desc) {
        super(context);
        // Inflated with no parent, so no layout parameters from a container are applied at this
        // point.
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_input, null);
        etInput = contentView.findViewById(R.id.et_input);
        // Any exception while prefilling is printed and ignored, so the title is still set.
        try{
            if (!TextUtils.isEmpty(desc)){
                etInput.setText(desc);
                // Places the cursor after the prefilled text, so "abc" puts it at index 3.
                etInput.setSelection(desc.length());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        setTitle(title);
    }

    /**
     * Leaves the field empty and sets no title.
     */
    public InputDialog2(Context context) {
        super(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_input, null);
        etInput = contentView.findViewById(R.id.et_input);
    }

    @Override
    public View createContentView() {
        return contentView;
    }

    public void showDialog(Context context,String title, String desc, boolean showInputMsm){
        // Delegates with isEmptyCreate set to true.
        showDialog(context,title,desc,showInputMsm,true);
    }

    public void showDialog(Context context,String title, String desc, boolean showInputMsm, boolean isEmptyCreate){
        this.setAlphaOnClickListener(com.evratix.common.R.string.btn_confirm, isEmptyCreate, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at click time, so it reflects any edits made after showDialog.
                yesOnClick(etInput.getText().toString());
                InputMethodManager im = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                im.hideSoftInputFromWindow(etInput.getWindowToken(),0); //强制隐藏键盘
            }
        });
        this.setBetaOnClickListener(com.evratix.common.R.string.btn_canlce,true,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noOnClick(etInput.getText().toString());
                InputMethodManager im = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                im.hideSoftInputFromWindow(etInput.getWindowToken(),0); //强制隐藏键盘
            }
        });
        // Taps outside the dialog do not close this variant.
        this.setCanceledOnTouchOutside(false);
        this.setButtonBackground(2);
        show();
    }

    public void showDialog(Context context,int title, int desc, boolean showInputMsm){
        // Resolves both resource ids to strings and uses the string overload, so that overload's
        // button setup applies.
        showDialog(context,context.getString(title),context.getString(desc),showInputMsm);
    }

    /**
     * Labels come from the passed resources: desc names the confirm-side button and defaltInputRes
     * the other. The field is overwritten with inputDefVal, and the keyboard is not hidden on
     * click.
     */
    public void showDialog(Context context,int defaltInputRes, int desc, String inputDefVal){

        etInput.setText(inputDefVal);
        this.setAlphaOnClickListener(context.getString(desc), true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yesOnClick(etInput.getText().toString());
            }
        });

        this.setBetaOnClickListener(context.getString(defaltInputRes), true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noOnClick(etInput.getText().toString());
            }
        });

        show();
    }

    /**
     * Both the confirm and skip buttons take isEmptyCreate, and the outside-touch setting is left
     * unchanged.
     */
    public void showDialog(Context context,String title,  boolean isEmptyCreate){
        this.setAlphaOnClickListener(com.evratix.common.R.string.btn_confirm, isEmptyCreate, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yesOnClick(etInput.getText().toString());
            }
        });
        this.setBetaOnClickListener(com.evratix.common.R.string.skip,isEmptyCreate,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noOnClick(etInput.getText().toString());
            }
        });

        show();
    }
    public abstract void yesOnClick(String result);
    public abstract void noOnClick(String result);
}
