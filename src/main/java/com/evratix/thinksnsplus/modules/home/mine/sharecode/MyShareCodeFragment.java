/*
 * Shows the user's share code with their avatar and name, and lets them share a link that carries
 * the code. On creation the fragment injects its presenter. initData then requests the code, reads
 * user data from the arguments and extends shareUrl with the encoded name and an optional avatar
 * segment. The presenter answers through getShareCodeSuceess or getShareCodeError, which set
 * shareCodeLoaded, and the share button shares only once that flag is true. The rule link opens
 * the integration detail screen and passes on any config argument.
 */
package com.evratix.thinksnsplus.modules.home.mine.sharecode;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.us.evtavo.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.share.SystemShareUtil;
import com.evratix.baseproject.widget.UserAvatarView;
import com.evratix.baseproject.widget.button.LoadingButton;
import com.evratix.common.utils.MLog;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.modules.wallet.integration.detail.IntegrationDetailActivity;
import com.evratix.thinksnsplus.utils.ImageUtils;

import androidx.annotation.Nullable;

import io.reactivex.rxjava3.exceptions.Exceptions;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.Unit;

import com.jakewharton.rxbinding4.view.RxView;

public class MyShareCodeFragment extends TSFragment<MyShareCodeContract.Presenter> implements MyShareCodeContract.View {

    public static final String USER_INFO_KEY = "user_info_data";

    @BindView(R.id.tv_sharecode)
    public TextView tvSharecode;
    @BindView(R.id.tv_look_rule)
    public TextView tvLookRule;
    @BindView(R.id.iv_head_icon)
    public UserAvatarView mIvHeadIcon;
    @BindView(R.id.tv_user_name)
    public TextView mTvUserName;

    @BindView(R.id.btn_share)
    public LoadingButton btnShare;

    @Inject
    public MyShareCodePresenter presenter;

    /**
     * Stays false until a code arrives, and shareCode checks it so that the error placeholder is
     * not shared.
     */
    public boolean shareCodeLoaded = false;

    /**
     * Base link: initData appends the encoded user name and an optional avatar segment, and
     * buildShareUrl adds the code at the end.
     */
    public String shareUrl = "https://share.example/home/index/appshare/uname/";

    @Override
    public int getBodyLayoutId() {
        return R.layout.fragment_mysharecode;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs synchronously on the calling thread, so the injected presenter is set
        // before initData runs right after creation.
        try {
            // The module receives this fragment as the view that the presenter reports to.
            DaggerMyShareCodeComponent.builder().appComponent(AppApplication.AppModule.getAppComponent())
                    .myShareCodePresenterModule(new MyShareCodePresenterModule(MyShareCodeFragment.this))
                    .build()
                    .inject(MyShareCodeFragment.this);
        } catch (Throwable t) {
            // Fatal errors are rethrown; any other error is only printed.
            Exceptions.throwIfFatal(t);
            t.printStackTrace();
        }
    }

    public void requestCoupon() {
        // If no presenter was set, no request is made, the code field keeps its layout text and
        // shareCodeLoaded stays false.
        if (mPresenter != null) {
            mPresenter.getCoupon();
        }
    }

    /**
     * 获取优惠券失败
     */
    @Override
    public void getShareCodeError() {
        showSnackErrorMessage("Get ShareCode Failure");
        // Shows placeholder text, and clearing the flag stops the share button from sending it.
        tvSharecode.setText("X X X X");
        shareCodeLoaded = false;
    }

    @Override
    public void getShareCodeSuceess(String code) {
        tvSharecode.setText(code);
        shareCodeLoaded = true;
    }

