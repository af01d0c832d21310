/*
 * A bottom-aligned dialog for one user id, offering cancel, report, and block or unblock. Callers
 * start it through showBlockCheck, which fetches the blacklist. The dialog appears only after that
 * request ends, whether it succeeds, fails or throws; on success, if userId is listed, the shield
 * row switches to unblock styling. Tapping the shield row sends blockUser or unblockUser depending
 * on isBlocked, then dismisses at once. Results come back through ShieldCallback. Report opens
 * CommunityReportActivity. Requests subscribe on IoSchedulers.io and are observed on
 * BackgroundExecutor.scheduler.
 */
package com.evratix.thinksnsplus.modules.dynamic;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import android.annotation.SuppressLint;

import com.renvenix.diagnose.activity.community.CommunityReportActivity;
import com.us.evtavo.R;
import com.evratix.baseproject.dagger.module.HttpClientModule;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.data.source.remote.UserInfoClient;

import schedulers.IoSchedulers;

import observer.ApiObserver;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import executors.BackgroundExecutor;

import androidx.annotation.NonNull;

public class ReportDialog extends Dialog implements View.OnClickListener {

    public ImageView locationImage;
    public TextView locationMessage;
    /**
     * Set to true only when the fetched blacklist contains userId, and nothing here sets it back
     * to false. It decides which request the shield row sends.
     */
    public boolean isBlocked = false;
    public ShieldCallback callback;

    public long userId;
    /**
     * Set to true only by showBlockCheck. It picks the "type" extra for the report screen: 1 when
     * true, 2 otherwise.
     */
    public boolean reportMode;


    public ReportDialog(Context context, long userId, ShieldCallback callback) {
        super(context, R.style.daig);
        this.setCanceledOnTouchOutside(true);

        // The layout and click listeners are set up here, before any request can finish, so the
        // success callback can safely restyle locationImage and locationMessage.
        initViews();

        Window window = this.getWindow();
        if (null != window) {
            DisplayMetrics metrics = new DisplayMetrics();
            ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay()
                    .getMetrics(metrics);
            WindowManager.LayoutParams params = window.getAttributes();
            // The window first takes the full display size. The onCreate override later resets it
            // to match-parent width and wrap-content height when the dialog is first shown.
            params.width = metrics.widthPixels;
            params.height = metrics.heightPixels;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);

            // Clearing the decor background only when one exists avoids dereferencing null.
            if (null != window.getDecorView().getBackground()) {
                window.getDecorView().getBackground().setAlpha(0);
            }
        }

