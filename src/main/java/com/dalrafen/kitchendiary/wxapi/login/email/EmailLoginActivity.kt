/*
 * Hosts the email login screens and builds one loading dialog, which its fragments show before
 * they send requests.
 */
package com.dalrafen.kitchendiary.wxapi.login.email

import android.os.Bundle
import com.dalrafen.kitchendiary.R
import com.dalrafen.kitchendiary.baseDir.BaseLoginActivity
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

class EmailLoginActivity : BaseLoginActivity() {

    companion object {
        /**
         * A new dialog replaces this one on each onCreate.
         */
        lateinit var loadDialog: QMUITipDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

         setContentView(R.layout.activity_email_login)
        val builder = QMUITipDialog.Builder(this)
            .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
        setFinishOnTouchOutside(false)
        builder.setTipWord("请稍候...")
        loadDialog = builder.create()
    }
}
