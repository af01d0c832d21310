/*
 * Lets the user rate a software item and write a comment, then posts both with the softPid from
 * the arguments. initView injects apiService, reads softPid, mirrors the star rating into a text
 * label and routes submit clicks, throttled to one per second, through onSubmitClicked to
 * submitComment. submitComment rejects an empty comment, logs a statistics click and sends the
 * request. On a code-0 response it sets RESULT_OK and finishes the activity.
 */
package com.renvenix.diagnose.activity.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.renvenix.data.beans.BaseResult;
import com.us.evtavo.R;
import com.willy.ratingbar.BaseRatingBar;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.statistics.MessageBean;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.thinksnsplus.base.AppApplication;

import http.SimpleHttpObserver;

import di.DaggerAppComponent2Component;

import scheduling.BackgroundScheduler;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.Unit;

import mainthread.MainScheduler;

import viewevents.ViewClicks;

import nullness.NonNullParam;

import api.ApiService;

import callbacks.ValueConsumer;

/**
 * 评论
 */
public class SendCommentFragment extends TSFragment {

    @BindView(R.id.rating_total)
    public BaseRatingBar ratingTotal;
    @BindView(R.id.ratingnum_total)
    public TextView ratingnumTotal;
    @BindView(R.id.comment)
    public EditText comment;
    @BindView(R.id.btn_submit)
    public Button btnSubmit;
    /**
     * 上个页面传递过来的软件pid
     */
    public String softPid;

    @Inject
    public ApiService apiService;


    /**
     * Static entry point used by the click subscription; it calls submitComment on the given
     * instance.
     */
    public static void onSubmitClicked(SendCommentFragment fragment) {
        fragment.submitComment();
    }

    @Override
    public String setCenterTitle() {
        return "Comment";
    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.soft_comment_layout;
    }

    @Override
    public boolean needCenterLoadingDialog() {
        return true;
    }

    public static SendCommentFragment newInstance(Bundle bundle) {
        SendCommentFragment fragment = new SendCommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // Injection runs after super.initView but before the click subscription, so apiService is
        // set before any submit can reach it.
        DaggerAppComponent2Component.builder()
                .appComponent(AppApplication.AppModule.getAppComponent())
                .build().inject(this);

        // getArguments is read without a null check, so newInstance must have been given a bundle.
        softPid = getArguments().getString("softPid");
        setCenterTextColor(com.fenrerix.video.R.color.black);

        ratingTotal.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar baseRatingBar, float rating, boolean fromUser) {
                // Shows the float rating as text; for example a rating of 4.5 displays "4.5".
                ratingnumTotal.setText("" + rating);
            }
        });
        // throttleFirst keeps the first click in each one-second window and drops the rest, so a
        // double tap sends one request; bindToLifecycle ends the subscription with the fragment.
        ViewClicks.click(btnSubmit).throttleFirst(1, TimeUnit.SECONDS).compose(bindToLifecycle()).subscribe(new ValueConsumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                onSubmitClicked(SendCommentFragment.this);
            }
        });
    }

    /**
     * 提交评论
     */
    public final void submitComment() {
        // The cast truncates toward zero: 3.5 stars becomes 3, and an unset bar gives 0.
        long ratingGood = (long) ratingTotal.getRating();
        // The check uses the trimmed text, so "   " counts as empty; the method shows code_6007
        // and returns before any statistics or request.
        if (TextUtils.isEmpty(comment.getText().toString().trim())) {
            showSnackErrorMessage(getString(com.fenrerix.video.R.string.code_6007));
            return;
        }
        //埋点
        MessageBean messageBean = new MessageBean();
        // The statistics record carries only softPid; the other fields are sent as empty strings.
        messageBean.setName(softPid);
        messageBean.setVin("");
        messageBean.setStatus("");
        messageBean.setErrorMsg("");
        StatisticsUtils.click("key_store_maintenance_software_detail_comment", messageBean);


        // The long rating goes through a string into an Integer, for example 3 becomes "3" and
        // then 3. The comment is sent untrimmed, with "1" as the last argument.
        apiService.getApi().sendComment(Integer.valueOf(ratingGood + ""), comment.getText().toString(), softPid, "1")
                .compose(bindToLifecycle())
                .subscribeOn(BackgroundScheduler.get())
                .observeOn(MainScheduler.get())
                .subscribe(new SimpleHttpObserver<BaseResult<Object>>() {
                    @Override
                    public void onSubscribe(@NonNullParam Disposable d) {
                        super.onSubscribe(d);
                        showCenterLoading(com.fenrerix.video.R.string.loading);
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        closeLoadingView();
                        // A null result or a non-zero code shows send_fail and keeps the activity
                        // open, so the user can submit again.
                        if (result == null || result.getCode() != 0) {
                            showSnackErrorMessage(getString(com.fenrerix.video.R.string.send_fail));
                        } else {
                            // -1 is Activity.RESULT_OK, which tells the caller that the comment
                            // was accepted.
                            getActivity().setResult(-1);
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onException(Throwable e) {
                        super.onException(e);
                        closeLoadingView();
                        // Shows the exception's own message rather than a fixed string.
                        showSnackErrorMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        closeLoadingView();
                    }
                });
    }

    @Override
    public void setPresenter(Object presenter) {

    }
}
