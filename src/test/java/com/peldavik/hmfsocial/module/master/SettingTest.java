/*
 * Drives the settings, change-password and change-phone screens under Robolectric and checks both
 * what they show and what StandInServer's users and sms tables hold afterwards. Each test begins
 * from setUp with a session already signed in, and keeps the returned PreferenceUtils so later
 * steps can read the saved phone. The password and phone tests fill their forms through small
 * helpers that type each field in turn and then tap submit. Both tests end by signing in afresh
 * through signsIn with the changed credentials, which checks the change end to end.
 */
package com.peldavik.hmfsocial.module.master;

import static com.peldavik.hmfsocial.Robo.text;
import static com.peldavik.hmfsocial.module.master.MasterTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Switch;

import com.google.gson.JsonObject;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.Robo;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.module.login.ForgetPasswordActivity;
import com.peldavik.hmfsocial.module.login.LoginActivity;
import com.peldavik.hmfsocial.module.main.MainActivity;
import com.peldavik.hmfsocial.utils.EncodeUtils;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** Settings ("/master/setting"), change password and change phone. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * Preferences of the session opened in setUp; the phone test reads the saved master phone from
     * it after the change.
     */
    private PreferenceUtils prefs;

    @Before
    public void setUp() throws Exception {
        // Every test begins with the server set up and a session signed in, in that order.
        Robo.server();
        prefs = Robo.signIn();
    }

    /**
     * Types the phone and password into a new login screen and taps login; it returns only once
     * awaitStarted sees MainActivity started afterwards.
     */
    private static void signsIn(String phone, String password) {
        LoginActivity login = Robo.launch(LoginActivity.class, null);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_psw, password);
        Robo.click(login, R.id.btn_login);
        Robo.awaitStarted(MainActivity.class);
    }

    @Test
    public void settingsOpenPasswordAndPhoneAndSwitchPushMessages() {
        // Each of the two taps must start its own screen: the password row starts
        // ChangePasswordActivity and the phone row starts ChangePhoneActivity.
        SettingActivity screen = Robo.launch(SettingActivity.class, null);
        Robo.click(screen, R.id.stv_change_password);
        assertEquals(ChangePasswordActivity.class.getName(), Robo.awaitNext().getComponent().getClassName());
        Robo.click(screen, R.id.stv_change_phone);
        assertEquals(ChangePhoneActivity.class.getName(), Robo.awaitNext().getComponent().getClassName());

        Switch notice = screen.findViewById(R.id.sw_notice);
        // Two rounds, so both directions are checked whatever state the switch starts in. In each
        // round the switch and JPush agree before and after the tap. For example, if the switch
        // starts checked, push is not stopped; after the tap it is unchecked and push is stopped.
        for (int i = 0; i < 2; i++) {
            boolean on = notice.isChecked();
            assertEquals(on, !JPushInterface.isPushStopped(RuntimeEnvironment.getApplication()));
            Robo.click(screen, R.id.sw_notice);
            assertEquals(!on, notice.isChecked());
            assertEquals(on, JPushInterface.isPushStopped(RuntimeEnvironment.getApplication()));
        }
    }

    /**
     * Fills the old, new and repeat fields in that order and taps submit, so the toast read after
     * each call belongs to that submission.
     */
    private static void changePassword(Activity screen, String old, String password, String again) {
        type(screen, R.id.et_origin_psw, old);
        type(screen, R.id.et_new_psw, password);
        type(screen, R.id.et_again_new_psw, again);
        Robo.click(screen, R.id.btn_change_psw);
    }

    @Test
    public void passwordChecksTheInputAndTheOldPasswordThenTheNewOneSignsIn() {
        ChangePasswordActivity screen = Robo.launch(ChangePasswordActivity.class, null);
        // With the form empty the submit button is disabled; once the fields are filled it is
        // enabled, as checked after the three refusals.
        assertFalse(screen.findViewById(R.id.btn_change_psw).isEnabled());
        // The three input refusals are a mismatched repeat, a new password equal to the old one,
        // and one shorter than 6 characters. They are read with Robo.toast, and the server's
        // answers below with Robo.awaitToast.
        changePassword(screen, "123456", "abcdef", "abcdeg");
        assertEquals("两次密码输入不一致", Robo.toast());
        changePassword(screen, "123456", "123456", "123456");
        assertEquals("新密码不能和旧密码一样", Robo.toast());
        changePassword(screen, "123456", "abc", "abc");
        assertEquals("您的密码应不小于6个字符", Robo.toast());
        assertTrue(screen.findViewById(R.id.btn_change_psw).isEnabled());
        // Well-formed input with a wrong old password is refused, and the screen stays open.
        changePassword(screen, "654321", "abcdef", "abcdef");
        Robo.awaitToast("原密码错误");
        assertFalse(screen.isFinishing());

        // With the current password 123456 the change succeeds and closes the screen. User 1 then
        // stores the EncodeUtils.encodePassword form of the new password, not the plain text.
        changePassword(screen, "123456", "abcdef", "abcdef");
        Robo.awaitToast("修改密码成功");
        assertTrue(screen.isFinishing());
        assertEquals(EncodeUtils.encodePassword("abcdef"), StandInServer.find("users", "id", 1).get("password").getAsString());
        signsIn("13800000001", "abcdef");

        // A new change-password screen also links to the forgotten-password screen.
        Robo.click(Robo.launch(ChangePasswordActivity.class, null), R.id.tv_forget_psw);
        assertEquals(ForgetPasswordActivity.class.getName(), Robo.awaitNext().getComponent().getClassName());
    }

    /**
     * Fills the last four digits of the current phone, then the new phone and the SMS code, and
     * taps submit.
     */
    private static void changePhone(Activity screen, String lastFour, String phone, String code) {
        type(screen, R.id.et_phone_four, lastFour);
        type(screen, R.id.et_new_phone, phone);
        type(screen, R.id.et_code, code);
        Robo.click(screen, R.id.btn_change_phone);
    }

    @Test
    public void phoneTakesTheCodeSentToTheNewNumberThenTheNewNumberSignsIn() {
        // Adds a second user who owns 13900000002, so that changing to that number is refused as
        // already registered.
        JsonObject other = new JsonObject();
        other.addProperty("id", 2);
        other.addProperty("mobilePhone", "13900000002");
        StandInServer.table("users").add(other);
        ChangePhoneActivity screen = Robo.launch(ChangePhoneActivity.class, null);
        // The current number is shown masked: 13800000001 becomes 138****0001.
        assertEquals("当前手机号：138****0001", text(screen.getWindow().getDecorView(), R.id.tv_phone));

        // A seven-digit number fails the format check, and no loading dialog is left showing.
        type(screen, R.id.et_new_phone, "1390000");
        Robo.click(screen, R.id.btn_get_code);
        assertEquals("请输入正确的手机号码", Robo.toast());
        assertTrue("no loading left up", ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        // A valid number sends a code. The button turning disabled marks the send as done, and the
        // code is then read from the sms table under the key "phone/CHANGE_PHONE_NUMBER".
        type(screen, R.id.et_new_phone, "13900000009");
        Robo.click(screen, R.id.btn_get_code);
        Robo.idleUntil(() -> !screen.findViewById(R.id.btn_get_code).isEnabled());
        String code = StandInServer.find("sms", "key", "13900000009/CHANGE_PHONE_NUMBER").get("code").getAsString();

        changePhone(screen, "9999", "13900000009", code);
        assertEquals("手机号4位输入错误", Robo.toast());
        // Picks a code that surely differs from the real one: 111111 when the real one is 000000,
        // otherwise 000000.
        changePhone(screen, "0001", "13900000009", code.equals("000000") ? "111111" : "000000");
        Robo.awaitToast("验证码错误");
        // The right code with the second user's number is refused as registered; none of these
        // refusals closes the screen.
        changePhone(screen, "0001", "13900000002", code);
        Robo.awaitToast("该手机号已注册");
        assertFalse(screen.isFinishing());

        // Success updates both the saved preferences and user 1's row. The new number then signs
        // in with the unchanged password.
        changePhone(screen, "0001", "13900000009", code);
        Robo.awaitToast("修改成功");
        assertTrue(screen.isFinishing());
        assertEquals("13900000009", prefs.getMasterPhone());
        assertEquals("13900000009", StandInServer.find("users", "id", 1).get("mobilePhone").getAsString());
        signsIn("13900000009", "123456");
    }
}
