// Stand-in for Umeng share's UMShareAPI (com.umeng.socialize), not served by the registry. The real
// SDK hands a platform app's activity result back to the share in progress; here ShareAction reports
// at once, so a forwarded result only is kept (getLastRequestCode()) for whoever looks.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private int lastRequestCode = -1;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        lastRequestCode = requestCode;
    }

    public int getLastRequestCode() {
        return lastRequestCode;
    }
}
