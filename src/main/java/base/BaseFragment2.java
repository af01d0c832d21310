/*
 * Base fragment for screens hosted in a BaseActivity. It forwards title-bar, menu, toolbar and
 * bottom-bar settings to the host once isActivityAttached confirms the host type, and swaps
 * screens into the layout_fragment_contanier view through the support FragmentManager, using the
 * class name as tag. It also builds and lays out a row of bottom buttons, shows one snackbar at a
 * time, and acts as the RequestListener for requests sent through RequestManager2.
 * onActivityCreated fills context, fm, mBottomMenuHelper, the title-bar image views and
 * mContentView, and the navigation, request and snackbar methods rely on it having run. The
 * listener fields route host callbacks to overridable hooks, and the hasRightMenu and
 * hasBottomMenu flags, set when menus are installed, decide what onDestroyView unregisters.
 */
package base;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.annotation.ColorInt;

import android.annotation.SuppressLint;

import com.renvenix.diagnose.Activity.BaseActivity;
import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseActivity;
import com.renvenix.diagnose.Activity.diagnose.fragment.DiagnoseFragment2;
import com.renvenix.diagnose.utils.ScreenUtils2;
import com.renvenix.diagnose.utils.DiagnoseLogAutoFeedback;
import com.renvenix.diagnose.widget.dialog.LoadingDialog3;
import com.renvenix.diagnosemodule.bean.BasicButtonBean;
import com.renvenix.framework.network.http.HttpException;
import com.renvenix.x431.diag.R;
import com.evratix.common.mysnackbar.Prompt;
import com.evratix.common.mysnackbar.TSnackbar;
import com.evratix.common.utils.MLog;
import com.evratix.common.utils.SkinUtils;
import com.evratix.common.utils.StatusBarUtils;

import app.diag.callback.Pausable;
import app.diag.callback.ItemClickListener;
import app.diag.callback.ItemSelectListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.diagnose.config.DeviceUtils2;

import app.diagnose.ui.DiagnoseManager;

import app.request.RequestListener;
import app.request.RequestManager2;

import locale.LocaleUtils;

import app.report2.ToastUtils2;

import com.evratix.common.utils.ActivityHandler;

/**
 * Subclasses supply their content through onCreateContentView. They change behaviour by overriding
 * the empty hooks (onPrimaryAction, onSecondaryAction, onHomeClick, onTagClick, onBottomItemClick,
 * snackViewDismissWhenTimeOut) and the flag methods isDiagnoseScreen, shouldShowTitleBar,
 * shouldRegisterMenuListener and isExitMenuHidden.
 */
@SuppressLint("NewApi")
public abstract class BaseFragment2 extends Fragment implements RequestListener {


    /**
     * 上下文
     */
    public Context context;

    /**
     * 是否设置了底部菜单 / 右侧菜单
     */
    public boolean hasBottomMenu = false, hasRightMenu = false;

    /**
     * 菜单对应索引
     */
    public Map<String, Integer> menuIndexes = new HashMap<String, Integer>();
    /**
     * WEB界面菜单按钮对应的标签
     */
    public String homeTag = "home", printTag = "print", exitTag = "exit", communityTag = "community";

    /**
     * Title-bar image views are looked up by id in the host's layout during onActivityCreated.
     * They stay null before that, or when the host layout lacks those ids; setExitButtonVisibility
     * checks for null before using them.
     */
    public ImageView search;
    public ImageView exit;
    public ImageView navBack;

    /**
     * Holds the view returned by onCreateContentView; onDestroy hands it to
     * ActivityHandler.releaseView and then clears it.
     */
    public View rootView;
    /**
     * The host's support FragmentManager, which stays null until onActivityCreated. Every push,
     * show and replace method dereferences it without a check, so calling them earlier throws a
     * NullPointerException.
     */
    public FragmentManager fm;
    /**
     * At most one snackbar is kept; each show method dismisses and drops the current one before
     * creating the next.
     */
    public TSnackbar snackbar;
    /**
     * Set in onAttach from the attaching context; used for the status bar height, the diagnosing
     * flag in onResume and releaseDiagnose.
     */
    public Activity hostActivity;
    /**
     * Root view of the window that holds android.R.id.content; used as the parent view for every
     * snackbar.
     */
    public ViewGroup mContentView;
    /**
     * Arguments passed in by the navigation methods through setFragmentArgs. They are kept apart
     * from getArguments so that a reused fragment instance can still receive new values.
     */
    public Bundle fragmentArgs;

    /**
     * Shared RequestManager2 obtained in onActivityCreated; the refresh, select and reset methods
     * below delegate to it.
     */
    public RequestManager2 mBottomMenuHelper;