        this.userId = userId;
        this.callback = callback;
        // Because this call comes after setCanceledOnTouchOutside, the dialog ends up not
        // cancelable. btn_cancel is the explicit way to close it.
        this.setCancelable(false);
    }

    public final void initViews() {

        setContentView(R.layout.report_diag_layout);
        locationImage = findViewById(R.id.iv_location);
        locationMessage = findViewById(R.id.tv_location_message);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.cl_report).setOnClickListener(this);
        findViewById(R.id.cl_shield).setOnClickListener(this);
    }

    /**
     * Use this entry point rather than show(). The dialog becomes visible only from inside the
     * blacklist callbacks.
     */
    public void showBlockCheck() {
        reportMode = true;
        //先检查是否屏蔽
        checkBlackListStatus();
    }

    public void checkBlackListStatus() {
        ApiObserver<List<UserInfoBean>> checkStatusObserver = new ApiObserver<List<UserInfoBean>>() {
            @Override
            @SuppressLint("ResourceAsColor")
            public void onSuccess(List<UserInfoBean> result) {
                // Each outcome (success, failure, exception) calls notifyItem and then show(), so
                // the dialog appears even when the check fails. In those two cases it keeps the
                // default block styling.
                callback.notifyItem();
                show();
                if (result != null) {
                    for (UserInfoBean u : result) {
                        // The first matching entry flips isBlocked and swaps the icon, text and
                        // color to the unblock look, then stops the loop. If nothing matches, the
                        // layout stays unchanged.
                        if (u.getUser_id().equals(userId)) {
                            isBlocked = true;
                            locationImage.setImageResource(com.evratix.common.R.mipmap.ic_unblock_user);
                            locationMessage.setTextColor(getContext().getResources().getColor(com.evratix.common.R.color.color_b31b1b_));
                            locationMessage.setText(com.evratix.common.R.string.un_blocked);
                            break;
                        }

                    }
                }
            }

            @Override
            public void onFailure(String message, int code) {
                callback.showMessage(message);
                callback.notifyItem();
                show();
            }

            @Override
            public void onException(Throwable throwable) {
                callback.showMessage(throwable.getMessage());
                callback.notifyItem();
                show();
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
            }
        };

        // The blacklist request; its result drives the onSuccess check above.
        HttpClientModule.getRetrofit().create(UserInfoClient.class)
                .getUserBlackList(0L)
                .subscribeOn(IoSchedulers.io())
                .observeOn(BackgroundExecutor.scheduler())
                .subscribe(checkStatusObserver);

    }

    /**
     * Removes userId from the blacklist. Unlike blockUser, success only shows a message and does
     * not call notifyItem.
     */
    public void unblockUser() {
        ApiObserver<Object> addBlackListObserver = new ApiObserver<Object>() {
            @Override
            public void onSuccess(Object result) {
                callback.showMessage(getContext().getString(com.evratix.common.R.string.add_black_list_success));
            }

            @Override
            public void onFailure(String message, int code) {
                callback.showMessage(message);
            }

            @Override
            public void onException(Throwable throwable) {
                callback.showMessage(throwable.getMessage());
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
            }
        };
        HttpClientModule.getRetrofit().create(UserInfoClient.class)
                .removeUserFromBlackList(userId)
                .subscribeOn(IoSchedulers.io())
                .observeOn(BackgroundExecutor.scheduler())
                .subscribe(addBlackListObserver);
    }

    /**
     * Adds userId to the blacklist. On success it shows a message and calls notifyItem; on failure
     * or exception it only shows the message.
     */
    public void blockUser() {
        ApiObserver<Object> addBlackListObserver = new ApiObserver<Object>() {
            @Override
            public void onSuccess(Object result) {
                callback.showMessage(getContext().getString(com.evratix.common.R.string.add_black_list_success));
                callback.notifyItem();
            }

            @Override
            public void onFailure(String message, int code) {
                callback.showMessage(message);
            }

            @Override
            public void onException(Throwable throwable) {
                callback.showMessage(throwable.getMessage());
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
            }
        };
        HttpClientModule.getRetrofit().create(UserInfoClient.class)
                .addUserToBlackList(userId)
                .subscribeOn(IoSchedulers.io())
                .observeOn(BackgroundExecutor.scheduler())
                .subscribe(addBlackListObserver);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_cancel) {
            dismiss();
        } else if (v.getId() == R.id.cl_report) {
            Intent intent = new Intent(getContext(), CommunityReportActivity.class);
            // The user id is narrowed to int for the "other_id" extra.
            intent.putExtra("type", reportMode ? 1 : 2);
            intent.putExtra("other_id", (int)userId);
            getContext().startActivity(intent);
            dismiss();
        } else if (v.getId() == R.id.cl_shield) {
            // The request is sent and the dialog is dismissed without waiting, so any result
            // reaches the user only through ShieldCallback.
            if (isBlocked) {
                unblockUser();
            } else {
                blockUser();
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overrides the full-screen size set in the constructor with match-parent width and
        // wrap-content height. Gravity stays bottom, so the dialog sits as a bottom sheet.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().getDecorView().getBackground().setAlpha(0);
    }


    /**
     * Supplied by the host screen. showMessage receives server messages, exception messages and
     * success text; notifyItem is called after the blacklist check and after a successful block.
     */
    public interface ShieldCallback {

        void showMessage(String message);

        void notifyItem();
    }
}
