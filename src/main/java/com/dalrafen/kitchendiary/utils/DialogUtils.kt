package com.dalrafen.kitchendiary.utils

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import coil.load
import com.blankj.utilcode.util.ThreadUtils
import com.dalrafen.kitchendiary.R
import com.dalrafen.kitchendiary.databinding.DialogBackCheckBinding
import com.dalrafen.kitchendiary.databinding.DialogThirdPartyAppDownloadBinding

object DialogUtils {

    /**
     * Asks to confirm leaving with the title as the question; only the confirm button calls
     * onConfirm, cancel just closes the dialog.
     */
    fun createBackCheckDialog(context: Context, title: String, onConfirm: () -> Unit) {
        val binding = DialogBackCheckBinding.inflate(LayoutInflater.from(context))
        val dialog = AlertDialog.Builder(context).setView(binding.root).create()
        binding.dialogBcTvTitle.text = title
        binding.dialogBcBtCancel.setOnClickListener { dialog.dismiss() }
        binding.dialogBcBtConfirm.setOnClickListener {
            dialog.dismiss()
            onConfirm()
        }
        dialog.show()
    }

    /** The same dialog, asking to confirm logging out. */
    fun createLogOutDialog(context: Context, onConfirm: () -> Unit) {
        createBackCheckDialog(context, context.getString(R.string.dialog_logout_title), onConfirm)
    }

    /**
     * 唤起其他APP: opens the installed app by its package, handing it the command; when it is not
     * installed, a dialog with its logo offers its download page.
     */
    fun launchOtherAppWithMessage(
        context: Context,
        appName: String,
        packageName: String,
        appLogoUrl: String,
        downloadUrl: String,
        command: String
    ) {
        if (!ThreadUtils.isMainThread()) { // a page's JavaScript bridge calls from its own thread
            ThreadUtils.runOnUiThread { launchOtherAppWithMessage(context, appName, packageName, appLogoUrl, downloadUrl, command) }
            return
        }
        val launchIntent = context.packageManager.getLaunchIntentForPackage(packageName)
        if (launchIntent != null) {
            launchIntent.putExtra("command", command)
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(launchIntent)
            return
        }
        val binding = DialogThirdPartyAppDownloadBinding.inflate(LayoutInflater.from(context))
        val dialog = AlertDialog.Builder(context).setView(binding.root).create()
        binding.dialogTpDownloadImgAppLogo.load(appLogoUrl)
        binding.dialogTpDownloadTvContent.text =
            context.getString(R.string.dialog_tp_download_content, appName)
        binding.dialogTpDownloadBtCancel.setOnClickListener { dialog.dismiss() }
        binding.dialogTpDownloadBtConfirm.setOnClickListener {
            dialog.dismiss()
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)))
        }
        dialog.show()
    }
}
