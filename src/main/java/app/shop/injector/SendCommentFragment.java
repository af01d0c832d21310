/*
 * Collects a star rating and comment text for the product id passed as softPid, and submits them.
 * initView binds the views, injects the repository, mirrors the rating into a label, and routes
 * submit taps to submitComment at no more than one per second. submitComment rejects empty text,
 * records a statistics click event and sends the comment off the main thread. On result code 0 it
 * sets RESULT_OK and finishes the activity; other outcomes show a snack message.
 */
package app.shop.injector;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jakewharton.rxbinding4.view.RxView;

import com.renvenix.data.beans.BaseResult;
import com.willy.ratingbar.BaseRatingBar;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.statistics.MessageBean;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.common.R;
import com.evratix.thinksnsplus.base.AppApplication;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.Unit;

import app.network3.DataRepository;

import app.device.DaggerFragmentComponent;

import schedulers.IoSchedulers;

import observer.ApiObserver;

import executors.BackgroundExecutor;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.functions.Consumer;

public class SendCommentFragment extends TSFragment{
    @Inject
    public DataRepository mLaunchRepository;
    public BaseRatingBar ratingBar;
    public EditText commentInput;
    public Button submitButton;
    public TextView ratingNumText;
    /**
     * Product id taken from the softPid argument. It is sent with the comment and used as the name
     * in the statistics event.
     */
    public String softPid;

    public static SendCommentFragment newInstance(Bundle bundle){
        SendCommentFragment fragment=new SendCommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    public final void submitComment(){
        // The cast drops the fraction, so a 3.5-star rating is sent as 3. The string round trip
        // below turns that long into the Integer the API call takes.
        long rating=(long)(ratingBar.getRating());
        String comment=commentInput.getText().toString().trim();
        // Whitespace-only text counts as empty here, although the request below sends the field's
        // untrimmed text.
        if(TextUtils.isEmpty(comment)){
            showSnackErrorMessage(getString(R.string.code_6007));
            return;
        }
        // Only the name carries data in this event; vin, status and error message are sent as
        // empty strings.
        MessageBean messageBean = new MessageBean();
        messageBean.setName(softPid);
        messageBean.setVin("");
        messageBean.setStatus("");
        messageBean.setErrorMsg("");
        StatisticsUtils.click("key_store_maintenance_software_detail_comment", messageBean);
        mLaunchRepository.getApi().submitPointComment(
                Integer.valueOf(""+rating),
                commentInput.getText().toString(),
                softPid,"1")
                .compose(this.bindToLifecycle())
                .subscribeOn(IoSchedulers.io()).observeOn(BackgroundExecutor.mainThread()).subscribe(new ApiObserver<BaseResult<Object>>(){
            @Override
            public void onComplete() {
                super.onComplete();
                closeLoadingView();
            }

            // Shows the throwable's own message. The onError override below closes the loading
            // view before passing the error to the base observer.
            @Override
            public void onException(Throwable e) {
                super.onException(e);
                showSnackErrorMessage(e.getMessage());
            }

            @Override
            public void onError(@NonNull Throwable e) {
                closeLoadingView();
                super.onError(e);
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                showCenterLoading(com.us.thinkdiag.plus.R.string.loading);
            }

            @Override
            public void onSuccess(BaseResult<Object> objectBaseResult) {
                closeLoadingView();
                // A null result or any nonzero code counts as a failed send and keeps the screen
                // open.
                if(objectBaseResult!=null && objectBaseResult.getCode()==0){
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }else {
                    showSnackErrorMessage(getString(R.string.send_fail));
                }
            }
        });
    }

    @Override
    public int getBodyLayoutId() {
        return com.us.evtavo.R.layout.soft_comment_layout;
    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    @Override
    public boolean needCenterLoadingDialog() {
        return true;
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    /**
     * Arguments must hold softPid, as set by newInstance. Injection happens before the click
     * subscription is made, so no tap can reach submitComment without a repository.
     */
    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        ratingBar=rootView.findViewById(com.us.evtavo.R.id.rating_total);
        ratingNumText=rootView.findViewById(com.us.evtavo.R.id.ratingnum_total);
        commentInput=rootView.findViewById(com.us.evtavo.R.id.comment);
        submitButton=rootView.findViewById(com.us.evtavo.R.id.btn_submit);
        DaggerFragmentComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .build().injectSendComment(this);
        softPid=getArguments().getString("softPid");
        setCenterTextColor(com.us.thinkdiag.plus.R.color.black);
        ratingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                // Shows the raw float, so 4.5 appears as "4.5", while submit sends the truncated
                // whole number.
                ratingNumText.setText(""+rating);
            }
        });

        // Ignore repeated taps within one second
        RxView.clicks(submitButton).throttleFirst(1,TimeUnit.SECONDS).compose(this.bindToLifecycle()).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                submitComment();
            }
        });
    }

    /**
     * Returns a fixed English string rather than a string resource.
     */
    @Override
    public String setCenterTitle() {
        return "Comment";
    }

}
