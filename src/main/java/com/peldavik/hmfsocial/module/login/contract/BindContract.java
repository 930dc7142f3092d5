package com.peldavik.hmfsocial.module.login.contract;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;
import com.peldavik.hmfsocial.module.login.bean.BindInfo;
import com.peldavik.hmfsocial.module.login.bean.UserInfo;

/**
 * Description : 登录接口类
 */
public interface BindContract {
    /**
     * This differs from LoginContract.View in two ways. verifyCodeSuccess receives a hasPwd
     * flag, and one openMain overload takes BindInfo instead of LoginInfo. Implementers must cover
     * both openMain overloads.
     */
    interface View extends MvpView {
        /**
         * 验证码发送成功
         */
        void verifyCodeSuccess(boolean hasPwd);

        /**
         * 返回到登录页
         */
        void backLogin();

        /**
         * 启动绑定页面
         *
         * @param loginType
         * @param loginAccount
         */
        void openBind(String loginType, String loginAccount);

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
        void openMain(BindInfo loginInfo);

        /**
         * 按钮状态切换
         */
        void switchBtnStatus(boolean isEnable);
    }

    /**
     * The nine-argument register carries a third-party login type and account, nickname and
     * portrait, sex and a hasPwd flag; its javadoc lists only mobilePhone, password and code.
     * handleRegBtn takes an extra isEnable argument that LoginContract lacks.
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
         * 注册
         *
         * @param mobilePhone
         * @param password
         * @param code
         */
        void register(String loginType, String loginAccount, String nickname, String portrait, String mobilePhone, String password, String code, String sex, boolean hasPwd);

        /**
         * 登录
         *
         * @param account
         * @param secret
         */
        void login(String account, String secret);

        /**
         * 绑定
         *
         * @param loginType
         * @param loginAccount
         */
        void bind(String loginType, String loginAccount);

        /**
         * 注册按钮是否可用
         *
         * @param phone
         * @param code
         * @param password
         */
        void handleRegBtn(String phone, String code, String password, boolean isEnable);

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
         *
         * @param name
         * @param idCardNumber
         */
        void auth(String name, String idCardNumber);
    }
}
