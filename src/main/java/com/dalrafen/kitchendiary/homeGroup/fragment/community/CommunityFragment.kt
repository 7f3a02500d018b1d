/*
 * Runs the community screen: three RecyclerView lists (activities, masters, stories) filled from a
 * CmViewModel shared with the host activity, plus tiles that open H5 pages in WebActivity. Taps
 * and refresh gestures call ViewModel methods, and LiveData observers bound to viewLifecycleOwner
 * push the replies into the adapters. A follow tap changes no row directly: the ViewModel answers
 * with the followed openid, the observer flips that row's flag, then clears the input LiveData.
 * Several actions first check whether KDApplication.appOpenid is "tmp_user" and open
 * WXEntryActivity instead. A later change of appOpenid triggers an automatic refresh.
 */
package com.dalrafen.kitchendiary.homeGroup.fragment.community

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
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalrafen.kitchendiary.KDApplication
import com.dalrafen.kitchendiary.R
import com.dalrafen.kitchendiary.databinding.FragmentCommunityBinding
import com.dalrafen.kitchendiary.functionGroup.web.WebActivity
import com.dalrafen.kitchendiary.homeGroup.fragment.community.master.CmMasterAdapter
import com.dalrafen.kitchendiary.wxapi.WXEntryActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CommunityFragment : Fragment() {
    private lateinit var binding: FragmentCommunityBinding
    /**
     * Scoped to requireActivity(), so the ViewModel and its LiveData outlive this fragment's
     * views; a recreated view re-observes values already delivered, which is why the follow and
     * load-more outputs are set to null once handled.
     */
    private val vm by viewModels<CmViewModel>({requireActivity()})
    private lateinit var cmActivityAdapter:CmActivityAdapter
    private lateinit var cmMasterAdapter:CmMasterAdapter
    private lateinit var cmWonderfulAdapter:CmWonderfulAdapter
    /**
     * Flips to false on the first appOpenid callback and is never reset, so it suppresses only the
     * first emission seen by this fragment instance, not one per view.
     */
    private var isFirstSend = true

    companion object{
        private const val TAG = "厨房社区 CommunityFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is reassigned on every onCreateView, so the listeners and observers below always
        // work on the current view's widgets.
        binding = FragmentCommunityBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //刷新，加载更多
        binding.communityRefreshLayout.setOnLoadMoreListener {
            // Passes the number of story rows already shown, e.g. 20 after one page of 20, which
            // changes only through setNewInstance or addData in the observers below.
            vm.getCommunityWonderfulMore(cmWonderfulAdapter.data.size)
            // Fallback that ends the loading state as failed after 5000 ms; the load-more observer
            // ends it sooner with finishLoadMore(it.code == 0) when a reply arrives.
            binding.communityRefreshLayout.finishLoadMore(5000, false, false)
        }
        binding.communityRefreshLayout.setOnRefreshListener {
            vm.refreshCommunityData()
            // Same fallback for refresh; the recommend observer calls finishRefresh(true) as soon
            // as activity data comes back.
            binding.communityRefreshLayout.finishRefresh(5000, false, false)
        }

        //热门食谱
        binding.communityHotRecipeLayout.setOnClickListener {
            val intent = Intent(context, WebActivity::class.java)
            // Each tile starts WebActivity with the page address in the "url" extra, with the
            // current openid appended as a query parameter.
            intent.putExtra("url", "https://h5.service.example/tmp/kitchen/food/square?&X-source=diary&code=123&ctg=cookbook&openid="+ KDApplication.appOpenid.value)
            startActivity(intent)
        }
        //热门品牌地区
        binding.communityHotBrandAreaLayout.setOnClickListener {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("url", "https://h5.service.example/tmp/static/html/areaChoice/areaChoice.html")
            startActivity(intent)
        }
        //积分打卡
        binding.communityHotIntegralPunchingLayout.setOnClickListener {
            // Gate: while appOpenid equals "tmp_user" the page is not opened and WXEntryActivity
            // is started instead.
            if (KDApplication.appOpenid.value == "tmp_user"){
                ToastUtils.showShort("请先登录")
                startActivity(Intent(context, WXEntryActivity::class.java))
            }else{
                val intent = Intent(context, WebActivity::class.java)
                intent.putExtra("url", "https://h5.service.example/tmp/kitchen/point_goods?code=123&openid="+ KDApplication.appOpenid.value)
                startActivity(intent)
            }
        }
        //与我相关
        binding.communityHotMessageLayout.setOnClickListener {
            if (KDApplication.appOpenid.value == "tmp_user"){
                ToastUtils.showShort("请先登录")
                startActivity(Intent(context, WXEntryActivity::class.java))
            }else{
                val intent = Intent(context, WebActivity::class.java)
                intent.putExtra("url", "https://h5.service.example/tmp/kitchen/relate/me?code=123&openid="+ KDApplication.appOpenid.value)
                startActivity(intent)
            }
        }

        //美食活动，跳转H5界面
        binding.communityActivityMore.setOnClickListener {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("url", "https://h5.service.example/tmp/kitchen/activity_list?code=123&openid="+ KDApplication.appOpenid.value)
            startActivity(intent)
        }
        //美食活动，横向RecyclerView
        binding.communityActivityRv.layoutManager = LinearLayoutManager(binding.communityActivityRv.context, LinearLayoutManager.HORIZONTAL, false)
        cmActivityAdapter =  CmActivityAdapter(ArrayList())
        cmActivityAdapter.setOnItemClickListener { _, _, position ->
            if (KDApplication.appOpenid.value == "tmp_user"){
                ToastUtils.showShort("请先登录")
                startActivity(Intent(cmActivityAdapter.context, WXEntryActivity::class.java))
            }else{
                val intent = Intent(cmActivityAdapter.context, WebActivity::class.java)
                // The item's url is glued between the host and "&openid=", so it must already
                // carry its own query string for the appended parameter to parse.
                intent.putExtra("url", "https://h5.service.example"+ cmActivityAdapter.data[position].url +"&openid="+ KDApplication.appOpenid.value)
                startActivity(intent)
            }
        }
        binding.communityActivityRv.adapter = cmActivityAdapter

        //精彩故事，跳转H5界面
        binding.communityWonderfulStoryTv.setOnClickListener {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("url", "https://h5.service.example/tmp/kitchen/rec_articles?code=123&types=user_story&openid="+ KDApplication.appOpenid.value)
            startActivity(intent)
        }

        //达人专区--互相关注
        binding.communityMasterRv.layoutManager = LinearLayoutManager(binding.communityMasterRv.context, LinearLayoutManager.HORIZONTAL, false)
        cmMasterAdapter = CmMasterAdapter(ArrayList())
        cmMasterAdapter.animationEnable = true
        // followMasterDataOut names the master whose follow went through, and that row is flipped.
        cmMasterAdapter.setOnItemChildClickListener { _, view, position ->
            val data = cmMasterAdapter.data[position]
            // Only these three child ids are handled; any other child click is ignored.
            when(view.id){
                R.id.item_cm_master_bg ->{
                    val intent = Intent(binding.communityMasterRv.context, WebActivity::class.java)
                    intent.putExtra("url", "https://h5.service.example//tmp/static/html/newIndex/special_column.html"+"?userId="+ data.openid +"&my_openid="+ KDApplication.appOpenid.value)
                    startActivity(intent)
                }
                R.id.item_cm_master_head_img ->{
                    val intent = Intent(binding.communityMasterRv.context, WebActivity::class.java)
                    intent.putExtra("url", "https://h5.service.example/tmp/kitchen/food/diary?openid="+ data.openid +"&my_openid="+ KDApplication.appOpenid.value)
                    startActivity(intent)
                }
                R.id.item_cm_master_like ->{
                    // The request carries "" when the master is not yet liked and "cancel" when it
                    // is.
                    var status = ""
                    if (data.is_like){
                        //取消关注
                        status = "cancel"
                    }
                    // The row is left untouched here; is_like flips only when followMasterDataOut
                    // replies. The !! requires appOpenid to hold a value at tap time.
                    vm.followMasterUser(status, KDApplication.appOpenid.value!!, data.openid)
                }
            }
        }
        binding.communityMasterRv.adapter = cmMasterAdapter

        //精彩推出
        binding.communityWonderfulRv.layoutManager = LinearLayoutManager(binding.communityWonderfulRv.context)
        cmWonderfulAdapter = CmWonderfulAdapter(ArrayList())
        cmWonderfulAdapter.animationEnable = true
        // Inflated without a parent; the adapter shows this view only while its item list is
        // empty.
        val emptyView = layoutInflater.inflate(R.layout.empty_view, null)
        emptyView.findViewById<ImageView>(R.id.empty_img_login).visibility = View.INVISIBLE
        val tvHint = emptyView.findViewById<TextView>(R.id.empty_tv_hint)
        tvHint.text = ""
        // The hint stays blank for the first 3000 ms, then shows the network message, whether or
        // not data has arrived by then.
        lifecycleScope.launch {
            delay(3000L)
            tvHint.text = "请检查网络"
        }
        tvHint.setTextColor(ContextCompat.getColor(emptyView.context, R.color.gray))
        cmWonderfulAdapter.setEmptyView(emptyView)
        cmWonderfulAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInBottom)
        // The login gate covers every child click in this list, including the profile links.
        cmWonderfulAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (KDApplication.appOpenid.value == "tmp_user"){
                ToastUtils.showShort("请先登录")
                startActivity(Intent(cmWonderfulAdapter.context, WXEntryActivity::class.java))
            }else{
                val data = cmWonderfulAdapter.data[position]
                when(view.id){
                    R.id.diary_username_tv, R.id.diary_user_iv ->{
                        val intent = Intent(binding.communityWonderfulRv.context, WebActivity::class.java)
                        intent.putExtra("url", "https://h5.service.example/tmp/kitchen/food/diary?openid="+ data.create_user +"&my_openid="+ KDApplication.appOpenid.value)
                        startActivity(intent)
                    }
                    R.id.diary_focus_iv ->{
                        // followDataOut names the followed user, whose row it toggles.
                        var status = ""
                        // Same status rule as the master list: "" to follow, "cancel" when
                        // is_subscribe is already true.
                        if (data.is_subscribe){
                            //取消关注
                            status = "cancel"
                        }
                        vm.followUser(status, KDApplication.appOpenid.value!!, data.create_user)
                    }
                }
            }
        }
        //解决notifyItemChanged闪烁的问题
        binding.communityWonderfulRv.itemAnimator = null
        binding.communityWonderfulRv.adapter = cmWonderfulAdapter

        // A non-null reply ends the pull-to-refresh as successful and replaces the activity list
        // wholesale.
        vm.getCmRecommendDataOut().observe(viewLifecycleOwner){
            Log.d(TAG, "美食活动: ${it.recommend_for_you}")
            it?.let {
                binding.communityRefreshLayout.finishRefresh(true)
                cmActivityAdapter.setNewInstance(it.recommend_for_you.toMutableList())
            }
        }
        vm.getCmWonderfulDataOut().observe(viewLifecycleOwner){
            Log.d(TAG, "更多精彩: ${it.data}")
            // setNewInstance swaps in a new list, so after a refresh the next load-more count
            // starts again from this page's size.
            cmWonderfulAdapter.setNewInstance(it.data.toMutableList())
        }
        vm.getCmWonderfulMoreDataOut().observe(viewLifecycleOwner){
            Log.d(TAG, "更多精彩 加载更多: ${it?.data}")
            it?.let {
                // The load-more state ends as failed when code is non-zero, yet the returned items
                // are still appended.
                binding.communityRefreshLayout.finishLoadMore(it.code == 0)
                cmWonderfulAdapter.addData(it.data.toMutableList())
                // Cleared once added, so a new view's observer doesn't add this page again.
                vm.cmWonderfulMoreDataIn.value = null
            }
        }
        vm.getCmMasterColumnDataOut().observe(viewLifecycleOwner){
            Log.d(TAG, "达人专区 数据响应: $it")
            it?.let {
                // The master list is replaced, not merged, so any local is_like flips are
                // superseded by the server data.
                cmMasterAdapter.setNewInstance(it.toMutableList())
            }
        }
        vm.getFollowDataOut().observe(viewLifecycleOwner){ openid ->
            // The reply names the followed user, whose row is flipped. It is cleared once seen, so
            // a new view's observer does not flip the row again. The "subscribe" payload lets the
            // adapter rebind only part of the item.
            openid ?: return@observe
            vm.followDataIn.value = null
            // indexOfFirst yields -1 when no shown row has this creator, for example after a
            // refresh replaced the list, and then nothing changes. Only the first matching row
            // flips: if rows 2 and 5 share the creator, only row 2 toggles.
            val position = cmWonderfulAdapter.data.indexOfFirst { it.create_user == openid }
            if (position < 0) return@observe
            val data = cmWonderfulAdapter.data[position]
            //更新数据
            data.is_subscribe = !data.is_subscribe
            //局部刷新
            cmWonderfulAdapter.notifyItemChanged(position, "subscribe")
        }
        vm.getFollowMasterDataOut().observe(viewLifecycleOwner){ openid ->
            openid ?: return@observe
            // Cleared before the lookup, so a reply is handled once even when no master row
            // matches it.
            vm.followMasterDataIn.value = null
            val position = cmMasterAdapter.data.indexOfFirst { it.openid == openid }
            if (position < 0) return@observe
            val data = cmMasterAdapter.data[position]
            data.is_like = !data.is_like
            // Reuses the "subscribe" payload so CmMasterAdapter can rebind only the like state of
            // that item.
            cmMasterAdapter.notifyItemChanged(position, "subscribe")
        }

        KDApplication.appOpenid.observe(viewLifecycleOwner){
            // LiveData delivers its current value on observe, so the first callback only records
            // that it was seen; later changes, such as a login replacing "tmp_user", reload all
            // sections via autoRefresh.
            if (!isFirstSend){
                //首次回调之后，用户身份变更时自动刷新
                binding.communityRefreshLayout.autoRefresh()
                Log.d(TAG, "用户身份变更: $it")
            }else{
                isFirstSend = false
            }
        }

    }
}
