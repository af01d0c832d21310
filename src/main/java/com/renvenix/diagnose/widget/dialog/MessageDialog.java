/*
 * Builds a text message dialog on BaseDialog, supplying an optional check view and no custom
 * content view. The constructors all funnel into three base forms: one for a string title and
 * message, one that also takes a check view, and one for resource ids. Each base form sets the
 * title, routes the message to HTML or plain setting, and sets cancelability. All show helpers
 * except showSpannableMessage reset the title, message and cancelability, add a single button
 * through setAlphaOnClickListener and show the dialog. showSpannableMessage adds no button and
 * makes links in the message clickable.
 */
package com.renvenix.diagnose.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.evratix.common.R;

/**
 * @see BaseDialog
 */
public class MessageDialog extends BaseDialog {

    /**
     * Set only by the constructors that take a View. createCheckView returns it, so it is null for
     * every other constructor.
     */
    public View checkView;

    /**
     * Starts at 0. This class changes it only through setCheckState and returns it as given.
     */
    public int checkState = 0;

    public MessageDialog(Context context, String title, String message, boolean cancelable, boolean isHtmlMessage) {
        super(context);
        this.setTitle(title);
        // When isHtmlMessage is true, the text goes through setDialogHtmlMessage instead of
        // setMessage.
        if (isHtmlMessage) {
            this.setDialogHtmlMessage(message);
        }else {
            this.setMessage(message);
        }
        this.setCancelable(cancelable);
    }

    public MessageDialog(Context context, String title, String message, boolean cancelable, boolean isHtmlMessage,
                         View cv) {
        super(context);
        this.checkView = cv;
        this.setTitle(title);
        if (isHtmlMessage) {
            this.setDialogHtmlMessage(message);
        }else {
            this.setMessage(message);
        }
        this.setCancelable(cancelable);
    }

    public MessageDialog(Context context, int title, int message, boolean cancelable, boolean isHtmlMessage) {
        super(context);
        this.setTitle(title);
        if (isHtmlMessage) {
            this.setDialogHtmlMessage(message);
        }else {
            this.setMessage(message);
        }
        this.setCancelable(cancelable);
    }

    public MessageDialog(Context context, String title, String message, boolean cancelable) {
        this(context, title, message, cancelable, false);
    }

    public MessageDialog(Context context, String message, boolean cancelable, boolean isHtmlMessage) {
        // Passes null as the String title, which selects the first base constructor with no title.
        this(context, null, message, cancelable, isHtmlMessage);
    }

    /**
     * Cancelable, with no title and no message yet; the caller sets them.
     */
    public MessageDialog(Context context) {
        this(context, null, null, true, false);
    }

    public MessageDialog(Context context, String message) {
        this(context, null, message, true, false);
    }

    public MessageDialog(Context context, String message, View cv) {
        this(context, null, message, true, false, cv);
    }

    /**
     * Both ids are ints, so this chains to the resource-id base constructor and the dialog is
     * cancelable.
     */
    public MessageDialog(Context context, int title, int message) {
        this(context, title, message, true, false);
    }

    public MessageDialog(Context context, int title, int message, boolean cancelable) {
        this(context, title, message, cancelable, false);
    }

    public MessageDialog(Context context, int message, boolean cancelable, boolean isHtmlMessage) {
        // The message id is resolved to a string here, so it takes the String path and can be
        // treated as HTML. An unknown id makes getString throw Resources.NotFoundException.
        this(context, null, context.getResources().getString(message), cancelable, isHtmlMessage);
    }

    public MessageDialog(Context context, int message) {
        this(context, null, context.getResources().getString(message), true, false);
    }

    @Override
    public View createCheckView() {
        return this.checkView;
    }

    @Override
    public View createContentView() {
        // Returns null, so this dialog supplies no custom content view, only title, message and
        // buttons.
        return null;
    }

    public int getCheckState() {
        return this.checkState;
    }

    public void setCheckState(int flag) {
        this.checkState = flag;
    }

    /**
     * Set Both Title Content
     * 
     * @param title Title
     * @param content Content
     */
    public void showMessage(int title, int content) {
        this.setTitle(title);
        this.setMessage(content);
        this.setCancelable(true);
        // Adds one button with the common confirm label and no click listener of its own.
        this.setAlphaOnClickListener(R.string.btn_confirm, true, null);
        this.show();
    }

    /**
     * Set Both Title Content and button
     * 
     * @param title Title
     * @param content Content
     * @param text ButtonText
     */
    public void showMessageWithButton(int title, int content, int text) {
        this.setTitle(title);
        this.setMessage(content);
        this.setCancelable(true);
        this.setAlphaOnClickListener(text, true, null);
        this.show();
    }

    /**
     * Set Showing Title Content
     * 
     * @param title Title
     * @param content Content
     * @param isCancel Cancelable
     */
    public void showMessageWithCancelable(int title, int content, boolean isCancel) {
        this.setTitle(title);
        this.setMessage(content);
        this.setCancelable(isCancel);
        this.setAlphaOnClickListener(R.string.btn_confirm, true, null);
        this.show();
    }

    /**
     * Showing Title Content
     * 
     * @param title Title
     * @param content Content
     */
    public void showTextMessage(String title, CharSequence content) {
        this.setTitle(title);
        this.setMessage(content);
        this.setCancelable(true);
        this.setAlphaOnClickListener(R.string.btn_confirm, true, null);
        this.show();
    }

    /**
     * Set Both Title Content and button
     * 
     * @param title Title
     * @param content Content
     * @param text ButtonText
     */
    public void showMessageWithButtonText(String title, String content, String text) {
        this.setTitle(title);
        this.setMessage(content);
        this.setCancelable(true);
        this.setAlphaOnClickListener(text, true, null);
        this.show();
    }

    /**
     * Set Both Title Content and button
     *
     * @param title Title
     * @param content Content
     * @param buttonTitle ButtonText
     * @param listener buttonListener
     */
    public void showMessageWithListener(String title, String content, String buttonTitle, View.OnClickListener listener) {
        this.setTitle(title);
        this.setMessage(content);
        // Not cancelable, so a back press cannot close the dialog; the given listener is attached
        // to its only button.
        this.setCancelable(false);
        this.setAlphaOnClickListener(buttonTitle, true, listener);
        this.show();
    }

    /**
     * Set Showing Title Content
     * 
     * @param title Title
     * @param content Content
     * @param isCancel Cancelable
     */
    public void showStringMessageCancelable(String title, String content, boolean isCancel) {
        this.setTitle(title);
        this.setMessage(content);
        this.setCancelable(isCancel);
        this.setAlphaOnClickListener(R.string.btn_confirm, true, null);
        this.show();
    }

    public void showSpannableMessage(String title, SpannableString content) {
        this.setTitle(title);
        this.setMessage(content);
        this.setCancelable(true);
        // LinkMovementMethod makes ClickableSpans in the content respond to taps.
        this.show();
        mContentMessage.setMovementMethod(LinkMovementMethod.getInstance());
        mContentMessage.setHighlightColor(Color.TRANSPARENT);// 设置点击链接后的颜色为透明
    }
}
