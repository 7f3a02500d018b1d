/*
 * Shows the user's own cookbook diary cards in a two-column staggered grid and handles taps on
 * each card's edit, like and picture views. Loading is driven by the parent MineViewModel: its
 * mineCBLoadAction asks this fragment to call MineCBViewModel, whose cookbookDataOut,
 * cookbookMoreDataOut and thumpDataOut results are applied to the adapter here. Load actions,
 * extra pages and like replies are each cleared after use, so an observer on a recreated view does
 * not replay them. The end of every load-more is reported back through finishLoadMore.
 */
package com.dalrafen.kitchendiary.homeGroup.fragment.mine.cookbook

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalrafen.kitchendiary.KDApplication
import com.dalrafen.kitchendiary.R
import com.dalrafen.kitchendiary.bean.helpCookBook.Liked
import com.dalrafen.kitchendiary.databinding.FragmentMineCookbookBinding
import com.dalrafen.kitchendiary.functionGroup.createCookBook.CreateCookBookActivity
import com.dalrafen.kitchendiary.functionGroup.web.WebActivity
import com.dalrafen.kitchendiary.homeGroup.fragment.mine.MineViewModel
import com.dalrafen.kitchendiary.network.ktClient
import com.dalrafen.kitchendiary.wxapi.WXEntryActivity
import kotlinx.coroutines.launch

class MineCookbookFragment : Fragment() {
    companion object {
        private const val TAG = "MineCookbookFragment"
    }

    /**
     * The card of the last child click; a tap on its picture opens that card's page. The like
     * observer finds its card by the diary_id of the reply instead.
     */
    var currentPosition = 0

    private lateinit var binding: FragmentMineCookbookBinding

    /**
     * Owned by the activity rather than this fragment, so its LiveData and held values outlive
     * this fragment's view.
     */
    private val vm by viewModels<MineCBViewModel>(ownerProducer = { requireActivity() })
    private val fatherVm by activityViewModels<MineViewModel>()

    /**
     * Created once per fragment and starting empty; its data list supplies the click positions,
     * the like lookup and the load-more offset.
     */
    private val mineCBAdapter by lazy { MineCookBookAdapter(arrayListOf()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMineCookbookBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // RecyclerView
        val mineCbRv = binding.mineCbRv
        mineCbRv.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // Clicks come from child views inside a card, and position indexes the adapter's data
        // list.
        mineCBAdapter.setOnItemChildClickListener { adapter, view, position ->
            val cookBookItem = (adapter as MineCookBookAdapter).data[position]
            // 编辑位置
            currentPosition = position
            when (view.id) {
                R.id.help_cb_img_edit -> {
                    // Fetches the full cookbook for this card's diary_id and opens the editor with
                    // it as a JSON extra; any exception in the fetch is caught and shown as a
                    // toast.
                    lifecycleScope.launch {
                        lifecycleScope.launch {
                            try {
                                val cbDraft = ktClient.getCookBookData("cookbook", mineCBAdapter.data[position].diary_id, KDApplication.appOpenid.value!!)
                                val intent = Intent(mineCBAdapter.context, CreateCookBookActivity::class.java)
                                    .putExtra("cookbookData", GsonUtils.toJson(cbDraft.cookBookData))
                                startActivity(intent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ToastUtils.showShort("网络不佳 请稍候再试")
                            }
                        }
                    }
                }
                R.id.help_cb_img_finger -> {
                    // The request toggles: an already liked card sends "unlike", any other sends
                    // "like". The card is not changed here; it flips only when thumpDataOut later
                    // reports this diary_id.
                    vm.thumpUp(
                        if (cookBookItem.is_liked) "unlike" else "like",
                        cookBookItem.diary_id,
                        KDApplication.nickname,
                        KDApplication.appOpenid.value!!
                    )
                }
                R.id.help_cb_img_pic -> {
                    // Opens the card's detail page in WebActivity, built from its diary_id and the
                    // current openid; currentPosition was set to this position just above.
                    val intent = Intent(mineCBAdapter.context, WebActivity::class.java).putExtra(
                        "url",
                        "http://diary.example/tmp/kitchen/diary/${mineCBAdapter.data[currentPosition].diary_id}/detail?" +
                                "code=123" +
                                "&openid=${KDApplication.appOpenid.value}"
                    )
                    startActivity(intent)
                }
            }
        }
        mineCbRv.adapter = mineCBAdapter

        // LiveData
        vm.cookbookDataOut.observe(viewLifecycleOwner) { result ->
            mineCBAdapter.setNewInstance(result.toMutableList())
            if (result.size == 0) {
                val emptyView = layoutInflater.inflate(R.layout.empty_view, null)
                val imgLogin = emptyView.findViewById<ImageView>(R.id.empty_img_login)
                // An openid of "tmp_user" is treated as not logged in: the login image is shown
                // and opens WXEntryActivity. Any other openid hides it and shows the no-records
                // hint.
                if (KDApplication.appOpenid.value != "tmp_user") {
                    imgLogin.visibility = View.INVISIBLE
                } else {
                    imgLogin.visibility = View.VISIBLE
                    imgLogin.setOnClickListener {
                        startActivity(Intent(imgLogin.context, WXEntryActivity::class.java))
                    }
                }
                emptyView.findViewById<TextView>(R.id.empty_tv_hint).text =
                    if (KDApplication.appOpenid.value != "tmp_user") "暂无记录" else "请登录后查看日记记录"
                mineCBAdapter.setEmptyView(emptyView)
            }
        }
        vm.thumpDataOut.observe(viewLifecycleOwner) { diaryId ->
            // The reply is cleared once seen, so a new view's observer does not flip the card again.
            diaryId ?: return@observe
            vm.thumpDataIn.value = null
            // Looking up by diary_id rather than currentPosition finds the right card even if
            // another was tapped since; an id no longer in the list is ignored.
            val position = mineCBAdapter.data.indexOfFirst { it.diary_id == diaryId }
            if (position < 0) return@observe
            // 刷新点赞数量
            mineCBAdapter.data[position].apply {
                // For example, a card with is_liked false and like_count 3 becomes true and 4 and
                // gets the user's Liked entry; a second reply turns it back to false and 3.
                is_liked = !is_liked
                if (is_liked) {
                    like_count += 1
                    liked.add(Liked(KDApplication.nickname, KDApplication.appOpenid.value!!))
                } else {
                    like_count -= 1
                    try {
                        liked.remove(Liked(KDApplication.nickname, KDApplication.appOpenid.value!!))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.d(TAG, "liked list remove error: ${e.message}")
                    }
                }
            }
            // Passes "ThumpUp" as a payload with the change for this single position.
            mineCBAdapter.notifyItemChanged(position, "ThumpUp")
        }
        vm.cookbookMoreDataOut.observe(viewLifecycleOwner) {
            if (it != null) {
                // Cleared once added, so a new view's observer doesn't add this page again.
                vm.cookbookMoreDataOut.value = null
                // addData
                mineCBAdapter.addData(it)
                fatherVm.finishLoadMore.value = true
            } else {
                fatherVm.finishLoadMore.value = true
            }
        }
        fatherVm.mineCBLoadAction.observe(viewLifecycleOwner) { action ->
            // An action is taken once: cleared, a new view's observer doesn't load again.
            if (action != "") fatherVm.mineCBLoadAction.value = ""
            if (action == "init") {
                vm.getMineCookbookData()
            } else if (action == "loadMore") {
                // The offset is the number of cards already shown, e.g. 20 loaded cards send "20".
                vm.getMineCookbookMoreData(mineCBAdapter.data.size.toString())
            }
        }
    }
}
