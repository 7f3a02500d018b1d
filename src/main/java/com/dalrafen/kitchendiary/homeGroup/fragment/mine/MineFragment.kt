/*
 * Shows the user's profile page: a header filled from the user data, a share button, links to web
 * pages, and two child pages, diary and cookbook, that a tab bar switches inside one container.
 * The view model comes from the host activity, so its fragmentList of child pages and its
 * load-action values outlive this fragment's view. Pulling or paging the refresh layout sets the
 * selected tab's load action to "init" or "loadMore" on that view model. The user data delivered
 * through userDataOut fills the header and the local cache. App-wide LiveData for the openid and
 * for refresh requests trigger reloads, and every observer here is bound to the view's lifecycle.
 */
package com.dalrafen.kitchendiary.homeGroup.fragment.mine

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.core.util.size
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import cn.jpush.android.api.JPushInterface
import coil.load
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalrafen.kitchendiary.KDApplication
import com.dalrafen.kitchendiary.R
import com.dalrafen.kitchendiary.bean.mineUserData.MineUserData
import com.dalrafen.kitchendiary.databinding.FragmentMineBinding
import com.dalrafen.kitchendiary.functionGroup.setting.SettingActivity
import com.dalrafen.kitchendiary.functionGroup.web.WebActivity
import com.dalrafen.kitchendiary.homeGroup.fragment.mine.cookbook.MineCookbookFragment
import com.dalrafen.kitchendiary.wxapi.WXEntryActivity
import com.google.android.material.tabs.TabLayout
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MineFragment : Fragment() {
    lateinit var binding: FragmentMineBinding
    lateinit var mineFragmentManager: FragmentManager
    /**
     * Skips the first openid delivery, because LiveData hands a new observer its current value
     * when it registers, and that is not a change of user.
     */
    private var isFirstSend = true// 标记首次收到appOpenid
    /**
     * Scoped to the activity through ownerProducer, so the same instance and its child-page list
     * survive this fragment's view being rebuilt.
     */
    private val vm by viewModels<MineViewModel>(ownerProducer = { requireActivity() })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.d(TAG, "onCreateView: ")
        binding = FragmentMineBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "onViewCreated: ")
        binding.apply {
            // The openid is read when the click happens, so the link always carries the current
            // user.
            mineImgInvitation.setOnClickListener {
                val intent = Intent(context, WebActivity::class.java)
                val url =
                    "https://web.recipes.example/tmp/kitchen/share/edit2?code=123&openid=${KDApplication.appOpenid.value}"
                intent.putExtra("url", url)
                startActivity(intent)
            }

            // 分享功能
            mineImgShare.setOnClickListener {
                // 未登录时先去登录
                if (KDApplication.appOpenid.value == "tmp_user") {
                    ToastUtils.showShort("请先登录")
                    startActivity(
                        Intent(
                            context,
                            WXEntryActivity::class.java
                        )
                    )
                    return@setOnClickListener
                }
                // Before the user data has arrived, or when it failed, there is none.
                val mineUserData: MineUserData? = vm.userDataOut.value
                // No user data or an empty head_url falls back to the bundled logo for the share
                // thumbnail.
                val image = if (mineUserData != null && mineUserData.head_url.isNotEmpty()) {
                    UMImage(context, mineUserData.head_url)
                } else {
                    UMImage(
                        context,
                        R.drawable.icon_logo
                    )
                }
                image.compressFormat = Bitmap.CompressFormat.PNG
                val web = UMWeb(
                    "https://web.recipes.example/tmp/kitchen/food/diary?openid=${KDApplication.appOpenid.value}&my_openid=tmp_user"
                )
                // 我在「厨房日记」分享了很多美食,生活,快来看看~
                web.title = "我在「厨房日记」分享了很多美食,生活,快来看看~"
                //缩略图
                web.setThumb(image)
                web.description = "加入「厨房日记」，和我一起分享厨房生活和欢乐吧！"
                // This first action only opens the share board, limited to four platforms. The
                // callback then builds a second action for the chosen platform that carries the
                // web page built above.
                ShareAction(activity)
                    .withText("hello")
                    .setDisplayList(
                        SHARE_MEDIA.QQ,
                        SHARE_MEDIA.QZONE,
                        SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE
                    )
                    .setShareboardclickCallback { snsPlatform, shareMedia ->
                        Log.d(
                            TAG,
                            "分享 ShareAction: snsPlatform = $snsPlatform, shareMedia = $shareMedia"
                        )
                        // Any other media falls into the empty branch and nothing is shared.
                        when (shareMedia) {
                            SHARE_MEDIA.QQ ->
                                ShareAction(activity).withMedia(web).setPlatform(SHARE_MEDIA.QQ)
                                    .share()
                            SHARE_MEDIA.QZONE ->
                                ShareAction(activity).withMedia(web).setPlatform(SHARE_MEDIA.QZONE)
                                    .share()
                            SHARE_MEDIA.WEIXIN ->
                                ShareAction(activity).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN)
                                    .share()
                            SHARE_MEDIA.WEIXIN_CIRCLE ->
                                ShareAction(activity).withMedia(web)
                                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share()
                            else -> {}
                        }
                    }
                    .open()
            }
            mineFragmentManager = childFragmentManager
            // The diary page is added first under tag "diary". commitAllowingStateLoss keeps this
            // from throwing if the state is already saved. A recreated child manager has restored
            // its pages, and the list takes those instead of adding its older ones again.
            val restoredDiary = childFragmentManager.findFragmentByTag("diary")
            if (restoredDiary == null) {
                // This branch runs on a fresh child manager, so the diary page from the view model
                // is attached for the first time.
                childFragmentManager.beginTransaction().apply {
                    add(R.id.mine_fragmentLayout, vm.fragmentList[0], "diary")
                    commitAllowingStateLoss()
                }
            } else {
                // Without these puts, hide and show in the tab listener would act on page objects
                // that this manager does not hold.
                vm.fragmentList.put(0, restoredDiary)
                childFragmentManager.findFragmentByTag("cookbook")?.let {
                    vm.fragmentList.put(1, it)
                    // The tabs don't keep their selection: the shown page picks it.
                    if (!it.isHidden) mineTabLayout.getTabAt(1)?.select()
                }
            }

            // 刷新控件
            mineRefreshLayout.setOnRefreshListener {
                // A refresh reloads the user data and only the selected tab's list. The other tab
                // keeps what it has.
                vm.getUserData()
                when (mineTabLayout.selectedTabPosition) {
                    0 -> vm.mineDiaryLoadAction.value =
                        "init"

                    1 -> vm.mineCBLoadAction.value =
                        "init"
                }
                // This closes the header after 2000 ms whatever the outcome. The userDataOut
                // observer closes it sooner, with success, once data arrives.
                mineRefreshLayout.finishRefresh(2000, false, false)

            }
            mineRefreshLayout.setOnLoadMoreListener {
                // 加载更多
                when (mineTabLayout.selectedTabPosition) {
                    // Only the visible tab pages on. The view model's finishLoadMore value,
                    // observed below, can also close the footer.
                    0 -> vm.mineDiaryLoadAction.value =
                        "loadMore"

                    1 -> vm.mineCBLoadAction.value =
                        "loadMore"
                }

                // This is a timed close of the footer, in case no finishLoadMore value arrives.
                mineRefreshLayout.finishLoadMore(2000, false, false)
            }

            // tab 监听事件
            mineTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {

                    // A null tab matches neither branch, so the container is left unchanged.
                    when (tab?.position) {
                        0 -> {
                            mineFragmentManager.beginTransaction().apply {
                                hide(vm.fragmentList[1])
                                show(vm.fragmentList[0])
                                commitAllowingStateLoss()
                            }
                        }

                        1 -> {
                            mineFragmentManager.beginTransaction().apply {
                                // The cookbook page is created lazily. On the first tap of tab 1
                                // the list holds only slot 0, so its size is 1: a new page is put
                                // at 1 and added under "cookbook". On later taps the size is 2 and
                                // the page is only shown again.
                                if (vm.fragmentList.size < 2) {
                                    vm.fragmentList.put(1, MineCookbookFragment())
                                    hide(vm.fragmentList[0])
                                    add(
                                        R.id.mine_fragmentLayout,
                                        vm.fragmentList[1],
                                        "cookbook"
                                    )
                                } else {
                                    show(vm.fragmentList[1])
                                    hide(vm.fragmentList[0])
                                }

                                commitAllowingStateLoss()
                            }
                        }
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {}
                override fun onTabUnselected(tab: TabLayout.Tab?) {}

            })

            // 设置
            mineImgSetting.setOnClickListener {
                // Settings opens as its own activity. Nothing here waits for a result from it.
                startActivity(Intent(activity, SettingActivity::class.java))
            }

            // 粉丝，关注，积分，签到，收藏点击事件
            mineTvFocus.setOnClickListener {
                openWebPage("focus")
            }
            mineTvFocusCount.setOnClickListener {
                // Each count view forwards its tap to its label, so both run the same handler and
                // the same login check.
                mineTvFocus.callOnClick()
            }
            mineTvFans.setOnClickListener {
                openWebPage("fans")
            }
            mineTvFansCount.setOnClickListener {
                mineTvFans.callOnClick()
            }
            mineTvScore.setOnClickListener {
                openWebPage("score")
            }
            mineTvScoreCount.setOnClickListener {
                mineTvScore.callOnClick()
            }
            mineTvSignIn.setOnClickListener {
                openWebPage("clockIn")
            }
            mineTvSignInCount.setOnClickListener {
                mineTvSignIn.callOnClick()
            }
            // Collection has no count view, so only the label opens its page.
            mineTvCollection.setOnClickListener {
                openWebPage("collect")
            }
        }


        // viewModel observe
        vm.apply {
            // The observer runs on every new user value, including a refresh. It fills the header,
            // mirrors the name and head_url into KDApplication and SPUtils, and shows the
            // invitation image unless the name is the fixed guest name.
            this.userDataOut.observe(viewLifecycleOwner) { userData ->
                binding.apply {
                    mineRefreshLayout.finishRefresh(true)
                    mineImgUserHeadShot.load(userData.head_url)
                    KDApplication.headUrl = userData.head_url
                    // 存入head_url 本地缓存
                    SPUtils.getInstance().put("head_url", userData.head_url)
                    mineTvUserName.text = userData.my_name
                    KDApplication.nickname = userData.my_name
                    SPUtils.getInstance().put("nickname", userData.my_name)
                    mineImgInvitation.visibility =
                        if (userData.my_name == "厨房客人") View.INVISIBLE else View.VISIBLE// 未登录不显示邀请
                    // Fans shows following_number and focus shows follower_number, exactly as the
                    // fields are assigned here.
                    mineTvFansCount.text = userData.following_number.toString()
                    mineTvFocusCount.text = userData.follower_number.toString()
                    mineTvScoreCount.text = userData.points.toString()
                    mineTvSignInCount.text = userData.days.toString()
                }
            }
            // This passes the view model's boolean straight to the footer, which closes the
            // load-more state with that result.
            this.finishLoadMore.observe(viewLifecycleOwner) {
                binding.mineRefreshLayout.finishLoadMore(it)
            }
        }


        // appOpenid监听，触发请求
        KDApplication.appOpenid.observe(viewLifecycleOwner) { newOpenid ->
            if (!isFirstSend) {
                binding.apply {
                    // autoRefresh fires the refresh listener above, which reloads the user data
                    // and the selected tab. Together with the when below, both tabs are
                    // re-initialised for the new user.
                    mineRefreshLayout.autoRefresh()
                    // 当前tab由autoRefresh刷新，这里初始化另一个tab
                    when (mineTabLayout.selectedTabPosition) {
                        0 -> vm.mineCBLoadAction.value =
                            "init"

                        1 -> vm.mineDiaryLoadAction.value =
                            "init"
                    }
                }
                Log.d(TAG, "用户身份变更: $newOpenid")
                // The new openid is cached locally. The push alias is set only for a real user,
                // never for "tmp_user".
                SPUtils.getInstance().put("openid", newOpenid)
                if (KDApplication.appOpenid.value != "tmp_user") {
                    // The JPush alias is set to the openid with sequence 0.
                    JPushInterface.setAlias(context, 0, KDApplication.appOpenid.value)
                    Log.d(TAG, "JPush setAlias: ${KDApplication.appOpenid.value}")
                }
            } else {
                // The first delivery only clears the flag, so every later value counts as a real
                // change of user.
                Log.d(TAG, "用户身份变更 : useless data")
                isFirstSend = false
            }
        }

        KDApplication.refreshFindAndMinePage.observe(viewLifecycleOwner) {
            if (it == "refresh") {
                // The refresh waits 500 ms first. The coroutine runs in the fragment's
                // lifecycleScope, so it is cancelled when the fragment is destroyed.
                lifecycleScope.launch {
                    delay(500)
                    binding.mineRefreshLayout.autoRefresh()
                    Log.d(TAG, "发布或删除了 日记菜谱 刷新我的页面: $it")
                }
            }
        }

        KDApplication.refreshMinePage.observe(viewLifecycleOwner) {
            if (it == "refresh") {
                lifecycleScope.launch {
                    delay(300)
                    // The scroll view is moved to the top before refreshing, after a 300 ms wait,
                    // so the refresh header is in view.
                    binding.mineNsView.fullScroll(View.FOCUS_UP)
                    binding.mineRefreshLayout.autoRefresh()
                    Log.d(TAG, "发布或删除了 日记菜谱 刷新我的页面: $it")
                }
            }
        }
    }

    private fun openWebPage(type: String) {
        // A guest is sent to the login screen, and no web page opens.
        if (KDApplication.appOpenid.value == "tmp_user") {
            ToastUtils.showShort("请先登录")
            startActivity(
                Intent(
                    context,
                    WXEntryActivity::class.java
                )
            )
            return
        }
        val openId = KDApplication.appOpenid.value
        // Each known type maps to one page, and most of them carry the current openid. An unknown
        // type yields an empty string, which is still passed to WebActivity.
        val url = when (type) {
            "focus" -> {
                "https://web.recipes.example/tmp/kitchen/$openId/follower/list?types=follower&openid=$openId"
            }
            "fans" -> {
                "https://web.recipes.example/tmp/kitchen/$openId/follower/list?types=following"
            }
            "collect" -> {
                "https://web.recipes.example/tmp/kitchen/food/diary?types=collections&code=123&openid=$openId"
            }

            "score" -> {
                "https://web.recipes.example/tmp/kitchen/point_goods?code=123&openid=$openId"
            }
            "clockIn" -> {
                "https://mp.weixin.qq.com/s/0usP-wgrFdFoIseGsciJPQ"
            }

            else -> {
                ""
            }
        }
        // If the fragment is detached its context is null, and nothing is started.
        context?.let { context ->
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }

    companion object {
        /**
         * Every log line in this file is tagged with this value.
         */
        private const val TAG = "我的 MineFragment"
    }

}
