/*
 * Shows an outside link for the user to copy instead of opening it: start() passes the link as the
 * "url" extra, initData cuts out the target address, and initView shows it, copies it as plain
 * text with a toast, or closes the screen.
 */
package com.dalrafen.kitchendiary.functionGroup.web

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.dalrafen.kitchendiary.baseDir.BaseActivity
import com.dalrafen.kitchendiary.databinding.ActivityExternalLinkTipsBinding

class ExternalLinkTipsActivity : BaseActivity() {

    companion object {
        fun start(context: Context, url: String) {
            val intent = Intent(context, ExternalLinkTipsActivity::class.java)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityExternalLinkTipsBinding
    private var externalUrl: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExternalLinkTipsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // initData must run first because initView both shows and copies externalUrl.
        initData()
        initView()
    }

    private fun initData() {
        // Keeps only the text after the last "?url=", so "a/go?url=b/x" becomes "b/x"; a value
        // without that marker is kept whole.
        externalUrl = intent.getStringExtra("url").toString().split("?url=").last()
    }

    private fun initView() {
        binding.tvUrl.text = externalUrl
        binding.btnCopy.setOnClickListener {
            //复制文本
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Label", externalUrl)
            clipboard.setPrimaryClip(clip)
            ToastUtils.showShort("复制成功")
        }

        binding.btnBack.setOnClickListener {
            finish()
        }
    }
}
