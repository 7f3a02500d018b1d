/*
 * Builds the settings screen. onViewCreated configures XUpdate, shows the cache size and app
 * version, and sets every row's click listener. The tags, profile, notification and help rows
 * first compare KDApplication.appOpenid with "tmp_user"; if they match, the row shows a toast and
 * opens WXEntryActivity instead. The profile, notification and help rows go through openWebPage,
 * which picks a URL and passes it to WebActivity as the "url" extra, while the tags and about rows
 * use the nav graph. Some views forward taps with callOnClick, so the logout row, the cache size
 * and the version text reuse the login, clear-cache and update-check handlers.
 */
package com.dalrafen.kitchendiary.functionGroup.setting

import android.annotation.SuppressLint
import android.app.Application
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalrafen.kitchendiary.KDApplication
import com.dalrafen.kitchendiary.R
import com.dalrafen.kitchendiary.databinding.FragmentSettingBinding
import com.dalrafen.kitchendiary.functionGroup.web.WebActivity
import com.dalrafen.kitchendiary.network.apiBaseUrl
import com.dalrafen.kitchendiary.utils.DialogUtils
import com.dalrafen.kitchendiary.wxapi.WXEntryActivity
import com.xuexiang.xupdate.XUpdate
import com.xuexiang.xupdate.easy.EasyUpdate
import java.io.File

class SettingFragment : Fragment() {

    companion object {
        private const val TAG: String = "SettingFragment"
    }

    /**
     * activityViewModels scopes this to the host activity, so fragments in the same activity share
     * one SettingViewModel instance.
     */
    val vm by activityViewModels<SettingViewModel>()
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentSettingBinding

