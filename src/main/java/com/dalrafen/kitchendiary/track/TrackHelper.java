/*
 * Sends one analytics event with the fixed id "track", passing the numeric type as its label text.
 */
package com.dalrafen.kitchendiary.track;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 统计：上报一次事件到友盟统计，type 为事件编号（2 发现，3 我的，4 菜谱，5 发布成功）
 */
public class TrackHelper {

    public static void track(Context context, int type) {
        MobclickAgent.onEvent(context, "track", String.valueOf(type));
    }
}
