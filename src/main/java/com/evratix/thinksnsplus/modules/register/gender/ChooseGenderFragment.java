/*
 * Lets a new user pick a gender, skip, or go on, and sends the choice to the presenter. The two
 * icon clicks bound in initView toggle the shared sex field, and Next sends its current value. The
 * presenter's outcome comes back through setChangeUserInfoState, which starts the user tag editor
 * on success or shows an error.
 */
package com.evratix.thinksnsplus.modules.register.gender;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding4.view.RxView;

import com.us.evtavo.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.widget.button.LoadingButton;
import com.evratix.common.utils.ActivityHandler;
import com.evratix.thinksnsplus.data.beans.UpdateUserInfoTaskParams;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.login.LoginActivityNew;
import com.evratix.thinksnsplus.modules.usertag.EditUserTagFragment;
import com.evratix.thinksnsplus.modules.usertag.TagFrom;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class ChooseGenderFragment extends TSFragment<ChooseGenderContract.Presenter> implements ChooseGenderContract.View {
    public static final int SEX_UNKNOWN = 0;
    public static final int SEX_MALE = 1;
    public static final int SEX_FEMALE = 2;
    public ImageView femaleIcon;
    public ImageView maleIcon;
    public TextView skipButton;
    public LoadingButton nextButton;
    /**
     * Starts as SEX_UNKNOWN, so pressing Next with no icon chosen sends 0.
     */
    public int sex = SEX_UNKNOWN;

    private void bindClickListeners() {
        // throttleFirst keeps the first click and drops the others for one second, so a double tap
        // cannot toggle the choice twice or send two requests; bindToLifecycle ends each stream
        // with the fragment.
        RxView.clicks(femaleIcon)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe(unit -> onFemaleClicked(unit));
        RxView.clicks(maleIcon)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe(unit -> onMaleClicked(unit));
        RxView.clicks(skipButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe(unit -> onSkipClicked(unit));
        RxView.clicks(nextButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe(unit -> onNextClicked(unit));
    }

    // A second click on the selected gender clears the choice
    private void onFemaleClicked(Unit unit) throws Throwable{
        if (sex == SEX_FEMALE){
            sex = SEX_UNKNOWN;
        } else {
            sex = SEX_FEMALE;
        }
    }

    /**
     * Same toggle as female: from SEX_MALE a click gives SEX_UNKNOWN, and from SEX_UNKNOWN or
     * SEX_FEMALE it gives SEX_MALE.
     */
    private void onMaleClicked(Unit unit) throws Throwable{
        if (sex == SEX_MALE){
            sex = SEX_UNKNOWN;
        } else {
            sex = SEX_MALE;
        }
    }

    private void onSkipClicked(Unit unit) throws Throwable{
        // Skipping sends no update, so the chosen sex is dropped and the user goes to the login
        // screen.
        ActivityHandler.getInstance().finishAllActivityEcepteCurrent();
        startActivity(new Intent(getActivity(), LoginActivityNew.class));
        getActivity().finish();
    }

    private void onNextClicked(Unit unit) throws Throwable{
        UpdateUserInfoTaskParams updateUserInfoTaskParams = new UpdateUserInfoTaskParams();
        updateUserInfoTaskParams.setSex(sex);
        // Passing false makes the presenter report through setChangeUserInfoState rather than
        // setUpLoadHeadIconState.
        mPresenter.changUserInfo(updateUserInfoTaskParams, false);
    }

    @Override
    public void setLeftClick() {
        // The left click opens HomeActivity and closes this screen without sending the gender.
        startActivity(new Intent(getActivity(), HomeActivity.class));
        getActivity().finish();
    }

    public static ChooseGenderFragment newInstance(boolean isTouristLogin){
        ChooseGenderFragment chooseGenderFragment = new ChooseGenderFragment();
        Bundle bundle = new Bundle();
        // Uses the same "bundle_tourist_login" key that the activity reads from its Intent extras.
        bundle.putBoolean("bundle_tourist_login", isTouristLogin);
        chooseGenderFragment.setArguments(bundle);
        return chooseGenderFragment;
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.fragment_choose_gender;
    }

    @Override
    public void initView(View rootView) {
        bindClickListeners();
    }

    @Override
    public void setUpLoadHeadIconState(int state, String msg) {
    }

    @Override
    public void setChangeUserInfoState(int state, String msg) {
        // State 1 starts the tag editor with TagFrom.REGISTER; -1 shows msg in a snackbar, and msg
        // is empty when the presenter hit an exception; other codes are ignored.
        switch (state){
            case 1:
                //更新完成
                EditUserTagFragment.startEditUserTag(getActivity(), TagFrom.REGISTER, null);
                break;
            case -1:
                //更新失败
                showSnackErrorMessage(msg);
                break;
        }
    }
}
