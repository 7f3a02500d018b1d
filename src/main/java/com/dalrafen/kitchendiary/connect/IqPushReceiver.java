/*
 * Turns a tapped push notification into a WebActivity page. On the notification-opened broadcast
 * it parses the push's extra JSON into a CommentPushBean and opens that bean's url with flag 2.
 */
package com.dalrafen.kitchendiary.connect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalrafen.kitchendiary.functionGroup.web.WebActivity;
import com.dalrafen.kitchendiary.bean.CommentPushBean;
import com.google.gson.Gson;

/**
 * 用户接收IQ推送广播
 */

public final class IqPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("cn.jpush.android.intent.NOTIFICATION_OPENED")) {
            Bundle bundle = intent.getExtras();
            if(bundle != null){
                String extraData = bundle.getString("cn.jpush.android.EXTRA");
                // Gson returns null for a null string, so a push without the extra field stops at
                // the null check below and opens nothing.
                CommentPushBean commentPushBean = new Gson().fromJson(extraData,CommentPushBean.class);
                if (commentPushBean == null) return;
                Intent pageIntent = new Intent(context, WebActivity.class);
                pageIntent.putExtra("url",commentPushBean.getUrl());
                pageIntent.putExtra("flag",2);
                // The receiver's context is not an Activity, so startActivity needs the new-task
                // flag here to launch the page.
                pageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(pageIntent);
            }
        }
    }
}
