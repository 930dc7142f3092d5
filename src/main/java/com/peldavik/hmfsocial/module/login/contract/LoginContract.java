package com.peldavik.hmfsocial.module.login.contract;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;
import com.peldavik.hmfsocial.module.login.bean.LoginInfo;
import com.peldavik.hmfsocial.module.login.bean.UserInfo;

/**
 * Description : 登录接口类
 */
public interface LoginContract {
    /**
     * RegisterActivity implements this with empty openMain and openBind bodies. switchBtnStatus
     * drives the register button's enabled state and background.
     */
    interface View extends MvpView {
        /**
         * 验证码发送成功
         */
        void verifyCodeSuccess();

        /**
         * 返回到登录页
         */
        void backLogin();

        /**
         * 启动绑定页面
         *
         * @param type
         * @param userCode
         */
        void openBind(String type, String userCode);

        /**
         * 打开主页面
         *
         * @param userInfo
         */
        void openMain(UserInfo userInfo);

        /**
         * 打开主页面
         *
         * @param loginInfo
         */
        void openMain(LoginInfo loginInfo);

        /**
         * 按钮状态切换
         */
        void switchBtnStatus(boolean isEnable);
    }

    /**
     * RegisterActivity calls handleRegBtn on every text change of phone, code and password,
     * passing all three current texts. getVerifyCode receives the type "REGISTER" from that
     * screen.
     */
    interface Presenter<V extends View> extends MvpPresenter<V> {
        /**
         * 获取验证码
         *
         * @param phone
         * @param type
         */
        void getVerifyCode(String phone, String type);

        /**
         * 注册
         *
         * @param phone
         * @param password
         * @param code
         */
        void register(String phone, String password, String code);

        /**
         * 校验验证码是否正确
         *
         * @param loginType
         * @param loginAccount
         */
        void verify(String loginType, String loginAccount);

        /**
         * 登录
         *
         * @param account
         * @param secret
         */
        void login(String account, String secret);

        /**
         * 注册按钮是否可用
         *
         * @param phone
         * @param code
         * @param password
         */
        void handleRegBtn(String phone, String code, String password);

        /**
         * 调用登录方法并适配引导页状态进入首页
         *
         * @param phone
         * @param password
         */
        void handleLogin(String phone, String password);

        /**
         * 重置-按钮样式控制
         *
         * @param phone
         * @param code
         * @param password
         * @param confirmPassword
         */
        void handleResetBtn(String phone, String code, String password, String confirmPassword);

        /**
         * 重置密码
         *
         * @param phone
         * @param code
         * @param password
         */
        void resetPassword(String phone, String code, String password, String confirmPassword);

        /**
         * 第三方授权
         */
        void auth(String name, String idCardNumber);
    }
}
