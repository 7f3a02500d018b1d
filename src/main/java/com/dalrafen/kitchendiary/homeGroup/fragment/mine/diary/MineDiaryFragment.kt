/*
 * Shows the user's diaries in a two-column staggered grid and keeps it in step with LiveData from
 * two view models. A parent model's load action ("init" or "loadMore") triggers fetches. The diary
 * model's outputs then replace the list, append a page, or report a diary whose like state is
 * flipped locally before a payload refresh. Child taps open a web detail page or send a like
 * toggle, and guests are sent to login first.
 */
package com.dalrafen.kitchendiary.homeGroup.fragment.mine.diary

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
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.dalrafen.kitchendiary.KDApplication
import com.dalrafen.kitchendiary.R
import com.dalrafen.kitchendiary.bean.mineDiaryData.Liked
import com.dalrafen.kitchendiary.databinding.FragmentMineDiaryBinding
import com.dalrafen.kitchendiary.functionGroup.web.WebActivity
import com.dalrafen.kitchendiary.homeGroup.fragment.mine.MineViewModel
import com.dalrafen.kitchendiary.wxapi.WXEntryActivity

class MineDiaryFragment : Fragment() {
    companion object {
        private const val TAG = "我的 MineDiaryFragment"
    }

    private lateinit var binding: FragmentMineDiaryBinding
    /**
     * The activity is the owner, so diary data outlives this fragment's view and is shared with
     * the activity's other fragments.
     */
    private val vm: MineDiaryViewModel by viewModels({ requireActivity() })
    private val fatherVm by activityViewModels<MineViewModel>()
    /**
     * Built lazily on first use in onViewCreated. The click listener reads item data from this
     * same adapter.
     */
    private val mineDiaryAdapter: MineDiaryAdapter by lazy {
        MineDiaryAdapter(mutableListOf()).apply {
            setOnItemChildClickListener { adapter, view, position ->
                // Guest users have to log in before interacting with diaries
                if (KDApplication.appOpenid.value == "tmp_user") {
                    ToastUtils.showShort("请先登录")
                    startActivity(Intent(context, WXEntryActivity::class.java))
                    return@setOnItemChildClickListener
                }
                val data = (adapter as MineDiaryAdapter).data[position]
                when (view.id) {
                    R.id.mine_diary_img_pic -> {
                        // The detail page URL carries the tapped diary's diary_id and the current
                        // openid.
                        startActivity(Intent(context, WebActivity::class.java).apply {
                            putExtra(
                                "url",
                                "http://app.example/tmp/kitchen/diary/${mineDiaryAdapter.data[position].diary_id}/detail?code=123&openid=${KDApplication.appOpenid.value}"
                            )
                        })
                    }
                    R.id.mine_diary_img_finger -> {
                        // The action comes from the local is_liked, so a liked diary sends
                        // "unlike". The flag is not changed here. It flips only when thumpDataOut
                        // reports the diary, so repeated taps before a reply send the same action.
                        // The openid must be non-null here or `!!` throws.
                        vm.thumpUp(
                            if (data.is_liked) {
                                "unlike"
                            } else {
                                "like"
                            }, data.diary_id, KDApplication.nickname, KDApplication.appOpenid.value!!
                        )
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMineDiaryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.mineDiaryRv.apply {
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            adapter = mineDiaryAdapter
        }
        vm.diaryDataOut.observe(viewLifecycleOwner) {
            // setNewInstance replaces the adapter's list with a copy, so an empty result clears
            // old items.
            mineDiaryAdapter.setNewInstance(it.toMutableList())
            if (it.size == 0) {
                // The empty view depends on login state. A guest sees a tappable login image and a
                // login hint. A logged-in user gets the image hidden and a no-records hint.
                mineDiaryAdapter.setEmptyView(
                    layoutInflater.inflate(R.layout.empty_view, null).apply {
                        findViewById<ImageView>(R.id.empty_img_login).apply {
                            if (KDApplication.appOpenid.value != "tmp_user") {
                                visibility = View.INVISIBLE
                            } else {
                                visibility = View.VISIBLE
                                setOnClickListener {
                                    startActivity(
                                        Intent(
                                            context,
                                            WXEntryActivity::class.java
                                        )
                                    )
                                }
                            }
                        }
                        findViewById<TextView>(R.id.empty_tv_hint).text =
                            if (KDApplication.appOpenid.value != "tmp_user") {
                                "暂无记录"
                            } else {
                                "请登录后查看日记记录"
                            }
                    })
            }
        }
        vm.thumpDataOut.observe(viewLifecycleOwner) { diaryId ->
            // The reply names the liked diary, and is cleared once seen, so a new view's observer
            // does not flip it again.
            diaryId ?: return@observe
            vm.thumpDataIn.value = null
            // The item is found by id, not by the tapped position, because the list may have
            // changed since the tap. An id no longer in the list is ignored.
            val position = mineDiaryAdapter.data.indexOfFirst { it.diary_id == diaryId }
            if (position < 0) return@observe
            val data = mineDiaryAdapter.data[position]
            // Example: is_liked false and like_count 3 become true and 4, and the current user is
            // appended to liked.
            data.is_liked = !data.is_liked
            if (data.is_liked) {
                data.like_count++
                data.liked.add(Liked(KDApplication.nickname, KDApplication.appOpenid.value!!))
            } else {
                data.like_count--
                try {
                    // Removes an entry equal to one built from the current nickname and openid.
                    // Any exception is only logged, and the count change stays.
                    data.liked.remove(Liked(KDApplication.nickname, KDApplication.appOpenid.value!!))
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.d(TAG, "liked list remove error: ${e.message}")
                }
            }
            // The "ThumpUp" payload routes to the adapter's payload convert, so only the icon and
            // count are redrawn.
            mineDiaryAdapter.notifyItemChanged(position, "ThumpUp")
        }
        vm.diaryMoreDataOut.observe(viewLifecycleOwner) {
            if (it != null) {
                // Cleared once added, so a new view's observer doesn't add this page again.
                vm.diaryMoreDataIn.value = null
                // addData appends the page after the items already shown.
                mineDiaryAdapter.addData(it)
            }
            // Set whether or not a page arrived, so the parent's load-more state is finished
            // either way.
            fatherVm.finishLoadMore.value = true
        }

        fatherVm.mineDiaryLoadAction.observe(viewLifecycleOwner) {
            // An action is taken once: cleared, a new view's observer doesn't load again.
            if (it != "") fatherVm.mineDiaryLoadAction.value = ""
            when (it) {
                "init" -> {
                    vm.getMineDairyData()
                }
                "loadMore" -> {
                    // The offset is the current item count. With 20 items shown, "20" is sent for
                    // the next page.
                    vm.getMineDairyMoreData(mineDiaryAdapter.data.size.toString())
                }
            }
        }
    }
}
