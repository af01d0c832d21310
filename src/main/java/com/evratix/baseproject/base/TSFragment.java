package com.evratix.baseproject.base;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evratix.baseproject.R;
import com.evratix.baseproject.widget.dialog.LoadingDialog;
import com.evratix.baseproject.widget.popwindow.ActionPopupWindow;
import com.evratix.common.base.BaseFragment;
import com.evratix.common.mvp.i.IBasePresenter;
import com.evratix.common.mvp.i.IBaseView;
import com.evratix.common.mysnackbar.Prompt;
import com.evratix.common.mysnackbar.TSnackbar;
import com.evratix.common.utils.StatusBarUtils;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Base of the app's MVP screens: a status-bar placeholder, an optional toolbar (left image, centre
 * title, right text or image), then the body from getBodyLayoutId. Shows messages as snack bars at
 * the top of the window and a centre loading dialog when needCenterLoadingDialog says so.
 */
public abstract class TSFragment<P extends IBasePresenter> extends BaseFragment<P> implements IBaseView<P> {

    protected TextView mToolbarLeft;
    protected TextView mToolbarCenter;
    protected TextView mToolbarRight;
    protected TextView mToolbarRightLeft;
    protected View mDriver;
    protected View mStatusPlaceholderView;
    protected View mEmptyView;
    protected ViewGroup mSnackRootView;
    protected LoadingDialog mCenterLoadingDialog;
    protected TSnackbar mSnackBar;
    protected CompositeDisposable mCompositeSubscription;
    /** The launch configuration, for the screens that read it (set by them from their presenter). */
    protected SystemConfigBean mSystemConfigBean;

