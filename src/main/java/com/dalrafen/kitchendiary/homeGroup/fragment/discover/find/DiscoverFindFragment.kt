/*
 * Runs the discover feed screen: a horizontal topic list and a vertical diary list, both filled
 * from a DFindViewModel that is scoped to the activity. Taps on a diary row call a ViewModel
 * method and pass the row position along. The matching LiveData observer later changes that row's
 * bean, rebinds only that row with a payload string, and then sets the ViewModel's input LiveData
 * back to null. Comments are read and edited through the nested DFindCommentAdapter, which is
 * fetched with getViewByPosition. currentPosition is state shared by the click handler, the
 * comment window and the diary-delete observer. Signals held on KDApplication trigger automatic
 * refreshes.
 */
package com.dalrafen.kitchendiary.homeGroup.fragment.discover.find

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalrafen.kitchendiary.KDApplication
import com.dalrafen.kitchendiary.R
import com.dalrafen.kitchendiary.bean.discoverDiaryAndRecommend.CommentData
import com.dalrafen.kitchendiary.bean.discoverDiaryAndRecommend.Liked
import com.dalrafen.kitchendiary.bean.discoverTopic.Data
import com.dalrafen.kitchendiary.databinding.FragmentDiscoverFindBinding
import com.dalrafen.kitchendiary.databinding.WindowPopupCommentBinding
import com.dalrafen.kitchendiary.functionGroup.web.WebActivity
import com.dalrafen.kitchendiary.utils.UmShareUtils
import com.dalrafen.kitchendiary.wxapi.WXEntryActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DiscoverFindFragment : Fragment() {

    private lateinit var binding :FragmentDiscoverFindBinding
    /**
     * The owner is the activity, so any fragment of the same activity that asks for DFindViewModel
     * gets this instance. It also keeps its data when this fragment's view is destroyed and
     * rebuilt.
     */
    private val vm: DFindViewModel by viewModels({requireActivity()})
    /**
     * Set by every child click in the diary list. It is later read by the more-comments request,
     * by popCommentWindow and by the diary-delete observer, so it must point at the row that was
     * tapped last.
     */
    private var currentPosition = 0
    /**
     * The appOpenid observer sets this to false on its first delivery and skips the refresh for
     * that delivery. It lives on the fragment rather than the view, so after a view rebuild the
     * first delivery does trigger a refresh.
     */
    private var isFirstSend = true
    var isActive = false
    //   标记页面当前是否可见
    override fun onResume() {
        super.onResume()
        isActive = true
    }
    override fun onPause() {
        super.onPause()
        isActive = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released with the view, so the shared slot does not keep this activity alive.
        waitDialog = null
    }

    /**
     * The builder is created on first access in onViewCreated, using the context present at that
     * moment. Each later view reuses the same builder to create a new dialog.
     */
    val waitDialogBuilder: QMUITipDialog.Builder by lazy {
        QMUITipDialog.Builder(context)
            .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            .setTipWord("正在处理 请稍候...")
    }

    companion object{
        private const val TAG = "发现 DiscoverFindFragment"
        /**
         * Held in the companion, so one dialog is shared by every instance. It is reassigned in
         * each onViewCreated and is null while no view exists.
         */
        var waitDialog: QMUITipDialog? = null
    }

    //----------------------------------------------------------------------------------------------------------------------------
    //      Adapter
    private val topicRvAdapter : DFindTopicRvAdapter by lazy { DFindTopicRvAdapter(arrayListOf()) }
    /**
     * Both adapters are lazy fields of the fragment, so they outlive a destroyed view. Their
     * content is replaced through setNewInstance when the ViewModel emits again.
     */
    private val diaryRvAdapter : DFindDiaryAdapter by lazy { DFindDiaryAdapter(arrayListOf()) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentDiscoverFindBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every new view gets a fresh dialog from the shared builder, written into the companion
        // slot.
        waitDialog = waitDialogBuilder.create()

        binding.apply {
            // --------------  refresh layout --------------------
            dFindRefreshLayout.setOnRefreshListener {
                Log.d(TAG, "onViewCreated: 下拉刷新")
                // initData asks for both topics and diaries again. The topic observer below ends
                // the refresh early with success.
                vm.initData()
                // The refresh end is also scheduled after 2000 ms with success false, so the
                // header closes even when no topic data arrives.
                dFindRefreshLayout.finishRefresh(2000, false, false)
            }

            dFindRefreshLayout.setOnLoadMoreListener {
                Log.d(TAG, "onViewCreated: 上拉加载")
                // This is the adapter's live backing list, so its size counts every page loaded so
                // far.
                val list = diaryRvAdapter.data
                // Load-more is paged by offset plus the last diary_id. With 10 diaries it sends
                // "10" and the 10th id. An empty list sends nothing and ends the load-more at once.
                if (list.size != 0){
                    // The 2000 ms end call closes the footer when no result comes back. The
                    // diaryMoreDataOut observer ends it earlier with success when one does.
                    vm.getMoreDairyData(list.size.toString(), list[list.lastIndex].diary_id)
                    dFindRefreshLayout.finishLoadMore(2000, false, false)
                }else{
                    dFindRefreshLayout.finishLoadMore()
                }
            }

            // --------------  topic rv --------------------
            dFindTopicRv.apply {
                // reverseLayout false keeps the first topic at the left edge.
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                topicRvAdapter.apply {
                    setOnItemClickListener { adapter, view, position ->
                        val data = adapter.getItem(position) as Data
                        val intent = Intent(context, WebActivity::class.java)
                        // Opens the topic page in WebActivity. It passes the tapped topic_id and
                        // the current openid from KDApplication as query values.
                        intent.putExtra("url", "https://h5.recipes.example/tmp/topic/${data.topic_id}?code=123&openid=${KDApplication.appOpenid.value}")
                        startActivity(intent)
                    }
                }
                adapter = topicRvAdapter
            }

            // --------------  Diary Rv  --------------------
            dFindDiaryRv.apply {
                layoutManager = LinearLayoutManager(context)
                diaryRvAdapter.apply {
                    // diary rv empty view
                    setEmptyView(layoutInflater.inflate(R.layout.empty_view, null).also { emptyView ->
                        emptyView.findViewById<ImageView>(R.id.empty_img_login).visibility = View.INVISIBLE
                        emptyView.findViewById<TextView>(R.id.empty_tv_hint).also {
                            it.text = ""
                            lifecycleScope.launch {
                                delay(3000)
                                it.text = "请检查网络"
                            }
                            it.setTextColor(ContextCompat.getColor(emptyView.context, R.color.gray))
                        }
                    })
                }
                adapter = diaryRvAdapter
                isScrollbarFadingEnabled = true
            }
            // 回调  comment listener
            diaryRvAdapter.setCommentListener(object : DFindDiaryAdapter.OnCommentEventListener{
                override fun onclick(diaryPosition: Int, commentPosition: Int) {
                    // The openid value tmp_user stops the action. It shows a login toast and opens
                    // WXEntryActivity instead.
                    if (KDApplication.appOpenid.value == "tmp_user"){
                        ToastUtils.showShort("请先登录")
                        startActivity(Intent(dFindDiaryRv.context, WXEntryActivity::class.java))
                        return
                    }
                    Log.d(TAG, "onclick() called with: diaryPosition = $diaryPosition, commentPosition = $commentPosition")
                    // The comment list comes from the adapter of the row's nested RecyclerView,
                    // not from the diary bean. It therefore includes comments that were added or
                    // removed locally.
                    val diary = diaryRvAdapter.data[diaryPosition]
                    val comments = ((diaryRvAdapter.getViewByPosition(diaryPosition, R.id.dFind_diary_commentRv) as RecyclerView)
                        .adapter as DFindCommentAdapter).data
                    // Your own comment opens a delete confirmation. Anyone else's comment opens a
                    // reply window for that comment.
                    val item = comments[commentPosition]
                    // 删除
                    if (item.openid == KDApplication.appOpenid.value){
                        val popupView = layoutInflater.inflate(R.layout.popup_comment_delete, null)
                        val dialog = AlertDialog.Builder(dFindDiaryRv.context, R.style.dialog)
                            .setView(popupView)
                            .setCancelable(true)
                            .create()
                        dialog.show()
                        popupView.findViewById<TextView>(R.id.delete_tv_cancel).setOnClickListener { dialog.dismiss() }
                        popupView.findViewById<TextView>(R.id.delete_tv_confirm).setOnClickListener {
                            dialog.dismiss()
                            try {
                            // The adapter is looked up again when the delete is confirmed, because
                            // the row may have been rebound while the dialog was open.
                            val rv = diaryRvAdapter.getViewByPosition(diaryPosition,
                                R.id.dFind_diary_commentRv) as RecyclerView
                            val adapter = rv.adapter as DFindCommentAdapter
                            vm.commentDelete(diaryRvAdapter.data[diaryPosition].diary_id,
                                adapter.data[commentPosition].comment,
                                adapter.data[commentPosition].openid)
                            // After the request, the comment is removed from the nested list and
                            // comment_count drops by one. The "comment" payload lets the row
                            // update its count without a full rebind.
                            adapter.removeAt(commentPosition)
                            diaryRvAdapter.data[diaryPosition].comment_count -= 1
                            diaryRvAdapter.notifyItemChanged(diaryPosition, "comment")
                        }catch (e: Exception){
                                // Any exception here is only logged. Steps that already ran, such
                                // as the delete request, are not undone.
                                e.printStackTrace()
                                Log.d(TAG, "remove comment error: ${e.message}")
                            }
                        }
                    }
                    // 回复
                    else {
                        // Uses the positions from the callback, not currentPosition.
                        popReplyCommentWindow(diary.diary_id, item.openid, item.nickname, diaryPosition, commentPosition, dFindDiaryRv.context)
                    }
                }
            })

            // 回调  item child listener
            diaryRvAdapter.setOnItemChildClickListener { adapter, view, position ->
                if (KDApplication.appOpenid.value == "tmp_user"){
                    ToastUtils.showShort("请先登录")
                    startActivity(Intent(dFindDiaryRv.context, WXEntryActivity::class.java))
                    return@setOnItemChildClickListener
                }
                // This smart cast lets adapter.data give diary beans directly.
                adapter as DFindDiaryAdapter
                val diary = adapter.data[position]
                // Follow, collect, like and more comments send the row along and get it back with
                // their result. The diary delete and the comment window act on currentPosition.
                currentPosition = position
                when(view.id){
                    // follow
                    R.id.dFind_diary_img_focusState -> {
                        // The action comes from the current flag: cancel when the user is already
                        // subscribed. The flag itself changes only in followDataOut, after the
                        // ViewModel answers.
                        vm.followUser(if (diary.is_subscribe) "cancel" else "",
                            KDApplication.appOpenid.value!!,
                            diary.create_user,
                            position)
                    }
                    // like
                    R.id.dFind_diary_img_finger -> {
                        // If is_liked is false, "like" is sent. When the answer arrives,
                        // thumpDataOut flips the flag to true, adds one to like_count and appends
                        // this user's Liked entry.
                        vm.thumpUp(if (diary.is_liked) "unlike" else "like",
                            diary.diary_id,
                            KDApplication.nickname,
                            KDApplication.appOpenid.value!!,
                            position)
                    }
                    // collect
                    R.id.dFind_diary_img_collect -> {
                        // cancel_collect is sent when the diary is already collected, collect
                        // otherwise. collectDataOut flips is_collected when the answer arrives.
                        vm.collectDiary(if (diary.is_collected) "cancel_collect" else "collect",
                            diary.diary_id,
                            diary.create_user,
                            KDApplication.appOpenid.value!!,
                            position)
                    }
                    // comment
                    R.id.dFind_diary_img_comment -> {
                        // The window does not receive the row. It reads currentPosition, which was
                        // set just above.
                        popCommentWindow(diary.diary_id, KDApplication.appOpenid.value!!, KDApplication.nickname, dFindDiaryRv.context)
                    }
                    // share
                    R.id.dFind_diary_img_share -> {
                        // Sharing needs the hosting activity, so nothing happens while the
                        // fragment is detached.
                        activity?.let { UmShareUtils.diaryShare(it, lifecycleScope, diary) }
                    }
                    // user image && user name 用户主页
                    R.id.dFind_diary_img_user, R.id.dFind_diary_tv_userName ->{
                        val intent = Intent(dFindDiaryRv.context, WebActivity::class.java)
                        // Opens the author's page in WebActivity. It passes the diary's
                        // create_user and the viewer's openid.
                        intent.putExtra("url", "https://h5.recipes.example/tmp/kitchen/food/diary?openid=${diary.create_user}&my_openid=${KDApplication.appOpenid.value}")
                        startActivity(intent)
                    }
                    // content  详情页
                    R.id.dFind_diary_tv_content -> {
                        val intent = Intent(dFindDiaryRv.context, WebActivity::class.java)
                        // Opens the diary's detail page in WebActivity for this diary_id.
                        intent.putExtra("url", "https://h5.recipes.example/tmp/kitchen/diary/${diary.diary_id}/detail?code=123&openid=${KDApplication.appOpenid.value}")
                        startActivity(intent)
                    }
                    // read more 加载更多评论
                    R.id.dFind_diary_tv_readMore -> {
                        // The offset is the number of comments shown in this row. With 3 shown it
                        // sends "3", and the next page is appended after them.
                        val rv = adapter.getViewByPosition(currentPosition, R.id.dFind_diary_commentRv) as RecyclerView
                        val commentData = (rv.adapter as DFindCommentAdapter).data
                        vm.getMoreComment(adapter.data[currentPosition].diary_id,
                            commentData.size.toString(), currentPosition)
                    }
                    // delete 删除日记
                    R.id.dFind_diary_img_delete -> {
                        // Confirming shows the shared wait dialog and sends the delete. The row
                        // itself is removed only in diaryDeleteDataOut, at currentPosition.
                        val popupView = layoutInflater.inflate(R.layout.dialog_diary_delete, null)
                        val dialog = AlertDialog.Builder(dFindDiaryRv.context, R.style.dialog)
                            .setView(popupView)
                            .setCancelable(true)
                            .create()
                        dialog.show()

                        popupView.findViewById<TextView>(R.id.delete_tv_cancel).setOnClickListener { dialog.dismiss() }
                        popupView.findViewById<TextView>(R.id.delete_tv_confirm).also { confirm ->
                            confirm.setOnClickListener {
                                waitDialog?.show()
                                vm.deleteDiary(diary.diary_id, KDApplication.appOpenid.value!!)
                                dialog.dismiss()
                            }
                        }
                    }
                }
            }
        }

        // --------------  topic Data --------------------
        vm.topicDataOut.observe(viewLifecycleOwner){
            // The topic list is copied into a new mutable list for the adapter. The refresh is
            // then closed as successful ahead of the 2000 ms fallback.
            topicRvAdapter.setNewInstance(it.toMutableList())
            binding.dFindRefreshLayout.finishRefresh(true)
        }

        // --------------  diary Data --------------------
        vm.diaryDataOut.observe(viewLifecycleOwner){
            // Replaces the whole diary list; paging appends through diaryMoreDataOut instead. The
            // list is the ViewModel's own, so a rebuilt view shows the rows as they were left.
            diaryRvAdapter.setNewInstance(it)
        }

        // The results below are cleared to null once handled, so the ViewModel, which outlives
        // this view, does not hand them again to a view created later.
        vm.diaryMoreDataOut.observe(viewLifecycleOwner){
            // A null value means the result was already handled, or nothing has been loaded yet.
            it ?: return@observe
            binding.dFindRefreshLayout.finishLoadMore(true)
            // New diaries are appended after the existing rows, matching the offset sent by
            // load-more.
            diaryRvAdapter.addData(it)
            vm.diaryMoreDataIn.value = null
        }

        vm.diaryMoreCommentDataOut.observe(viewLifecycleOwner){
            // The result pairs the row position with the comments that came back for that row.
            val (position, comments) = it ?: return@observe
            Log.d(TAG, "评论 加载更多: $comments")
            val adapter = (diaryRvAdapter.getViewByPosition(position, R.id.dFind_diary_commentRv) as RecyclerView)
                .adapter as DFindCommentAdapter
            adapter.addData(comments)
            // Fewer than 3 comments back means the last page, so "read more" is hidden. Otherwise
            // it is hidden only when the shown count reaches comment_count. Example: comment_count
            // 8 with 3 shown, 3 more arrive, 6 are shown and "read more" stays; a later reply with
            // 2 hides it.
            if (comments.size < 3){
                diaryRvAdapter.notifyItemChanged(position, "readMore-gone")
            }else{
                val adapter = (diaryRvAdapter.getViewByPosition(position, R.id.dFind_diary_commentRv) as RecyclerView)
                    .adapter as DFindCommentAdapter
                if (adapter.data.size == diaryRvAdapter.data[position].comment_count){
                    diaryRvAdapter.notifyItemChanged(position, "readMore-gone")
                }
            }
            // Clearing the value stops a rebuilt view from appending the same comments again.
            vm.diaryMoreCommentDataIn.value = null
        }

        // --------------  follow Data --------------------
        vm.followDataOut.observe(viewLifecycleOwner){
            // Only the row is read from the result. Each emission flips that row's subscribe
            // flag, so the UI toggles once per response.
            val (position) = it ?: return@observe
            diaryRvAdapter.data[position].also { it.is_subscribe = !it.is_subscribe }
            diaryRvAdapter.notifyItemChanged(position, "subscribe")
            vm.followDataIn.value = null
        }

        // --------------  collect Data --------------------
        vm.collectDataOut.observe(viewLifecycleOwner){
            val (position) = it ?: return@observe
            diaryRvAdapter.data[position].also {
                it.is_collected = !it.is_collected
            }
            diaryRvAdapter.notifyItemChanged(position, "collect")
            vm.collectDataIn.value = null
        }

        // --------------  thumpUp Data --------------------
        vm.thumpDataOut.observe(viewLifecycleOwner){
            val (position) = it ?: return@observe
            // The flag is flipped first, and its new value decides whether the count and the liker
            // list grow or shrink.
            val data = diaryRvAdapter.data[position].also { it.is_liked = !it.is_liked }

            if (data.is_liked) {
                data.also {
                    it.like_count += 1
                    it.liked.add(Liked(KDApplication.nickname, KDApplication.appOpenid.value!!))
                }
            } else {
                data.also {
                    it.like_count -= 1
                    try {
                        // Removal matches by equals against a new Liked built from the current
                        // nickname and openid. Failures are only logged.
                        it.liked.remove(Liked(KDApplication.nickname, KDApplication.appOpenid.value!!))
                    }catch (e: Exception){
                        e.printStackTrace()
                        Log.d(TAG, "liked list remove error: ${e.message}")
                    }
                }
            }
            // The "thumpUp" payload rebinds only the like widgets of that row.
            diaryRvAdapter.notifyItemChanged(position, "thumpUp")
            vm.thumpDataIn.value = null
        }

        // --------------  comment Data 发布返回--------------------
        vm.commentDataOut.observe(viewLifecycleOwner){}

        // --------------  comment delete Data --------------------
        vm.commentDeleteDataOut.observe(viewLifecycleOwner){}

        // --------------  diary delete Data --------------------
        vm.diaryDeleteDataOut.observe(viewLifecycleOwner){
            // Only a response with code 0 removes the row. It also tells the mine page to refresh
            // and clears the result. Any other code leaves the list and the result unchanged.
            if (it?.code == 0){
                diaryRvAdapter.removeAt(currentPosition)
                KDApplication.refreshMinePage.value = "refresh"
                vm.diaryDeleteDataIn.value = null
            }
        }


        // -------------------------  监听 个人信息 --------------------------------------
        KDApplication.appOpenid.observe(viewLifecycleOwner){
            // Later identity changes, such as logging in, refresh the feed so that per-user flags
            // like is_liked match the new openid.
            if (!isFirstSend){
                binding.dFindRefreshLayout.autoRefresh()
                Log.d(TAG, "用户身份变更: $it")
            }else{
                isFirstSend = false
            }
        }

        // 发布或删除 日记或菜谱 后延迟自动刷新  activity livedata
        KDApplication.refreshFindAndMinePage.observe(viewLifecycleOwner){
            if (it == "refresh"){
                // The refresh starts 500 ms after a publish or delete is signalled.
                lifecycleScope.launch {
                    delay(500)
                    binding.dFindRefreshLayout.autoRefresh()
                    Log.d(TAG, "发布或删除了 日记菜谱 刷新发现页: $it")
                }
            }
        }
        // 双击刷新  activity livedata
        KDApplication.refreshFindFragment.observe(viewLifecycleOwner){
           if (it == "refresh"){
               lifecycleScope.launch {
                   // The nested scroll view is scrolled to the top first, so the refresh header
                   // can be seen as the refresh starts.
                   binding.dFindNsView.fullScroll(View.FOCUS_UP)
                   binding.dFindRefreshLayout.autoRefresh()
                   Log.d(TAG, "双击 刷新 发现页 发现: $it")
               }
           }
       }
    }

    /**
     * Each call builds a new bottom sheet. The lazy binding is inflated on its first use, when the
     * content view is set. The target row is taken from currentPosition, not from diaryId.
     */
    private fun popCommentWindow(diaryId: String, openid: String, toUser: String, context: Context){
        // The layout is inflated with no parent, and the bottom sheet then becomes its container.
        val commentPop: WindowPopupCommentBinding by lazy { WindowPopupCommentBinding.bind(layoutInflater.inflate(R.layout.window_popup_comment, null)) }
        val dialog = BottomSheetDialog(context, R.style.commentDialog)
        dialog.setContentView(commentPop.root)
        dialog.show()

        commentPop.commentEt.apply {
            // The input field takes focus and the keyboard opens as soon as the sheet appears.
            requestFocus()
            KeyboardUtils.showSoftInput(this)
        }

        commentPop.commentTvSend.setOnClickListener {
            // Blank input shows a toast and keeps the sheet open.
            if (commentPop.commentEt.text.isEmpty()){
                ToastUtils.showShort("请输入内容")
                return@setOnClickListener
            }
            // A top-level comment, so the reply-target fields are empty.
            val commentData = CommentData("",
                KDApplication.nickname,
                commentPop.commentEt.text.toString(),
                KDApplication.appOpenid.value!!,
                "")
            val adapter = (diaryRvAdapter.getViewByPosition(currentPosition, R.id.dFind_diary_commentRv) as RecyclerView)
                .adapter as DFindCommentAdapter
            // comment_count is always increased. The comment is also added to the nested list only
            // when "read more" is GONE, meaning all comments are already shown. Otherwise it would
            // fall out of step with offset paging.
            diaryRvAdapter.data[currentPosition].comment_count += 1
            val readMore = (diaryRvAdapter.getViewByPosition(currentPosition, R.id.dFind_diary_tv_readMore) as TextView).visibility
            if (readMore == View.GONE){
                adapter.addData(commentData)
            }
            diaryRvAdapter.notifyItemChanged(currentPosition, "comment")
            // The request is sent after the local update. Its answer goes to commentDataOut, whose
            // observer does nothing here, so nothing is rolled back if it fails.
            vm.comment("comment", diaryId, commentPop.commentEt.text.toString(), openid, toUser, "", "")
            dialog.dismiss()
        }

        // Hiding the keyboard waits 100 ms after dismiss and goes through a view in this fragment,
        // since the sheet's own field is gone by then.
        dialog.setOnDismissListener {
            lifecycleScope.launch {
                delay(100)
                Log.d(TAG, "popCommentWindow: hide")
                KeyboardUtils.hideSoftInput(binding.dFindRefreshLayout)
            }
        }
    }

    // 回复评论
    private fun popReplyCommentWindow(diaryId: String, fromOpenid: String, fromUser: String, diaryPosition: Int, commentPosition: Int, context: Context){
        // Same sheet as popCommentWindow, but the target row is the diaryPosition that was passed
        // in, so a later tap elsewhere cannot redirect it.
        val commentPop: WindowPopupCommentBinding by lazy { WindowPopupCommentBinding.bind(layoutInflater.inflate(R.layout.window_popup_comment, null)) }
        val dialog = BottomSheetDialog(context, R.style.commentDialog)
        dialog.setContentView(commentPop.root)
        dialog.show()
        commentPop.commentEt.apply {
            requestFocus()
            KeyboardUtils.showSoftInput(this)
        }

        // The hint names the person being replied to.
        commentPop.commentEt.hint = "回复 $fromUser"
        KeyboardUtils.showSoftInput(commentPop.commentEt)
        commentPop.commentTvSend.setOnClickListener {
            if (commentPop.commentEt.text.isEmpty()){
                ToastUtils.showShort("请输入内容")
                return@setOnClickListener
            }
            // CommentData carries the replied-to nickname and openid, so the nested list can show
            // it as a reply.
            val commentData = CommentData(fromUser,
                KDApplication.nickname,
                commentPop.commentEt.text.toString(),
                KDApplication.appOpenid.value!!,
                fromOpenid)
            val adapter = (diaryRvAdapter.getViewByPosition(diaryPosition, R.id.dFind_diary_commentRv) as RecyclerView)
                .adapter as DFindCommentAdapter
            // The same count and read-more rule as for top-level comments, applied to the
            // passed-in row.
            diaryRvAdapter.data[diaryPosition].comment_count += 1
            val readMore = (diaryRvAdapter.getViewByPosition(diaryPosition, R.id.dFind_diary_tv_readMore) as TextView).visibility
            if (readMore == View.GONE){
                adapter.addData(commentData)
            }
            diaryRvAdapter.notifyItemChanged(diaryPosition, "comment")
            // Unlike popCommentWindow, the sender's openid and nickname come straight from
            // KDApplication. The replied-to user is sent in the last two arguments.
            vm.comment("comment",
                diaryId,
                commentPop.commentEt.text.toString(),
                KDApplication.appOpenid.value!!,
                KDApplication.nickname,
                fromOpenid,
                fromUser)
            dialog.dismiss()
        }

        // The keyboard is hidden 100 ms after the sheet closes, the same way as in
        // popCommentWindow.
        dialog.setOnDismissListener {
            lifecycleScope.launch {
                delay(100)
                Log.d(TAG, "popCommentWindow: hide")
                KeyboardUtils.hideSoftInput(binding.dFindRefreshLayout)
            }
        }
    }
}