    /**
     * 底部菜单点击监听
     */
    public ItemClickListener bottomClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(int position, View v) {
            // Once a bottom menu is installed, bottom-button clicks reach the host through this
            // listener and are passed on with their position to the onBottomItemClick hook.
            onBottomItemClick(position, v);
        }
    };
    /**
     * 标题菜单点击监听
     */
    public ItemSelectListener menuClickListener = new ItemSelectListener() {
        @Override
        public void onItemSelect(int position, View view) {
            // Position 999 is routed to onTagClick with the clicked view's tag, which must be a
            // String or the cast throws. Any other position goes to onBottomItemSelected, where
            // only index 0 has a default action.
            if (position == 999) {
                onTagClick((String) view.getTag(), view);
                return;
            }
            onBottomItemSelected(position, view);
        }
    };

    /**
     * 转发给 onPrimaryAction / onSecondaryAction
     */
    public Pausable actionListener = new Pausable() {
        // Becomes the host's lifecycle listener when registerActionListener runs; its resume and
        // pause callbacks are mapped to onPrimaryAction and onSecondaryAction.
        @Override
        public void onResume() {
            onPrimaryAction();
        }

        @Override
        public void onPause() {
            onSecondaryAction();
        }
    };

    /**
     * onPageStart, onPageShow and isFirst are empty defaults for subclasses; nothing in this class
     * calls them.
     */
    public void onPageStart(){}

    public void onPageShow(){}

    public boolean isFirst(){return false;}

    /**
     * 底部文字选择
     *
     * @param tag
     * @param isSelect
     */
    public void setButtonSelected(ViewGroup rootView, String tag, boolean isSelect) {
        // Each bottomViews entry is cast to RelativeLayout and its first child to TextView, so
        // buttons must be built in that shape or the casts throw. Matching is by visible label, so
        // every button with the same text is updated, and the chosen state is recorded in
        // viewStates under that label.
        for (int i = 0; i < bottomViews.size(); i++) {
            RelativeLayout parent = (RelativeLayout) bottomViews.get(i);
            TextView view = (TextView) parent.getChildAt(0);
            if (tag.equals(view.getText().toString())) {
                View v;

                v = bottomViews.get(i);

                if (v != null) {
                    if (isSelect)
                        v.setBackgroundResource(R.drawable.bottom_button_bg_pressed);
                    else {
                        v.setBackgroundResource(R.drawable.bottom_button_bg);
                        if (!v.isEnabled())
                            v.setEnabled(false);
                    }
                    //保存状态
                    viewStates.put(tag, isSelect);
                }
            }
        }
    }

    /**
     * 是否显示标题栏
     *
     * @return
     */
    public boolean shouldShowTitleBar() {
        // onResume passes this result to the host's setToolbarVisible; override it and return
        // false to hide the title bar for a screen.
        return true;
    }


    /**
     * 标题内容
     *
     * @param title
     */
    public void setActivityTitle(String title, boolean isAni) {
        // Does nothing unless the host is a BaseActivity; otherwise it sets the host's title text
        // the same way setTitleText does.
        if (!isActivityAttached()) return;
        ((BaseActivity) getActivity()).setTitleText(title);
    }

    /**
     * True only for position 0, which matches onBottomItemSelected, where index 0 calls
     * onHomeClick.
     */
    public boolean isMainPosition(int position) {
        return position == 0;
    }

    /**
     * 设置标题菜单
     *
     * @param resId
     */
    public void setTitleMenu(int resId) {
        if (!isActivityAttached()) return;
        ((BaseActivity) getActivity()).setRightMenu(resId);
    }


    /**
     * When a subclass returns true, onActivityCreated resets the diagnose state and onDestroyView
     * calls releaseDiagnose, which requires the host to be a DiagnoseActivity.
     */
    public boolean isDiagnoseScreen() {
        return false;
    }

    /**
     * Each navigation method calls this on the target fragment before committing its transaction;
     * the value is read back with getFragmentArgs.
     */
    public void setFragmentArgs(Bundle bundle) {
        fragmentArgs = bundle;
    }

    public void resetDiagnoseSession() {
        DiagnoseManager.getInstance().resetDiagState();
    }

    /**
     * 设置标题可见
     *
     * @param visible
     */
    public void setToolbarVisible(boolean visible) {
        if (!isActivityAttached()) return;
        ((BaseActivity) getActivity()).setToolbarVisible(visible);
    }


    /**
     * 设置退出按钮可见
     *
     * @param visible
     */
    public void setExitButtonVisibility(int visible) {
        // GONE is turned into INVISIBLE so the exit icon keeps its space in the title bar; for
        // example, setExitButtonVisibility(View.GONE) hides the icon but it still takes part in
        // layout. The search icon is hidden on every call, whatever value is passed.
        if (exit != null) {
            if (visible == View.GONE)
                visible = View.INVISIBLE;
            exit.setVisibility(visible);
        }
        //搜索按钮隐藏
        if (search != null)
            search.setVisibility(View.GONE);
    }

    public void onSecondaryAction() {
    }

    /**
     * 设置标题栏背景图
     *
     * @param bgResId
     */
    public void setTitleBarBackground(Drawable bgResId) {
        // Skipped entirely when the locale country equals CN (ignoring case) or when the host is
        // not a BaseActivity; otherwise the drawable goes straight onto the host's titleLayout.
        if (LocaleUtils.getCountry().equalsIgnoreCase("CN")) return;
        if (!isActivityAttached()) return;
        ((BaseActivity) getActivity()).titleLayout.setBackgroundDrawable(bgResId);
    }

    public void onPrimaryAction() {
    }

    /**
     * 设置标题栏图标.
     *
     * @param iconId an icon to set
     */
    public void setToolbarIcon(int iconId) {
        if (!isActivityAttached()) return;
        ((BaseActivity) getActivity()).setNavBackIcon(iconId);
    }


    /**
     * 弹出队列界面
     */
    public void popBackStackSafely() {
        // Pops synchronously and does nothing while fm is still null. popBackStackImmediate can
        // throw IllegalStateException after the host has saved its state, so any exception is
        // caught and printed instead of crashing.
        if (fm != null) {
            try {
                fm.popBackStackImmediate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Has no attach check: it casts getActivity directly and forwards to the host's
     * setToolbarVisible, so it requires a BaseActivity host.
     */
    public void setProgressVisible(boolean visible) {
        ((BaseActivity) getActivity()).setToolbarVisible(visible);
    }

    /**
     * Forwards the int mode unchanged to the host's setHeadVisible.
     */
    public void setTitleBarMode(int stutas) {
        if (!isActivityAttached()) return;
        ((BaseActivity) getActivity()).setHeadVisible(stutas);
    }

    /**
     * 重置标题栏控件
     */
    public void resetTitleBar() {
        ((BaseActivity) getActivity()).updateRightMenuLayout();
    }

    /**
     * 打开界面,默认加入队列
     *
     * @param className
     */
    public void openFragment(String className) {
        // Opens the target with an empty Bundle through openFragmentWithArgs, which reuses an
        // existing instance with the same tag and adds the change to the back stack.
        Bundle bundle = new Bundle();
        openFragmentWithArgs(className, bundle);
    }

    /**
     * 设置标题资源
     *
     * @param resId
     */
    public void setTitleRes(int resId) {
        // Either check returns early, since isActivityAttached is already false for a null
        // activity.
        if (!isActivityAttached() || getActivity() == null) return;
        ((BaseActivity) getActivity()).setTitle(resId);
    }


    /**
     * Starts the target with an empty Bundle via pushFragmentWithArgs, reusing an existing
     * instance found by tag.
     */
    public void pushFragment(String className, int level) {
        Bundle bundle = new Bundle();
        pushFragmentWithArgs(className, bundle, level);
    }


    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitleText(String title) {
        if (!isActivityAttached() || getActivity() == null) return;
        ((BaseActivity) getActivity()).setTitleText(title);
    }


    /**
     * Push a fragment onto the fragment stack.  Optionally add the transaction to the back stack.
     *
     * @param clazz
     * @param level
     * @param addToBackStack
     */
    public void pushFragmentOptional(String clazz, int level, boolean addToBackStack) {
        // Same as pushFragmentOptionalWithArgs with an empty Bundle; a back-stack entry is added
        // only when addToBackStack is true.
        Bundle bundle = new Bundle();
        pushFragmentOptionalWithArgs(clazz, bundle, level, addToBackStack);
    }

    /**
     * 设置Toolbar颜色
     *
     * @param color
     */
    public void setToolbarColor(@ColorInt int color) {

        ((BaseActivity) getActivity()).setHeadBackground(color);
    }

    /**
     * Start the given fragment and add it to the fragment back stack.
     *
     * @param className the class name of the fragment to start.
     * @param args
     */
    public void openFragmentWithArgs(String className, Bundle args) {
        // Replaces the container content and always adds a back-stack entry named after the class.
        showFragment(className, args, true);
    }

    public void setCustomTitleView(View setCustomTitleView) {
        // Uses an instanceof check instead of isActivityAttached, with the same effect: nothing
        // happens for any other host.
        if (getActivity() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) getActivity();
            activity.resetTitleMiddleMenu(setCustomTitleView);
        }
    }

    /**
     * 打开新界面，并加到栈中
     *
     * @param className
     */
    public void pushFragmentWithArgs(String className, Bundle args, int level) {
        // The class name serves as both the fragment tag and the back-stack name, so pushing the
        // same class twice reuses the instance fm already knows instead of creating a second one.
        // The cast to BaseFragment2 requires className to name a subclass of this class.
        String tag = className;
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = Fragment.instantiate(context, tag);
        }
        ((BaseFragment2) fragment).setFragmentArgs(args);

        FragmentTransaction ftrans = fm.beginTransaction();
        ftrans.replace(R.id.layout_fragment_contanier, fragment, tag);
        ftrans.addToBackStack(tag);
        // Unlike the other navigation methods, this one uses commit, which throws
        // IllegalStateException if called after the host has saved its state.
        ftrans.commit();
    }


    /**
     * 设置action bar是否可用
     *
     * @param enabled
     */
    public void setActionBarEnabled(boolean enabled) {
        // Forwards to the host's setEnabled2 after the attach check.
        if (!isActivityAttached()) return;
        ((BaseActivity) getActivity()).setEnabled2(enabled);
    }


    /**
     * Push a fragment onto the fragment stack.  Optionally add the transaction to the back stack.
     *
     * @param className
     * @param args
     * @param level
     * @param addToBackStack
     */
    public void pushFragmentOptionalWithArgs(String className, Bundle args, int level, boolean addToBackStack) {
        // Reuses an instance found by tag, like pushFragmentWithArgs, but leaves the back stack
        // untouched when addToBackStack is false, so Back does not undo this replacement.
        String tag = className;
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = Fragment.instantiate(context, tag);
        }

        ((BaseFragment2) fragment).setFragmentArgs(args);
        FragmentTransaction ftrans = fm.beginTransaction();
        ftrans.replace(R.id.layout_fragment_contanier, fragment, tag);
        if (addToBackStack) {
            ftrans.addToBackStack(tag);
        }
        // commitAllowingStateLoss lets the call succeed after the host has saved state; the change
        // may then be lost if the host is later restored.
        ftrans.commitAllowingStateLoss();
    }

    /**
     * 设置返回按键监听
     *
     * @param onClickListener
     */
    public void setNavBackListener(View.OnClickListener onClickListener) {
        if (!isActivityAttached()) return;
        ((BaseActivity) getActivity()).setTitleClickListener(onClickListener);
    }


    /**
     * 页面替换
     *
     * @param className
     * @param args
     * @param addToBackStack
     */
    public void showFragment(String className, Bundle args, boolean addToBackStack) {
        // Looks up the class name as a tag. When no fragment is found, a new instance is created
        // and receives args through both setArguments and setFragmentArgs; when one is found, it
        // is reused and only setFragmentArgs gets the new args. For example, opening a class
        // already in fm with a new Bundle leaves its getArguments unchanged.
        String tag = className;
        Fragment fragment = fm.findFragmentByTag(tag);
        MLog.e("BaseFragment", "Fragment Tag=" + tag);
        if (fragment == null) {
            fragment = Fragment.instantiate(context, tag);
            // setArguments is called only on a freshly created instance, because on an instance
            // already managed by fm it throws once the fragment manager has saved state.
            fragment.setArguments(args);
            MLog.e("BaseFragment", "Fragment is not find");
        } else {
            MLog.e("BaseFragment", "Fragment is  find");
        }
        ((BaseFragment2) fragment).setFragmentArgs(args);

        FragmentTransaction ftrans = fm.beginTransaction();
        // replace removes whatever is currently in the container before adding the target under
        // its tag.
        ftrans.replace(R.id.layout_fragment_contanier, fragment, tag);
        if (addToBackStack) {
            ftrans.addToBackStack(tag);
        }
        ftrans.commitAllowingStateLoss();
    }

    /**
     * 显示隐藏底部分割条
     *
     * @param visible
     */
    public void setTitleBarDivider(boolean visible) {
        if (!isActivityAttached()) return;
        ((BaseActivity) getActivity()).setBottomContentVisible(visible);
    }

    public void refreshBottomItem(int index) {
        // Starts a request for index through mBottomMenuHelper with taskEnd true and this fragment
        // as the listener.
        refreshBottomItemState(index, true);
    }

    /**
     * 设置标题搜索按键监听
     *
     * @param onClickListener
     */
    public void setSearchClickListener(View.OnClickListener onClickListener) {
        if (!isActivityAttached()) return;
        ((BaseActivity) getActivity()).setTitleRightClickListener(onClickListener);
    }

    public void refreshBottomItemWithListener(int index, RequestListener listener) {
        // Sends the same request as refreshBottomItem, but the results go to the given listener
        // instead of this fragment.
        refreshBottomItemStateFor(index, true, listener);
    }

    /**
     * 设置标题栏退出按钮是否可用
     *
     * @param Exit
     */
    public void setExitEnabled(boolean Exit) {
        if (!isActivityAttached()) return;
        ((BaseActivity) getActivity()).setLeftButtonVisible(Exit);
    }


    /**
     * 以本界面为回调发起请求
     *
     * @param index_
     * @param taskEnd
     */
    public void refreshBottomItemState(int index_, boolean taskEnd) {
        // This fragment is passed as the RequestListener, so results arrive at its onSuccess,
        // onFailure and doInBackground overrides. mBottomMenuHelper must already have been set by
        // onActivityCreated.
        mBottomMenuHelper.execute(index_, taskEnd, this);
    }

    /**
     * 菜单选择事件
     *
     * @param position
     */
    public void onRightMenuSelected(int position) {
    }


    /**
     * 以指定回调发起请求
     *
     * @param index_
     * @param taskEnd
     * @param listener
     */
    public void refreshBottomItemStateFor(int index_, boolean taskEnd, RequestListener listener) {
        mBottomMenuHelper.execute(index_, taskEnd, listener);
    }

    /**
     * 设置右侧菜单
     *
     * @param menuIds
     * @param menuTextIds
     */
    public void setRightMenuIcons(int[] menuIds, int[] menuTextIds) {
        // Installs menuClickListener on the host before setting the icons, but does not set
        // hasRightMenu, so onDestroyView does not remove this listener.
        if (!isActivityAttached()) return;
        ((BaseActivity) getActivity()).setMenuClickListener(menuClickListener);
        ((BaseActivity) getActivity()).setRightMenu(menuIds);
    }

    /**
     * 设置标题栏是否隐藏
     *
     * @param isVisible
     */
    public void setTitleBarVisible(boolean isVisible) {
        if (!isActivityAttached()) return;
        ((BaseActivity) getActivity()).setToolbarVisible(isVisible);
    }

    /**
     * 设置标题菜单
     *
     * @param menuTexts
     */
    public void setRightMenuTexts(String[] menuTexts) {
        if (!isActivityAttached()) return;

        ((BaseActivity) getActivity()).setRightMenuIcons(menuTexts);
    }

    /**
     * 设置标题栏高度和背景色
     *
     * @param height
     * @param bgColor
     */
    public void setTitleBarHeight(int height, int bgColor) {
        if (!isActivityAttached()) return;
        ((BaseActivity) getActivity()).setRightMenuBackground(height, bgColor);
    }

    /**
     * 设置底部菜单
     *
     * @param menuTexts
     */
    public void setBottomMenuTexts(String[] menuTexts) {
        if (!isActivityAttached()) return;
        ((BaseActivity) getActivity()).setBottomTexts(menuTexts);


    }

    /**
     * 设置标题下方标题
     *
     * @param subTitle
     * @param subTitleId
     */
    public void setTitleBarSubText(String subTitle, int subTitleId) {
        if (!isActivityAttached()) return;
        ((BaseActivity) getActivity()).setButtonBackgroundByText(subTitle, subTitleId);
    }

    /**
     * 设置标题栏可见的一些元素
     *
     * @param titleBarItem
     */
    public void setTitleBarItem(int titleBarItem) {
        if (!isActivityAttached()) return;
        ((BaseActivity) getActivity()).setBottomLayoutWidth(titleBarItem);
    }

    /**
     * 新建实例打开界面,并加到栈中
     *
     * @param className the class name of the fragment to start.
     */
    public void openNewFragment(String className) {
        Bundle bundle = new Bundle();
        pushNewFragment(className, bundle);
    }

    /**
     * 布局底部按钮
     */
    public void layoutBottomMenu(LinearLayout linearLayout) {
        // Arranges bottomViews between the bottom row and the extra top row according to screen
        // orientation, then gives every button the same layout params. The bottom row gets the
        // fixed height home_page_bottom_menu_height and right gravity. The top row, when used,
        // gets home_page_bottom_menu_height_top with bottom_button_margin on both sides, and the
        // passed layout is pinned to the bottom of its RelativeLayout parent.
        LinearLayout.LayoutParams textparms;
        LinearLayout.LayoutParams layoutParams;
        LinearLayout bottomLayout = (LinearLayout) linearLayout.findViewById(R.id.bottom);
        LinearLayout topLayout = (LinearLayout) linearLayout.findViewById(R.id.bottom_top_layout);
        textparms = new LinearLayout.LayoutParams(WRAP_CONTENT, (int) getResources().getDimension(com.evratix.common.R.dimen.home_page_bottom_menu_height));
        textparms.gravity = Gravity.RIGHT;


        LinearLayout.LayoutParams topparams = new LinearLayout.LayoutParams(WRAP_CONTENT, (int) getResources().getDimension(com.evratix.common.R.dimen.home_page_bottom_menu_height_top));
        topparams.setMargins((int) getResources().getDimension(com.evratix.common.R.dimen.bottom_button_margin), 0, (int) getResources().getDimension(com.evratix.common.R.dimen.bottom_button_margin), 0);
        topparams.gravity = Gravity.RIGHT;

        //竖屏排版
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (bottomLayout != null) {
                // With more than five buttons in portrait, the buttons are split into visible (l_)
                // and hidden (l2_) lists and redistributed so that five slots are filled first.
                if (bottomViews.size() > 5) {
                    List<View> l_ = new ArrayList<View>();
                    List<View> l2_ = new ArrayList<View>();

                    RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
                    params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                    linearLayout.setLayoutParams(params1);

                    // Both rows are emptied before views are re-added, because a view can have
                    // only one parent and the same button objects move between rows.
                    bottomLayout.removeAllViews();
                    topLayout.removeAllViews();
                    topLayout.setVisibility(View.VISIBLE);
                    topLayout.setLayoutParams(topparams);
                    for (int i = 0; i < bottomViews.size(); i++) {
                        View view = bottomViews.get(i);
                        if (view.getVisibility() == View.VISIBLE)
                            l_.add(bottomViews.get(i));
                        else
                            l2_.add(bottomViews.get(i));
                    }
                    // With more than five visible buttons, the first five go to the top row, and
                    // the rest, followed by every hidden button, go to the bottom row. Example
                    // with seven buttons, six visible and one hidden: five visible buttons go on
                    // top, then the sixth visible button and the hidden one go below.
                    if (l_.size() > 5) {
                        for (int i = 0; i < 5; i++) {
                            topLayout.addView(l_.get(i));
                        }
                        for (int i = 0; i < l_.size() - 5; i++) {
                            bottomLayout.addView(l_.get(i + 5));
                        }

                        for (int i = 0; i < l2_.size(); i++) {
                            bottomLayout.addView(l2_.get(i));
                        }
                    } else {
                        // With at most five visible buttons, the top row is hidden. The bottom row
                        // gets the visible buttons and then hidden ones until it holds five, and
                        // the remaining hidden buttons are parked in the hidden top row. With
                        // seven buttons and three visible, the bottom row takes the three plus two
                        // hidden ones, and the top row takes the last two hidden ones.
                        topLayout.setVisibility(View.GONE);
                        params1 = new RelativeLayout.LayoutParams(MATCH_PARENT, (int) getResources().getDimension(com.evratix.common.R.dimen.home_page_bottom_menu_height));
                        params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                        linearLayout.setLayoutParams(params1);
                        for (int i = 0; i < l_.size(); i++) {
                            bottomLayout.addView(l_.get(i));
                        }
                        // l2_ always has enough entries here: at least six buttons exist and at
                        // most five are visible, so l2_.size() is at least 6 minus l_.size(),
                        // which is more than the 5 minus l_.size() entries taken.
                        for (int i = 0; i < 5 - l_.size(); i++) {
                            bottomLayout.addView(l2_.get(i));
                        }
                        for (int i = 0; i < l2_.size() - (5 - l_.size()); i++) {
                            topLayout.addView(l2_.get(5 - l_.size() + i));
                        }

                    }
                } else {

                    List<View> list_ = new ArrayList<View>();
                    for (int i = 0; i < bottomViews.size(); i++) {
                        if (bottomViews.get(i).getVisibility() == View.VISIBLE)
                            list_.add(bottomViews.get(i));

                    }
                    // With five or fewer buttons, the rows are not rebuilt: the top row is hidden
                    // and the buttons keep their current parent.
                    topLayout.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
                    params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                    linearLayout.setLayoutParams(params1);
                }

                bottomLayout.setGravity(Gravity.CENTER_VERTICAL);
                textparms.setMargins((int) getResources().getDimension(com.evratix.common.R.dimen.bottom_button_margin), 0, (int) getResources().getDimension(com.evratix.common.R.dimen.bottom_button_margin), 0);
                bottomLayout.setLayoutParams(textparms);
                // num is the number of slots the screen width is divided into: 5, or 4 when both
                // rows hold fewer than five children.
                int num = 5, width = 240;
                if (bottomLayout.getChildCount() < 5 && topLayout.getChildCount() < 5)
                    num = num - 1;
                // Each button gets an equal share of the screen width after num+1 gaps of two
                // margins each. Example: a width of 1080 px, a margin of 10 px and num 5 give
                // (1080 - 2*10*6) / 5 = 192 px per button.
                width = (ScreenUtils2.getScreenSize(getActivity())[0] - 2 * (int) getResources().getDimension(com.evratix.common.R.dimen.bottom_button_margin) * (num + 1)) / num;
                layoutParams = new LinearLayout.LayoutParams(width,
                        (int) getResources().getDimension(com.evratix.common.R.dimen.home_page_bottom_menu_height_item));
                layoutParams.setMargins((int) getResources().getDimension(com.evratix.common.R.dimen.bottom_button_margin), 0, (int) getResources().getDimension(com.evratix.common.R.dimen.bottom_button_margin), 0);
            } else
                layoutParams = null;
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏排版
            if (bottomLayout != null)
                if (bottomViews.size() > 5) {
                    // In landscape with more than five buttons, every button, visible or not, is
                    // moved back into the single bottom row; with five or fewer, the rows are left
                    // as they are.
                    bottomLayout.removeAllViews();
                    topLayout.removeAllViews();
                    for (View v : bottomViews) {
                        bottomLayout.addView(v);

                    }
                }
            // The top row is always hidden in landscape when it exists.
            if (topLayout != null)
                topLayout.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            linearLayout.setLayoutParams(params1);
            textparms.setMargins(0, 0, (int) getResources().getDimension(com.evratix.common.R.dimen.home_page_item_padding_value), 0);
            if (bottomLayout != null) {
                bottomLayout.setLayoutParams(textparms);
                bottomLayout.setGravity(Gravity.CENTER_VERTICAL);
            }
            int width = 240;
            if (bottomViews.size() > 5) {
                width = context.getResources().getDisplayMetrics().widthPixels;
                // Landscape width: one third of the screen is left out, then the remainder is
                // split over all buttons, hidden ones included. Example: 1920 px, a 10 px margin
                // and 6 buttons give (1920 - 633 - 2*10*7) / 6 = 1147 / 6 = 191 px.
                width = (width - (int) (width * 0.33F) - 2 * (int) getResources().getDimension(com.evratix.common.R.dimen.bottom_button_margin) * (bottomViews.size() + 1)) / bottomViews.size();
                layoutParams = new LinearLayout.LayoutParams(width,
                        (int) getResources().getDimension(com.evratix.common.R.dimen.home_page_bottom_menu_height_item));
            } else
                layoutParams = new LinearLayout.LayoutParams(WRAP_CONTENT,
                        (int) getResources().getDimension(com.evratix.common.R.dimen.home_page_bottom_menu_height_item));
            // In landscape the gap is a right margin only, taken from home_page_item_margin_value,
            // whereas portrait uses bottom_button_margin on both sides.
            layoutParams.setMargins(0, 0, (int) getResources().getDimension(com.evratix.common.R.dimen.home_page_item_margin_value), 0);
        } else
            layoutParams = null;

        // Params are applied only when the bottom row exists, which in portrait is also the only
        // case in which layoutParams was built.
        if (bottomLayout != null)
            for (int i = 0; i < bottomViews.size(); i++) {
                bottomViews.get(i).setLayoutParams(layoutParams);

            }

    }

    /**
     * 总是新建实例打开界面，并加到栈中
     *
     * @param className
     * @param args
     */
    public void pushNewFragment(String className, Bundle args) {
        // Always instantiates a new fragment, so repeated calls add separate instances and
        // back-stack entries under the same tag.
        String tag = className;
        Fragment fragment = Fragment.instantiate(context, tag);
        ((BaseFragment2) fragment).setFragmentArgs(args);

        FragmentTransaction ftrans = fm.beginTransaction();
        ftrans.replace(R.id.layout_fragment_contanier, fragment, tag);
        ftrans.addToBackStack(tag);
        ftrans.commitAllowingStateLoss();
    }

    /**
     * 设置标题栏图标是否可见
     *
     * @param resID
     * @param visible 是否可见
     */
    public void setTitleBarIconVisible(int resID, boolean visible) {
        if (!isActivityAttached()) return;
        ((BaseActivity) getActivity()).setRightMenuVisible(visible, resID);
    }


    public TextView getTitleTextView() {
        return ((BaseActivity) getActivity()).titleText;
    }

    /**
     * 设置按钮的激活状态
     *
     * @param view
     * @param tag  哪个标签的按钮
     */
    public void setBottomButtonEnabled(ViewGroup view, String tag, boolean activate) {

        // Finds every button whose label equals tag and sets its enabled state. The label is
        // coloured black when enabled and bottom_text_disable when disabled; buttons need the same
        // RelativeLayout-with-TextView shape as in setButtonSelected.
        for (int i = 0; i < bottomViews.size(); i++) {

            RelativeLayout parent = (RelativeLayout) bottomViews.get(i);
            TextView textView = (TextView) parent.getChildAt(0);
            if (tag.equals(textView.getText().toString())) {
                View v = bottomViews.get(i);
                if (v != null) {
                    v.setEnabled(activate);
                    if (activate) {
                        textView.setTextColor(context.getResources().getColor(com.evratix.common.R.color.black));
                    } else {
                        textView.setTextColor(context.getResources().getColor(com.evratix.common.R.color.bottom_text_disable));
                    }
                }
            }
        }
    }


    /**
     * 设置退出菜单
     */
    public void setupExitMenu() {
        // Marks hasRightMenu so that onDestroyView later removes menuClickListener and hides the
        // left button, installs the exit icon, and records exitTag at index 0 in menuIndexes. The
        // first setMenuItemSelected call takes effect only if exitTag was recorded by an earlier
        // call, because unknown keys are ignored; the second call finds it unless isExitMenuHidden
        // returns true.
        if (!isActivityAttached()) return;
        hasRightMenu = true;
        ((BaseActivity) getActivity()).setMenuClickListener(menuClickListener);
        setRightMenuIcon(R.drawable.select_right_top_btn_exit_diag);
        if (!isExitMenuHidden())
            setMenuItemSelected(exitTag, false);
        menuIndexes.put(exitTag, 0);
        if (!isExitMenuHidden())
            setMenuItemSelected(exitTag, false);
        setExitButtonVisibility(View.VISIBLE);
    }

    /**
     * 设置标题开关
     *
     * @param text
     * @param btnVisibility
     */
    public void setTitleBarSwitch(String text, boolean btnVisibility) {
        if (!isActivityAttached()) return;
        ((BaseActivity) getActivity()).setButtonVisibleByText(text, btnVisibility);
    }

    public void dismissSnackBar() {
        if (snackbar != null) {
            snackbar.dismiss();
        }
    }


    /**
     * Final and empty; onActivityCreated calls it as its last step, and subclasses cannot override
     * it.
     */
    public final void displayedLog() {
    }

    /**
     * Default for the RequestListener background step: returns null for every request code.
     */
    @Override
    public Object doInBackground(int what) throws HttpException {
        return null;
    }

    public void resetBottomMenu() {
        // Calls cancelAll on the shared RequestManager2 obtained in onActivityCreated.
        mBottomMenuHelper.cancelAll();
    }


    /**
     * 设置标题Menu
     *
     * @param type
     * @param buttonBeans
     */
    public void setTitleMenuItems(int type, ArrayList<BasicButtonBean> buttonBeans) {
        // Setting hasBottomMenu makes onDestroyView remove bottomClickListener and hide the host's
        // bottom bar when this view is destroyed.
        if (!isActivityAttached()) return;
        hasBottomMenu = true;
        ((BaseActivity) getActivity()).setBottomButtons(type, buttonBeans);
        ((BaseActivity) getActivity()).setItemClickListener(bottomClickListener);


    }

    public void selectBottomItem(int index) {
        // Cancels the pending request for index through the helper; no selection state is changed
        // here.
        mBottomMenuHelper.cancelRequest(index);
    }

    /**
     * 设置标题Menu
     *
     * @param menuIds
     */
    public void setTitleMenuIds(int... menuIds) {
        // Same bookkeeping as setTitleMenuItems, but the ids are forwarded to the host's
        // setBottomButtonsByIds instead.
        if (!isActivityAttached()) return;
        hasBottomMenu = true;
        ((BaseActivity) getActivity()).setBottomButtonsByIds(menuIds);
        ((BaseActivity) getActivity()).setItemClickListener(bottomClickListener);

    }

    /**
     * Replace a fragment.
     *
     * @param className the class name of the fragment to start.
     * @param args
     */
    public void replaceFragmentWithArgs(String className, Bundle args) {
        // Recreates the target without adding a back-stack entry.
        replaceFragment(className, args, false);
    }

    /**
     * 从res中更新底部menu
     *
     * @param bottomIds
     */
    public void buildBottomMenu(ViewGroup rootView, ItemClickListener
            click, int... bottomIds) {

        // bottomViews is cleared even when rootView or its bottom row is missing, in which case
        // the button list stays empty. A null or empty bottomIds array hides rootView. Each button
        // comes from the host's view factory, which requires a BaseActivity host, and is tagged
        // with its index so the click handler can report the position.
        final int size = bottomIds == null ? 0 : bottomIds.length;
        bottomViews.clear();//清除旧数据
        // bottomViewCount is reset to the number of built buttons only when rootView is non-null;
        // otherwise it keeps its old value.
        if (rootView != null) {
            LinearLayout bottomLayout = (LinearLayout) rootView.findViewById(R.id.bottom);
            if (bottomLayout != null) {
                bottomLayout.removeAllViews();
                rootView.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
                for (int i = 0; i < size; i++) {
                    View view = ((BaseActivity) getActivity()).getViewFactory().createButton(bottomIds[i]);
                    final ItemClickListener clickListener = click;
                    view.setTag(i);
                    view.setPadding(15, 0, 15, 0);
                    // The position is read back from the Integer tag set above, so a click on the
                    // i-th button reports index i.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickListener.onItemClick((Integer) v.getTag(), v);
                        }
                    });
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                    // Every button except the last gets 20 px side margins; the same params object
                    // is passed to addView below, so setting the margins after setLayoutParams
                    // still takes effect.
                    if (i != size - 1) {
                        view.setLayoutParams(params);
                        params.setMargins(20, 0, 20, 0);
                    }
                    bottomViews.add(view);
                    bottomLayout.addView(view, params);
                }
            }
            //记录总数
            bottomViewCount = bottomViews.size();
        }
    }

    public int getStatusBarHeight() {
        // Uses hostActivity, so onAttach must have run first.
        return StatusBarUtils.getStatusBarHeight(hostActivity);
    }


    /**
     * Replace a fragment.
     *
     * @param className
     * @param args
     * @param addToBackStack
     */
    public void replaceFragment(String className, Bundle args, boolean addToBackStack) {
        // An instance found by tag is removed and a new instance is created in its place, so the
        // target always starts fresh instead of being reused as in showFragment.
        String tag = className;
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = Fragment.instantiate(context, tag);
        } else {
            // This removal is committed in its own transaction before the replace transaction is
            // built.
            fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
            fragment = Fragment.instantiate(context, tag);
        }
        ((BaseFragment2) fragment).setFragmentArgs(args);

        FragmentTransaction ftrans = fm.beginTransaction();
        ftrans.replace(R.id.layout_fragment_contanier, fragment, tag);
        if (addToBackStack) {
            ftrans.addToBackStack(tag);
        }
        ftrans.commitAllowingStateLoss();
    }

    /**
     * 设置标题栏内距和文字颜色
     *
     * @param sidePadding 两边边距
     * @param textColor   标题栏文本颜色
     */
    public void setTitleBarPadding(int sidePadding, int textColor) {
        if (!isActivityAttached()) return;
        ((BaseActivity) getActivity()).setButtonTextRes(sidePadding, textColor);
    }

    public void onHomeClick() {

    }

    public void setTitleBarTitle(int title, String center) {
        if (!isActivityAttached()) return;
        ((BaseActivity) getActivity()).setButtonText(title, center);
    }

    public boolean hasMenuItem(int menuId) {
        if (!isActivityAttached()) return false;
        return ((BaseActivity) getActivity()).getButtonState(menuId);
    }

    public void setBottomButtonText(ViewGroup view, String oldText, String newText) {

        // Renames every bottom button whose label equals oldText; when nothing matches, nothing
        // changes.
        for (int i = 0; i < bottomViews.size(); i++) {

            RelativeLayout parent = (RelativeLayout) bottomViews.get(i);
            TextView textView = (TextView) parent.getChildAt(0);
            if (oldText.equals(textView.getText().toString())) {
                textView.setText(newText);
            }
        }
    }

    public boolean hasTitleMenuItem(String menuText) {
        if (!isActivityAttached()) return false;
        return ((BaseActivity) getActivity()).getButtonStateByText(menuText);
    }

    public void setTitleBarTexts(String title, String other) {
        if (!isActivityAttached()) return;
        ((BaseActivity) getActivity()).replaceButtonText(title, other);
    }

    /**
     * 获取自定制标题栏上的子View
     *
     * @param resId 子View的id
     * @return
     */
    public View findTitleBarView(int resId) {
        // Returns a new, unattached View instead of null when the host is not a BaseActivity.
        if (!isActivityAttached()) return new View(context);
        return ((BaseActivity) getActivity()).getButton(resId);
    }

    public void setTitleBarVisibleFlag(int titleBarItem, boolean visible) {
        if (!isActivityAttached()) return;
        ((BaseActivity) getActivity()).setButtonVisible(titleBarItem, visible);
    }

    /**
     * 获取自定制标题栏上的子View
     *
     * @param name
     * @return
     */
    public View findTitleBarViewByName(String name) {
        if (!isActivityAttached()) return new View(context);
        return ((BaseActivity) getActivity()).findButtonByText(name);
    }

    public void setBottomButtonVisible(LinearLayout view, String tag, boolean visible) {

        // Shows or hides each button labelled tag and keeps bottomViewCount in step by counting
        // only real visibility changes, so repeating the same call does not change the count.
        // Showing always re-runs layoutBottomMenu on the given layout; hiding re-runs it only when
        // the count falls to exactly five, e.g. from six visible to five. Layout exceptions are
        // caught and printed.
        for (int i = 0; i < bottomViews.size(); i++) {

            RelativeLayout parent = (RelativeLayout) bottomViews.get(i);
            TextView textView = (TextView) parent.getChildAt(0);
            if (tag.equals(textView.getText().toString())) {
                View v = bottomViews.get(i);
                if (v != null) {
                    if (visible) {
                        if (v.getVisibility() != View.VISIBLE) {
                            bottomViewCount++;

                        }
                        v.setVisibility(View.VISIBLE);
                        try {
                            layoutBottomMenu(view);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (v.getVisibility() == View.VISIBLE) {
                            bottomViewCount--;

                        }

                        v.setVisibility(View.GONE);

                        if (bottomViewCount == 5) {
                            try {
                                layoutBottomMenu(view);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    public String getTitleBarText(int resId) {
        if (!isActivityAttached()) return "";
        return ((BaseActivity) getActivity()).getButtonText(resId);
    }

    /**
     * @param title
     * @param activable 是否可点击
     */
    public void setTitleBarEnabled(String title, boolean activable) {
        if (!isActivityAttached()) return;
        ((BaseActivity) getActivity()).setButtonEnabledByText(title, activable);
    }

    public String getBottomButtonText(ViewGroup view, int index) {
        // An index at or past the end returns an empty string instead of throwing.
        if (bottomViews.size() <= index)
            return "";
        RelativeLayout parent = (RelativeLayout) bottomViews.get(index);
        if (parent != null) {
            TextView textView = (TextView) parent.getChildAt(0);
            return textView.getText().toString();
        }
        return "";
    }

    public void setTitleBarMargin(int resIdOrIndex, int sidePadding) {
        if (!isActivityAttached()) return;
        ((BaseActivity) getActivity()).setButtonBackground(resIdOrIndex, sidePadding);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        // context is set here rather than in onAttach, so everything that uses it, including
        // Fragment.instantiate in the navigation methods, must wait for this callback.
        context = getActivity();
        // Any loading dialog still open is dismissed as soon as this screen's activity is created.
        LoadingDialog3.dismissLoading(context);
        mBottomMenuHelper = RequestManager2.getInstance(context);
        fm = getActivity().getSupportFragmentManager();
        if (isDiagnoseScreen()) {
            resetDiagnoseSession();
        }
        // menuClickListener is registered for every BaseActivity host unless a subclass returns
        // false from shouldRegisterMenuListener; hasRightMenu is not set on this path.
        if (getActivity() instanceof BaseActivity) {
            if (shouldRegisterMenuListener()) {
                ((BaseActivity) getActivity()).setMenuClickListener(menuClickListener);
            }
        }
        navBack = (ImageView) getActivity().findViewById(R.id.diagnsoe_nav_back);
        exit = (ImageView) getActivity().findViewById(R.id.diagnsoe_exit);
        search = (ImageView) getActivity().findViewById(R.id.diagnsoe_search);

        // getRootView climbs from the content view to the window's top-level view, which is where
        // snackbars are created.
        mContentView = (ViewGroup) getActivity().findViewById(android.R.id.content).getRootView();

        // super.onActivityCreated runs only after all the fields above are filled, and
        // displayedLog runs last.
        super.onActivityCreated(savedInstanceState);
        displayedLog();
    }

    public boolean shouldRegisterMenuListener() {
        return true;
    }

    public void setTitleBarTag(Object tag) {
        if (!isActivityAttached()) return;
        ((BaseActivity) getActivity()).titleLayout.setTag(tag);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the attaching context to be an Activity.
        hostActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The abstract onCreateContentView supplies the view, which is kept in rootView so
        // onDestroy can release it.
        rootView = onCreateContentView(inflater, container, savedInstanceState);
        return rootView;
    }

    public boolean isDiagnoseReady() {
        // Ready when log feedback has finished; otherwise there must be running diagnose info
        // whose status is 0. Missing running info counts as not ready.
        if (DiagnoseLogAutoFeedback.isFeedbackFinished())
            return true;
        else
            return DiagnoseManager.getInstance().getDiagnoseRunningInfo() != null && DiagnoseManager.getInstance().getDiagnoseRunningInfo().getDiagnoseStatue() == 0;
    }

    public int getTitleBarHeight() {
        // Reads the host toolbar's current height, which is 0 before that view has been laid out.
        return ((BaseActivity) getActivity()).toolbar.getHeight();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // rootView is handed to ActivityHandler for release after super.onDestroy, and then
        // cleared.
        ActivityHandler.releaseView(rootView);
        rootView = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleanup happens only while the host is still a BaseActivity, and only what this fragment
        // installed, as recorded by hasRightMenu and hasBottomMenu, is undone.
        if (isActivityAttached()) {
            if (hasRightMenu) {
                ((BaseActivity) getActivity()).removeMenuClickListener(menuClickListener);
                ((BaseActivity) getActivity()).setLeftButtonVisible(false);
            }
            if (hasBottomMenu) {
                ((BaseActivity) getActivity()).removeItemClickListener(bottomClickListener);
                setBottomMenuVisible(false);
            }

            // releaseDiagnose casts hostActivity to BaseActivity directly.
            if (isDiagnoseScreen())
                releaseDiagnose();

        }
    }

    @Override
    public void onFailure(int what, int statusCode, Object obj) {
        // RESULT_UNKNOWN_ERROR and RESULT_HTTP_ERROR show the same network error toast.
        // RESULT_NO_NETWORK shows a toast only when there is no network. Any other code, or a null
        // context, shows nothing.
        switch (statusCode) {
            case RequestManager2.RESULT_UNKNOWN_ERROR:
                if (context != null)
                    ToastUtils2.show(getView(), context, com.evratix.common.R.string.common_network_error);
                break;
            case RequestManager2.RESULT_HTTP_ERROR:
                if (context != null)
                    ToastUtils2.show(getView(), context, com.evratix.common.R.string.common_network_error);
                break;
            case RequestManager2.RESULT_NO_NETWORK:
                if (context != null) {
                    if (!DeviceUtils2.isNetworkConnected()) {
                        ToastUtils2.show(getView(), context, com.evratix.common.R.string.common_network_unavailable);
                    }
                }
                break;
        }
    }

    /**
     * Default key handler that returns false for every key; subclasses override it.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public int getMenuCount() {
        if (!isActivityAttached()) return 0;
        // Returns 0 when the host is not a BaseActivity.
        return ((BaseActivity) getActivity()).countVisibleButtons();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume, setExitButtonVisibility makes the exit icon visible and hides the
        // search icon.
        setExitButtonVisibility(View.VISIBLE);
        // Only DiagnoseFragment2 marks the diagnose page active; every other
        // screen clears the flag on resume.
        if (hostActivity != null && hostActivity instanceof DiagnoseActivity) {
            if (this instanceof DiagnoseFragment2) {
                ((DiagnoseActivity) hostActivity).setDiagnosing(true);
            } else {
                ((DiagnoseActivity) hostActivity).setDiagnosing(false);
            }
        }

        // The host's toolbar visibility follows shouldShowTitleBar on every resume, so a screen
        // that hides the title bar has it hidden again each time it resumes.
        if (hostActivity != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setToolbarVisible(shouldShowTitleBar());
        }
    }

    @Override
    public void onSuccess(int what, Object result) {

    }

    /**
     * 设置菜单索引选中
     */
    public void setMenuItemSelected(String index, boolean isSelected) {
        if (!isActivityAttached()) return;
        // The String key is looked up in menuIndexes and unknown keys are ignored, so a tag only
        // works after it has been recorded, as setupExitMenu does for exitTag.
        if (menuIndexes.containsKey(index)) {
            ((BaseActivity) getActivity()).setButtonSelected(
                    menuIndexes.get(index), isSelected);
        }
    }

    public Bundle getFragmentArgs() {
        return fragmentArgs;
    }

    /**
     * 设置标题栏动画
     *
     * @param animation 是否要动画
     */
    public void setTitleBarAnimated(boolean animation) {
        if (!isActivityAttached()) return;
        ((BaseActivity) getActivity()).setAllButtonsEnabled(animation);
    }

    public void setTitleMiddleMenu(View v) {
        if (!isActivityAttached()) return;
        ((BaseActivity) getActivity()).resetTitleMiddleMenu(v);
    }

    public void showSnackErrorMessage(String message) {

        showSnackMessage(message, Prompt.ERROR);
    }

    public void showSnackLoadingMessage(String message) {
        // Replaces any current snackbar; the new one carries a progress icon on a success-style
        // background.
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
        // -2: 一直显示
        snackbar = TSnackbar.make(mContentView, message, -2).setPromptThemBackground(Prompt.SUCCESS).addIconProgressLoading(com
                .evratix.baseproject.R.drawable
                .frame_loading_grey, true, false);
        snackbar.show();
    }

    public void showSnackMessage(String message, final Prompt prompt) {
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
        // The dismiss callback runs the timeout hook only for event 2; every other dismiss event
        // does nothing. Exceptions thrown by the hook are caught and printed.
        snackbar = TSnackbar.make(mContentView, message, 0).setTextColor(SkinUtils.getColor(com.evratix.common.R.color.important_for_content)).setPromptThemBackground(prompt).setCallback(new
                TSnackbar.Callback() {
                    @Override
                    public void onDismissed(TSnackbar snackbar, int event) {
                        super.onDismissed(snackbar, event);
                        // 2: 超时消失
                        if (event != 2) {
                            return;
                        }
                        try {
                            snackViewDismissWhenTimeOut(prompt, message);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        snackbar.show();
    }

    /**
     * False for a null activity as well as for hosts that are not a BaseActivity, so every guarded
     * method is a no-op before attach and after detach.
     */
    public boolean isActivityAttached() {
        return getActivity() instanceof BaseActivity;
    }

    /**
     * @param title   icon title 标题
     * @param visible 按钮是否显示
     */
    public void setTitleBarState(int title, boolean visible) {
        if (!isActivityAttached()) return;
        ((BaseActivity) getActivity()).setButtonEnabled(title, visible);
    }

    public void showSnackSuccessMessage(String message) {
        showSnackMessage(message, Prompt.SUCCESS);
    }

    public void showSnackWarningMessage(String message) {
        showSnackMessage(message, Prompt.WARNING);
    }

    /**
     * snackview 超时消失的时候调用所传递的message
     *
     * @param message
     */
    public void snackViewDismissWhenTimeOut(final Prompt prompt, final String message) {
        // The default forwards to the one-argument hook and drops the message; override this
        // method to use the text.
        snackViewDismissWhenTimeOut(prompt);
    }

    /**
     * snackview 超时消失的时候调用
     */
    public void snackViewDismissWhenTimeOut(final Prompt prompt) {

    }

    /**
     * snackview 超时消失的时候回调 listener
     */
    public void showSnackMessage(String message, Prompt prompt, final DialogInterface.OnDismissListener listener) {
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
        // Like showSnackMessage, but also sets the snack_bar_bg background and calls
        // listener.onDismiss(null) on a timeout dismissal; a NullPointerException from a null
        // listener is caught and printed.
        snackbar = TSnackbar.make(mContentView, message, 0).setTextColor(SkinUtils.getColor(com.evratix.common.R.color.important_for_content)).setBackgroundColor(SkinUtils.getColor(com.evratix.common.R.color.snack_bar_bg)).setPromptThemBackground(prompt).setCallback(new
                TSnackbar.Callback() {
                    @Override
                    public void onDismissed(TSnackbar snackbar, int event) {
                        super.onDismissed(snackbar, event);
                        if (event != 2) {
                            return;
                        }
                        try {
                            listener.onDismiss(null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        snackbar.show();
    }

    /**
     * 关闭所在Activity.
     */
    public void finishActivity() {
        // Requires an attached activity: getActivity returns null after detach, and this call
        // would then throw.
        getActivity().finish();
    }

    public void setTitleRightMenu(View v) {
        if (!isActivityAttached()) return;
        ((BaseActivity) getActivity()).resetTitleRightMenu(v);
    }


    /**
     * 设置标题右角菜单资源
     *
     * @param menuIds
     */
    public void setRightMenuIcon(int... menuIds) {
        if (!isActivityAttached()) return;
        // A single home icon is ignored and the host's right menu is left as it is; any other
        // array, including null, is passed to setRightMenuResIds.
        if (menuIds != null && menuIds.length == 1 && menuIds[0] == R.drawable.select_right_top_btn_home) {
            // 单独的主页图标不处理
        } else {
            ((BaseActivity) getActivity()).setRightMenuResIds(menuIds);
            if (menuIds != null && menuIds.length == 1 && menuIds[0] == R.drawable.select_right_top_btn_home) {
                hasRightMenu = true;

                ((BaseActivity) getActivity()).setMenuClickListener(menuClickListener);
            }
        }
    }

    /**
     * When a subclass returns true, setupExitMenu skips marking the exit item as unselected.
     */
    public boolean isExitMenuHidden() {
        return false;
    }

    public void setBottomMenuItems(String[] menuTexts, int... menuIds) {
        if (!isActivityAttached()) return;
        // Marks hasBottomMenu so that onDestroyView removes bottomClickListener and hides the
        // bottom bar; the menu entries go to the host's setPopMenuContent.
        hasBottomMenu = true;
        ((BaseActivity) getActivity()).setPopMenuContent(menuTexts, menuIds);
        ((BaseActivity) getActivity()).setItemClickListener(bottomClickListener);
    }

    public void onTagClick(String tag, View view) {
    }

    /**
     * Casts hostActivity to DiagnoseActivity, so it must run only in such a host; onDestroyView
     * calls it for screens whose isDiagnoseScreen returns true.
     */
    public void releaseDiagnose(){
        ((DiagnoseActivity) hostActivity).releaseDiagnoseSession();
    }

    /**
     * 绑定标题栏动作监听
     */
    public void registerActionListener() {
        // Hands actionListener to the host as its lifecycle listener when the host is a
        // BaseActivity; otherwise nothing is registered.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setLifecycleListener(actionListener);
        }
    }

    /**
     * 标题菜单点击
     *
     * @param index 索引
     */
    public void onBottomItemSelected(int index, View v) {
        // Default menu selection: index 0 calls onHomeClick and every other index is ignored;
        // menuClickListener diverts position 999 to onTagClick before it can reach here.
        switch (index) {
            case 0:
                onHomeClick();
                break;
            default:
                break;
        }
    }

    /**
     * 底部菜单点击
     */
    public void onBottomItemClick(int index, View view) {

    }


    /**
     * 底部Menu数量
     */
    public int bottomViewCount = 0;



    /**
     * Bottom buttons in build order, filled by buildBottomMenu and read by layoutBottomMenu and
     * the label-based setters. Each entry is expected to be a RelativeLayout whose first child is
     * the label TextView.
     */
    public List<View> bottomViews = new ArrayList<View>();


    /**
     * Last selected state per button label, written by setButtonSelected.
     */
    public Map<Object, Boolean> viewStates = new HashMap<Object, Boolean>();

    /**
     * onDestroyView calls this with false when hasBottomMenu is set.
     */
    public void setBottomMenuVisible(boolean isVisible) {
        if (!isActivityAttached()) return;
        ((BaseActivity) getActivity()).setBottomVisible(isVisible);
    }

    /**
     * Subclasses return the fragment's content view here; onCreateView stores the result in
     * rootView.
     */
    public abstract View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);


}
