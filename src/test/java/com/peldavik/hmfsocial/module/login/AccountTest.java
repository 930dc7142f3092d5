/*
 * Covers the account screens end to end against StandInServer. These include phone and password
 * sign-in, and registration and password reset with SMS codes read back from the server's sms
 * table. They also include WeChat sign-in through ShareSDK, which leads to binding a phone. Checks
 * done on the screen itself are read at once with Robo.toast(), while server answers are awaited
 * with Robo.awaitToast or Robo.awaitStarted. tearDown clears the ShareSDK WeChat account, so each
 * test starts with none set.
 */
package com.peldavik.hmfsocial.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.Robo;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.module.launch.SplashActivity;
import com.peldavik.hmfsocial.module.main.MainActivity;

import java.time.Duration;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * A phone the tests treat as registered: it signs in as user 1 with the password 123456.
     */
    private static final String PHONE = "13800000001";

    @Before
    public void setUp() throws Exception {
        Robo.server();
        PreferenceUtils.getInstance().setFirstBoot(false);
    }

    @After
    public void tearDown() {
        ShareSDK.setAccount(Wechat.NAME, null, null, null, null);
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /**
     * Builds a fresh login screen on each call, so one test can try several inputs in a row; the
     * screen is returned for later checks.
     */
    private static LoginActivity login(String phone, String password) {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(screen, R.id.et_phone, phone);
        type(screen, R.id.et_psw, password);
        Robo.click(screen, R.id.btn_login);
        return screen;
    }

    /** The SMS code the stand-in sent to phone, as the user reads it. */
    private static String sms(String phone, String type) {
        // Codes are stored under the key phone/type, e.g. 13900000002/REGISTER, and the type
        // matches the flow that asked for the code.
        return StandInServer.find("sms", "key", phone + "/" + type).get("code").getAsString();
    }

    @Test
    public void signInOpensHomeAndKeepsTheSession() {
        Activity screen = login(PHONE, "123456");
        assertTrue(screen.findViewById(R.id.btn_login).isEnabled());
        Robo.awaitStarted(MainActivity.class);
        PreferenceUtils prefs = PreferenceUtils.getInstance();
        assertTrue(prefs.hasLogin());
        assertEquals(1, prefs.getUserId());
        // The token stored locally must equal the one the server holds for user 1, and the login
        // account is kept as the phone with a prefix.
        assertEquals(StandInServer.find("users", "id", 1).get("token").getAsString(), prefs.getToken());
        assertEquals("gl13800000001", prefs.getLoginAccount());
    }

    @Test
    public void signInChecksItsInputAndTheServersAnswer() {
        // An empty phone, a 7-digit phone, and passwords of 5 and 17 characters are all rejected
        // on the screen at once, which bounds passwords to 6 to 16 characters. The last two cases
        // need the server's answer.
        login("", "123456");
        assertEquals("请输入手机号", Robo.toast());
        login("1380000", "123456");
        assertEquals("请输入正确的手机号码", Robo.toast());
        login(PHONE, "12345");
        assertEquals("您的密码应不小于6个字符", Robo.toast());
        login(PHONE, "12345678901234567");
        assertEquals("您的密码不可超过16个字符", Robo.toast());
        login(PHONE, "654321");
        Robo.awaitToast("账号或密码错误");
        login("13900000009", "123456");
        Robo.awaitToast("账号未注册");
        // None of the failed attempts may leave the login flag set.
        assertFalse(PreferenceUtils.getInstance().hasLogin());
    }

    @Test
    public void loginLinksOpenRegisterAndForgotPassword() {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Robo.click(screen, R.id.ll_reg);
        assertEquals(RegisterActivity.class.getName(), Robo.nextStarted().getComponent().getClassName());
        Robo.click(screen, R.id.tv_forget);
        assertEquals(ForgetPasswordActivity.class.getName(), Robo.nextStarted().getComponent().getClassName());
    }

    @Test
    public void registerWithTheSmsCodeThenSignIn() {
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(screen, R.id.et_phone, "13900000002");
        Robo.click(screen, R.id.btn_get_code);
        Robo.awaitToast("发送成功");
        // After a send, the button is disabled and its text turns into a countdown ending in s.
        TextView getCode = screen.findViewById(R.id.btn_get_code);
        assertFalse(getCode.isEnabled());
        Robo.idleUntil(() -> getCode.getText().toString().endsWith("s"));

        type(screen, R.id.et_psw, "abc123");
        // Types a code that is sure to differ from the real one: if the server sent 000000, the
        // test types 111111, otherwise it types 000000.
        type(screen, R.id.et_validate_code, "000000".equals(sms("13900000002", "REGISTER")) ? "111111" : "000000");
        // The button is enabled once every field is filled, so the wrong code is refused by the
        // server's answer, not by the form.
        assertTrue(screen.findViewById(R.id.btn_register).isEnabled());
        Robo.click(screen, R.id.btn_register);
        Robo.awaitToast("验证码不对");

        type(screen, R.id.et_validate_code, sms("13900000002", "REGISTER"));
        Robo.click(screen, R.id.btn_register);
        Robo.awaitToast("注册成功");
        assertTrue(screen.isFinishing());

        // The new account then signs in with the password set at registration.
        login("13900000002", "abc123");
        Robo.awaitStarted(MainActivity.class);
    }

    @Test
    public void registerRefusesARegisteredPhone() {
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(screen, R.id.et_phone, PHONE);
        // Asking for a code for a registered phone already brings a server error, and registering
        // anyway is refused again.
        Robo.click(screen, R.id.btn_get_code);
        Robo.awaitToast("结果已存在");
        type(screen, R.id.et_psw, "abc123");
        type(screen, R.id.et_validate_code, "123456");
        Robo.click(screen, R.id.btn_register);
        Robo.awaitToast("该用户已经注册");
    }

    @Test
    public void resetPasswordWithTheSmsCodeThenSignInWithTheNewOne() {
        ForgetPasswordActivity screen = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(screen, R.id.et_phone, PHONE);
        Robo.click(screen, R.id.btn_get_code);
        Robo.awaitToast("发送成功");
        type(screen, R.id.et_validate_code, sms(PHONE, "CHANGE_PASSWD"));
        type(screen, R.id.et_psw, "newpass1");
        type(screen, R.id.et_again_psw, "newpass2");
        Robo.click(screen, R.id.btn_reset);
        assertEquals("两次密码输入不一致", Robo.toast());

        type(screen, R.id.et_again_psw, "newpass1");
        Robo.click(screen, R.id.btn_reset);
        Robo.awaitToast("重置密码成功");
        assertTrue(screen.isFinishing());

        // The old password now fails and the new one works, which shows the reset changed the
        // password on the server.
        login(PHONE, "123456");
        Robo.awaitToast("账号或密码错误");
        login(PHONE, "newpass1");
        Robo.awaitStarted(MainActivity.class);
    }

    @Test
    public void resetPasswordErrorsFromTheServer() {
        ForgetPasswordActivity screen = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        // An unregistered phone fails when the code is sent and again on reset. Switching to a
        // registered phone, with a code never sent in this test, then fails on the code instead.
        type(screen, R.id.et_phone, "13900000009");
        Robo.click(screen, R.id.btn_get_code);
        Robo.awaitToast("结果不存在");
        type(screen, R.id.et_validate_code, "123456");
        type(screen, R.id.et_psw, "newpass1");
        type(screen, R.id.et_again_psw, "newpass1");
        Robo.click(screen, R.id.btn_reset);
        Robo.awaitToast("该用户未注册");

        type(screen, R.id.et_phone, PHONE);
        Robo.click(screen, R.id.btn_reset);
        Robo.awaitToast("验证码错误");
    }

    @Test
    public void wechatSignInNeedsWechatAndBindsANewAccountToAPhone() {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With no WeChat package installed, the screen refuses before any authorization starts.
        Robo.click(screen, R.id.ll_wechat);
        assertEquals("请您先安装微信", Robo.toast());

        // Installing a package under WeChat's package name is enough for the installed check to
        // pass.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        Robo.click(screen, R.id.ll_wechat);
        Robo.idleUntil(() -> true);
        // No ShareSDK account is set yet, so authorization gives nothing and no activity starts.
        assertEquals("a cancelled authorization stays on login", null, Robo.nextStarted());

        // With an account set, authorization returns its id, nickname and avatar. The login screen
        // passes them to BindActivity as extras and finishes.
        ShareSDK.setAccount(Wechat.NAME, "wx-openid-1", "微信用户", "http://img/1.png", "m");
        Robo.click(screen, R.id.ll_wechat);
        Intent bind = Robo.awaitStarted(BindActivity.class);
        assertEquals("WEIXIN", bind.getStringExtra("loginType"));
        assertEquals("wx-openid-1", bind.getStringExtra("loginAccount"));
        assertEquals("微信用户", bind.getStringExtra("nickname"));
        assertTrue(screen.isFinishing());

        BindActivity binding = Robo.launch(BindActivity.class, bind);
        type(binding, R.id.et_phone, "13900000003");
        Robo.click(binding, R.id.btn_get_code);
        Robo.awaitToast("发送成功");
        // The bind screen shows the password area only when the phone has no account yet, as here.
        assertEquals("a phone with no account must set a password", View.VISIBLE,
                binding.findViewById(R.id.ll_pwd).getVisibility());
        type(binding, R.id.et_psw, "wxpass1");
        type(binding, R.id.et_validate_code, sms("13900000003", "THIRD_PARTY_LOGIN"));
        Robo.click(binding, R.id.btn_register);
        Robo.awaitStarted(MainActivity.class);
        assertEquals("13900000003", PreferenceUtils.getInstance().getMasterPhone());

        // The new account works with phone and password. A second WeChat sign-in then goes
        // straight home, because the openid is now bound.
        login("13900000003", "wxpass1");
        Robo.awaitStarted(MainActivity.class);
        Robo.click(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.ll_wechat);
        Robo.awaitStarted(MainActivity.class);
    }

    @Test
    public void bindToARegisteredPhoneNeedsNoPassword() {
        // Only loginType and loginAccount are passed, with no nickname extra.
        Intent intent = new Intent().putExtra("loginType", "WEIXIN").putExtra("loginAccount", "wx-openid-2");
        BindActivity binding = Robo.launch(BindActivity.class, intent);
        type(binding, R.id.et_phone, PHONE);
        Robo.click(binding, R.id.btn_get_code);
        Robo.awaitToast("发送成功");
        // PHONE already has an account, so the password area stays hidden and no password is
        // typed.
        assertEquals(View.INVISIBLE, binding.findViewById(R.id.ll_pwd).getVisibility());
        type(binding, R.id.et_validate_code, sms(PHONE, "THIRD_PARTY_LOGIN"));
        Robo.click(binding, R.id.btn_register);
        Robo.awaitStarted(MainActivity.class);
        // The server stores the binding on user 1 as loginType and loginAccount joined by a slash.
        assertEquals("WEIXIN/wx-openid-2", StandInServer.find("users", "id", 1).get("wechat").getAsString());
        assertNotNull(PreferenceUtils.getInstance().getToken());
        // the nickname the bind also stores doesn't replace the phone kept as the user name
        assertEquals(PHONE, PreferenceUtils.getInstance().getUserName());
        assertEquals("张三", PreferenceUtils.getInstance().getNickName());

        // the next start keeps the session
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Robo.awaitStarted(MainActivity.class);
    }
}
