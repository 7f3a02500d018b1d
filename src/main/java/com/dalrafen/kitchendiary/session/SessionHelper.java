package com.dalrafen.kitchendiary.session;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;

/**
 * The stored login: the openid a login keeps (KDApplication reads the same value at start).
 * The screens of older versions ask for it here.
 */
public class SessionHelper {

    /** The stored openid, "" when nobody is logged in. */
    public static String getOpenId(Context context) {
        return SPUtils.getInstance().getString("openid", "");
    }

    /** The token the server knows the user by: the stored openid. */
    public static String getToken(Context context) {
        return getOpenId(context);
    }
}
