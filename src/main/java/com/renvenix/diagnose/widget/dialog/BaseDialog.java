/*
 * Bottom-anchored dialog shell with a title, a text message area, a custom content frame and up to
 * three buttons; subclasses fill it by implementing createContentView. The constructor inflates
 * the base layout and wires the buttons. onCreate then shows the subclass view, the
 * createCheckView view, or only the text message. Each button click runs its registered listener
 * and then dismisses the dialog, unless that button's setter turned its auto-dismiss flag off. A
 * static counter shared by every instance tracks how many dialogs are showing: show raises it,
 * dismiss lowers it, and hasDialogShow reads it.
 */
package com.renvenix.diagnose.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.diagnose.config.DeviceUtils2;

import com.renvenix.diagnose.utils.AppBootstrap;
import com.renvenix.x431.diag.R;

/**
 *
 * @description 自定义对话框
 */
public abstract class BaseDialog extends Dialog implements View.OnClickListener, SpeechDataListener {
    /**
     * Values passed as the which argument of the button handlers and to setButtonBackground;
     * button1, button2 and button3 in the layout map to 1, 2 and 3.
     */
    public static final int BUTTON_ALPHA = 1;
    public static final int BUTTON_BETA = 2;
    public static final int BUTTON_GAMMA = 3;

    protected TextView mContentMessage;


    private Button btnAlpha, btnBeta, btnGamma;

    private View.OnClickListener mAlphaClickListener;
    private View.OnClickListener mBetaClickListener;

    private View.OnClickListener mGammaClickListener;

    private FrameLayout mContentCustom;

    /**
     * By default each button dismisses the dialog after running its listener; the matching setter
     * overwrites the flag with its autoDismiss argument.
     */
    private boolean isAlphaAutoDismiss = true;
    private boolean isBetaAutoDismiss = true;
    private boolean isGammaAutoDismiss = true;

    private TextView tvTitle;

    /**
     * Static, so it counts showing dialogs across all BaseDialog subclasses in the process; it
     * changes only on a real hidden-to-shown or shown-to-hidden transition.
     */
    private static int showDialogNumber = 0;
    private boolean isSupportSpeech = false;

