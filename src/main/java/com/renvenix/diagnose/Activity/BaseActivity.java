/*
 * Builds a common screen frame for activities: a title bar with left, middle and right slots, a
 * content area inside a ViewFlipper, and a bottom bar of buttons and up to three status texts, all
 * found by id in onCreate and kept in public fields. Subclasses fill the frame through the
 * show/switch title helpers, setContentView and the bottom-button setters, then get clicks back
 * through onButtonClick and onMenuClick, which pass them to the registered listeners. Bottom
 * buttons live in buttonViews, and layoutBottomButtons spreads them over two rows by screen
 * orientation. While a diagnosis runs, isDiagnosing keeps the bottom bar hidden and buttons go
 * into a pop menu in the title bar instead. The class also routes fragments into one container,
 * forwards activity results to that fragment, fixes the font scale and wraps the base context for
 * the chosen language.
 */
package com.renvenix.diagnose.Activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.diag.callback.ItemClickListener;
import app.diag.callback.ItemSelectListener;
import app.diag.callback.Pausable;
import app.diag.callback.TimeSyncListener;

import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseActivity;
import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseServiceController;
import com.renvenix.diagnose.utils.DiagnoseLogAutoFeedback;
import com.renvenix.diagnose.utils.ScreenUtils2;
import com.renvenix.diagnosemodule.bean.BasicButtonBean;
import com.renvenix.framework.network.http.HttpException;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.common.R;
import com.evratix.common.utils.MLog;
import com.evratix.common.utils.StatusBarUtils;
import com.evratix.common.utils.multilanguage.MultiLanguageService;
import com.evratix.thinksnsplus.modules.home.HomeActivity;

import app.diagnose.ui.DiagnoseManager;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import androidx.core.graphics.Insets;

import base.BaseFragment2;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.request.RequestListener;
import app.request.RequestManager2;

import com.evratix.common.utils.ActivityHandler;
import prefs.PreferenceHelper;

import app.util2.AppUtils;

import app.dialog.ViewFactory;

import app.diagnose.config.DeviceUtils2;
import app.diagnose.config.StringUtils2;

public class BaseActivity extends SuperActivity implements RequestListener, View.OnClickListener {
    /**
     * Static, so every instance of every subclass reads and writes the same value through setFlag
     * and getFlag.
     */
    public static boolean sFlag = false;
    /**
     * Set only through setEnabled2; passing a null Boolean there throws on unboxing.
     */
    public boolean enabled = true;
    public final static int REQUEST_CODE_DEFAULT = 999;

    public static void setFlag(boolean flagIn) {
        sFlag = flagIn;
    }

    public static boolean getFlag() {
        return sFlag;
    }

    public void setEnabled2(Boolean enabled) {
        this.enabled = enabled;
    }


    /**
     * Hides the bottom bar only while isDiagnosing holds; otherwise it leaves the bar as it is.
     * onCreate calls it right after bottomLayout is looked up, so bottomLayout must be set first.
     */
    public final void hideBottomLayout() {
        if (isDiagnosing()) {
            setBottomVisibility(View.GONE);

        }
    }

    /**
     * True only for a DiagnoseActivity whose DiagnoseManager has running info, and then only when
     * auto feedback has finished or the diagnose status is 0. Every bottom-bar setter checks this
     * before it shows the bar, so a running diagnosis keeps the bar hidden.
     */
    public boolean isDiagnosing() {
        //诊断界面且在诊断时 隐藏底部布局
        return ((this instanceof DiagnoseActivity)
                && DiagnoseManager.getInstance().getDiagnoseRunningInfo() != null
                && (DiagnoseLogAutoFeedback.isFeedbackFinished()
                || DiagnoseManager.getInstance().getDiagnoseRunningInfo().getDiagnoseStatue() == 0));
    }

    /**
     * Set whether the bottom of the view is displayed
     * @param flag
     */
    public void setBottomVisible(boolean flag) {
        // Shows the bar only when the last setBottomVisibility call asked for VISIBLE, the flag is
        // true and no diagnosis is running. It writes bottomLayout directly, so it skips the
        // auto-feedback check in setBottomVisibility and leaves bottomVisible unchanged.
        if (bottomVisible && flag && !isDiagnosing()) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Picks the base layout in onCreate: 0 inflates the plain frame, 1 the drawer frame, and 3
     * skips every view lookup, so the view fields stay null. Subclasses override it.
     */
    public int getLayoutType() {
        return 0;
    }


    public ViewFactory titleViewFactory;
    public ItemClickListener itemClickListener;
    public ViewGroup titleLayout;
    public LinearLayout titleLeftLayout;
    public LinearLayout titleRightLayout;
    public View headView;
    public LinearLayout bottomLayout;
    public RelativeLayout mainLayout, headLayoutNew = null;
    public LayoutInflater inflater;
    /**
     * Holds the visibility last requested through setBottomVisibility, not the real one. The
     * auto-feedback rule can turn a VISIBLE request into GONE, and this field still reads true.
     */
    public boolean bottomVisible;
    /**
     * Counts the bottom buttons that setButtonVisible and setButtonVisibleByText treat as shown.
     * The setters reset it to the size of buttonViews. It can drift from countVisibleButtons if
     * button visibility is changed without these methods.
     */
    public int visibleButtonCount = 0;
    public TextView titleText, bottomLeftTextOne,
            bottomLeftTextTwo, bottomLeftTextThree, msgBadgeText;
    public ViewFlipper contentFlipper;
    public RelativeLayout headLayout;
    public RelativeLayout bottomContentLayout;
    public LinearLayout bottomRightLayout;
    public LinearLayout bottomTopLayout;
    public ItemSelectListener menuClickListener;
    public FragmentManager fragmentManager;
    public RequestManager2 navigationManager;
    public final String key = "ykw";
    public Context context;
    public LinearLayout popMenuLayout;
    /**
     * Evaluated when the instance is built, so it holds the runtime subclass name; onResume sends
     * it with the screen name for statistics.
     */
    public String className = getClass().getSimpleName();

    public View titleLeftView;
    public View titleMiddleView;
    public View titleRightMenuView;
    public Toolbar toolbar;
    public View contentView;
    public ImageView navBackImage;
    public ImageView searchImage;

    public DiagnoseServiceController diagnoseSession;

    /**
     * Non-null only after resetTitleRightMenu adds a custom view. While it is set,
     * updateRightMenuLayout leaves the right-slot children at their own size. Every method that
     * rebuilds the right slot sets it back to null.
     */
    public View titleRightMenuItem;


    /**
     * Unlike setBottomVisible, this goes through setBottomVisibility, so it updates bottomVisible
     * and applies the auto-feedback rule.
     */
    public void setBottomContentVisible(boolean flag){
        if (flag && !isDiagnosing()) {
            setBottomVisibility(View.VISIBLE);
        } else {
            setBottomVisibility(View.GONE);
        }

    }

    public boolean isZero( int num ){
        return num == 0;
    }

    /**
     * Set the status bar of the interface
     */
    public void setStatusBarColor() {
        // Paints the status bar with the theme colour from the common resources. The status-bar
        // font colour is set separately in applyTitleTheme and setStatusBar.
        StatusBarUtils.setColor(BaseActivity.this, getResources().getColor(R.color.themeColor));

    }


    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }


