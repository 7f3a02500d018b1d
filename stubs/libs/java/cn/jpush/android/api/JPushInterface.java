// Stand-in for JPush's JPushInterface (cn.jpush.android.api), not served by the registry. Push is a
// service that can't be had here, so this only records what the app tells it: the alias set for the
// signed-in user and the notifications reported as opened.
package cn.jpush.android.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class JPushInterface {

    private static String alias;
    private static int aliasSequence;
    private static final List<String> openedMsgIds = new ArrayList<>();

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
        JPushInterface.aliasSequence = sequence;
    }

    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
        openedMsgIds.add(msgId);
    }

    /** The alias last set, or null. */
    public static String getAlias() {
        return alias;
    }

    public static int getAliasSequence() {
        return aliasSequence;
    }

    /** The message ids reported as opened, oldest first. */
    public static List<String> getOpenedMsgIds() {
        return openedMsgIds;
    }
}
