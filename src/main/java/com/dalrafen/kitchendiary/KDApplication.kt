package com.dalrafen.kitchendiary

import android.app.Activity
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class KDApplication : Application() {

    companion object {
        /** The signed-in user's openid; "tmp_user" is the guest. */
        val appOpenid = MutableLiveData("tmp_user")
        var nickname = ""
        var headUrl = ""

        val refreshMinePage = MutableLiveData<String>()
        val refreshFindFragment = MutableLiveData<String>()
        val refreshFindAndMinePage = MutableLiveData<String>()

        /** The login screens that are open; a finished login closes them all. */
        val atListToFinish = mutableListOf<Activity>()

        /** Back to the guest, forgetting the stored login. */
        fun exitLogin() {
            appOpenid.value = "tmp_user"
            nickname = ""
            headUrl = ""
            SPUtils.getInstance().apply {
                remove("openid")
                remove("access_token")
                remove("nickname")
                remove("head_url")
            }
        }

        /** The openid the screens of older versions read on the main thread; WelActivity sets it. */
        @JvmField
        val mThreadLocal = ThreadLocal<String>()

        private lateinit var instance: KDApplication

        @JvmStatic
        fun getInstance(): KDApplication = instance

        init {
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        Utils.init(this)
        // The login of an earlier run: the code reads appOpenid from its first observation on.
        SPUtils.getInstance().apply {
            appOpenid.value = getString("openid", "tmp_user")
            nickname = getString("nickname", "")
            headUrl = getString("head_url", "")
        }
    }
}