    //设置内容距离底部的距离
    public final WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat insets) {
        // Pads only the bottom of mainLayout by the system-bar inset, so content sits above the
        // navigation bar. Top, left and right are reset to 0, the view argument is ignored, and
        // the insets are returned unconsumed so children still get them.
        Insets barInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        mainLayout.setPadding(0,0,0,barInsets.bottom);
        return insets;
    }

    public void setMenuClickListener(ItemSelectListener listener) {
        this.menuClickListener = listener;
    }

    @Override
    public Object doInBackground(int requestCode) throws HttpException {
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {

    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {

    }


    public boolean supportsBack() {
        return true;
    }

    /**
     * Pops one fragment from the back stack when there is one; only an empty back stack ends the
     * page through finishPage.
     */
    public void onBackClick(View v) {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            finishPage();
        }
    }

    public void setToolbarVisible(boolean visible) {
        if (toolbar != null) {
            if (visible) {
                toolbar.setVisibility(View.VISIBLE);
            } else {
                toolbar.setVisibility(View.GONE);
            }
        }
    }


    public void pressBack() {
        // Sends a synthetic back-key down event through onKeyDown, so a subclass's back handling
        // runs as if the hardware key were pressed. No matching key-up event is sent.
        onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow, registered with this activity as listener in onCreate, is handled;
        // clicks from any other view that uses this listener are ignored.
        int id = v.getId();
        if (id == com.renvenix.x431.diag.R.id.diagnsoe_nav_back) {
            pressBack();
        }
    }

    public boolean isStatusBarDark() {
        return false;
    }

    /**
     * A dark title bar gets light status-bar icons (fontColor false), white title text and white
     * back and search icons; a light one gets the black versions. It uses titleText, navBackImage
     * and searchImage, so it works only after onCreate has looked them up, which means a layout
     * type other than 3.
     */
    public void applyTitleTheme(boolean dark) {
        if (dark) {
            StatusBarUtils.fontColor(BaseActivity.this.getWindow(), false);
            titleText.setTextColor(getResources().getColor(R.color.white));
            navBackImage.setImageResource(com.evratix.baseproject.R.mipmap.topbar_white);
            searchImage.setImageResource(com.renvenix.x431.diag.R.drawable.ic_diagnose_white_search);
        } else {
            StatusBarUtils.fontColor(BaseActivity.this.getWindow(), true);
            titleText.setTextColor(getResources().getColor(R.color.black));
            navBackImage.setImageResource(com.evratix.baseproject.R.mipmap.topbar_black);
            searchImage.setImageResource(com.renvenix.x431.diag.R.drawable.ic_diagnose_search);
        }
    }

    public int getContentLayoutType() {
        return 0;
    }

    @Override
    public void setContentView(int layoutId) {
        // Routes through showWithResId with no title and no middle view, so it is subject to the
        // one-time layoutSwitch guard in switchTitleState: a second setContentView(int) on the
        // same instance is ignored.
        showWithResId(0, 0, layoutId);
    }

    @Override
    public void setContentView(View view) {
        // Removes the flipper child at index 1 when there is more than one child. A child at index
        // 0 stays, and earlier content at index 1 is replaced. The new view fills the flipper and
        // is kept in contentView so onDestroy can release it.
        if (this.contentFlipper.getChildCount() > 1) {
            this.contentFlipper.removeViewAt(1);
        }
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT, 1.0F);

        this.contentFlipper.addView(view, layoutparams);
        this.contentView = view;
    }

    public void setContentViewRes(int layout) {
        // Calls the superclass setContentView directly, skipping the flipper. The given layout
        // replaces the base frame inflated in onCreate.
        super.setContentView(layout);
    }

    /**
     * 显示使用layout布局文件创建的View
     * @param title title文字内容
     * @param titleRightRes 标题中间视图
     * @param contentLayoutRes 正文布局
     */
    public void showWithResId(Integer title, int titleRightRes, int contentLayoutRes, int... titleLeftRes) {
        // Inflates the content layout without a parent, so its root layout parameters are dropped;
        // setContentView(View) then gives it match-parent parameters with weight 1.
        View titleRight = titleViewFactory.createView(titleRightRes);
        View contentLayout = inflater.inflate(contentLayoutRes, null);
        switchTitleState(title, titleRight, contentLayout, titleLeftRes);
    }

    /**
     * @param title title文字
     * @param titleRightRes 标题中间视图
     * @param contentView 自定义界面子View
     */
    public void showWithView(Integer title, int titleRightRes, View contentView, int... titleLeftRes) {
        View titleRight = titleViewFactory.createView(titleRightRes);
        switchTitleState(title, titleRight, contentView, titleLeftRes);
    }

    /**
     * Same as showWithResId, but the title is literal text; setTitleLeft takes the String branch
     * for it.
     */
    public void showWith(String title, int titleRightRes, int contentLayoutRes, int... titleLeftRes) {
        View titleRight = titleViewFactory.createView(titleRightRes);
        View contentLayout = inflater.inflate(contentLayoutRes, null);
        switchTitleState(title, titleRight, contentLayout, titleLeftRes);
    }

    /**
     * Set by the first switchTitleState call and never cleared in this class, so each instance
     * builds its title and content through switchTitleState once.
     */
    public boolean layoutSwitch;

    // Only the first call switches the title bar and content
    public void switchTitleState(Object title, View titleRight, View contentView, int... titleLeftRes) {
        // Flipping the flag before building means a nested call made while this one runs also
        // returns early.
        if (layoutSwitch) return;
        layoutSwitch = !layoutSwitch;
        // The trailing int arguments are passed to setRightMenu, so they become right-slot icons
        // even though the parameter is named for the left side.
        setTitleLeft(title);
        resetTitleMiddleMenu(titleRight);
        setRightMenu(titleLeftRes);
        setContentView(contentView);
    }

    public String getScreenName() {
        return "";
    }

    /**
     * Reuses a fragment already tagged with this class name, or creates one by reflection. The
     * cast needs the fragment to be a BaseFragment2, so any other fragment class throws
     * ClassCastException here. The bundle is handed over through setFragmentArgs even when the
     * fragment is reused.
     */
    public void showFragment(String name, Bundle bundle, boolean backStack){

            Fragment f = fragmentManager.findFragmentByTag(name);
            if (f == null) {
                f = Fragment.instantiate(this.context, name);
            }
            //for fragment set params
            ((BaseFragment2)f).setFragmentArgs(bundle);
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(com.renvenix.x431.diag.R.id.layout_fragment_contanier, f, name);
            if (backStack) {
                ft.addToBackStack(name);
            }
            // commitAllowingStateLoss lets the switch run after the activity has saved its state,
            // but then the change can be lost if the activity is recreated.
            ft.commitAllowingStateLoss();
            Log.v("xlc", name);

    }

    public void replaceFragment(String name, Bundle bundle, boolean backStack){

        // Pops the whole back stack at once and synchronously, before the new fragment goes in, so
        // back from it never returns to the fragments it replaced.
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        showFragment(name, bundle, backStack);
    }

    public void replaceFragmentWithArgs(String name, Bundle bundle, boolean backStack){
        // Always ends with a new instance carrying the bundle as its arguments. When a fragment
        // with this tag exists, it is detached in a separate transaction first. setFragmentArgs is
        // not called here, unlike showFragment.
        Fragment f = fragmentManager.findFragmentByTag(name);
        if (f == null) {
            f = Fragment.instantiate(this.context, name, bundle);
        } else {
            getSupportFragmentManager().beginTransaction().detach(f).commitAllowingStateLoss();
            f = Fragment.instantiate(this.context, name, bundle);
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(com.renvenix.x431.diag.R.id.layout_fragment_contanier, f, name);
        if (backStack) {
            ft.addToBackStack(name);
        }
        ft.commitAllowingStateLoss();
        Log.v("xlc", name);
    }

    /**
     * Like replaceFragmentWithArgs, but with no arguments and never on the back stack.
     */
    public void replaceFragmentByName(String name){
        Fragment f = fragmentManager.findFragmentByTag(name);
        if (f == null) {
            f = Fragment.instantiate(this.context, name);
        } else {
            getSupportFragmentManager().beginTransaction().detach(f).commitAllowingStateLoss();
            f = Fragment.instantiate(this.context, name);
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(com.renvenix.x431.diag.R.id.layout_fragment_contanier, f, name);
        ft.commitAllowingStateLoss();
        Log.v("xlc", name);
    }


    public void addFragmentInstance(String name, Fragment fragment) {
        // Adds instead of replacing, so the fragment stacks over whatever is in the container.
        // Plain commit throws IllegalStateException if called after the activity saved its state.
        getSupportFragmentManager().beginTransaction().add(com.renvenix.x431.diag.R.id.layout_fragment_contanier, fragment, name).commit();
    }



    public void showFragmentByName(String name) {
        addFragment(name, null);
    }

    /**
     * Always creates a new instance and adds it over the current content. A non-null bundle
     * becomes the arguments and is also passed through setFragmentArgs, which again needs a
     * BaseFragment2.
     */
    public void addFragment(String name, Bundle bundle){
        Fragment f = Fragment.instantiate(this.context, name, bundle);
        if (bundle != null) {
            ((BaseFragment2)f).setFragmentArgs(bundle);
        }
        getSupportFragmentManager().beginTransaction().add(com.renvenix.x431.diag.R.id.layout_fragment_contanier, f, name).commit();
        Log.v("xlc", name);
    }

    public boolean hasFragment(String name) {
        return fragmentManager.findFragmentByTag(name) != null;
    }

    public void setRightMenuBackground(int index, int id) {
        View view = titleRightLayout.getChildAt(index);
        if (view != null) {
            view.setBackgroundResource(id);
        }
    }

    public void removeItemClickListener(ItemClickListener listener) {
        // Clears only when the same listener instance is passed, so one screen cannot drop
        // another's listener. It also empties buttonStates, which clearItemClickListener does not.
        if (itemClickListener == listener) {
            itemClickListener = null;
            buttonStates.clear();
        }
    }

    public void clearItemClickListener() {
        itemClickListener = null;
    }

    public void clearMenuClickListener() {
        menuClickListener = null;
    }

    public void clearButtonClick( int index) {
        // Detaches the click handler of one bottom button by its index in buttonViews; an index
        // past the end does nothing. restoreButtonClick puts the handler back.
        if(buttonViews.size() > index){
            View view =buttonViews.get(index) ;
            if(view != null){
                view.setOnClickListener(null);
            }
        }
    }

    public void restoreButtonClick(int index) {
        if (buttonViews.size() > index) {
            View view = buttonViews.get(index);
            if (view != null) {
                // The handler reads the index back from the view tag set when the button was
                // built. For buttons made by setBottomButtons that tag is the index in the source
                // list, not in buttonViews.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseActivity.this.onButtonClick((Integer) v.getTag(), v);
                    }
                });
            }
        }
    }

    public void removeMenuClickListener(ItemSelectListener listener) {
        if (menuClickListener == listener) {
            menuClickListener = null;
        }
    }

    public void onMenuSelected(int position) {
    }



    public List<View> buttonViews = new ArrayList<View>();

    /**
     * 获取当前显示的按钮总数
     */
    public int countVisibleButtons() {
        // Reads each view's real visibility, so it can differ from visibleButtonCount when
        // visibility was changed outside setButtonVisible.
        int count = 0;
        for (int i = 0; i < buttonViews.size(); i++) {
            if (buttonViews.get(i).getVisibility() == View.VISIBLE){
                count++;
            }
        }
        return count;
    }

    public View getButton(int index) {

        // The index is a position in buttonViews; an index past the end returns null. A negative
        // index is not checked and throws.
        if (buttonViews.size() <= index)
            return null;
        else
            return buttonViews.get(index);

    }

    public void setBottomButtonEnabled(int which, boolean enable) {
        // Works on the pop menu dialog built by showRightPopMenu(Dialog), not on the bottom bar;
        // the index is a child position in that menu, and each child there must be a Button.
        // Without a pop menu, v stays null and nothing changes.
        View v = null;
        if(popMenuLayout!= null){
            v = popMenuLayout.getChildAt(which);
            if(v!=null){
                if(enable){
                    v.setEnabled(true);
                    ((Button)v).setTextColor(getResources().getColor(R.color.black));
                }else{
                    v.setEnabled(false);
                    ((Button)v).setTextColor(getResources().getColor(R.color.dark_gray_matco));
                }
            }
        }

        if(v!=null){
            v.setEnabled(enable);
        }
    }

    public Map<Object, Boolean> buttonStates = new HashMap<Object, Boolean>();

    /**
     * Each bottom button must be a RelativeLayout whose first child is its TextView label, or the
     * casts throw. Enabled buttons get white text on the themed background; disabled ones get dark
     * grey text on the grey background.
     */
    public void setAllButtonsEnabled(boolean enabled) {
        for (int i = 0; i < buttonViews.size(); i++) {
            TextView tv = (TextView)((RelativeLayout) buttonViews.get(i)).getChildAt(0);
            View v = buttonViews.get(i);
            if (v != null) {
                v.setEnabled(enabled);
                if(enabled){
                    tv.setTextColor(context.getResources().getColor(R.color.white));
                    v.setBackground(context.getResources().getDrawable(R.drawable.shape_98_6dp_bg));
                }else{
                    tv.setTextColor(context.getResources().getColor(R.color.dark_gray_matco));
                    v.setBackground(context.getResources().getDrawable(com.evratix.baseproject.R.drawable.shape_raduse_bg_grey_6dp));
                }
            }
        }
    }

    /**
     * Unlike setAllButtonsEnabled, a disabled single button gets black text, not dark grey.
     */
    public void setButtonEnabled(int which, boolean enabled) {
        if (buttonViews.size() <= which)
            return;
        View v = buttonViews.get(which);
        if (v != null) {
            v.setEnabled(enabled);
            TextView tv = (TextView)((RelativeLayout) v).getChildAt(0);
            if(enabled){
                tv.setTextColor(context.getResources().getColor(R.color.white));
                v.setBackground(context.getResources().getDrawable(R.drawable.shape_98_6dp_bg));
            }else{
                tv.setTextColor(context.getResources().getColor(R.color.black));
                v.setBackground(context.getResources().getDrawable(com.evratix.baseproject.R.drawable.shape_raduse_bg_grey_6dp));
            }
        }
    }

    public void setButtonEnabledByText(String text, boolean enabled) {
        // Matches on the label as currently shown, so every button with the same text changes, and
        // a label changed by setButtonText or replaceButtonText must be matched by its new text.
        for (int i = 0; i < buttonViews.size(); i++) {
            TextView tv = (TextView)((RelativeLayout) buttonViews.get(i)).getChildAt(0);
            if (text.equals(tv.getText().toString())) {
                View v = buttonViews.get(i);
                if (v != null) {
                    v.setEnabled(enabled);
                    if(enabled){
                        tv.setTextColor(context.getResources().getColor(R.color.white));
                        v.setBackground(context.getResources().getDrawable(R.drawable.shape_98_6dp_bg));
                    }else{
                        tv.setTextColor(context.getResources().getColor(R.color.black));
                        v.setBackground(context.getResources().getDrawable(com.evratix.baseproject.R.drawable.shape_raduse_bg_grey_6dp));
                    }
                }
            }
        }
    }

    /**
     * Changes visibleButtonCount only when the visibility really changes. Showing always reflows
     * the rows. Hiding reflows only when the count drops to exactly 5: with seven shown, hiding
     * two gives 6 and then 5, and only the second call reflows. The bottom bar is shown when at
     * least one button is visible and no diagnosis runs; at zero, only the content part is hidden.
     */
    public void setButtonVisible(int which, boolean visible) {
        if (buttonViews.size() > which) {
            View view = buttonViews.get(which);
            if (view != null) {
                if (visible) {
                    if (view.getVisibility() != View.VISIBLE) {
                        visibleButtonCount++;
                    }
                    view.setVisibility(View.VISIBLE);
                    layoutBottomButtons();
                } else {
                    if (view.getVisibility() == View.VISIBLE) {
                        visibleButtonCount--;
                    }
                    view.setVisibility(View.GONE);
                    if (visibleButtonCount == 5) {
                        layoutBottomButtons();
                    }
                }
                bottomContentLayout.setVisibility(visibleButtonCount > 0 ? View.VISIBLE : View.GONE);
                if (visibleButtonCount > 0 && !isDiagnosing()) {
                    setBottomVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Same counting and reflow rules as setButtonVisible, applied to every button whose label
     * equals the text. Two buttons with the same label are each counted.
     */
    public void setButtonVisibleByText(String text, boolean visible) {
        for (int i = 0; i < buttonViews.size(); i++) {
            TextView tv = (TextView)((RelativeLayout) buttonViews.get(i)).getChildAt(0);
            if (text.equals(tv.getText().toString())) {
                View view = buttonViews.get(i);
                if (view != null) {
                    if (visible) {
                        if (view.getVisibility() != View.VISIBLE) {
                            visibleButtonCount++;
                        }
                        view.setVisibility(View.VISIBLE);
                        layoutBottomButtons();
                    } else {
                        if (view.getVisibility() == View.VISIBLE) {
                            visibleButtonCount--;
                        }
                        view.setVisibility(View.GONE);
                        if (visibleButtonCount == 5) {
                            layoutBottomButtons();
                        }
                    }
                    bottomContentLayout.setVisibility(visibleButtonCount > 0 ? View.VISIBLE : View.GONE);
                    if (visibleButtonCount > 0 && !isDiagnosing()) {
                        setBottomVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * buttonStates mixes key types: setButtonSelected stores Integer indexes and
     * setButtonSelectedByText stores label Strings. A state saved by label is therefore not found
     * by index, and the other way round. A missing key gives false.
     */
    public boolean getButtonState(int which) {
        if (buttonStates.size() == 0)
            return false;
        if (buttonStates.containsKey(which))
            return buttonStates.get(which);
        else
            return false;

    }

    public boolean getButtonStateByText(String name) {
        if (buttonStates.size() == 0)
            return false;
        if (buttonStates.containsKey(name))
            return buttonStates.get(name);
        else
            return false;

    }

    public void setButtonTextRes(int which, int resId) {
        if(buttonViews.size() > which){
            View view =buttonViews.get(which) ;
            if(view != null){
                ((TextView)((RelativeLayout)view).getChildAt(0)).setText(resId);
            }
        }
    }

    /**
     * Returns an empty string for an index past the end or a null slot, so a caller cannot tell
     * those cases from a button whose label is empty.
     */
    public String getButtonText(int which) {
        if (buttonViews.size() <= which)
            return "";
        else {
            View v = buttonViews.get(which);
            if (v != null) {
                return ((TextView)((RelativeLayout)v).getChildAt(0)).getText().toString();
            }
            return "";
        }
    }

    public void setButtonBackground(int which, int backgroundId) {
        if (buttonViews.size() <= which)
            return;
        View v = buttonViews.get(which);
        if (v != null) {
            v.setBackgroundResource(backgroundId);
        }
    }

    public void setButtonBackgroundByText(String text, int backgroundId) {
        for (int i = 0; i < buttonViews.size(); i++) {
            TextView tv = (TextView)((RelativeLayout) buttonViews.get(i)).getChildAt(0);
            if (text.equals(tv.getText().toString())) {
                buttonViews.get(i).setBackgroundResource(backgroundId);
            }
        }
    }

    /**
     * Returns the first button whose label matches exactly, or null if none matches.
     */
    public View findButtonByText(String name) {
        for (int i = 0; i < buttonViews.size(); i++) {
            TextView tv = (TextView)((RelativeLayout) buttonViews.get(i)).getChildAt(0);
            if (name.equals(tv.getText().toString())) {
                return buttonViews.get(i);
            }
        }
        return null;
    }

    public void replaceButtonText(String oldText, String newText) {
        for (int i = 0; i < buttonViews.size(); i++) {
            TextView tv = (TextView)((RelativeLayout) buttonViews.get(i)).getChildAt(0);
            if (oldText.equals(tv.getText().toString())) {
                tv.setText(newText);
            }
        }
    }

    /**
     * The chosen state is stored under the label text; getButtonStateByText reads it back.
     */
    public void setButtonSelectedByText(String text, boolean state) {
        for (int i = 0; i < buttonViews.size(); i++) {
            TextView tv = (TextView)((RelativeLayout) buttonViews.get(i)).getChildAt(0);
            if (text.equals(tv.getText().toString())) {
                View view = buttonViews.get(i);
                if (view != null) {
                    if (state) {
                        view.setBackgroundResource(com.evratix.baseproject.R.drawable.selector_common_btn_bg_tcar);
                    } else {
                        view.setBackgroundResource(com.evratix.baseproject.R.drawable.selector_common_btn_bg_tcar);
                        if (!view.isEnabled()) {
                            view.setEnabled(false);
                        }
                    }
                    buttonStates.put(text, state);
                }

            }
        }

    }

    // 按钮是否选中
    public void setButtonSelected(int which, boolean state) {
        // The state is stored under the boxed index, the key getButtonState reads.
        if (buttonViews.size() <= which)
            return;
        View v = buttonViews.get(which);
        if (v != null) {
            if (state) {
                v.setBackgroundResource(R.drawable.shape_98_6dp_bg);
            } else {
                v.setBackgroundResource(R.drawable.shape_98_6dp_bg);
                if (!v.isEnabled()) {
                    v.setEnabled(false);
                }
            }
            buttonStates.put(which, state);
        }
    }

    public void setLeftButtonVisible(boolean flag) {
        // Looks for left buttons by the view tag string among the direct children of the title
        // bar; children without that tag are untouched.
        if(titleLayout.getChildCount() > 0){
            for(int i = 0; i<titleLayout.getChildCount();i++){
                View childAt = titleLayout.getChildAt(i);
                if("matco_left_button".equals(childAt.getTag())){
                    titleLayout.getChildAt(i).setVisibility(flag?View.VISIBLE:View.GONE);
                }
            }
        }
    }

    /**
     * Builds the title and content only when display is true; otherwise nothing is inflated and
     * layoutSwitch stays unset, so a later switchTitleState call still works.
     */
    public void showTitleIfEnabled(String text, int resId, int contentLayoutRes, boolean display, int... titleLeftRes) {
        if (display) {
            View titleRight = titleViewFactory.createView(resId);
            View contentLayout = inflater.inflate(contentLayoutRes, null);
            switchTitleState(text, titleRight, contentLayout, titleLeftRes);

        }
    }

    public void showTitleIcon(int titleText, int resId, int... button) {
        View titleRight = titleViewFactory.createView(resId);

        setTitleLayout(titleText, titleRight, button);
    }

    /**
     * Not guarded by layoutSwitch, so it can rebuild the title bar any number of times. It first
     * empties the right slot and removes the old left, middle and right views from the title bar,
     * then rebuilds all three.
     */
    public void setTitleLayout(int title, View viewMiddle, int... button){
        removeViews(titleRightLayout,
                titleLeftView,titleMiddleView,titleRightMenuView);
        setTitleLeft(title);
        resetTitleMiddleMenu(viewMiddle);
        setRightMenu(button);

    }


    public void showTitleWithText(Integer title, String titleRight, int contentViewRes, int... titleLeft) {
        switchTitleState(title, titleViewFactory.createTextView(titleRight, R.color.white),
                inflater.inflate(contentViewRes, null), titleLeft);
    }

    public void showTitleWithViewRes(Integer title, View viewRight, int titleRight, int... titleLeft) {
        View contentView = inflater.inflate(titleRight, null);
        switchTitleState(title, viewRight, contentView, titleLeft);
    }

    public TextView addMessageTip() {
        // The badge item is added at the end of the right slot. Its click always reports menu
        // index 5, whatever its position, while icons built by the right-menu setters report their
        // own positions. The returned TextView is the badge label inside the item.
        View v = inflater.inflate(com.renvenix.x431.diag.R.layout.title_right_msg_layout,null);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMenuClick(5, v);
            }
        });
        titleRightLayout.addView(v,titleRightLayout.getChildCount());
        updateRightMenuLayout();
        return (TextView)v.findViewById(com.renvenix.x431.diag.R.id.tips);
    }


    public ViewFactory getViewFactory() {
        return titleViewFactory;
    }

    @Override
    public void setTitle(int resid){
        titleText.setText(resid);
    }

    public void setHeadVisible(int visible) {
        // Any value other than VISIBLE, INVISIBLE included, becomes GONE.
        if (visible == View.VISIBLE) {
            headLayoutNew.setVisibility(View.VISIBLE);
        } else {
            headLayoutNew.setVisibility(View.GONE);
        }
    }

    public void setHeadLayoutVisibility(int visibility) {
        headLayout.setVisibility(visibility);
    }

    public void setHeadBackground(@ColorInt int color){
        headLayoutNew.setBackground(new ColorDrawable(color));
    }

    public void setStatusBarDarkFont(boolean isDarkFont, View statusBarPlaceView) {
        setStatusBar(isDarkFont, 0, statusBarPlaceView);
    }

    /**
     * The colour argument is a colour resource id, not a colour value; 0 means plain white.
     */
    public void setStatusBar(boolean isDarkFont, int color, View statusBarPlaceView) {
        if (color != 0) {
            StatusBarUtils.setColor(this, getResources().getColor(color));
        } else {
            StatusBarUtils.setColor(this, Color.WHITE);
        }

        StatusBarUtils.fontColor(this.getWindow(), isDarkFont);
    }

    public RelativeLayout getMainLayout() {
        return mainLayout;
    }


    public void setRightMenu(int... icons) {
        // An icon list made only of the home button is ignored, and the right slot keeps whatever
        // it showed before.
        if (icons != null && icons.length == 1 && icons[0] == com.renvenix.x431.diag.R.drawable.select_right_top_btn_home) {
            return;
        }
        setRightMenuResIds(icons);
    }

    public void setRightMenuVisible(boolean display, int... indexs) {
        // With no indexes, the whole right slot is shown or hidden. Otherwise only the listed
        // children change, and indexes outside the current child range are skipped.
        if(indexs == null||  indexs.length == 0){
            titleRightLayout.setVisibility(display?View.VISIBLE:View.GONE);

        }else{
            int length = titleRightLayout.getChildCount();
            if(length>0){
                for(int i:indexs){
                    if(i>=0 && i < length){
                        titleRightLayout.getChildAt(i).setVisibility(display?View.VISIBLE:View.GONE);

                    }
                }

            }

        }

    }


    public void setRightMenuIcons(String... icons) {
        // Each entry is an image URI that Universal Image Loader loads into the first child of a
        // placeholder item. Each item is tagged with its position, so a tap calls onMenuClick with
        // that position. An empty or null array empties and hides the right slot.
        if (titleLayout == null) return;
        removeViews(titleRightLayout, titleRightMenuView);
        titleRightMenuItem = null;
        int count = icons == null ? 0 : icons.length;
        if (titleRightLayout != null) {
            titleRightLayout.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            for (int i = 0; i < count; i++) {
                View itemView = titleViewFactory.createPlaceholderView();
                View frameChild = ((RelativeLayout) itemView).getChildAt(0);
                ImageLoader.getInstance().displayImage(icons[i], (ImageView) frameChild);
                itemView.setTag(i);
                itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        int index = (Integer) v.getTag();
                        onMenuClick(index, v);

                    }
                });
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

                titleRightLayout.addView(itemView, params);
            }
        }

        updateRightMenuLayout();
    }




    /**
     * Gives every right-slot child a fixed width from title_button_width, replacing the parameters
     * used at addView. When a custom item from resetTitleRightMenu is present (titleRightMenuItem
     * set), nothing is changed.
     */
    public final void updateRightMenuLayout() {
        LinearLayout.LayoutParams params = null;
        int config_type = getResources().getConfiguration().orientation;
        if (config_type == Configuration.ORIENTATION_PORTRAIT) {
           if(titleRightMenuItem==null){
               params = new LinearLayout.LayoutParams(
                       (int) getResources().getDimension(R.dimen.title_button_width),
                       LayoutParams.WRAP_CONTENT);
           }

        } else if (config_type == Configuration.ORIENTATION_LANDSCAPE) {
            params = new LinearLayout.LayoutParams(
                    (int) getResources().getDimension(R.dimen.title_button_width),
                    LayoutParams.WRAP_CONTENT);
        }

        if(titleRightMenuItem==null){
            for (int i = 0; i < titleRightLayout.getChildCount(); i++) {
                View view = titleRightLayout.getChildAt(i);
                view.setLayoutParams(params);
            }
        }

    }

    /**
     * Uses the same fixed width and height in both orientations. For any other orientation value
     * params stays null, and each child gets null layout parameters.
     */
    public final void updateLeftButtonLayout() {
        LinearLayout.LayoutParams params = null;

        int config_type = getResources().getConfiguration().orientation;
        if (config_type == Configuration.ORIENTATION_PORTRAIT) {
            params = new LinearLayout.LayoutParams(
                    (int) getResources().getDimension(R.dimen.title_button_width),
                    (int) getResources().getDimension(R.dimen.title_button_height));

        } else if (config_type == Configuration.ORIENTATION_LANDSCAPE) {
            params = new LinearLayout.LayoutParams(
                    (int) getResources().getDimension(R.dimen.title_button_width),
                    (int) getResources().getDimension(R.dimen.title_button_height));
        }
        if(titleLeftLayout != null){
            for (int i = 0; i < titleLeftLayout.getChildCount(); i++) {
                View view = titleLeftLayout.getChildAt(i);
                view.setLayoutParams(params);
            }
        }

    }
    public void setNavBackIcon(@DrawableRes int id){
        navBackImage.setImageResource(id);

    }
    /**
     * Items are tagged with their positions and report them through onMenuClick. If the first id
     * is 0 the slot is left empty and its visibility is not changed. It does not call
     * updateRightMenuLayout, so items keep their wrap-content size.
     */
    public final void setRightMenuResIds(int... icons) {
        removeViews(titleRightLayout, titleRightMenuView);
        titleRightMenuItem = null;
        int count = icons == null ? 0 : icons.length;
        if (titleRightLayout != null && count != 0 && icons[0] != 0) {

            titleRightLayout.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            for (int i = 0; i < count; i++) {
                View itemView = titleViewFactory.createItemView(icons[i]);
                itemView.setTag(i);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int index = (Integer) v.getTag();
                        onMenuClick(index, v);

                    }
                });
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

                titleRightLayout.addView(itemView, params);

            }
        }

    }


    /**
     * Left-slot and right-slot icons share this index space: the first left button and the first
     * right icon both arrive as 0. Nothing happens without a listener.
     */
    public void onMenuClick(int which, View v) {

        if (menuClickListener != null) {
            menuClickListener.onItemSelect(which, v);
        }

    }

    /**
     * The index comes from the button's view tag; for buttons from setBottomButtons it is the
     * index in the source list, which is offset from the buttonViews position by menuId.
     */
    public void onButtonClick(int which, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(which, v);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        // Re-runs layoutBottomButtons so the button rows match the new orientation.
        super.onConfigurationChanged(config);
        refreshLayout();
    }



    public void setTitleText( String title) {
        titleText.setText(title);


    }
    public void setTitleTextColor(@ColorInt int colorRes) {
        titleText.setTextColor(colorRes);


    }
    /**
     * Sets the left title from a string resource id (Integer) or a text (String)
     */
    public void setTitleLeft(Object title) {
        // Hides and removes the previous left title before building the new one. An Integer is
        // read as a string resource id; any other value is cast to String, so another type throws
        // ClassCastException.
        if(titleLayout == null) return;
        setTitleLeftVisibility(View.GONE);
        removeViews(null,titleLeftView,titleRightMenuView);
        View titleView ;
        if(title instanceof Integer){
            titleView = titleViewFactory.createView((Integer)title,(int)getResources().getDimension(R.dimen.title_left_textsize));

        }else{
            titleView = titleViewFactory.createTextView((String)title,R.color.white,(int)getResources().getDimension(R.dimen.title_left_textsize));
        }

        // The new view is padded or wrapped by wrapWithPadding, then replaces every child of the
        // left slot.
        if(titleView != null && titleLayout != null){
            titleView = wrapWithPadding(titleView);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                    (LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT);
            titleLeftLayout.removeAllViews();
            titleLeftLayout.addView(titleView,params);
            this.titleLeftView = titleView;
        }
    }


    /**
     * Removes the previous middle view from the title bar, then centres the new one. A TextView
     * gets a fixed pixel size from dp_20, so the title size does not depend on how the view was
     * created.
     */
    public void resetTitleMiddleMenu( View view){
        if(titleLayout == null) return;
        removeViews(null,titleMiddleView,titleRightMenuView);
        if(view != null){
           if(view instanceof TextView){
               ((TextView)view).setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.dp_20));
           }
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            titleLayout.addView(view,params);
            this.titleMiddleView = view;
        }
    }

    public void setTitleLeftVisible(boolean visible){
        // Finds the left slot by id on each call and does not check for null, so it needs the base
        // frame layout.
        LinearLayout view = (LinearLayout) findViewById(com.renvenix.x431.diag.R.id.title_left_layout);
        if (visible){
            view.setVisibility(View.VISIBLE);
        }else
            view.setVisibility(View.GONE);
    }

    /**
     * Compares the exact runtime class, so only plain TextView and ImageView are padded directly.
     * Subclasses such as AppCompat widgets, and any other view, are wrapped in a centred
     * LinearLayout with the 12 dp side padding.
     */
    public View wrapWithPadding(View view){
        Class<?> aClass = view.getClass();
        int padding_12 = (int)getResources().getDimension(R.dimen.dp_12);
        int padding_14 = (int)getResources().getDimension(R.dimen.dp_14);
        if(aClass.equals(TextView.class)){
            view.setPadding(padding_12,0,padding_12,0);
            return view;

        }
        if(aClass.equals(ImageView.class)){
            view.setPadding(padding_12,padding_14,padding_12,padding_14);
            return view;
        }
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setPadding(padding_12,0,padding_12,0);
        linearLayout.addView(view,new LinearLayout.LayoutParams
                (LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
        return linearLayout;
    }



    /**
     * The view becomes the only right-slot child and is recorded in titleRightMenuItem, which
     * stops updateRightMenuLayout from resizing right-slot children.
     */
    public void resetTitleRightMenu(View view){
        if(titleLayout == null) return;
        removeViews(titleRightLayout,titleRightMenuView);
        if(titleRightLayout!= null){
            titleRightLayout.addView(view);
            titleRightLayout.setVisibility(View.VISIBLE);
            this.titleRightMenuItem = view;
        }

    }

    /**
     * Unlike setTitleLeftVisible, this looks up the right slot by id and does nothing when the
     * view is absent.
     */
    public void setTitleRightVisible(boolean flag){
        LinearLayout viewById = (LinearLayout)findViewById(com.renvenix.x431.diag.R.id.title_right_layout);
        if(viewById != null){
            viewById.setVisibility(flag?View.VISIBLE:View.GONE);
        }

    }

    public void setTitleClickListener(View.OnClickListener l){
        RelativeLayout viewById = (RelativeLayout) findViewById(com.renvenix.x431.diag.R.id.title_layout);
        viewById.setOnClickListener(l);
    }

    public void setTitleRightClickListener(View.OnClickListener l){
        LinearLayout viewById = (LinearLayout) findViewById(com.renvenix.x431.diag.R.id.title_right_layout);
        viewById.setOnClickListener(l);

    }

    public void setTitleMiddleVisible(boolean visible){
        if(titleMiddleView != null){
            if(visible){
                titleMiddleView.setVisibility(View.VISIBLE);
            }else{
                titleMiddleView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * An index outside the child range gives null; a missing right slot throws an Error instead of
     * returning null.
     */
    public View getRightMenuView(int index){
        if(titleRightLayout != null){
            int childCount = titleRightLayout.getChildCount();
            if( index >=0 && index < childCount){
                return titleRightLayout.getChildAt(index);
            }else{
                return  null;
            }
        }
       throw new ExceptionInInitializerError("please init view");
    }


    public void setTitleLeftVisibility(int visible){
        if(titleLeftView != null){
            titleLeftView.setVisibility(visible);
        }

    }

    /**
     *  remove param views
     * @param views
     */
    public void removeViews(ViewGroup group,View... views){
       // The group, when given, loses all its children. Each non-null view is then removed from
       // the title bar only, in reverse order, so titleLayout must be set whenever views are
       // passed.
       if(group != null){
           group.removeAllViews();
       }
        if(views !=null && views.length > 0){
            for (int i = views.length-1; i>=0; i--) {
                if(views[i] != null){
                    titleLayout.removeView(views[i]);
                }
            }

        }

    }

    public void showRightPopMenu(int[] iconRes,
                                 int[] iconPressRes){
        // DeviceUtils2 builds the pop menu dialog from the icon arrays; the overload below puts
        // the toggle into the title bar.
        showRightPopMenu(DeviceUtils2.createPopMenuDialog(this, iconRes, iconPressRes));
    }

    public void showRightPopMenu(final Dialog dialog){
        // Keeps the menu's button container in popMenuLayout for setBottomButtonEnabled, then
        // replaces the whole right slot with one icon that opens the dialog or closes it when it
        // is already showing.
        popMenuLayout = (LinearLayout) dialog.findViewById(com.renvenix.x431.diag.R.id.title_right_pop_menu_main);
        removeViews(titleRightLayout,titleRightMenuView);
        if(titleRightLayout != null){
            titleRightLayout.setVisibility(View.VISIBLE);
            View view = titleViewFactory.createItemView(com.renvenix.x431.diag.R.drawable.mon_share_message_land);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(dialog.isShowing()){
                        dialog.cancel();
                    }else{
                        dialog.show();
                    }
                }
            });
            titleRightLayout.addView(view);
        }
    }


    //检查软件更新提示
    public BroadcastReceiver unupgradeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only this action string refreshes the unread badge; other broadcasts are ignored.
            if (intent.getAction().equals("unupgradeSoftNumChanged")) {
                updateUnreadBadge();

            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Reports a screen event with getScreenName, an empty string unless a subclass overrides
        // it, and the subclass name taken when the instance was built.
        StatisticsUtils.screenEvent(getScreenName(), className);
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    public void openMenuDirectly(int menuId) {
        openMenu(menuId, true);
    }

    public void openMenu(int menuId, boolean direct) {
        // Hands the request id to the shared RequestManager2 with this activity as listener, so
        // the results arrive at doInBackground, onSuccess and onFailure here.
        navigationManager.execute(menuId, direct, this);
    }

    public void cancelAllRequests() {
        navigationManager.cancelAll();
    }

    public void navigateBack(int menuId) {
        // Cancels only the request registered under this id.
        navigationManager.cancelRequest(menuId);
    }

    public void refreshLayout() {
        layoutBottomButtons();
    }

    public final int getImageResId(ImageView imageView) {
        // Looks for a field named mResource among the fields declared on the image view's runtime
        // class only, so fields of its superclasses are not seen. It returns 0 when no such field
        // exists or reading it fails.
        Field[] fields = imageView.getClass().getDeclaredFields();
        int resId = 0;
        for (Field field : fields) {
            if (field.getName().equals("mResource")) {
                field.setAccessible(true);
                try {
                    resId = field.getInt(imageView);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return resId;
    }

    public void setBottomButtonsByIds(int... sResids) {
        // Rebuilds the bottom buttons from drawable ids: clears buttonViews, looks the rows up
        // again, hides the top row and empties the right row. Each button is tagged with its
        // index, and its clicks go to onButtonClick. An empty or null array leaves no buttons, and
        // both rows are hidden.
        buttonViews.clear();
        int buttonCount = sResids == null ? 0 : sResids.length;
        bottomRightLayout = (LinearLayout) findViewById(com.renvenix.x431.diag.R.id.bottom_right_layout);
        bottomContentLayout = (RelativeLayout) findViewById(com.renvenix.x431.diag.R.id.bottom_layout_content);
        bottomTopLayout = (LinearLayout) findViewById(com.renvenix.x431.diag.R.id.bottom_top_layout);
        bottomTopLayout.setVisibility(View.GONE);
        removeViews(bottomRightLayout);
        if (bottomRightLayout != null) {
            if (buttonCount > 0 && !isDiagnosing()) {

                setBottomVisibility(View.VISIBLE );
            } else if (buttonCount > 0) {
                // While diagnosing the bar stays hidden: the page's buttons are in the right pop menu.
                showRightPopMenu(sResids, sResids);
            }
            bottomRightLayout.setVisibility(buttonCount > 0 ? View.VISIBLE : View.GONE);
            bottomContentLayout.setVisibility(buttonCount > 0 ? View.VISIBLE : View.GONE);
            for (int i = 0; i < buttonCount; i++) {
                View view = titleViewFactory.createButton(sResids[i]);
                view.setTag(i);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseActivity.this.onButtonClick((Integer) v.getTag(), v);
                    }
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                if (i != buttonCount - 1) {
                    view.setLayoutParams(params);
                    params.setMargins(0, 0, ScreenUtils2.dpToPx(0), 0);
                }
                buttonViews.add(view);
                bottomRightLayout.addView(view, params);
                
            }
            // Every new button starts visible, so the visible count equals the number of buttons
            // built.
            visibleButtonCount = buttonViews.size();
        }
        // Runs even with no buttons, so the row layout always matches the current list.
        layoutBottomButtons();

    }

    /**
     * Builds buttons only from index menuId onward. Tags keep the source-list index, so with
     * menuId 2 and five beans buttonViews holds three views tagged 2, 3 and 4, and getButton(0) is
     * the one tagged 2.
     */
    public void setBottomButtons(int menuId,ArrayList<BasicButtonBean> buttons) {
        buttonViews.clear();
        int buttonCount = buttons == null ? 0 : buttons.size();
        bottomRightLayout = (LinearLayout) findViewById(com.renvenix.x431.diag.R.id.bottom_right_layout);
        bottomContentLayout = (RelativeLayout) findViewById(com.renvenix.x431.diag.R.id.bottom_layout_content);
        bottomTopLayout = (LinearLayout) findViewById(com.renvenix.x431.diag.R.id.bottom_top_layout);
        bottomTopLayout.setVisibility(View.GONE);
        removeViews(bottomRightLayout);
        if (bottomRightLayout != null) {
            if (buttonCount > 0 && !isDiagnosing()) {
                setBottomVisibility(View.VISIBLE);
            } else if (buttonCount > menuId) {
                // While diagnosing the bar stays hidden: the page's buttons are in the right pop menu.
                CharSequence[] titles = new CharSequence[buttonCount - menuId];
                for (int i = menuId; i < buttonCount; i++) {
                    titles[i - menuId] = buttons.get(i).getTitle();
                }
                showRightPopMenu(DeviceUtils2.createPopMenuDialog(this, titles, menuId));
            }
            // Visibility follows the size of the source list, so when menuId is not below it both
            // rows are shown with no buttons in them.
            bottomRightLayout.setVisibility(buttonCount > 0 ? View.VISIBLE : View.GONE);
            bottomContentLayout.setVisibility(buttonCount > 0 ? View.VISIBLE : View.GONE);
            for (int i = menuId; i < buttonCount; i++) {
                String title = buttons.get(i).getTitle();
                View view = titleViewFactory.createButtonWithText(title);
                view.setTag(i);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseActivity.this.onButtonClick((Integer) v.getTag(), v);
                    }
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                if (i != buttonCount - 1) {
                    view.setLayoutParams(params);
                    params.setMargins(0, 0, ScreenUtils2.dpToPx(0), 0);
                }
                buttonViews.add(view);
                bottomRightLayout.addView(view, params);
            }
            visibleButtonCount = buttonViews.size();
        }
        layoutBottomButtons();
    }

    /**
     * Places the buttons in buttonViews into two rows by orientation, then gives every button the
     * same layout parameters. With more than five buttons in portrait, the bar is aligned to the
     * bottom, both rows are emptied, and the buttons are split into visible and hidden lists.
     */
    public final void layoutBottomButtons() {
        int visibleCount;
        RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        bottomParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bottomParams.addRule(RelativeLayout.CENTER_VERTICAL);
        LinearLayout.LayoutParams params  = null;
        int config_type = getResources().getConfiguration().orientation;
        //屏幕为竖屏
        if (config_type == Configuration.ORIENTATION_PORTRAIT) {
            if (bottomRightLayout != null) {
                if (buttonViews.size() > 5) {
                    List<View> visibleView = new ArrayList<View>();
                    List<View> hideView = new ArrayList<View>();
                    RelativeLayout.LayoutParams bottomTop = new RelativeLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    bottomTop.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    bottomLayout.setLayoutParams(bottomTop);
                    bottomRightLayout.removeAllViews();
                    bottomTopLayout.removeAllViews();
                    bottomTopLayout.setVisibility(View.VISIBLE);
                    params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    params.setMargins((int) getResources().getDimension(R.dimen.bottom_button_margin), 0, (int) getResources().getDimension(R.dimen.bottom_button_margin), 0);
                    params.gravity = Gravity.RIGHT;
                    bottomTopLayout.setLayoutParams(params);
                    for (int i = 0; i < buttonViews.size(); i++) {
                        if (buttonViews.get(i).getVisibility() == View.VISIBLE) {
                            visibleView.add(buttonViews.get(i));
                        } else {
                            hideView.add(buttonViews.get(i));
                        }
                    }

                    // With more than five visible buttons, the first five go into the top row and
                    // the remaining visible ones into the right row, followed by the hidden ones.
                    // With seven visible and one hidden: top row gets five, right row gets two
                    // visible and one hidden.
                    if (visibleView.size() > 5) {
                        for (int i = 0; i < 5; i++) {
                            bottomTopLayout.addView(visibleView.get(i));
                        }
                        for (int i = 0; i < visibleView.size() - 5; i++) {
                            bottomRightLayout.addView(visibleView.get(i + 5));
                        }

                        for (int i = 0; i < hideView.size(); i++) {
                            bottomRightLayout.addView(hideView.get(i));
                        }
                    } else {
                        // With five or fewer visible buttons the top row is hidden. The right row
                        // gets the visible buttons, then hidden ones up to five views, and the
                        // rest of the hidden ones go into the hidden top row. With seven buttons
                        // and three visible, the right row holds three visible and two hidden, and
                        // the top row holds two hidden. Since more than five buttons exist, there
                        // are always enough hidden ones to fill the right row to five.
                        bottomTopLayout.setVisibility(View.GONE);
                        RelativeLayout.LayoutParams bottomParm = new RelativeLayout.LayoutParams(
                                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                        bottomParm.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        bottomLayout.setLayoutParams(bottomParm);
                        for (int i = 0; i < visibleView.size(); i++) {
                            bottomRightLayout.addView(visibleView.get(i));
                        }

                        for (int i = 0; i < 5 - visibleView.size(); i++) {
                            bottomRightLayout.addView(hideView.get(i));
                        }

                        for (int i = 0; i < hideView.size() - (5 - visibleView.size()); i++) {
                            bottomTopLayout.addView(hideView.get(i + 5 - visibleView.size()));
                        }
                    }

                } else {
                    // With five or fewer buttons nothing is moved: the buttons stay in the right
                    // row in the order they were added, and only the top row is hidden.
                    List<View> visibl = new ArrayList<View>();
                    for (int i = 0; i < buttonViews.size(); i++) {
                        if (buttonViews.get(i).getVisibility() == View.VISIBLE) {
                            visibl.add(buttonViews.get(i));
                        }
                    }
                    bottomTopLayout.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams bottomParm = new RelativeLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    bottomParm.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    bottomLayout.setLayoutParams(bottomParm);
                }
                bottomRightLayout.setGravity(Gravity.CENTER_VERTICAL);
                bottomParams.setMargins(0, 0, 0, 0);
                bottomRightLayout.setLayoutParams(bottomParams);
                int rightLayoutLength = bottomRightLayout.getChildCount();
                int topLayoutLength = bottomTopLayout.getChildCount();
                // Five per row is assumed when either row holds at least five views, otherwise
                // four.
                if (rightLayoutLength >= 5 || topLayoutLength >= 5) {
                    visibleCount = 5;


                } else {
                    visibleCount = 4;

                }
                int bottomWidth = (ScreenUtils2.getScreenSize(this)[0] - (int) getResources().getDimension(R.dimen.bottom_button_margin) * 2 * (visibleCount + 1)) / visibleCount;
                // Portrait buttons share the row width equally through weight 1, with the
                // bottom_button_margin on each side.
                params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

                params.weight = 1;


                params.setMargins((int) getResources().getDimension(R.dimen.bottom_button_margin), 0, (int) getResources().getDimension(R.dimen.bottom_button_margin), 0);
            }
            //手机横屏
        } else if (config_type == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape uses one row: with more than five buttons all of them go back into the
            // right row in list order, and the top row is always hidden.
            if (bottomRightLayout != null && buttonViews.size() > 5) {
                bottomRightLayout.removeAllViews();
                bottomTopLayout.removeAllViews();
                for (View view : buttonViews) {
                    bottomRightLayout.addView(view);
                }
            }
            if (bottomTopLayout != null)
                bottomTopLayout.setVisibility(View.GONE);
            if (bottomLayout != null) {
                RelativeLayout.LayoutParams bottomParm = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                bottomParm.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                bottomLayout.setLayoutParams(bottomParm);
                bottomParams.setMargins(0, 0, (int) getResources().getDimension(R.dimen.home_page_item_padding_value), 0);
            }
            if (bottomRightLayout != null) {
                bottomRightLayout.setLayoutParams(bottomParams);
                bottomRightLayout.setGravity(Gravity.CENTER_VERTICAL);
            }
            if (buttonViews.size() > 4) {
                // Splits the screen width into eight slots after 18 margins. With a 1920 px screen
                // and a 10 px margin, each button is (1920 - 180) / 8 = 217 px wide. With four
                // buttons or fewer they wrap their content.
                int bottomWidth = (ScreenUtils2.getScreenSize(this)[0] - (int) getResources().getDimension(R.dimen.bottom_button_margin) * 9 * 2) / 8;
                params = new LinearLayout.LayoutParams(bottomWidth,
                        (int) getResources().getDimension(R.dimen.home_page_bottom_menu_height_item));
            } else {
                params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                        (int) getResources().getDimension(R.dimen.home_page_bottom_menu_height_item));
            }
            params.setMargins(0, 0, (int) getResources().getDimension(R.dimen.home_page_item_margin_value), 0);
        }
        // Portrait without a right row leaves params null, so the loop is skipped in that case.
        if(bottomRightLayout != null){
            for (int i = 0; i < buttonViews.size(); i++) {
                buttonViews.get(i).setLayoutParams(params);
            }
        }

    }

    public void setBottomLayoutWidth(int width) {
        // Anchors the bar to the bottom-right corner, with the title-bar height and the given
        // width, and sets 5 px padding on every side.
        int height = (int) getResources().getDimension(R.dimen.maintitle_height);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bottomLayout.setPadding(5, 5, 5, 5);
        bottomLayout.setLayoutParams(params);
    }

    public final void setTitleLeftTexts(String[] texts) {
        StringBuilder sb = new StringBuilder();
        // Joins the non-empty, non-null texts, each followed by two spaces: {"A", "", "B"} becomes
        // "A  B  ". When nothing is left the left title is not changed.
        for (int i = 0; i < texts.length; i++) {
            if (!"".equals(texts[i]) && texts[i] != null) {
                sb.append(texts[i]);
                sb.append("  ");
            }
        }

        if (!StringUtils2.isEmpty(sb.toString())) {
            setTitleLeft(sb.toString());
        }

    }

    public void setButtonText(int which, String text){
        if(buttonViews.size() > which){
            View view =buttonViews.get(which) ;
            if(view != null){
                ((TextView)((RelativeLayout)view).getChildAt(0)).setText(text);
            }
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context so that resources resolve in the language chosen through
        // MultiLanguageService.
        super.attachBaseContext(MultiLanguageService.INSTANCE.changeContextLocale(newBase));
    }

    // Keeps the font scale fixed at 1.0
    @Override
    public Resources getResources() {
        // Runs on every getResources call. When the system font scale is not 1.0 it writes 1.0
        // back into the shared Resources configuration, so sp text keeps its designed size
        // whatever the system font size setting is.
        Resources resources = super.getResources();
        if (resources != null && resources.getConfiguration().fontScale != 1.0F) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0F;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    public final void setBottomVisibility(int visibility) {
        // In a DiagnoseActivity with auto feedback enabled, a request to show the bar hides it
        // instead. Any other request is applied as given.
        if (DiagnoseLogAutoFeedback.isAutoFeedbackEnabled()
                && this instanceof DiagnoseActivity
                && visibility == View.VISIBLE) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(visibility);
        }
        bottomVisible = visibility == View.VISIBLE;
    }

    public void hideBottomIfShown() {
        // Hides the bar whenever bottomLayout exists, whatever its current state.
        if (bottomLayout != null) {
            setBottomVisibility(View.GONE);

        }
    }

    public void openHome() {
        // Needs context, which onDestroy sets to null; the showHome extra is set to true.
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("showHome", true);
        startActivity(intent);
    }

    public final void setTitleLeftButtons(final int... res) {
        // Clears the left slot before building. An empty array returns at once, leaving the slot
        // empty and skipping the size update, and a first id of 0 leaves it empty without changing
        // its visibility. Clicks call onMenuClick with the button's position.
        removeViews(titleLeftLayout, titleRightMenuView);
        int buttonCount = res == null ? 0 : res.length;
        if(buttonCount == 0) return;
        if (titleLeftLayout != null && res[0] != 0) {
            titleLeftLayout.setVisibility(buttonCount > 0 ? View.VISIBLE : View.GONE);
            for (int i = 0; i < buttonCount; i++) {
                View view = titleViewFactory.createItemView(res[i]);
                view.setTag(i);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onMenuClick((Integer) v.getTag(), v);
                    }
                });
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                params.setMargins((int)getResources().getDimension(R.dimen.home_page_item_padding), 0, 0, 0);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                titleLeftLayout.setLayoutParams(params);
                titleLeftLayout.addView(view);
            }
        }
        updateLeftButtonLayout();
    }

    /**
     * Update unread message
     */
    public void updateUnreadBadge() {
        // Adds the car and heavy-duty message counts. Only the heavy-duty count is used when its
        // serial number is valid and the car serial is empty, and only the car count when the
        // heavy-duty serial is empty and the car serial is not. With car 3 and heavy 2, and both
        // serials set, the badge shows 5.
        int carNum = PreferenceHelper.getInstance(context).getInt(DeviceUtils2.getCarMsgCountKey(), 0);
        int heavyNum = PreferenceHelper.getInstance(context).getInt(DeviceUtils2.getHeavyDutyMsgCountKey(), 0);
        int num = carNum + heavyNum;

        String carSerialSerial = PreferenceHelper.getInstance(context).getString("carSerialNo");
        String heavyDutySerialSerial = PreferenceHelper.getInstance(context).getString("heavydutySerialNo");
        if (DeviceUtils2.isSerialNoValid(heavyDutySerialSerial, context) && "".equals(carSerialSerial)) {
            num = heavyNum;
        } else if ("".equals(heavyDutySerialSerial) && !"".equals(carSerialSerial)) {
            num = carNum;
        }

        setUnreadCount(num);
    }

    public void setUnreadCount(int count) {
        // Zero hides the badge. Any other count is shown as text; no upper cap is applied here.
        if(msgBadgeText !=null){
            if (count == 0) {
                msgBadgeText.setVisibility(View.GONE);
            } else {
                msgBadgeText.setText(String.valueOf(count));
                msgBadgeText.setVisibility(View.VISIBLE);
            }
        }


    }

    public void setPopMenuContent(String[] texts, int... buttonResIds) {
        // Hides the bar, replaces the status texts, then rebuilds the buttons;
        // setBottomButtonsByIds can show the bar again when there are buttons and no diagnosis
        // runs.
        setBottomContentVisible(false);
        setBottomTexts(texts);
        setBottomButtonsByIds(buttonResIds);
    }

    public void setBottomTexts(String[] strings) {
        // All three texts are hidden first, so a null array only clears them.
        hideBottomTexts();
        if (strings == null) return;
        setBottomTextsInternal(strings);
    }

    public void hideBottomTexts(){
        bottomLeftTextOne.setVisibility(View.GONE);
        bottomLeftTextTwo.setVisibility(View.GONE);
        bottomLeftTextThree.setVisibility(View.GONE);
    }

    /**
     * Unlike setBottomTexts, this keeps the texts not covered by the array, and the array must not
     * be null.
     */
    public void setBottomTextsOnly(String[] texts) {
        setBottomTextsInternal(texts);
    }

    public void setBottomTextsInternal(String[] strings){
        TextView textView = null;

        // Index 0 to 2 fill the three labels in order. From index 3 on the third label is reused,
        // so with four strings the fourth one ends up in the third label. Null or blank strings
        // hide their label; others are trimmed.
        for (int i = 0; i < strings.length; i++) {
            String str = strings[i];
            if (i == 0) {
                textView = bottomLeftTextOne;
            } else if (i == 1) {
                textView = bottomLeftTextTwo;
            } else if (i == 2) {
                textView = bottomLeftTextThree;
            }
            if(textView != null){
                if (str != null && !AppUtils.isBlankOrNullText(str)) {

                    textView.setText(str.trim());
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.GONE);
                }
            }
        }
        if(strings.length > 0){
            if(diagnoseSession != null && diagnoseSession.getDiagnoseRunningInfo2() != null){
                diagnoseSession.getDiagnoseRunningInfo2().getSoftVersion();
            }

        }
    }

    @Override
    public void onScrollDown() {
        super.onScrollDown();
        // Passes the scroll direction to the registered Pausable: scrolling down pauses it and
        // scrolling up resumes it.
        if(lifecycleListener != null){
            lifecycleListener.onPause();
        }
    }

    @Override
    public void onScrollUp() {
        super.onScrollUp();
        if(lifecycleListener != null){
            lifecycleListener.onResume();
        }
    }

    public Pausable lifecycleListener;
    public void setLifecycleListener(Pausable lifecycleListener){
        this.lifecycleListener = lifecycleListener;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MLog.e("BaseActivity","requestCode: "+requestCode+"  ResultCode: "+resultCode);
        // Activities that implement TimeSyncListener handle the result themselves; others pass it
        // to the fragment in the shared container, if any.
        if(!(this instanceof TimeSyncListener)){
            Fragment fragment = getSupportFragmentManager().findFragmentById(com.renvenix.x431.diag.R.id.layout_fragment_contanier);
            if(fragment != null){
                fragment.onActivityResult(requestCode,resultCode,data);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces portrait before any layout work, so the landscape branches in the layout code run
        // only if a subclass changes the orientation later.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        context = this;
        inflater = LayoutInflater.from(this);
        fragmentManager = getSupportFragmentManager();
        // These four are set before any view lookup, because the lookups, the view factory and the
        // bottom-button code use inflater, context and fragmentManager.
        navigationManager = RequestManager2.getInstance(context);
        // 设置界面
        if (getLayoutType() == 1) {
            // Types other than 0 and 1 inflate nothing here, so those subclasses must provide
            // their own frame.
            super.setContentView(com.renvenix.x431.diag.R.layout.layout_drawerlayout);

        } else if (getLayoutType() == 0) {
            super.setContentView(com.renvenix.x431.diag.R.layout.layout_base_all);
        }


        if (getLayoutType() != 3) {
            // The lookups assume the base frame ids exist. hideBottomLayout runs only after
            // bottomLayout is found, and applyTitleTheme only after the title views are.
            contentFlipper = (ViewFlipper) super.findViewById(com.renvenix.x431.diag.R.id.layout_container);

            headLayout = (RelativeLayout) super.findViewById(com.renvenix.x431.diag.R.id.layout_head);
            bottomLeftTextOne = (TextView) findViewById(com.renvenix.x431.diag.R.id.bottom_left_text_one);
            bottomLeftTextTwo = (TextView) findViewById(com.renvenix.x431.diag.R.id.bottom_left_text_two);
            bottomLeftTextThree = (TextView) findViewById(com.renvenix.x431.diag.R.id.bottom_left_text_three);
            mainLayout = (RelativeLayout) findViewById(com.renvenix.x431.diag.R.id.main);
            bottomLayout = (LinearLayout) findViewById(com.renvenix.x431.diag.R.id.bottom_layout);
            hideBottomLayout();
            titleViewFactory = new ViewFactory(this, inflater);
            titleLayout = (RelativeLayout) findViewById(com.renvenix.x431.diag.R.id.title_layout);
            titleRightLayout = (LinearLayout) findViewById(com.renvenix.x431.diag.R.id.title_right_layout);
            titleLeftLayout = (LinearLayout)findViewById(com.renvenix.x431.diag.R.id.title_left_layout);
            headLayoutNew = (RelativeLayout) findViewById(com.renvenix.x431.diag.R.id.layout_head_new);
            navBackImage = (ImageView) findViewById(com.renvenix.x431.diag.R.id.diagnsoe_nav_back);
            searchImage = (ImageView)findViewById(com.renvenix.x431.diag.R.id.diagnsoe_search);
            navBackImage.setOnClickListener(this);
            titleText = (TextView) findViewById(com.renvenix.x431.diag.R.id.diagnose_title);
            toolbar = (Toolbar) findViewById(com.renvenix.x431.diag.R.id.toolbar_view);
            // The head view is whichever head layout the frame shows at creation: the old one when
            // visible, otherwise the new one.
            headView = headLayout.getVisibility() == View.VISIBLE ? headLayout: headLayoutNew;
            applyTitleTheme(isStatusBarDark());
         }

        StatusBarUtils.setTranslucentForImageViewInFragment(this, null);
        // 底部导航栏适配
        if (mainLayout != null) {
            // Only the bottom inset is used, through applyWindowInsets, so content stays above the
            // system navigation bar.
            ViewCompat.setOnApplyWindowInsetsListener(mainLayout, (v, defaultInsets) -> applyWindowInsets(v, defaultInsets));
        }
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the content view and drops this activity from ActivityHandler. After context is
        // nulled, methods that use it, such as the button enable setters or openHome, must not be
        // called.
        ActivityHandler.releaseView(contentView);
        ActivityHandler.getInstance().removeActivity(this);
        this.contentView = null;
        this.context = null;
    }


}
