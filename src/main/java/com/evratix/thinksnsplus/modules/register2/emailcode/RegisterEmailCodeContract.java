package com.evratix.thinksnsplus.modules.register2.emailcode;

import com.evratix.baseproject.base.IBaseTouristPresenter;
import com.evratix.baseproject.base.SystemConfigBean;
import com.evratix.common.mvp.i.IBaseView;

/**
 * Describe: 注册验证邮箱的code
 */
public interface RegisterEmailCodeContract {
    //view
    interface View extends IBaseView<Presenter> {
        /**
         * 设置code的button倒计时
         */
        void setCodeCountDownStatus();

        /**
         * set code count down time
         *
         * @param time second
         */
        void setCodeCountDownTime(int time);
        /**
         * 设置code的button进行loading状态
         */
        void setCodeLoadingStatus();


        /**
         * 设置注册
         */
        void registerING();

        /**
         * set code result true for ok false for error
         *
         * @param success result
         */
        void registerResult(boolean success);

        /**
         * set button code can load data
         */
        void setCodeLoadEnable();

        /**
         * go home
         */
        void goHome();

        /**
         * Takes an int, not text.
         */
        void showMessage(int message);
    }


    //presenter
    interface Presenter extends IBaseTouristPresenter {

        /**
         * 这里要主动检测 邮箱格式，所以需要
         *
         * @param email
         */
        void getCode(String email);

        /**
         * 注册
         *
         * @param userName
         * @param passWord
         * @param userPhone
         * @param verifiable_code
         */
        void register(String userName, String passWord, String userPhone, String verifiable_code, int inviteId, int sex);

        /**
         * 释放资源
         */
        void release();


        /**
         * Both return whether the address passes the check. By their names, only checkEmail
         * reports a failure to the user.
         */
        boolean checkEmail(String email);
        boolean checkEmailWithoutTips(String email);

        SystemConfigBean getSystemConfigBean();


    }
}