    /** Asks for runtime permissions; made with the view when usePermisson() is true. */
    protected RxPermissions mRxPermissions;

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        if (usePermisson()) {
            mRxPermissions = new RxPermissions(getActivity());
        }
        mSnackRootView = (ViewGroup) getActivity().findViewById(android.R.id.content).getRootView();
        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if ((setUseSatusbar() || setUseNewStatusBar()) && setUseStatusView()) {
            mStatusPlaceholderView = new View(getActivity());
            mStatusPlaceholderView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight()));
            mStatusPlaceholderView.setBackgroundColor(ContextCompat.getColor(getActivity(), setStatusBarColor()));
            linearLayout.addView(mStatusPlaceholderView);
        }
        // Built even when hidden: screens without it (ReportFragment, ShopCartFragment) still set its right view.
        View toolBarContainer = inflater.inflate(getToolBarLayoutId(), linearLayout, false);
        initDefaultToolBar(toolBarContainer);
        if (showToolbar()) {
            linearLayout.addView(toolBarContainer);
            mDriver = new View(getActivity());
            mDriver.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            mDriver.setBackgroundColor(ContextCompat.getColor(getActivity(), setToolBarDividerColor()));
            mDriver.setVisibility(showToolBarDivider() ? View.VISIBLE : View.GONE);
            linearLayout.addView(mDriver);
        }
        FrameLayout frameLayout = new FrameLayout(getActivity());
        frameLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        View bodyContainer = inflater.inflate(getBodyLayoutId(), frameLayout, false);
        frameLayout.addView(bodyContainer);
        linearLayout.addView(frameLayout);
        if (needCenterLoadingDialog() || setUseCenterLoading()) {
            mCenterLoadingDialog = new LoadingDialog(getActivity());
        }
        if (setUseSatusbar()) {
            initStatusBar();
        }
        return linearLayout;
    }

    /** Finds the body's views; subclasses add theirs after calling this. */
    @Override
    protected void initView(View rootView) {
    }

    /** A key the host activity passes on first; true when this screen used it. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    protected int getToolBarLayoutId() {
        return R.layout.toolbar_custom;
    }

    protected void initDefaultToolBar(View toolBarContainer) {
        mToolbarLeft = toolBarContainer.findViewById(R.id.tv_toolbar_left);
        mToolbarCenter = toolBarContainer.findViewById(R.id.tv_toolbar_center);
        mToolbarRight = toolBarContainer.findViewById(R.id.tv_toolbar_right);
        mToolbarRightLeft = toolBarContainer.findViewById(R.id.tv_toolbar_right_left);
        mToolbarCenter.setText(setCenterTitle());
        mToolbarCenter.setVisibility(View.VISIBLE);
        String rightTitle = setRightTitle();
        if (rightTitle != null && !rightTitle.isEmpty()) {
            mToolbarRight.setText(rightTitle);
            mToolbarRight.setVisibility(View.VISIBLE);
        }
        setToolBarLeftImage(setLeftImg());
        if (setRightImg() != 0) {
            mToolbarRight.setCompoundDrawables(null, null, getDrawable(setRightImg()), null);
            mToolbarRight.setVisibility(View.VISIBLE);
        }
        if (setRightLeftImg() != 0) {
            mToolbarRightLeft.setCompoundDrawables(null, null, getDrawable(setRightLeftImg()), null);
            mToolbarRightLeft.setVisibility(View.VISIBLE);
        }
        mToolbarLeft.setOnClickListener(v -> setLeftClick());
        mToolbarRight.setOnClickListener(v -> setRightClick());
        mToolbarRightLeft.setOnClickListener(v -> setRightLeftClick());
    }

    /** Shows resImg at the toolbar's right; 0 takes it away. */
    protected void setToolBarRightImage(int resImg) {
        if (mToolbarRight == null) {
            return;
        }
        if (resImg == 0) {
            mToolbarRight.setCompoundDrawables(null, null, null, null);
        } else {
            mToolbarRight.setCompoundDrawables(null, null, getDrawable(resImg), null);
            mToolbarRight.setVisibility(View.VISIBLE);
        }
    }

    private void setToolBarLeftImage(int resImg) {
        if (resImg == 0) {
            mToolbarLeft.setCompoundDrawables(null, null, null, null);
        } else {
            mToolbarLeft.setCompoundDrawables(getDrawable(resImg), null, null, null);
        }
    }

    private Drawable getDrawable(int resId) {
        Drawable drawable = ContextCompat.getDrawable(getActivity(), resId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        return drawable;
    }

    /**
     * Colours the status bar: grey text on a light bar when setStatusbarGrey and
     * setStatusBarTextDarkMode, else light text.
     */
    protected void initStatusBar() {
        if (setStatusbarGrey() && setStatusBarTextDarkMode()) {
            StatusBarUtils.setLightMode(getActivity());
        } else {
            StatusBarUtils.setDarkMode(getActivity());
        }
    }

    /**
     * Makes the given view as tall as the status bar.
     */
    protected void setDefStatusBar(View statusBarView) {
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        params.height = getStatusBarHeight();
        statusBarView.setLayoutParams(params);
    }

    protected int getStatusBarHeight() {
        return StatusBarUtils.getStatusBarHeight(getActivity());
    }

    /* Toolbar settings, overridden by the screens */

    protected boolean showToolbar() {
        return true;
    }

    protected boolean showToolBarDivider() {
        return true;
    }

    protected int setToolBarDividerColor() {
        return R.color.line_black_light;
    }

    protected String setCenterTitle() {
        return "";
    }

    protected String setRightTitle() {
        return "";
    }

    protected int setLeftImg() {
        return R.mipmap.topbar_black;
    }

    protected int setRightImg() {
        return 0;
    }

    /** The image of the toolbar's second right button (left of the right one); 0 for none. */
    protected int setRightLeftImg() {
        return 0;
    }

    protected void setLeftClick() {
        getActivity().finish();
    }

    protected void setRightClick() {
    }

    protected void setRightLeftClick() {
    }

    /** The toolbar's title (kept, unseen, when showToolbar is false). */
    protected void setCenterText(String centerText) {
        if (mToolbarCenter != null) mToolbarCenter.setText(centerText);
    }

    /** Colours the default toolbar's title; pages that show their own toolbar (showToolbar false) have none. */
    protected void setCenterTextColor(int resId) {
        if (mToolbarCenter != null) mToolbarCenter.setTextColor(ContextCompat.getColor(getActivity(), resId));
    }

    /** The colour of a colour resource, for the subclasses' views. */
    protected int getColor(int resId) {
        return ContextCompat.getColor(getActivity(), resId);
    }

    protected void hindToolbarLeft() {
        mToolbarLeft.setVisibility(View.GONE);
    }

    /* Status bar settings */

    protected boolean setUseSatusbar() {
        return false;
    }

    protected boolean setUseStatusView() {
        return true;
    }

    protected boolean setStatusbarGrey() {
        return true;
    }

    protected boolean setStatusBarView() {
        return false;
    }

    /**
     * @return whether the status bar text is dark (on a light bar); default true
     */
    protected boolean setStatusBarTextDarkMode() {
        return true;
    }

    /**
     * @return whether the status bar placeholder is shown even when setUseSatusbar is false
     */
    protected boolean setUseNewStatusBar() {
        return false;
    }

    /**
     * @return whether a centre loading dialog is made, as with needCenterLoadingDialog
     */
    protected boolean setUseCenterLoading() {
        return false;
    }

    protected int setStatusBarColor() {
        return R.color.white;
    }

    protected boolean isImmersion() {
        return false;
    }

    protected boolean usePermisson() {
        return false;
    }

    /**
     * @return whether a centre loading dialog is made for this screen; default false
     */
    protected boolean needCenterLoadingDialog() {
        return false;
    }

    /* The empty view and the loading view of the body */

    protected void setEmptyViewVisiable(boolean visiable) {
        if (mEmptyView == null && mRootView != null) {
            mEmptyView = mRootView.findViewById(R.id.emptyview);
        }
        if (mEmptyView != null) {
            mEmptyView.setVisibility(visiable ? View.VISIBLE : View.GONE);
        }
    }

    protected void showLoadingView() {
        showCenterLoading("");
    }

    protected void closeLoadingView() {
        hideCenterLoading();
    }

    /** The body failed to load: loading ends and the empty view shows in its place. */
    protected void showLoadViewLoadErrorDisableClick() {
        closeLoadingView();
        setEmptyViewVisiable(true);
    }

    /**
     * Asks before a deletion: the tip, a delete item and cancel. Delete closes the popup and runs
     * onDelete; cancel only closes it.
     */
    protected void showDeleteTipPopupWindow(String tip, ActionPopupWindow.ItemClickListener onDelete, boolean isFocus) {
        ActionPopupWindow[] popup = new ActionPopupWindow[1];
        popup[0] = ActionPopupWindow.builder()
                .item1Str(tip)
                .item2Str(getString(R.string.ts_delete))
                .item2Color(ContextCompat.getColor(getContext(), R.color.important_for_note))
                .bottomStr(getString(R.string.cancel))
                .isOutsideTouch(true)
                .isFocus(isFocus)
                .backgroundAlpha(0.8f)
                .with(getActivity())
                .item2ClickListener(() -> {
                    popup[0].hide();
                    onDelete.onItemClicked();
                })
                .bottomClickListener(() -> popup[0].hide())
                .build();
        popup[0].show();
    }

    /* Messages */

    @Override
    public void setPresenter(P presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showMessage(String message) {
        showSnackErrorMessage(message);
    }

    public void showToast(String message) {
        showSnackErrorMessage(message);
    }

    protected void showSnackMessage(String message, Prompt prompt) {
        showSnackMessage(message, prompt, null);
    }

    public void showSnackMessage(String message, Prompt prompt, DialogInterface.OnDismissListener onDismissListener) {
        if (mSnackBar != null && mSnackBar.isShown()) {
            mSnackBar.dismiss();
        }
        mSnackBar = TSnackbar.make(mSnackRootView, message, TSnackbar.LENGTH_SHORT)
                .setPromptThemBackground(prompt)
                .setCallback(new TSnackbar.Callback() {
                    @Override
                    public void onDismissed(TSnackbar snackbar, int event) {
                        super.onDismissed(snackbar, event);
                        if (event == TSnackbar.Callback.DISMISS_EVENT_TIMEOUT) {
                            snackViewDismissWhenTimeOut(prompt);
                            if (onDismissListener != null) {
                                onDismissListener.onDismiss(null);
                            }
                        }
                    }
                });
        mSnackBar.show();
    }

    protected void snackViewDismissWhenTimeOut(Prompt prompt) {
    }

    @Override
    public void showSnackSuccessMessage(String message) {
        showSnackMessage(message, Prompt.SUCCESS);
    }

    @Override
    public void showSnackErrorMessage(String message) {
        showSnackMessage(message, Prompt.ERROR);
    }

    public void showSnackWarningMessage(String message) {
        showSnackMessage(message, Prompt.WARNING);
    }

    @Override
    public void showSnackLoadingMessage(String message) {
        if (mSnackBar != null) {
            mSnackBar.dismiss();
        }
        mSnackBar = TSnackbar.make(mSnackRootView, message, TSnackbar.LENGTH_INDEFINITE)
                .setPromptThemBackground(Prompt.SUCCESS)
                .addIconProgressLoading(0, true, false);
        mSnackBar.show();
    }

    public void dismissSnackBar() {
        if (mSnackBar != null) {
            mSnackBar.dismiss();
        }
    }

    @Override
    public void showCenterLoading(String message) {
        if (mCenterLoadingDialog != null) {
            mCenterLoadingDialog.showStateIng(message, true);
        }
    }

    public void showCenterLoading(int messageRes) {
        showCenterLoading(getString(messageRes));
    }

    /** As showCenterLoading(message), with whether back or a tap outside closes the dialog. */
    public void showCenterLoading(String message, boolean cancelable) {
        if (mCenterLoadingDialog != null) {
            mCenterLoadingDialog.showStateIng(message, cancelable);
        }
    }

    public void showCenterLoading(int messageRes, boolean cancelable) {
        showCenterLoading(getString(messageRes), cancelable);
    }

    @Override
    public void hideCenterLoading() {
        if (mCenterLoadingDialog != null) {
            mCenterLoadingDialog.onDestroy();
        }
    }

    protected void addSubscrebe(Disposable subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeDisposable();
        }
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void onDestroyView() {
        if (mCenterLoadingDialog != null) {
            mCenterLoadingDialog.onDestroy();
        }
        if (mCompositeSubscription != null) {
            mCompositeSubscription.clear();
        }
        super.onDestroyView();
    }
}
