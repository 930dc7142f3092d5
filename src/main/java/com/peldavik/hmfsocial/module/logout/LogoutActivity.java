/*
 * Shows an alert telling the user they were taken offline and leaves only one way out of it.
 * Pressing the dialog's OK button wipes the stored preferences and opens the login screen in a
 * fresh task. The back button is ignored while this screen is shown.
 */
package com.peldavik.hmfsocial.module.logout;

import android.content.DialogInterface;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.base.BaseActivity;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.common.utils.UiTools;
import com.peldavik.hmfsocial.module.login.LoginActivity;

@Route(path = "/logout/dialog")
public class LogoutActivity extends BaseActivity {
    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void initUi() {
        UiTools.showAlertDialog(this, 0, R.string.dialog_msg_kick_offline, R.string.dialog_ok, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Preferences are cleared before navigating, so the login screen starts with no
                // stored user state.
                PreferenceUtils.getInstance(getApplicationContext()).clearPref();
                logout();
            }
        }, null, false);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void networkError() {
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void networkDisconnected() {
    }

    @Override
    protected int getLayoutResIdFirst() {
        return R.layout.activity_logout;
    }

    /**
     * Swallows the back press, so the dialog's OK button is the only way out.
     */
    @Override public void onBackPressed() {}

    public void logout(){
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity in the current task before
        // starting login. After that, back cannot return to screens of the signed-out session.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        // Finish the activity once the login screen has been started.
        finish();
    }
}
