package com.dalrafen.kitchendiary.homeGroup

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.dalrafen.kitchendiary.KDApplication
import com.dalrafen.kitchendiary.baseDir.BaseActivity
import com.dalrafen.kitchendiary.databinding.ActivityHomeBinding
import com.dalrafen.kitchendiary.foundation.database.RoomDB
import com.dalrafen.kitchendiary.functionGroup.createDiary.CreateDiaryActivity
import com.dalrafen.kitchendiary.functionGroup.web.WebActivity
import com.dalrafen.kitchendiary.network.ktClient
import com.dalrafen.kitchendiary.utils.ClockInDialogUtils
import com.dalrafen.kitchendiary.wxapi.WXEntryActivity
import com.umeng.socialize.UMShareAPI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.net.URLEncoder

/**
 * The home screen: four tab pages (community, helper, discover, mine) in home_viewPager, the
 * search bar on top and the centre add button. It is singleTask, so login's restart of it arrives
 * in onNewIntent.
 */
class HomeActivity : BaseActivity() {

    private val TAG = "HomeActivity"

    lateinit var binding: ActivityHomeBinding

    // The sign-in dialog is asked for once per start of this screen.
    private var signInChecked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.homeViewPager.apply {
            adapter = HomeVpAdapter(this@HomeActivity)
            // All four pages stay alive; the pages change by the bottom tabs only (Discover has its
            // own pager inside).
            offscreenPageLimit = 3
            isUserInputEnabled = false
        }
        val tabs = listOf(
            binding.homeBottomCommunityLayout, binding.homeBottomHelperLayout,
            binding.homeBottomDiscoverLayout, binding.homeBottomMineLayout
        )
        tabs.forEachIndexed { page, tab ->
            tab.setOnClickListener {
                if (page == HomeVpAdapter.PAGE_DISCOVER && binding.homeViewPager.currentItem == page) {
                    // 导航栏 双击刷新 发现页
                    KDApplication.refreshFindFragment.value = "refresh"
                }
                binding.homeViewPager.setCurrentItem(page, false)
                // Selection reaches the tab's icon and text, whose selectors show it.
                tabs.forEachIndexed { i, t -> t.isSelected = i == page }
            }
        }
        tabs[binding.homeViewPager.currentItem].isSelected = true

        //搜索
        binding.homeTopTvSearch.setOnClickListener {
            val words = binding.homeTopEtSearch.text.toString().trim()
            if (words.isNotEmpty()) {
                val intent = Intent(this, WebActivity::class.java)
                intent.putExtra(
                    "url",
                    "https://h5.service.example/tmp/kitchen/search?code=123&keyword=" +
                            URLEncoder.encode(words, "UTF-8") + "&openid=" + KDApplication.appOpenid.value
                )
                startActivity(intent)
            }
        }

        //发布日记
        binding.homeImgCenterAdd.setOnClickListener {
            if (KDApplication.appOpenid.value == "tmp_user") {
                ToastUtils.showShort("请先登录")
                startActivity(Intent(this, WXEntryActivity::class.java))
            } else {
                startActivity(Intent(this, CreateDiaryActivity::class.java))
            }
        }

        if (savedInstanceState == null) {
            fetchSplashAD()
            showSignInDialog()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        // Login starts this screen again: a user who was a guest at start gets the dialog now.
        showSignInDialog()
    }

    private fun showSignInDialog() {
        if (!signInChecked && KDApplication.appOpenid.value != "tmp_user") {
            signInChecked = true
            ClockInDialogUtils().signBeginFunction(KDApplication.appOpenid.value, this, lifecycleScope)
        }
    }

    /**
     * The splash ads are kept in the database for the next launch, where SplashActivity picks one
     * whose dates cover the moment.
     */
    private fun fetchSplashAD() {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val splashAD = ktClient.getSplashAD()
                if (splashAD.code == 0) {
                    RoomDB.getRoomDB(application).adDao().insertAll(splashAD.data)
                }
            } catch (e: Exception) {
                Log.e(TAG, "fetchSplashAD: ", e)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }
}
