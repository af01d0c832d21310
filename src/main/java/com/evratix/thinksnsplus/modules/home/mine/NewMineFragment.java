/*
 * Shows the signed-in user's profile page and sends its menu taps to other screens. Presenter
 * results come back through the MineContract.View methods: setUserInfo fills the header,
 * getShareCodeSuceess opens the rewards page, and several callbacks are accepted without effect.
 * Data is requested in refreshUserData, which both onResume and setUserVisibleHint call, so a
 * visible page can refresh twice in a row. onCreate injects mineRepository synchronously, and the
 * click branches that use it still check it for null.
 */
package com.evratix.thinksnsplus.modules.home.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvenix.data.beans.VipTimeBean;
import com.renvenix.diagnose.Activity.FirmwareFixActivitity;
import com.renvenix.diagnose.activity.shop.SoftDetailActivity;
import com.renvenix.diagnose.activity.shop.VehiclePurchaseActivity;
import com.renvenix.diagnose.activity.sn.SnListActivity;
import com.renvenix.diagnose.activity.sn.SnRegisterActivity;
import com.us.evtavo.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.config.ApiConfig;
import com.evratix.baseproject.utils.FastClickUtil;
import com.evratix.baseproject.widget.UserAvatarView;
import com.evratix.baseproject.widget.button.CombinationButton;
import com.evratix.common.bean.DeviceListBean;
import com.evratix.thinksnsplus.SnRegsterDialog;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.UserCertificationInfo;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.modules.edit_userinfo.UserInfoActivityNew;
import com.evratix.thinksnsplus.modules.home.diagnose.report.DiagnoseReportActivity;
import com.evratix.thinksnsplus.modules.home.find.MyFindPersonalPageFragment;
import com.evratix.thinksnsplus.modules.home.mine.order.NewOrderListActivity;
import com.evratix.thinksnsplus.modules.settings.SettingActivityNew;
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity;
import com.evratix.thinksnsplus.utils.DemoTpmsUtils;
import com.evratix.thinksnsplus.utils.ImageUtils;

import androidx.annotation.Nullable;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.util.Base64;
import java.util.List;

import javax.inject.Inject;

import prefs.PreferenceHelper;

import com.evratix.common.utils.StringUtils;

import org.jetbrains.annotations.NotNull;

public class NewMineFragment extends TSFragment<MineContract.Presenter> implements MineContract.View {
    @BindView(R.id.iv_head_icon)
    public UserAvatarView mIvHeadIcon;
    @BindView(R.id.tv_user_name)
    public TextView mTvUserName;
    @BindView(R.id.tv_user_signature)
    public TextView mTvUserSignature;
    @BindView(R.id.rl_userinfo_container)
    public RelativeLayout rlUserinfoContainer;
    @BindView(R.id.bt_account_managent)
    public CombinationButton btAccountManagent;
    @BindView(R.id.bt_setting)
    public CombinationButton btSetting;
    @BindView(R.id.bt_diagnose_feedback)
    public CombinationButton btDiagnoseFeedback;
    @BindView(R.id.bt_firmware_fix)
    public CombinationButton btFirmwareFix;
    @BindView(R.id.bt_personal_page)
    public CombinationButton btPersonalPage;
    /**
     * Assigned by initInjector in onCreate, on the calling thread; it stays null only if injection
     * fails.
     */
    @Inject
    public volatile MineContract.Presenter mineRepository;
    /**
     * The last user shown in the header. setUserInfo compares against it to skip avatar reloads.
     * The personal page and the rewards URL read it, so both do nothing until the first non-null
     * user arrives.
     */
    public UserInfoBean userInfo;

    // Builds the Dagger component and injects this fragment
    private void initInjector(ObservableEmitter<Object> e) throws Throwable {
        // A MineModule holding this fragment as its view is built into the component. If build or
        // inject throws, onComplete is skipped and Observable.create hands the error to the error
        // callback given in onCreate.
        DaggerNewMinePresenterComponent.builder().appComponent(AppApplication.AppModule.getAppComponent()).mineModule(new MineModule(NewMineFragment.this)).build().inject(NewMineFragment.this);
        e.onComplete();
    }

