/*
 * Launch screen that picks the current user and goes straight on to MainActivity. It reads the
 * stored open id and puts either that id or the "tmp_user" placeholder into the application's
 * thread-local. For a real id it also sets the push alias. It then starts MainActivity and
 * finishes itself, and a new intent sent to an existing instance repeats the same steps.
 */
package com.dalrafen.kitchendiary.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;

import cn.jpush.android.api.JPushInterface;

import com.dalrafen.kitchendiary.KDApplication;
import com.dalrafen.kitchendiary.R;
import com.dalrafen.kitchendiary.session.SessionHelper;

public class WelActivity extends Activity {

    private Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wel);
        initUser();
    }

    private void initUser() {
        String openid = SessionHelper.getOpenId(KDApplication.getInstance());
        // An empty id and the literal "tmp_user" both count as no signed-in user, so the push
        // alias is only set for a real id.
        if (TextUtils.isEmpty(openid) || openid.equals("tmp_user")) {
            KDApplication.mThreadLocal.set("tmp_user");
        } else {
            KDApplication.mThreadLocal.set(openid);
            //jpush绑定别名
            JPushInterface.setAlias(KDApplication.getInstance(),0,openid);
        }
        startMainActivity();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initUser();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is reported as unhandled without calling the Activity's default key
        // handling, so this screen does not act on it there.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void startMainActivity() {
        startActivity(new Intent(WelActivity.this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
