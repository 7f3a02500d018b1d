// Stand-in for Umeng share's SnsPlatform (com.umeng.socialize), not served by the registry: one entry
// of the share board, a platform or a custom button told apart by its keyword.
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SnsPlatform {
    public String mShowWord;
    public String mKeyword;
    public String mIcon;
    public String mGrayIcon;
    /** Null for a custom button. */
    public SHARE_MEDIA mPlatform;

    @Override
    public String toString() {
        return "SnsPlatform{" + mShowWord + ", " + mKeyword + "}";
    }
}
