/*
 * Shows a horizontal topic strip and a paged list of diaries from followed users, with data
 * supplied by DFocusViewModel scoped to the host activity. Row actions (delete, follow, like,
 * collect, comment, read more) call the ViewModel with the row index. The results come back
 * through LiveData observers that flip the row's flag, adjust counts and repaint only the changed
 * part with a payload string. Most one-shot results are reset to null once applied. The login
 * state in KDApplication.appOpenid drives the empty view, blocks row actions for "tmp_user" and
 * starts a refresh when it changes.
 */
package com.dalrafen.kitchendiary.homeGroup.fragment.discover.focus

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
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
import com.dalrafen.kitchendiary.databinding.FragmentDiscoverFocusBinding
import com.dalrafen.kitchendiary.functionGroup.web.WebActivity
import com.dalrafen.kitchendiary.homeGroup.fragment.discover.find.DFindCommentAdapter
import com.dalrafen.kitchendiary.homeGroup.fragment.discover.find.DFindDiaryAdapter
import com.dalrafen.kitchendiary.homeGroup.fragment.discover.find.DFindTopicRvAdapter
import com.dalrafen.kitchendiary.utils.UmShareUtils
import com.dalrafen.kitchendiary.wxapi.WXEntryActivity
import com.kaida.library.widget.CustomPopWindow
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DiscoverFocusFragment : Fragment() {
    /**
     * The owner lambda makes the activity the ViewModel store, so this ViewModel and its LiveData
     * outlive the fragment's view and are reused when the view is rebuilt.
     */
    private val vm: DFocusViewModel by viewModels({ requireActivity() })

    /**
     * Assigned in onCreateView; any use before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentDiscoverFocusBinding

    /**
     * Created once per fragment instance and reattached to the new RecyclerView whenever the view
     * is rebuilt.
     */
    private val topicRvAdapter: DFindTopicRvAdapter by lazy {
        DFindTopicRvAdapter(arrayListOf())
    }

    /**
     * Holds the diary rows that every position index in this class refers to, including the
     * indexes sent to and returned by the ViewModel.
     */
    private val diaryRvAdapter: DFindDiaryAdapter by lazy {
        DFindDiaryAdapter(arrayListOf())
    }

    /**
     * Index of the diary row the last child click acted on. The delete observer and the comment
     * window apply to this row, so it must be set before those act. Follow, collect, like and
     * more comments send their row along instead.
     */
    private var currentPosition = 0
    /**
     * LiveData hands its current value to a new observer at once; this flag makes the appOpenid
     * observer ignore that first delivery. It is never reset, so on a rebuilt view the first
     * delivery does trigger a refresh.
     */
    private var isFirstSend = true
    /**
     * True only between onResume and onPause; the double-tap refresh observer uses it so a hidden
     * instance ignores the signal.
     */
    var isActive = false

    /**
     * Lazy, so context is read at first use, which is onViewCreated, when the fragment is
     * attached.
     */
    val waitDialogBuilder: QMUITipDialog.Builder by lazy {
        QMUITipDialog.Builder(context).apply {
            setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            setTipWord("正在处理 请稍候...")
        }
    }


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

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentDiscoverFocusBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new dialog is built for each view from the cached builder and placed in the shared
        // slot that the diary delete confirm shows.
        waitDialog = waitDialogBuilder.create()

        // 刷新控件
        binding.dFocusRefreshLayout.let {
            // 下拉刷新
            it.setOnRefreshListener { _ ->
                Log.d(TAG, "onViewCreated: 下拉刷新")
                // Asks the ViewModel to reload; the observers registered below apply whatever it
                // posts, and the topic observer ends the refresh with success.
                vm.initData()
                // Ends the refresh state after a delay, so the header does not stay open if no
                // topic data arrives.
                it.finishRefresh(2000, false, false)
            }
            // 加载更多
            it.setOnLoadMoreListener { _ ->
                Log.d(TAG, "onViewCreated: 上拉加载")
                // With no rows there is no last diary_id, and data[lastIndex] would throw, so
                // load-more just ends.
                if (diaryRvAdapter.data.size == 0) {
                    it.finishLoadMore()
                    return@setOnLoadMoreListener
                }
                // Paging uses the row count as offset and the last diary_id as cursor. For
                // example, with 10 rows it sends "10" and the diary_id at index 9; the page is
                // appended by the diaryMoreDataOut observer.
                vm.getMoreDairyData(
                    diaryRvAdapter.data.size.toString(),
                    diaryRvAdapter.data[diaryRvAdapter.data.lastIndex].diary_id
                )
                it.finishLoadMore(2000, false, false)
            }
        }
        // 话题 列表视图
        binding.dFocusTopicRv.let {
            // Topics scroll sideways; diaries below use the default vertical layout.
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.HORIZONTAL, false)
            // 话题 事件
            topicRvAdapter.let { topicAdapter ->
                topicAdapter.setOnItemClickListener { adapter, _, position ->
                    val topic = adapter.getItem(position) as Data
                    // Opens the topic in WebActivity under the "url" extra, built from topic_id
                    // and the current openid.
                    val intent = Intent(it.context, WebActivity::class.java)
                    intent.putExtra(
                        "url",
                        "https://kitchen.example/tmp/topic/" + topic.topic_id + "?code=123&openid=" + KDApplication.appOpenid.value
                    )

                    startActivity(intent)
                }
                it.adapter = topicAdapter
            }
        }
        // 日记 列表视图
        binding.dFocusDiaryRv.let {
            it.layoutManager = LinearLayoutManager(it.context)

            // 渲染 空视图
            val emptyView = layoutInflater.inflate(R.layout.empty_view, null)
            /** 空视图主页登录 */
            val emptyImg: ImageView = emptyView.findViewById(R.id.empty_img_login)
            // An openid of "tmp_user" is handled as not logged in. The login image is shown and
            // opens WXEntryActivity; otherwise it is INVISIBLE. Both follow every later login or
            // logout.
            KDApplication.appOpenid.observe(viewLifecycleOwner, Observer { openid ->
                if (openid != "tmp_user") {
                    emptyImg.visibility = View.INVISIBLE
                } else {
                    emptyImg.visibility = View.VISIBLE
                    emptyImg.setOnClickListener {
                        startActivity(Intent(emptyImg.context, WXEntryActivity::class.java))
                    }
                }
                // The hint text follows the same login test as the image above.
                emptyView.findViewById<TextView>(R.id.empty_tv_hint).text = if (openid != "tmp_user") "暂无记录" else "请登录后查看关注内容"
            })
            // 渲染数据
            diaryRvAdapter.let { adapter ->
                adapter.setEmptyView(emptyView)

                // 评论列表 点击事件
                adapter.setCommentListener(object : DFindDiaryAdapter.OnCommentEventListener {
                    /**
                     * 评论点击事件
                     * @param diaryPosition 日记位置
                     * @param commentPosition 评论位置
                     */
                    override fun onclick(diaryPosition: Int, commentPosition: Int) {
                        // Guests are sent to login before any comment action, so the openid reads
                        // below are never "tmp_user".
                        if (KDApplication.appOpenid.value == "tmp_user") {
                            ToastUtils.showShort("请先登录")
                            startActivity(Intent(it.context, WXEntryActivity::class.java))
                            return
                        }
                        // Both indexes come from the diary adapter: the diary row and the row
                        // inside that diary's nested comment list.
                        Log.d(TAG, "onclick() called with: diaryPosition = $diaryPosition, commentPosition = $commentPosition")
                        val diary = adapter.data[diaryPosition] // 日记
                        // The comments are read from the nested adapter rather than from the diary
                        // data, because that adapter holds the rows as currently shown, including
                        // ones added locally.
                        val commentRv =
                            adapter.getViewByPosition(
                                diaryPosition,
                                R.id.dFind_diary_commentRv
                            ) as RecyclerView// 评论列表控件
                        val commentRvAdapter = commentRv.adapter as DFindCommentAdapter // 评论列表控件 适配器
                        val commentList = commentRvAdapter.data // 评论列表

                        // A tap on one's own comment offers deletion; a tap on anyone else's opens
                        // a reply window aimed at that commenter.
                        if (commentList[commentPosition].openid == KDApplication.appOpenid.value) {
                            // 删除此评论
                            val popView =
                                layoutInflater.inflate(R.layout.popup_comment_delete, null)
                            val dialogBuilder =
                                AlertDialog.Builder(it.context, R.style.dialog)
                                    .setView(popView)
                            dialogBuilder.setCancelable(true)
                            val popDialog = dialogBuilder.create()
                            popDialog.show()
                            popView.apply {
                                findViewById<TextView>(R.id.delete_tv_cancel)
                                    .setOnClickListener {
                                        popDialog.dismiss()
                                    }
                                findViewById<TextView>(R.id.delete_tv_confirm)
                                    .setOnClickListener {
                                        // 确认删除此评论
                                        popDialog.dismiss()
                                        // The nested list is looked up again at confirm time,
                                        // because the dialog may have stayed open while the list
                                        // changed. Any exception is logged and the remaining steps
                                        // are skipped.
                                        try {
                                            val commentRv =
                                                adapter.getViewByPosition(
                                                    diaryPosition,
                                                    R.id.dFind_diary_commentRv
                                                ) // 评论列表控件
                                            val commentRvAdapter =
                                                (commentRv as RecyclerView).adapter as DFindCommentAdapter // 评论列表控件 适配器
                                            // The ViewModel call goes first and the local removal
                                            // follows, without waiting for the result; the
                                            // commentDeleteDataOut observer below does nothing.
                                            vm.commentDelete(
                                                adapter.data[diaryPosition].diary_id,
                                                commentRvAdapter.data[commentPosition].comment,
                                                commentRvAdapter.data[commentPosition].openid
                                            )
                                            commentRvAdapter.removeAt(commentPosition)
                                            // The count drops before the "comment" payload
                                            // repaint, so the row shows the new total.
                                            adapter.data[diaryPosition].comment_count --
                                            adapter.notifyItemChanged(diaryPosition, "comment")
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            Log.d(TAG, "remove comment error: ${e.message}")
                                        }
                                    }
                            }
                        } else {
                            // 回复别人评论
                            popReplyCommentWindow(
                                diary.diary_id,
                                commentList[commentPosition].openid,
                                commentList[commentPosition].nickname,
                                diaryPosition,
                                commentPosition
                            )
                        }
                    }

                })

                // 日记项 子控件 点击事件
                adapter.setOnItemChildClickListener { _, view, position ->
                    if (KDApplication.appOpenid.value == "tmp_user")
                    {
                        // Same login gate as the comment listener; no row state changes for
                        // guests.
                        ToastUtils.showShort("请先登录")
                        startActivity(Intent(it.context, WXEntryActivity::class.java))
                        return@setOnItemChildClickListener
                    }
                    // Captured now, so the dialog callbacks below act on this diary even if the
                    // list changes before they run.
                    val diary = adapter.data[position] // 日记项 数据
                    // Set before the branches, so the delete observer and popCommentWindow act on
                    // this row.
                    currentPosition = position // 当前列表项位置
                    when (view.id) {
                        /** 删除 */
                        R.id.dFind_diary_img_delete -> {
                            val popView = layoutInflater.inflate(R.layout.dialog_diary_delete, null)
                            popView.let { deleteView ->
                                val dialogBuilder = AlertDialog.Builder(it.context, R.style.dialog)
                                    .setView(popView)
                                dialogBuilder.setCancelable(true)
                                val alertDialog = dialogBuilder.create()
                                alertDialog.show()
                                deleteView.findViewById<TextView>(R.id.delete_tv_cancel)
                                    .setOnClickListener {
                                        alertDialog.dismiss()
                                    }
                                deleteView.findViewById<TextView>(R.id.delete_tv_confirm)
                                    .setOnClickListener {
                                        // 删除日记
                                        waitDialog?.show()
                                        // The wait dialog is shown before the request; the
                                        // diaryDeleteDataOut observer removes the row at
                                        // currentPosition when the reply has code 0.
                                        vm.deleteDiary(
                                            diary.diary_id,
                                            KDApplication.appOpenid.value!!
                                        )
                                        alertDialog.dismiss()
                                    }
                            }
                        }
                        /** 关注 */
                        R.id.dFind_diary_img_focusState -> {
                            // The action follows the current is_subscribe flag; the followDataOut
                            // observer then inverts the flag locally instead of reading it from
                            // the reply.
                            val action = if (diary.is_subscribe) { // 如果关注 则取消
                                "cancel"
                            } else {
                                ""
                            }
                            // The position goes along so the reply can find the row again.
                            vm.followUser(
                                action,
                                KDApplication.appOpenid.value!!,
                                diary.create_user,
                                position
                            )
                        }
                        /** 点赞 */
                        R.id.dFind_diary_img_finger -> {
                            // Chooses "unlike" or "like" from is_liked; the thumpDataOut observer
                            // updates the count and the liked list.
                            val action = if (diary.is_liked) { // 如果已点赞 则取消点赞
                                "unlike"
                            } else {
                                "like"
                            }
                            vm.thumpUp(
                                action,
                                diary.diary_id,
                                KDApplication.nickname,
                                KDApplication.appOpenid.value!!,
                                position
                            )
                        }
                        /** 评论 */
                        R.id.dFind_diary_img_comment -> {
                            // Posts a top-level comment; the window uses currentPosition, set
                            // above, to find the row.
                            popCommentWindow(
                                diary.diary_id,
                                KDApplication.appOpenid.value!!,
                                KDApplication.nickname
                            )
                        }
                        /** 分享 */
                        R.id.dFind_diary_img_share -> {
                            // Skipped when the fragment is not attached to an activity.
                            activity?.let { activity ->
                                UmShareUtils.diaryShare(activity, lifecycleScope, diary)
                            }
                        }
                        /** 收藏 */
                        R.id.dFind_diary_img_collect -> {
                            // Same toggle pattern as follow, with the result applied in the
                            // collectDataOut observer.
                            val action = if (diary.is_collected) { // 如果收藏 则取消收藏
                                "cancel_collect"
                            } else {
                                "collect"
                            }
                            vm.collectDiary(
                                action,
                                diary.diary_id,
                                diary.create_user,
                                KDApplication.appOpenid.value!!,
                                position
                            )
                        }
                        /** 用户昵称 用户头像 */
                        R.id.dFind_diary_tv_userName, R.id.dFind_diary_img_user -> {
                            // Nickname and avatar both open the author's diary page in
                            // WebActivity, passing the author's create_user and the viewer's
                            // openid.
                            val intent = Intent(it.context, WebActivity::class.java)
                            intent.putExtra(
                                "url",
                                "https://kitchen.example/tmp/kitchen/food/diary?openid=${diary.create_user}&my_openid=" + KDApplication.appOpenid.value
                            )
                            startActivity(intent)
                        }
                        /** 日记内容 */
                        R.id.dFind_diary_tv_content -> {
                            // Opens the diary detail page in WebActivity, built from diary_id and
                            // the viewer's openid.
                            val intent = Intent(it.context, WebActivity::class.java)
                            intent.putExtra(
                                "url",
                                "https://kitchen.example/tmp/kitchen/diary/" + diary.diary_id + "/detail?code=123&openid=" + KDApplication.appOpenid.value
                            )
                            startActivity(intent)
                        }
                        /** 日记 评论 "阅读更多" */
                        R.id.dFind_diary_tv_readMore -> {
                            // currentPosition equals position here, as it was just set above.
                            val commentRv =
                                adapter.getViewByPosition(
                                    currentPosition,
                                    R.id.dFind_diary_commentRv
                                ) // 评论列表控件
                            val commentRvAdapter =
                                (commentRv as RecyclerView).adapter as DFindCommentAdapter // 评论列表控件 适配器
                            // The number of comments already shown is the offset for the next
                            // page; for example, with 3 shown it requests from "3".
                            val size = commentRvAdapter.data.size // 评论列表 数量

                            vm.getMoreComment(
                                adapter.data[position].diary_id,
                                size.toString(),
                                position
                            )
                        }
                    }
                }

                // The adapter is attached only after all its listeners are in place.
                it.adapter = adapter
                // 滚动条 自动淡出
                it.isScrollbarFadingEnabled = true
            }
        }
        // 话题 数据
        vm.topicDataOut.observe(viewLifecycleOwner, Observer {
            // Replaces the topics and ends the pull-to-refresh as successful.
            topicRvAdapter.setNewInstance(it.toMutableList())
            binding.dFocusRefreshLayout.finishRefresh(true)
        })
        // 日记 数据
        vm.diaryDataOut.observe(viewLifecycleOwner, Observer {
            // Replaces the diary list, so a refresh drops previously paged rows. The list is the
            // ViewModel's own, so a rebuilt view shows the rows as they were left.
            diaryRvAdapter.setNewInstance(it)
        })
        // The results below are cleared to null once handled, so the ViewModel, which outlives
        // this view, does not hand them again to a view created later.
        // 日记 加载更多
        vm.diaryMoreDataOut.observe(viewLifecycleOwner, Observer {
            // Skips the null that is written back once a page has been applied.
            it ?: return@Observer
            // Load-more is ended as successful only when a page actually arrives.
            binding.dFocusRefreshLayout.finishLoadMore(true)
            diaryRvAdapter.addData(it)
            vm.diaryMoreDataIn.value = null
        })
        // 日记 评论 加载更多
        vm.diaryMoreCommentDataOut.observe(viewLifecycleOwner, Observer {
            // The value pairs a diary position with its newly loaded comments.
            val (position, comments) = it ?: return@Observer // 日记位置, 评论
            Log.d(TAG, "评论 加载更多: $comments")

            val commentRv =
                diaryRvAdapter.getViewByPosition(
                    position,
                    R.id.dFind_diary_commentRv
                ) // 评论列表控件
            val commentRvAdapter =
                (commentRv as RecyclerView).adapter as DFindCommentAdapter // 评论列表控件 适配器
            // 添加数据到 评论列表
            commentRvAdapter.addData(comments)
            // Fewer than 3 new comments hides "read more". Otherwise it is hidden only when the
            // shown count reaches comment_count; for example, 5 shown plus 3 new against a
            // comment_count of 8 hides it.
            if (comments.size < 3) {
                // 加载更多后 评论<3 , 则去掉 更多评论
                diaryRvAdapter.notifyItemChanged(position, "readMore-gone")
            } else {
                // 加载更多后 评论==评论数 , 则去掉 更多评论
                val commentRv =
                    diaryRvAdapter.getViewByPosition(
                        position,
                        R.id.dFind_diary_commentRv
                    ) // 评论列表控件
                val commentRvAdapter =
                    (commentRv as RecyclerView).adapter as DFindCommentAdapter // 评论列表控件 适配器
                if (commentRvAdapter.data.size == diaryRvAdapter.data[position].comment_count) {
                    diaryRvAdapter.notifyItemChanged(position, "readMore-gone")
                }
            }
            vm.diaryMoreCommentDataIn.value = null
        })
        // 关注 用户
        vm.followDataOut.observe(viewLifecycleOwner, Observer {
            // Only the first component, the diary position, is used.
            val (position) = it ?: return@Observer // 日记位置
            val diary = diaryRvAdapter.data[position] // 当前列表项 数据
            // The flag is inverted locally, so it stays in step only if each request gets exactly
            // one reply.
            diary.is_subscribe = !diary.is_subscribe
            diaryRvAdapter.notifyItemChanged(position, "subscribe")
            vm.followDataIn.value = null
        })
        // 收藏 日记
        vm.collectDataOut.observe(viewLifecycleOwner, Observer {
            val (position) = it ?: return@Observer // 日记位置
            val diary = diaryRvAdapter.data[position] // 当前列表项 数据
            diary.is_collected = !diary.is_collected
            diaryRvAdapter.notifyItemChanged(position, "collect")
            vm.collectDataIn.value = null
        })
        // 点赞 日记
        vm.thumpDataOut.observe(viewLifecycleOwner, Observer {
            val (position) = it ?: return@Observer // 日记位置
            val diary = diaryRvAdapter.data[position] // 当前列表项 数据
            diary.is_liked = !diary.is_liked
            // A like adds an entry with the viewer's nickname and openid and raises like_count; an
            // unlike lowers the count and removes an equal entry, leaving the list unchanged if
            // none matches.
            if (diary.is_liked) {
                diary.like_count++
                diary.liked.add(
                    Liked(
                        KDApplication.nickname,
                        KDApplication.appOpenid.value!!
                    )
                )

            } else {
                diary.like_count--
                try {
                    diary.liked.remove(
                        Liked(
                            KDApplication.nickname,
                            KDApplication.appOpenid.value!!
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.d(TAG, "liked list remove error: ${e.message}")
                }
            }
            // The "thumpUp" payload repaints only the like part of the row.
            diaryRvAdapter.notifyItemChanged(position, "thumpUp")
            vm.thumpDataIn.value = null
        })

        // 对 日记 评论
        vm.commentDataOut.observe(viewLifecycleOwner, Observer {

        })
        // 删除 评论
        vm.commentDeleteDataOut.observe(viewLifecycleOwner, Observer {

        })
        // 删除 日记
        vm.diaryDeleteDataOut.observe(viewLifecycleOwner, Observer {
            // Only a reply with code 0 removes the row, and the removal uses currentPosition, the
            // row of the last child click. Any other reply is left in place and not cleared.
            if (it?.code == 0) {
                diaryRvAdapter.removeAt(currentPosition)
                vm.diaryDeleteDataIn.value = null
            }
        })

        // Every login or logout after the first delivery refreshes the list, so rows reflect the
        // new identity.
        KDApplication.appOpenid.observe(viewLifecycleOwner, Observer {
            if (!isFirstSend) {
                binding.dFocusRefreshLayout.autoRefresh()
                Log.d(TAG, "用户身份变更: $it")
            } else {
                isFirstSend = false
            }
        })

        // 导航栏 双击刷新 发现页
        KDApplication.refreshFindFragment.observe(viewLifecycleOwner, Observer {
            // The signal is reset to "" before acting, so it fires once, and only in a resumed
            // instance.
            if (it == "refresh" && isActive) {
                KDApplication.refreshFindFragment.value = ""
                // launchWhenResumed holds the work until the fragment is resumed. It scrolls the
                // nested scroll view to the top and then starts a refresh on the layout.
                lifecycleScope.launchWhenResumed {
                    binding.dFocusNsView.fullScroll(View.FOCUS_UP)
                    binding.dFocusRefreshLayout.autoRefresh()
                    Log.d(TAG, "双击 刷新 发现页 关注: $it")
                }
            }
        })
    }


    /**
     * 底部弹出评论窗口
     * @param diaryId 日记的ID
     * @param openid 评论用户openid
     * @param nickname 评论用户nickname
     */
    private fun popCommentWindow(diaryId: String, openid: String, nickname: String) {
        // A new window is inflated on each call; its send action finds the row through
        // currentPosition.
        val popView = layoutInflater.inflate(R.layout.window_popup_comment, null)
        // The window takes MATCH_PARENT width and WRAP_CONTENT height, and is anchored to the
        // bottom of the fragment's view.
        val popupWindow = CustomPopWindow.PopupWindowBuilder(context)
            .setView(popView)
            .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .create()
            .showAtLocation(view, Gravity.BOTTOM, 0, 0)
        // The keyboard is opened on this field as soon as the window shows.
        val editText = popView.findViewById<EditText>(R.id.comment_et)
        //显示键盘
        KeyboardUtils.showSoftInput(editText)
        // 发送评论
        popView.findViewById<TextView>(R.id.comment_tv_send)
            .setOnClickListener {
                val content = editText.text.toString()
                // The first and last arguments are left empty here, while the reply window fills
                // them with the target's nickname and openid.
                val addCommentData = CommentData(
                    "",
                    KDApplication.nickname,
                    content,
                    KDApplication.appOpenid.value!!,
                    ""
                )
                // The row and its nested list are looked up at send time, not when the window
                // opened.
                val commentRv =
                    diaryRvAdapter.getViewByPosition(
                        currentPosition,
                        R.id.dFind_diary_commentRv
                    ) // 评论列表控件
                val commentRvAdapter =
                    (commentRv as RecyclerView).adapter as DFindCommentAdapter // 评论列表控件 适配器

                // 局部更新 日记的评论数+1
                diaryRvAdapter.data[currentPosition].comment_count++
                val readMore = diaryRvAdapter.getViewByPosition(
                    currentPosition,
                    R.id.dFind_diary_tv_readMore
                ) as TextView
                // With "read more" visible, the comment is not added locally and only the count
                // rises, so the list is not extended out of order with pages not yet loaded.
                if (readMore.visibility == View.GONE)     // "更多评论" 是否 可见, 不可见则直接本地添加评论数据
                {
                    commentRvAdapter.addData(addCommentData)
                }
                diaryRvAdapter.notifyItemChanged(currentPosition, "comment")

                // Sent after the local update, without waiting for the result; the commentDataOut
                // observer does nothing.
                vm.comment("comment", diaryId, content, openid, nickname, "", "")

                // 关闭弹窗
                popupWindow.dissmiss()
            }
        // 弹窗 关闭监听
        popupWindow.popupWindow.setOnDismissListener {
            // The 100 ms delay lets the window finish closing before the keyboard is hidden
            // through the refresh layout's window.
            lifecycleScope.launch {
                delay(100)
                Log.d(TAG, "popCommentWindow: hide")
                KeyboardUtils.hideSoftInput(binding.dFocusRefreshLayout)
            }
        }
    }

    /**
     * 底部弹出回复评论窗口
     * @param diaryId 日记的ID
     * @param targetOpenid 被评论(被回复)用户openid
     * @param targetNickname 被评论(被回复)用户nickname
     * @param diaryPosition 日记在列表中的位置 下标
     * @param commentPosition 评论在列表中的位置 下标
     */
    private fun popReplyCommentWindow(
        diaryId: String,
        targetOpenid: String,
        targetNickname: String,
        diaryPosition: Int,
        commentPosition: Int
    ) {
        // Works like popCommentWindow, but locates the row by the diaryPosition passed in rather
        // than by currentPosition.
        val popView = layoutInflater.inflate(R.layout.window_popup_comment, null)
        val popupWindow = CustomPopWindow.PopupWindowBuilder(context)
            .setView(popView)
            .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .create()
            .showAtLocation(view, Gravity.BOTTOM, 0, 0)
        val editText = popView.findViewById<EditText>(R.id.comment_et)
        // The hint names the person being replied to.
        editText.hint = "回复 $targetNickname"
        //显示键盘
        KeyboardUtils.showSoftInput(editText)
        // 发送评论
        popView.findViewById<TextView>(R.id.comment_tv_send)
            .setOnClickListener {
                val content = editText.text.toString()
                // Unlike a top-level comment, this one carries the target's nickname and openid,
                // so it shows as a reply.
                val addCommentData = CommentData(
                    targetNickname,
                    KDApplication.nickname,
                    content,
                    KDApplication.appOpenid.value!!,
                    targetOpenid
                )
                val commentRv =
                    diaryRvAdapter.getViewByPosition(
                        diaryPosition,
                        R.id.dFind_diary_commentRv
                    ) // 评论列表控件
                val commentRvAdapter =
                    (commentRv as RecyclerView).adapter as DFindCommentAdapter // 评论列表控件 适配器

                // 局部更新 日记的评论数+1
                diaryRvAdapter.data[diaryPosition].comment_count++
                val readMore = diaryRvAdapter.getViewByPosition(
                    diaryPosition,
                    R.id.dFind_diary_tv_readMore
                ) as TextView
                if (readMore.visibility == View.GONE)     // "更多评论" 是否 可见, 不可见则直接本地添加评论数据
                {
                    commentRvAdapter.addData(addCommentData)
                }
                diaryRvAdapter.notifyItemChanged(diaryPosition, "comment")

                // The request sends the viewer's identity as author and the tapped commenter as
                // target.
                vm.comment(
                    "comment",
                    diaryId,
                    content,
                    KDApplication.appOpenid.value!!,
                    KDApplication.nickname,
                    targetOpenid,
                    targetNickname
                )

                // 关闭弹窗
                popupWindow.dissmiss()
            }
        //弹窗消失事件
        popupWindow.popupWindow.setOnDismissListener {
            lifecycleScope.launch {
                delay(100)
                Log.d(TAG, "popCommentWindow: hide")
                //让键盘隐藏
                KeyboardUtils.hideSoftInput(binding.dFocusRefreshLayout)
            }
        }
    }

    companion object {
        /**
         * Tag for every Log.d call in this class.
         */
        private const val TAG = "发现DiscoverFocusFragment"

        /**
         * Shared by every instance of this fragment and replaced on each onViewCreated. It is null
         * while no view exists.
         */
        var waitDialog: QMUITipDialog? = null
    }
}
