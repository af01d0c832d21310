/*
 * Base for bottom-sheet dialog fragments whose content view is inflated once per fragment instance
 * and reused each time the dialog is rebuilt. onCreateDialog builds the dialog, attaches rootView,
 * sizes the sheet from getHeight and configures its behavior. onStart then expands the sheet, and
 * close either slides it hidden or dismisses it at once.
 */
package com.evratix.baseproject.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evratix.baseproject.R;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseFixedBottomSheetDialog extends BottomSheetDialogFragment {

    /**
     * Set in onCreateDialog, so it is null until the first dialog is built.
     */
    protected BottomSheetBehavior mBehavior;
    protected BottomSheetDialog mDialog;
    protected View rootView;
    // 禁止拖动时使用：一旦开始拖动就退回折叠状态
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                // The peek height is set to the content's full height, so collapsing here snaps
                // the sheet back to showing all of it instead of following the finger.
                mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }
        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };


    public void close(boolean hasAnimal) {
        // True slides the sheet out through the hidden state, which setHideable(true) allows, and
        // does nothing before a dialog exists; false dismisses without the slide.
        if (hasAnimal) {
            if (mBehavior != null) {
                mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        } else {
            dismiss();
        }
    }

    public boolean isShowing() {

        return mDialog != null && mDialog.isShowing();
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomDialog);
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((ViewGroup) rootView.getParent()).removeView(rootView);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart follows onCreateDialog in the fragment lifecycle, so mBehavior is set here.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Inflation and initView run only for the first dialog of this instance; resetView runs on
        // every rebuild.
        if (rootView == null) {
            rootView = View.inflate(requireContext(), getLayoutResId(), null);
            initView();
        }
        resetView();
        mDialog.setContentView(rootView);

        // setContentView wraps rootView in the sheet container, and that parent is the view
        // carrying BottomSheetBehavior.
        mBehavior = BottomSheetBehavior.from((View) rootView.getParent());
        mBehavior.setSkipCollapsed(true);
        mBehavior.setHideable(true);
        if (setNoDrag()){
            mBehavior.addBottomSheetCallback(mBottomSheetBehaviorCallback);
        }
        ((View) rootView.getParent()).setBackgroundColor(Color.TRANSPARENT);
        if (mDialog != null) {
            View bottomSheet = mDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            // This is a layout-params height, so getHeight may return pixels or a
            // ViewGroup.LayoutParams constant.
            bottomSheet.getLayoutParams().height = getHeight();

            mDialog.getWindow().setWindowAnimations(R.style.BottomInOut);
        }
        // Deferred until after layout, when rootView has a measured height to use as the peek
        // height.
        rootView.post(() -> {
            mBehavior.setPeekHeight(rootView.getHeight());
        });
        return mDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public boolean setNoDrag(){
        return false;
    }

    /**
     * 只做了view的标准初始化
     */
    public abstract void initView();

    /**
     * 动态设置view
     */
    public void resetView(){

    }

    /**
     * 获取布局文件 id
     */
    public abstract int getLayoutResId();

    public abstract int getHeight();
}
