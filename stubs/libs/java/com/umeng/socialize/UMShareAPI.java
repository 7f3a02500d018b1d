// Stand-in for Umeng share's UMShareAPI (com.umeng.socialize), not served by the registry. The
// platforms' result screens can't be had here, so onActivityResult has nothing to hand on: it only
// logs what it is given.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class UMShareAPI {

    private static final UMShareAPI instance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("UMShareAPI", "onActivityResult: " + requestCode + " " + resultCode + " " + data);
    }

    /** Frees what the SDK holds for a screen; the stand-in holds nothing. */
    public void release() {
    }
}