    private var cacheFileSize: Float = 0f

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("LongLogTag", "SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 初始化更新 工具
        XUpdate.get()
            .debug(true)
            .isWifiOnly(false)                                                 //不限于只在wifi下检查版本更新
            .isGet(true)                                                       //使用get请求检查版本
            .isAutoMode(false)

            .setIUpdateParser(KDUpdateParser())
            .setOnUpdateFailureListener { error ->                             //设置版本更新出错的监听
                // 2004: 没有新版本，不提示
                if (error.code != 2004) {
                    // Any other failure code is shown as the error's toString text.
                    ToastUtils.showShort(error.toString())
                }
            }
            .supportSilentInstall(true)                                        //设置支持静默安装
            .init(context?.applicationContext as Application?)

        // 返回
        binding.settingImgBack.setOnClickListener {
            activity?.finish()
        }

        // 我的标签
        binding.settingTvMyTag.setOnClickListener {
            // "tmp_user" marks a guest session; the early return means navigation only runs for a
            // logged-in openid.
            if (KDApplication.appOpenid.value == "tmp_user"){
                ToastUtils.showShort("请先登录")
                val intent = Intent(context, WXEntryActivity::class.java)
                startActivity(intent)
                return@setOnClickListener
            }
            findNavController().navigate(R.id.action_settingFragment_to_myTagFragment)
        }

        // 个人资料
        binding.settingTvMyData.setOnClickListener {
            if (KDApplication.appOpenid.value == "tmp_user"){
                ToastUtils.showShort("请先登录")
                val intent = Intent(context, WXEntryActivity::class.java)
                startActivity(intent)
                return@setOnClickListener
            }
            openWebPage("editData")
        }

        // 通知设置
        binding.settingTvNotification.setOnClickListener {
            if (KDApplication.appOpenid.value == "tmp_user"){
                ToastUtils.showShort("请先登录")
                val intent = Intent(context, WXEntryActivity::class.java)
                startActivity(intent)
                return@setOnClickListener
            }
            openWebPage("notification")
        }

        // 清除缓存
        // 缓存大小
        context?.apply {
            // getSize formats the total size of cacheDir as text; this is skipped when the
            // fragment has no context.
            binding.settingTvCacheSize.text = FileUtils.getSize(cacheDir)
        }

        binding.settingTvCacheSize.setOnClickListener {
            // Tapping the size text runs exactly the clear-cache row's handler.
            binding.settingClearCache.callOnClick()
        }

        binding.settingClearCache.setOnClickListener {
            ToastUtils.showShort("清除缓存...")
            FileUtils.delete(context?.cacheDir)
            // The label is set to a fixed "0MB" rather than re-measuring the directory.
            binding.settingTvCacheSize.text = "0MB"
        }

        // 当前版本
        binding.settingTvVersion.text = AppUtils.getAppVersionName()
        binding.settingTvVersion.setOnClickListener {
            // Tapping the version text starts the same update check as the update row.
            binding.settingTvUpdateCheck.callOnClick()
        }

        // 检查更新
        binding.settingTvUpdateCheck.setOnClickListener {
            checkUpdate()
        }

        // 关于厨房
        binding.settingTvAboutKD.setOnClickListener {
            findNavController().navigate(R.id.action_settingFragment_to_aboutKitchenDiaryFragment)
        }

        // 帮助与反馈
        binding.settingTvHelpAndFeedBack.setOnClickListener {
            if (KDApplication.appOpenid.value == "tmp_user"){
                ToastUtils.showShort("请先登录")
                val intent = Intent(context, WXEntryActivity::class.java)
                startActivity(intent)
                return@setOnClickListener
            }
            openWebPage("helpAndReply")
        }

        // 退出登录
        binding.settingTvLogout.apply {
            // INVISIBLE rather than GONE keeps the row's space in the layout for guests.
            visibility = if (KDApplication.appOpenid.value == "tmp_user") View.INVISIBLE else View.VISIBLE
            setOnClickListener {
                context?.apply {
                    // The lambda runs on confirmation and reuses the login row's handler; for a
                    // logged-in user that row reads "退出登录", so it takes the logout branch.
                    DialogUtils.createLogOutDialog(this) {
                        binding.settingTvLogin.callOnClick()
                    }
                }
            }
        }

        // 登录/退出
        binding.settingTvLogin.apply {
            // The click handler compares against this text, so the text set here decides which
            // branch runs.
            text = if (KDApplication.appOpenid.value == "tmp_user") "登录" else "退出登录"

            setOnClickListener {
                // Inside apply, text and context belong to this TextView, which is why context
                // needs no null check here.
                if (text.toString() == "登录") {
                    val intent = Intent(context, WXEntryActivity::class.java)
                    startActivity(intent)
                    // Both branches clear the web, app_webview and databases folders under
                    // filesDir and remove all cookies, so later web pages start without stored
                    // session data.
                    FileUtils.delete("${context.filesDir.absolutePath}${File.separator}web")
                    FileUtils.delete("${context.filesDir.absolutePath}${File.separator}app_webview")
                    FileUtils.delete("${context.filesDir.absolutePath}${File.separator}databases")
                    CookieManager.getInstance().removeAllCookies {}
                } else if (text.toString() == "退出登录") {
                    KDApplication.exitLogin()
                    FileUtils.delete("${context.filesDir.absolutePath}${File.separator}web")
                    FileUtils.delete("${context.filesDir.absolutePath}${File.separator}app_webview")
                    FileUtils.delete("${context.filesDir.absolutePath}${File.separator}databases")
                    CookieManager.getInstance().removeAllCookies {}
                }
                // Both branches finish the host activity, which closes the settings screen.
                activity?.finish()
            }

        }

    }

    private fun checkUpdate() {
        context?.let {
            // The file path is appended directly to apiBaseUrl() with no separator, so that value
            // must end in a slash.
            EasyUpdate.create(it, "${apiBaseUrl()}static/file/kitchendiary.txt") // 网络请求地址
                .promptThemeColor(ContextCompat.getColor(it, R.color.main_color))
                .promptButtonTextColor(Color.WHITE)
                .promptWidthRatio(0.7f)
                .update()
        }
    }

    private fun openWebPage(type: String) {
        // Each when branch assigns it exactly once, which lets url be a val.
        val url: String
        when (type) {
            "notification" -> {
                // The openid is inserted as is; an openid of abc ends the query with &openid=abc.
                url = "https://wechat.vendor.example/tmp/kitchen/setting?types=notify_setting&code=123&openid=${KDApplication.appOpenid.value}"
            }
            "editData" -> {
                url = "https://wechat.vendor.example/static/html/setting/user_info.html?openid=${KDApplication.appOpenid.value}"
            }
            "helpAndReply" -> {
                url = "https://support.qq.com/product/YOUR_PRODUCT_ID?d-wx-push=1"
            }
            else -> {
                // Any other type sends an empty url extra to WebActivity.
                url = ""
            }
        }
        // Nothing starts if the fragment has no context.
        context?.apply {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("url", url)
            startActivity(intent)
        }
    }

}
