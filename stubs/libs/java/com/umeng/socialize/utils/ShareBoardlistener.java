// Stand-in for Umeng share's ShareBoardlistener (com.umeng.socialize), not served by the registry:
// the share board's callback; share is null for a custom button.
package com.umeng.socialize.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

public interface ShareBoardlistener {
    void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share);
}
