package com.dalrafen.kitchendiary.baseDir

import android.os.Bundle
import com.dalrafen.kitchendiary.KDApplication

/**
 * A login screen: it stays in KDApplication.atListToFinish while it lives, so that a finished
 * login can close every login screen at once.
 */
open class BaseLoginActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        KDApplication.atListToFinish.add(this)
    }

    override fun onDestroy() {
        KDApplication.atListToFinish.remove(this)
        super.onDestroy()
    }
}