    /**
     * Base64 encodes the string.
     *
     * @param src
     * @return
     */
    public final String base64Encode(String src) {
        // getBytes uses the platform default charset, and a null src throws NullPointerException.
        // Both branches give standard single-line Base64, since NO_WRAP stops the android encoder
        // from adding line breaks; for example "ab" encodes to "YWI=" either way.
        byte[] base64data = src.getBytes();
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Base64.getEncoder().encodeToString(base64data) : android.util.Base64.encodeToString(base64data, android.util.Base64.NO_WRAP);
    }

    /**
     * The certification, device list and VIP results are accepted but not shown on this page.
     */
    @Override
    public void updateCertification(UserCertificationInfo data) {

    }

    @Override
    public void setDeviceList(@NotNull List<DeviceListBean> deviceList) {

    }

    @Override
    public void setVipTime(VipTimeBean vipTimeBean) {

    }

    @Override
    public boolean setUseSatusbar() {
        return true;
    }

    @Override
    public boolean showToolBarDivider() {
        return false;
    }

    @Override
    public boolean setUseStatusView() {
        return true;
    }


    @Override
    public String setCenterTitle() {
        return getString(com.fenrerix.video.R.string.mine_personal_page);
    }

    @Override
    public int setLeftImg() {
        return 0;
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.fragment_new_mine;
    }

    @Override
    public void setNewFriendsTip(int newFriendsCount) {
    }

    @Override
    public void setNewFollowTip(int newFollows) {
    }

    @Override
    public void setNewSystemInfo(boolean show) {
    }

    @Override
    public void setNewPersonalPageMessage(boolean show) {
        // Only the personal-page tip is shown. The friend, follow and system callbacks above leave
        // the page unchanged.
        btPersonalPage.setLeftTipVisable(show);
    }