    @Override
    public void initData() {
        requestCoupon();

        // This fails unless arguments were set, as newInstance does. The bean is stored in the
        // static field that openIntegrationDetail also reads.
        userInfo = getArguments().getParcelable(USER_INFO_KEY);
        MLog.d("dev_user", String.valueOf(userInfo));
        if (userInfo!=null) {
            ImageUtils.loadCircleUserHeadPic(userInfo, mIvHeadIcon);

            mTvUserName.setText(userInfo.getName());
            // Uri.encode escapes reserved characters, so a name such as "Ann Lee" becomes
            // "Ann%20Lee" and stays one path segment.
            shareUrl += Uri.encode(userInfo.getName());

            if (userInfo.getAvatar() != null && !TextUtils.isEmpty(userInfo.getAvatar().getUrl())) {
                // Base64 output can hold '/', '+' and '=', so it is URI-encoded as well. Below API
                // 26 encodeBase64 returns null and the avatar segment is left out.
                String avatar = encodeBase64(userInfo.getAvatar().getUrl());
                if (avatar != null)
                    shareUrl += "/himg/" + Uri.encode(avatar);
            }
        }
        initClickListeners();
    }

    public final void initClickListeners() {

        // throttleFirst lets the first click in each one-second window through and drops the rest,
        // so rapid taps start only one share.
        RxView.clicks(btnShare)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> shareCode(unit));


        tvLookRule.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvLookRule.getPaint().setAntiAlias(true);//抗锯齿

        // The rule link uses the same one-second throttle.
        RxView.clicks(tvLookRule)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> openIntegrationDetail(unit));


    }


    @Override
    public boolean setUseStatusView() {
        return true;
    }

    @Override
    public boolean setUseSatusbar() {
        return true;
    }

    @Override
    public int setStatusBarColor() {
        return com.fenrerix.video.R.color.transparent;
    }

    @Override
    public void initView(View rootView) {
        rootView.setBackgroundResource(com.zenmeno.core.R.mipmap.mysharecode_bg);
        super.initView(rootView);
    }

    @Override
    public boolean needCenterLoadingDialog() {
        return true;
    }

    /**
     * Because it is static, every instance of this fragment shares it, and it holds whatever the
     * latest initData read.
     */
    public static UserInfoBean userInfo;

    /**
     * @return 实例化本类
     */
    public static MyShareCodeFragment newInstance(Bundle bundle) {
        MyShareCodeFragment personalCenterFragment = new MyShareCodeFragment();
        personalCenterFragment.setArguments(bundle);
        return personalCenterFragment;
    }

    private void shareCode(Unit v) throws Throwable {
        // Both guards show the same error: one catches a code that has not loaded, the other an
        // empty field.
        if(!shareCodeLoaded) {
            showSnackErrorMessage("Get ShareCode Fail");
            return;
        }

        String shareCode = tvSharecode.getText().toString();

        if(TextUtils.isEmpty(shareCode)) {
            showSnackErrorMessage("Get ShareCode Fail");
            return;
        }


        // Hands the full link to the system share sheet, with the share string as its title.
        SystemShareUtil.shareText(getActivity(), buildShareUrl(shareCode), getString(com.fenrerix.video.R.string.share));
    }

    private void openIntegrationDetail(Unit v) throws Throwable {
        // Does nothing when no user data came in. The config value is copied only when the
        // arguments hold one.
        if (userInfo != null) {
            Intent intent = new Intent(mActivity, IntegrationDetailActivity.class);
            Bundle bundle = new Bundle();
            if(getArguments()!=null && getArguments().getSerializable("config")!=null)
                bundle.putSerializable("config", getArguments().getSerializable("config"));
            intent.putExtras(bundle);

            startActivity(intent);

        }
    }

    public final String buildShareUrl(String shareCode) {
        // Example: if shareUrl ends in "/uname/Ann" and the code is "X1", the result ends in
        // "/uname/Ann/rcode/X1".
        return shareUrl + "/rcode/" + shareCode;
    }


    public final String encodeBase64(String text) {

        // getBytes uses the platform's default charset.
        byte[] src = text.getBytes();
        String encBase64 = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            encBase64 = java.util.Base64.getEncoder().encodeToString(src);
        }

        return encBase64;
    }

}