    public BaseDialog(final Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // The theme is set on the context before the layout is inflated, so the inflated views can
        // pick up its attributes.
        getContext().setTheme(com.evratix.baseproject.R.style.daig);
        // Inflates the base layout as the whole dialog content; views passed later to
        // setContentView(View) go into the fl_content frame inside it.
        super.setContentView(R.layout.layout_dialog_base);

        tvTitle = (TextView) findViewById(R.id.tv_title);

        mContentCustom = (FrameLayout) findViewById(R.id.fl_content);

        View view = findViewById(R.id.main);
        // 底部留出系统窗口插入区域的高度
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            androidx.core.graphics.Insets typeInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            // The padding is replaced on every insets pass, so left, top and right are always 0;
            // for example, a 48 px navigation bar gives 48 px of bottom padding, which keeps the
            // buttons above it.
            view.setPadding(0, 0, 0, typeInsets.bottom);
            return insets;
        });

        mContentMessage = (TextView) findViewById(R.id.dialog_message);
        img_msg = (TextView) findViewById(R.id.img_msg);
        mMessagePanle = findViewById(R.id.linear_contentPanel);
        dialog_warnning = (ImageView) findViewById(R.id.dialog_warnning);


        btnAlpha = (Button) findViewById(R.id.button1);
        btnBeta = (Button) findViewById(R.id.button2);
        btnGamma = (Button) findViewById(R.id.button3);

        btnAlpha.setOnClickListener(this);
        btnBeta.setOnClickListener(this);
        btnGamma.setOnClickListener(this);

        // When this flag is on, all three buttons start in the selected state, which state-list
        // drawables or colors can react to.
        if (AppBootstrap.isJaccarzyEnabled()) {
            btnAlpha.setSelected(true);
            btnBeta.setSelected(true);
            btnGamma.setSelected(true);
        }

        Window window = getWindow();
        if (window != null) {
            // The window spans the full width and sits at the screen bottom, and its height
            // follows the content.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wlp);

            // Making the decor background fully transparent leaves only the layout's own
            // backgrounds visible.
            window.getDecorView().getBackground().setAlpha(0);
        }

    }

    protected TextView img_msg;
    private ImageView dialog_warnning;

    /**
     * True while at least one BaseDialog instance is showing, according to the shared counter.
     */
    public static boolean hasDialogShow() {
        return showDialogNumber != 0;
    }

    @Override
    public void dismiss() {
        // The counter drops only if this dialog is currently showing, so dismissing a hidden
        // dialog, or dismissing twice, does not lower it; the >0 check keeps it from going
        // negative.
        if (showDialogNumber > 0 && this.isShowing()) {
            showDialogNumber--;
        }

        super.dismiss();
    }

    /**
     * 处理显示内容，子类不覆盖时返回null
     */
    public View createCheckView() {
        return null;
    }

    /**
     * The caller's listener runs first and the dismiss comes after, so the listener still sees the
     * dialog open; which is accepted but not used here.
     */
    public void doningAlphaClick(View view, int which) {
        if (mAlphaClickListener != null) {
            mAlphaClickListener.onClick(view);
        }
        if (isAlphaAutoDismiss) {
            dismiss();
        }
    }

    public void doningBetaClick(View view, int which) {
        if (mBetaClickListener != null) {
            mBetaClickListener.onClick(view);
        }
        if (isBetaAutoDismiss) {
            dismiss();
        }
    }

    public void doningGammaClick(View view, int which) {
        if (mGammaClickListener != null) {
            mGammaClickListener.onClick(view);
        }
        if (isGammaAutoDismiss) {
            dismiss();
        }
    }

    public void finish() {
        dismiss();
    }

    public Button getBtnAlpha() {
        return btnAlpha;
    }

    public Button getBtnBeta() {
        return btnBeta;
    }

    public TextView getmContentMessage() {
        return mContentMessage;
    }

    /**
     * Hides button2 with GONE, so it takes no space in the button row.
     */
    public void hindBeta() {
        btnBeta.setVisibility(View.GONE);
    }

    /**
     * Dispatches by view id; a click from any view other than the three buttons does nothing here.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button1) {
            doningAlphaClick(v, BUTTON_ALPHA);

        } else if (id == R.id.button2) {
            doningBetaClick(v, BUTTON_BETA);

        } else if (id == R.id.button3) {
            doningGammaClick(v, BUTTON_GAMMA);

        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Speech support is looked up when the dialog is created, not in the constructor.
        isSupportSpeech = DeviceUtils2.isSpeechSupported(AppBootstrap.getContext());
        // createContentView takes priority: when it returns a view, the text message panel is
        // hidden and the view is added to the content frame. createCheckView is asked only when
        // createContentView returns null. If both return null, the frame is hidden and only the
        // message panel remains.
        View createContentView = createContentView();
        if (createContentView != null) {
            mMessagePanle.setVisibility(View.GONE);
            setContentView(createContentView);
        } else {
            createContentView = createCheckView();
            if (createContentView != null) {
                mContentCustom.setVisibility(View.VISIBLE);
                setContentView(createContentView);
            } else {
                mContentCustom.setVisibility(View.GONE);
            }
        }
    }


    /**
     * The default implementation ignores the data and returns false; subclasses may override it.
     */
    @Override
    public boolean onSpeechDataSuccess(int apiIndex, Object obj) {
        return false;
    }


    /**
     * Setting a listener also makes the button visible; with a null listener the button still
     * shows, and a click only dismisses when autoDismiss is true.
     */
    public void setAlphaOnClickListener(String text, boolean autoDismiss,
                                        View.OnClickListener onClickListener) {
        btnAlpha.setText(text);
        btnAlpha.setVisibility(View.VISIBLE);
        isAlphaAutoDismiss = autoDismiss;
        mAlphaClickListener = onClickListener;
    }

    public void setBetaOnClickListener(String text, boolean autoDismiss,
                                       View.OnClickListener onClickListener) {
        btnBeta.setText(text);
        isBetaAutoDismiss = autoDismiss;
        btnBeta.setVisibility(View.VISIBLE);
        mBetaClickListener = onClickListener;
    }

    /**
     * Hides the whole bottom button row at once, whatever the visibility of the individual
     * buttons.
     */
    public void setBottomLayoutGone() {
        findViewById(R.id.linearlayout_bottom_btn).setVisibility(
                View.GONE);
    }

    public void setBottomLayoutVisible() {
        findViewById(R.id.linearlayout_bottom_btn).setVisibility(
                View.VISIBLE);
    }

    /**
     * Empty hook; the int-text setBetaOnClickListener overloads call it with BUTTON_BETA, so a
     * subclass can restyle that button.
     */
    public void setButtonBackground(int index) {
    }

    @Override
    public void setContentView(View view) {
        // Overrides the Dialog version: the view is sized to fill the fl_content frame and
        // appended to it, so the base title and buttons stay. Each call adds another child rather
        // than replacing the previous one.
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mContentCustom.addView(view);
    }

    public void setDialogHtmlMessage(int resId) {
        setDialogHtmlMessage(getContext().getResources().getString(resId));
    }

    public void setDialogHtmlMessage(String str) {
        // From API 24 (N) the mode-taking Html.fromHtml is used with compact mode, which puts less
        // spacing between block elements; older releases use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mContentMessage.setText(Html.fromHtml(str, Html.FROM_HTML_MODE_COMPACT));
        } else {
            mContentMessage.setText(Html.fromHtml(str));
        }
        // LinkMovementMethod makes links in the parsed HTML clickable inside the message view.
        mContentMessage.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setMessage(CharSequence message) {
        mContentMessage.setText(message);
    }

    public void setMessage(int resId) {
        mContentMessage.setText(resId);
    }

    protected View mMessagePanle;

    public void setGammaOnClickListener(String text, boolean autoDismiss,
                                        View.OnClickListener onClickListener) {
        btnGamma.setText(text);

        isGammaAutoDismiss = autoDismiss;

        btnGamma.setVisibility(View.VISIBLE);
        mGammaClickListener = onClickListener;
    }

    public void setIconIndicator(int resId) {
        ImageView icon = (ImageView) findViewById(R.id.linear_contentIconIndicator);
        // If the layout has no icon view, nothing happens.
        if (icon != null) {
            icon.setVisibility(View.VISIBLE);
            icon.setImageResource(resId);
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) icon
                    .getLayoutParams();
            // Both the icon and the message scroll area are centered within their LinearLayout
            // parents.
            p.gravity = Gravity.CENTER;
            icon.setLayoutParams(p);
            View message = findViewById(R.id.dialog_message);
            // The casts assume that dialog_message's direct parent is a ScrollView and that it and
            // the icon sit in LinearLayouts; otherwise a ClassCastException is thrown.
            ScrollView sv = (ScrollView) message.getParent();
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) sv
                    .getLayoutParams();
            lp.gravity = Gravity.CENTER;
            sv.setLayoutParams(lp);
        }
    }

    public void setTitle(String title) {
        // A null or empty title is ignored and the previous title text stays.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getContext().getResources().getString(titleId));
    }

    public void setTitleGravity(int center) {
        // The vertical part is always centered; for example, passing Gravity.START gives START |
        // CENTER_VERTICAL.
        tvTitle.setGravity(center | Gravity.CENTER_VERTICAL);
    }

    public void setTitleLyoutVisiable(boolean flag) {
        findViewById(R.id.view_title).setVisibility(
                flag ? View.VISIBLE : View.GONE);
    }

    @Override
    public void show() {
        // Nothing is shown, and the counter is untouched, when there is no context or its activity
        // is finishing.
        if (getContext() == null) {
            return;
        }

        Activity activity = DeviceUtils2.activityOf(getContext());
        if (activity != null) {
            if (activity.isFinishing()) {
                return;
            }
        }
        try {
            // Recording the prior state means the counter grows only when this call actually made
            // the dialog appear; calling show on a visible dialog leaves it unchanged.
            boolean wasShowing = isShowing();

            super.show();
            if (!wasShowing && isShowing()) {
                showDialogNumber++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAlphaOnClickListener(int resTxt, boolean autoDismiss,
                                        View.OnClickListener onClickListener) {
        btnAlpha.setText(resTxt);
        btnAlpha.setVisibility(View.VISIBLE);
        isAlphaAutoDismiss = autoDismiss;
        mAlphaClickListener = onClickListener;
    }

    public void setBetaOnClickListener(int resBtnBetaTxt, boolean autoDismiss,
                                       View.OnClickListener onClickListener) {
        btnBeta.setText(resBtnBetaTxt);
        isBetaAutoDismiss = autoDismiss;
        btnBeta.setVisibility(View.VISIBLE);
        mBetaClickListener = onClickListener;
        setButtonBackground(BUTTON_BETA);
    }

    public void setGammaOnClickListener(int resBtnGammaTxt,
                                        boolean autoDismiss, View.OnClickListener onClickListener) {
        btnGamma.setText(resBtnGammaTxt);
        isGammaAutoDismiss = autoDismiss;
        btnGamma.setVisibility(View.VISIBLE);
        mGammaClickListener = onClickListener;
    }

    public void setAlphaOnClickListener(int resTxt, boolean autoDismiss,
                                        int alphaBtnBg, View.OnClickListener onClickListener) {
        btnAlpha.setText(resTxt);
        // The int argument is applied as the button's text color; 0 leaves the current color in
        // place.
        if (alphaBtnBg != 0) {
            btnAlpha.setTextColor(alphaBtnBg);
        }
        btnAlpha.setVisibility(View.VISIBLE);
        isAlphaAutoDismiss = autoDismiss;
        mAlphaClickListener = onClickListener;
    }

    public void setBetaOnClickListener(int resBtnBetaTxt, boolean autoDismiss,
                                       View.OnClickListener onClickListener, int betaBtnBg) {
        btnBeta.setText(resBtnBetaTxt);
        // Here the color value is always applied, with no check for 0.
        btnBeta.setTextColor(betaBtnBg);
        isBetaAutoDismiss = autoDismiss;
        btnBeta.setVisibility(View.VISIBLE);
        mBetaClickListener = onClickListener;
        setButtonBackground(BUTTON_BETA);
    }

    /**
     * Returns the main body view, or null to fall back to createCheckView and then to the text
     * message; onCreate calls it.
     */
    public abstract View createContentView();

    /**
     * Only reveals the warning image; its drawable and the other panels stay as they are.
     */
    public void showDialog_warnning() {
        dialog_warnning.setVisibility(View.VISIBLE);
    }

    /**
     * Switches to an image-and-text warning state: it hides the line view, sets replace as the
     * warning image background and msg as its text, and hides both the custom frame and the
     * message panel.
     */
    public void showDialog_warnning(int replace, String msg) {
        findViewById(R.id.line).setVisibility(View.GONE);
        dialog_warnning.setVisibility(View.VISIBLE);
        dialog_warnning.setBackgroundResource(replace);
        img_msg.setVisibility(View.VISIBLE);
        img_msg.setText(msg);
        mContentCustom.setVisibility(View.GONE);
        mMessagePanle.setVisibility(View.GONE);
    }
}
