/*
 * Shows a two-column staggered feed of cookbook diaries, with pull-to-refresh, paged loading and
 * three image buttons that open fixed pages in WebActivity. Data flows through the activity-scoped
 * HelpViewModel: the refresh and load-more listeners call its fetch methods, and LiveData
 * observers either replace or append the adapter's list. Taps on an item's picture, author or like
 * icon are routed by view id in the lazily built adapter's child-click listener. A like request
 * goes to the view model, and its reply flips the matching item in place. An openid change after
 * the first emission triggers an automatic refresh.
 */
package com.dalrafen.kitchendiary.homeGroup.fragment.helper

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.dalrafen.kitchendiary.KDApplication
import com.dalrafen.kitchendiary.R
import com.dalrafen.kitchendiary.bean.helpCookBook.Data
import com.dalrafen.kitchendiary.databinding.FragmentHelperBinding
import com.dalrafen.kitchendiary.functionGroup.web.WebActivity
import com.dalrafen.kitchendiary.wxapi.WXEntryActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HelperFragment : Fragment() {

    private lateinit var binding: FragmentHelperBinding
    /**
     * Scoped to the activity, so the loaded lists and pending replies outlive this fragment's view
     * and are shared with anything else using the same activity's store.
     */
    private val vm: HelpViewModel by viewModels({ requireActivity() })
    /**
     * LiveData hands its current value to a new observer straight away, so this flag keeps that
     * first delivery from counting as an identity change.
     */
    private var isFirstSend = true//第一次发送用户身份

    companion object {
        private const val TAG = "蒸烤助手 " + "HelperFragment"
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentHelperBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        //刷新
        binding.helpRefreshLayout.setOnRefreshListener {
            vm.getCookBookData()
            // The 2000 ms delayed failure ends the spinner if no data arrives; the data observer's
            // finishRefresh(true) marks the refresh as a success.
            it.finishRefresh(2000, false, false) //传入false表示刷新失败
        }
        binding.helpRefreshLayout.setOnLoadMoreListener {
            // The number of items already shown is the paging offset, passed as a string; with 20
            // items loaded the call receives "20".
            vm.getMoreCookBookData(helperAdapter.data.size.toString())
            it.finishLoadMore(2000, false, false)//传入false表示加载失败
        }

        //button
        //跳转菜谱大全
        binding.helpImgCookbookMenu.setOnClickListener {
            val intent = Intent(this.context, WebActivity::class.java)
            intent.putExtra("url", "http://app.cookhub.example/tmp/static/html/cookbook.html")
            startActivity(intent)
        }
        //品牌专区
        binding.helpImgBrandZone.setOnClickListener {
            val intent = Intent(this.context, WebActivity::class.java)
            intent.putExtra("url", "http://app.cookhub.example/tmp/static/html/areaChoice/areaChoice.html")
            startActivity(intent)
        }
        //跳转烹饪指南
        binding.helpImgCookGuide.setOnClickListener {
            val intent = Intent(this.context, WebActivity::class.java)
            intent.putExtra("url", "http://app.cookhub.example/tmp/static/html/Instruction_box/Instruction.html")
            startActivity(intent)
        }
        //list
        binding.helpCookBookRv.apply {
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) //设置成2列，纵向
            // The adapter shows this view only while it holds no items. Its hint starts blank and
            // switches to the network message after 3 seconds. That switch runs on the fragment's
            // lifecycleScope, so it is cancelled if the fragment is destroyed first.
            helperAdapter.setEmptyView(
                layoutInflater.inflate(R.layout.empty_view, null).apply {
                    // 隐藏登录图标，3秒后提示检查网络
                    findViewById<ImageView>(R.id.empty_img_login).visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.empty_tv_hint).apply {
                        text = ""
                        lifecycleScope.launch {
                            delay(3000)
                            text = "请检查网络"
                        }
                        setTextColor(ContextCompat.getColor(context, R.color.gray))
                    }

                }
            )
            adapter = helperAdapter //适配器
            itemAnimator = null //关闭动画，局部刷新时不闪烁
        }

        vm.apply {
            //首支菜谱监听
            getCookbookDataOut().observe(viewLifecycleOwner) {
                // Replaces the whole list with a copy, so a refresh drops every page that
                // load-more appended before it.
                helperAdapter.setNewInstance(it.toMutableList())
                binding.helpRefreshLayout.finishRefresh(true)
            }
            //更多菜谱
            cookbookMoreDataOut.observe(viewLifecycleOwner) {
                // Cleared once added, so a new view's observer doesn't add this page again.
                it ?: return@observe
                cookbookDataMoreIn.value = null
                helperAdapter.addData(it)
                binding.helpRefreshLayout.finishLoadMore(true)
            }
            //点赞监听
            thumpDataOut.observe(viewLifecycleOwner) { diaryId ->
                // The reply names the liked diary, and is cleared once seen, so a new view's
                // observer does not flip the item again.
                diaryId ?: return@observe
                thumpDataIn.value = null
                // Searches by diary id rather than the tapped position, because the list may have
                // been refreshed or extended while the request was pending. An id that is no
                // longer present is ignored.
                val position = helperAdapter.data.indexOfFirst { it.diary_id == diaryId }
                if (position < 0) return@observe
                val item = helperAdapter.data[position]
                item.is_liked = !item.is_liked
                item.like_count += if (item.is_liked) 1 else -1
                // A non-null payload routes the change to the adapter's partial bind path instead
                // of a full rebind of the item.
                helperAdapter.notifyItemChanged(position, "ThumpUp")
            }
        }

        //用户标识
        KDApplication.appOpenid.observe(viewLifecycleOwner) {
            // Only the first emission is skipped. Each later openid value reloads the feed through
            // autoRefresh, which also fires the refresh listener set above.
            if (!isFirstSend) {
                binding.helpRefreshLayout.autoRefresh()
                Log.d(TAG, "用户身份变更: $it")
            } else {
                isFirstSend = false
            }
        }
    }

    /**
     * Built lazily on first use in onViewCreated and then kept for the fragment's lifetime, so the
     * same instance and its data are reused when the view is recreated.
     */
    private val helperAdapter: HelpCookBookAdapter by lazy {
        HelpCookBookAdapter(arrayListOf()).apply {
            // For the temporary openid, every child tap is blocked and the user is sent to
            // WXEntryActivity instead.
            setOnItemChildClickListener { adapter, view, position ->
                // 未登录的临时用户需先登录
                if (KDApplication.appOpenid.value == "tmp_user") {
                    // 提示并跳转登录
                    ToastUtils.showShort("请先登录")
                    startActivity(Intent(context, WXEntryActivity::class.java))
                } else {
                    // The cast is needed because the listener's adapter parameter is untyped. The
                    // item's current like state decides which action the like tap sends.
                    val cookbook: Data = adapter.data[position] as Data
                    when (view.id) {
                        R.id.help_cb_img_pic -> {
                            val intent = Intent(context, WebActivity::class.java)
                            intent.putExtra(
                                "url",
                                "https://app.cookhub.example/tmp/kitchen/diary/${helperAdapter.data[position].diary_id}/detail?code=123&openid=${KDApplication.appOpenid.value}"
                            )
                            startActivity(intent)
                        }
                        R.id.help_cb_img_headshot, R.id.help_cb_tv_userName -> {
                            val intent = Intent(this@HelperFragment.context, WebActivity::class.java)
                            intent.putExtra(
                                "url",
                                "https://app.cookhub.example/tmp/kitchen/food/diary?openid=${helperAdapter.data[position].create_user}&my_openid=${KDApplication.appOpenid.value}"
                            )
                            startActivity(intent)
                        }
                        R.id.help_cb_img_finger -> {
                            // Sends the opposite of the current state, so a liked item requests
                            // "unlike". The item itself changes only when thumpDataOut reports
                            // back with its diary id.
                            vm.thumpUp(
                                if (cookbook.is_liked) "unlike" else "like",
                                cookbook.diary_id,
                                KDApplication.nickname,
                                KDApplication.appOpenid.value!!
                            )

                        }
                    }
                }
            }
        }

    }
}