    @Override
    public void setUserInfo(UserInfoBean userInfoBean) {
        // A null user is ignored, which leaves the previous header and userInfo in place.
        if (userInfoBean == null) {
            return;
        }
        // The first user always loads the avatar. A later user reloads it only when the new avatar
        // is non-null and not equal to the old one, or the new verified type is non-null and
        // differs. An update with a null avatar therefore keeps the old image.
        if (userInfo == null) {
            ImageUtils.loadCircleUserHeadPic(userInfoBean, mIvHeadIcon);
        } else {
            boolean avatarChanged = userInfoBean.getAvatar() != null && (userInfo.getAvatar() == null || !userInfoBean.getAvatar().equals(userInfo.getAvatar()));
            boolean verifiedChanged = userInfoBean.getVerified() != null &&
                    userInfoBean.getVerified().getType() != null &&
                    (userInfo.getVerified() == null || !userInfoBean.getVerified().getType().equals(userInfo.getVerified().getType()));

            if (avatarChanged || verifiedChanged) {
                ImageUtils.loadCircleUserHeadPic(userInfoBean, mIvHeadIcon);
            }
        }

        mTvUserName.setText(userInfoBean.getName());
        // TextUtils.isEmpty treats null as empty, so a missing email shows the default intro text
        // instead.
        mTvUserSignature.setText(TextUtils.isEmpty(userInfoBean.getEmail()) ? getString(com.fenrerix.video.R.string.intro_default) : userInfoBean.getEmail());
        // Stored last so that the comparisons above see the previous user.
        userInfo = userInfoBean;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dependency injection runs on the calling thread, so the injected fields are set before
        // onResume and the click handlers read them.
        // Errors are only printed, which leaves mineRepository null.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Throwable {
                initInjector(e);
            }
        }).subscribe(o -> {
        }, Throwable::printStackTrace);
    }

    @Override
    public void onResume() {
        super.onResume();
        // getUserVisibleHint is passed so that a resume while the page is hidden requests nothing.
        refreshUserData(getUserVisibleHint());
    }

    public final void refreshUserData(boolean isVisibleToUser) {
        // Nothing runs while the page is hidden or before a presenter exists. The system config is
        // re-read into the inherited field on every refresh.
        if (isVisibleToUser && mPresenter != null) {
            //获取用户信息
            mPresenter.getUserInfoFromDB(); // 获取本地用户信息   优先显示数据
            mPresenter.updateUserNewMessage();
            mPresenter.updateUserInfo();
            mPresenter.getCertificationInfo();
            //获取系统配置信息
            mSystemConfigBean = mPresenter.getSystemConfigBean();
        }
    }

    @OnClick({R.id.rl_userinfo_container, R.id.bt_device_activi, R.id.bt_account_managent, R.id.bt_setting,
            R.id.bt_faq, R.id.rl_head_icon, R.id.bt_diagnose_feedback, R.id.bt_firmware_fix, R.id.bt_personal_page,
            R.id.rl_mine_order, R.id.rl_mine_device, R.id.rl_mine_report, R.id.rl_mine_cart, R.id.rl_mine_rewards})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.bt_account_managent) { //账户管理
            if (FastClickUtil.isFastClick()) return;
            Intent intent = new Intent(getActivity(), VehiclePurchaseActivity.class);
                /* 需要传输的参数 */
            intent.putExtra("carMake", "BMW");
            intent.putExtra("vin", "12345688901122311");
            intent.putExtra("carModel", "X3");
            intent.putExtra("carYear", "2016");
            // product_name is put as an int, not a string, so the receiver must read it with an
            // int getter; getStringExtra would return null for it.
            intent.putExtra("product_name", 1);

            startActivity(intent);
        } else if (view.getId() == R.id.bt_device_activi) {// 设备与激活
            if (FastClickUtil.isFastClick()) return;
            startActivity(new Intent(mActivity, SnListActivity.class).putExtra("flag", "1"));
        } else if (view.getId() == R.id.bt_setting) {  // 设置
            if (FastClickUtil.isFastClick()) return;
            startActivity(new Intent(mActivity, SettingActivityNew.class));
        } else if (view.getId() == R.id.bt_faq) {
            if (FastClickUtil.isFastClick()) return;
            CustomWEBActivity.openWebUrl(getActivity(), ApiConfig.H5ApiConfig.FAQ, "FAQ");
        } else if (view.getId() == R.id.rl_head_icon || view.getId() == R.id.rl_userinfo_container) {   // 点击头像 或者 用户信息
            if (FastClickUtil.isFastClick()) return;
            startActivity(new Intent(mActivity, UserInfoActivityNew.class));
        } else if (view.getId() == R.id.bt_diagnose_feedback) {   // 诊断反馈
            if (FastClickUtil.isFastClick()) return;
        } else if (view.getId() == R.id.bt_firmware_fix) {   // 固件修复
            if (FastClickUtil.isFastClick()) return;
            // Without a stored serialNo the user gets the registration dialog; otherwise firmware
            // fix opens.
            if (StringUtils.isEmpty(PreferenceHelper.getInstance(mActivity).get("serialNo"))) {
                showSnRegisterDialog();
            } else {
                startActivity(new Intent(mActivity, FirmwareFixActivitity.class));
            }
        } else if (view.getId() == R.id.bt_personal_page) {   // 个人动态
            if (FastClickUtil.isFastClick()) return;
            // cleanNewFans is skipped when injection failed. The page opens only once setUserInfo
            // has stored a user.
            if (mineRepository != null) {
                mineRepository.cleanNewFans();  // 清除新粉丝提醒消息的标记
            }
            if (userInfo != null) {
                MyFindPersonalPageFragment.startWithUser(mActivity, userInfo);
            }
        } else if (view.getId() == R.id.rl_mine_order) {   // 我的清单
            if (FastClickUtil.isFastClick()) return;
            Intent intent = new Intent(getActivity(), NewOrderListActivity.class);
            Bundle bundle = new Bundle();
            // The config extra is added only when the repository and its system config both exist;
            // otherwise the list activity gets an empty bundle.
            if (null != mineRepository && null != mineRepository.getSystemConfigBean())
                bundle.putSerializable("config", mineRepository.getSystemConfigBean().getCurrency().getSettings());
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (view.getId() == R.id.rl_mine_device) {   // 我的设备
            if (FastClickUtil.isFastClick()) return;
            startActivity(new Intent(mActivity, SnListActivity.class));

        } else if (view.getId() == R.id.rl_mine_report) {   // 我的报告
            if (FastClickUtil.isFastClick()) return;
            startActivity(new Intent(mActivity, DiagnoseReportActivity.class));

        } else if (view.getId() == R.id.rl_mine_cart) {   // 我的购物车

            if (FastClickUtil.isFastClick()) return;
            startActivity(new Intent(getActivity(), SoftDetailActivity.class).putExtra("flag", 2));
        } else if (view.getId() == R.id.rl_mine_rewards) {   // 我的奖励
            if (FastClickUtil.isFastClick()) return;
            // This request goes through mPresenter, not mineRepository, and is skipped when no
            // presenter is attached.
            if (mPresenter != null) {
                mPresenter.getCoupon();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Runs the same refresh as onResume whenever visibility changes. Hiding passes false,
        // which requests nothing.
        super.setUserVisibleHint(isVisibleToUser);
        refreshUserData(isVisibleToUser);
    }

    public void showSnRegisterDialog() {

        // Type 1 opens SnRegisterActivity with flag "1", type 4 starts the TPMS demo, and any
        // other type does nothing. The activity is read through the static helpers when the user
        // chooses, not when the dialog is built.
        SnRegsterDialog snRegsterDialog = new SnRegsterDialog(mActivity, 1, new SnRegsterDialog.OnSnRegisterListener() {
            @Override
            public void onSnRegister(int registerType) {

                if (registerType == 1) {// 注册设备  activity
                    startActivity(new Intent(getActivityForSnRegister(NewMineFragment.this), SnRegisterActivity.class).putExtra("flag", "1"));
                } else if (registerType == 4) {// TPMS 演示
                    DemoTpmsUtils.startDemo(getActivityForDemo(NewMineFragment.this));
                }
            }
        });
        snRegsterDialog.show();
    }

    @Override
    public void getShareCodeSuceess(String code) {

        // A null code or no loaded user leaves the rewards page unopened.
        if (code == null || userInfo == null ) {
            return;
        }

        // Example: name "Ann Lee", id 7 and code "X1" append "Ann%20Lee/uid/7/rcode/X1" to
        // REWARDS. Uri.encode keeps spaces or slashes in the name from splitting the path.
        String url = ApiConfig.H5ApiConfig.REWARDS + Uri.encode(userInfo.getName()) + "/uid/" + userInfo.getUser_id() + "/rcode/" + code;
        // Without an avatar URL the page opens with the literal title "Rewards". With one, the URL
        // is Base64-encoded and then Uri-encoded, because Base64 may contain '/', '+' and '=' that
        // would break the path segment, and the title comes from my_rewards.
        if (userInfo.getAvatar() == null ||  TextUtils.isEmpty(userInfo.getAvatar().getUrl())) {
            CustomWEBActivity.openWebUrl(getActivity(), url, "Rewards");
            return;
        }
        String base64Logo = base64Encode(userInfo.getAvatar().getUrl());
        url = url + "/himg/" + Uri.encode(base64Logo);
        CustomWEBActivity.openWebUrl(getActivity(), url, getString(com.fenrerix.video.R.string.my_rewards));


    }

    @Override
    public void getShareCodeError() {
        // Only a message is shown on failure; no page opens.
        showSnackErrorMessage("Get ShareCode Failure");
    }

    /**
     * These return the fragment's mActivity as it stands when called; the dialog listener calls
     * them at the moment the user picks an option.
     */
    public static Activity getActivityForSnRegister(NewMineFragment newMineFragment) {
        return newMineFragment.mActivity;
    }

    public static Activity getActivityForDemo(NewMineFragment newMineFragment) {
        return newMineFragment.mActivity;
    }
}
