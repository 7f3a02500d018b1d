/*
 * Backs the discover page's find section: it loads the topic list and the recommended diary feed
 * as soon as it is created, then offers user actions such as loading more diaries or comments,
 * following, liking, collecting, commenting and deleting. Every method launches a coroutine in
 * viewModelScope, calls ktClient, and writes the result into a private-named *In LiveData that the
 * screen observes through the matching read-only *Out getter. Actions that affect one feed row
 * pair their result with the row position so the observer can update only that row. Most actions
 * publish only when the response code is 0 and show a toast otherwise.
 */
package com.dalrafen.kitchendiary.homeGroup.fragment.discover.find

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.ToastUtils
import com.dalrafen.kitchendiary.KDApplication
import com.dalrafen.kitchendiary.bean.CollectData
import com.dalrafen.kitchendiary.bean.CommentResult
import com.dalrafen.kitchendiary.bean.FollowData
import com.dalrafen.kitchendiary.bean.ThumpData
import com.dalrafen.kitchendiary.bean.createDiary.DiarySendResult
import com.dalrafen.kitchendiary.bean.discoverDiaryAndRecommend.AllMsg
import com.dalrafen.kitchendiary.bean.discoverDiaryAndRecommend.CommentData
import com.dalrafen.kitchendiary.network.ktClient

import kotlinx.coroutines.launch

class DFindViewModel : ViewModel() {

    private val topicDataIn = MutableLiveData<List<com.dalrafen.kitchendiary.bean.discoverTopic.Data>>()
    private val diaryDataIn = MutableLiveData<MutableList<AllMsg>>()
    /**
     * Unlike topicDataIn and diaryDataIn, this and the LiveData fields below it (except
     * commentDeleteDataIn) are public and mutable, so code outside the class can set them as well
     * as observe them through the *Out getters.
     */
    val diaryMoreDataIn = MutableLiveData<List<AllMsg>>()
    val diaryMoreCommentDataIn = MutableLiveData<Pair<Int, List<CommentData>>>()
    val followDataIn = MutableLiveData<Pair<Int, FollowData>>()
    val thumpDataIn = MutableLiveData<Pair<Int, ThumpData>>()
    val collectDataIn = MutableLiveData<Pair<Int, CollectData>>()
    val commentDataIn = MutableLiveData<CommentResult>()
    private val commentDeleteDataIn = MutableLiveData<CommentResult>()
    val diaryDeleteDataIn = MutableLiveData<DiarySendResult>()

    /**
     * The two initial loads start in separate coroutines, so there is no fixed order in which
     * topicDataOut and diaryDataOut receive their first values.
     */
    init {
        initData()
    }

    val topicDataOut: LiveData<List<com.dalrafen.kitchendiary.bean.discoverTopic.Data>>
        get() = topicDataIn

    private fun getTopicData() {
        viewModelScope.launch {
            try {
                val discoverFindTopic = ktClient.getDiscoverFindTopic()
                // Assigning value directly is allowed here because viewModelScope runs on the main
                // thread, which LiveData.setValue requires.
                topicDataIn.value = discoverFindTopic.data.toMutableList()
            } catch (e: Exception) {
                // On any failure, including a parse error, only a toast is shown and observers
                // keep whatever value they last received; on the first load that means they
                // receive nothing.
                ToastUtils.showShort("网络不佳 请稍候重试")
            }
        }
    }

    val diaryDataOut: LiveData<MutableList<AllMsg>>
        get() = diaryDataIn

    /**
     * 推荐最新
     */
    private fun getRecommendFocusData() {
        viewModelScope.launch {
            try {
                // Falls back to "tmp_user" when the application-wide openid holds no value yet, so
                // the request can still be sent.
                val openid = KDApplication.appOpenid.value?:"tmp_user"
                val diaryAndRecommendData =
                    ktClient.getDiscoverFindDiaryAndRecommendData(`data_part` ="123",`type`= "json", `openid` = openid)
                // The fetched list replaces the previous feed rather than being appended, so
                // calling initData again resets the feed.
                diaryDataIn.value = diaryAndRecommendData.all_msg.toMutableList()
                Log.d(TAG, "getDiaryAndRecommendFocusData: $diaryAndRecommendData")
            } catch (e: Exception) {
                // Unlike the topic load, a failure here is only printed, with no toast, so the
                // feed stays empty without telling the user.
                e.printStackTrace()
            }
        }
    }

    val diaryMoreDataOut: LiveData<List<AllMsg>>
        get() = diaryMoreDataIn

    /**
     * The request always uses the "more" and "square" modes with "zh" and two empty arguments;
     * only total, lastDiaryId and openid change between pages.
     */
    fun getMoreDairyData(total: String, lastDiaryId: String) {
        viewModelScope.launch {
            try {
                val openid = KDApplication.appOpenid.value?:"tmp_user"
                val discoverFindDairyData = ktClient.getDiscoverFindDiaryData(
                    "more", total,
                    openid, "square",
                    lastDiaryId, "", "", "zh"
                )
                Log.d(TAG, "getDairyData: $discoverFindDairyData")
                // Emits only the newly fetched page and leaves diaryDataIn untouched, so joining
                // it onto the current feed is up to the observer.
                diaryMoreDataIn.value = discoverFindDairyData.data.toMutableList()
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showShort("网络不佳 请稍候重试")
            }
        }
    }

    val diaryMoreCommentDataOut: LiveData<Pair<Int, List<CommentData>>>
        get() = diaryMoreCommentDataIn

    /**
     * 获取更多评论. position is the diary's row, handed back with the comments.
     */
    fun getMoreComment(diaryId: String, allReadyLoadCount: String, position: Int) {
        viewModelScope.launch {
            try {
                val moreCommentData =
                    ktClient.getDiscoverMoreComment(
                        type = "allcomment",
                        diaryId = diaryId,
                        allReadyLoadCount = allReadyLoadCount
                    )
                Log.d(TAG, "getMoreComment: $moreCommentData")
                // A non-zero code shows a toast, but the catch below only prints, so exceptions
                // stay silent to the user.
                if (moreCommentData.code == 0)
                    diaryMoreCommentDataIn.value = position to moreCommentData.data.toMutableList()
                else
                    ToastUtils.showShort("网络不佳 请稍候重试")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    val followDataOut: LiveData<Pair<Int, FollowData>>
        get() = followDataIn

    /**
     * 关注用户. position is the diary's row, handed back with the result.
     */
    fun followUser(action: String, userId: String, createUser: String, position: Int) {
        viewModelScope.launch {
            try {
                val followUserData =
                    ktClient.followUser(action = action, userId = userId, createUser = createUser)
                if (followUserData.code == 0)
                    followDataIn.value = position to followUserData
                else {
                    Log.d(TAG, "followUser: $followUserData")
                    ToastUtils.showShort("网络不佳 请稍候重试")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showShort("网络不佳 请稍候重试")
            }
        }
    }

    val thumpDataOut: LiveData<Pair<Int, ThumpData>>
        get() = thumpDataIn

    /**
     * 点赞. position is the diary's row, handed back with the result.
     */
    fun thumpUp(action: String, diaryId: String, nickname: String, openid: String, position: Int) {
        viewModelScope.launch {
            try {
                val thumpData =
                    ktClient.thumbUp(
                        action = action,
                        diaryId = diaryId,
                        toUser = nickname,
                        createUser = openid
                    )
                if (thumpData.code == 0)
                    thumpDataIn.value = position to thumpData
                else {
                    Log.d(TAG, "thump: $thumpData")
                    ToastUtils.showShort("网络不佳 请稍候重试")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showShort("网络不佳 请稍候重试")
            }
        }
    }

    val collectDataOut: LiveData<Pair<Int, CollectData>>
        get() = collectDataIn

    /**
     * 收藏. position is the diary's row, handed back with the result.
     */
    fun collectDiary(action: String, diaryId: String, createUser: String, openid: String, position: Int) {
        viewModelScope.launch {
            try {
                val collectData =
                    ktClient.collectDiaryOrCookBook(
                        action = action,
                        diaryId = diaryId,
                        toUser = createUser,
                        fromUser = openid
                    )
                if (collectData.code == 0)
                    collectDataIn.value = position to collectData
                else {
                    Log.d(TAG, "thump: $collectData")
                    ToastUtils.showShort("网络不佳 请稍候重试")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showShort("网络不佳 请稍候重试")
            }
        }
    }

    val commentDataOut: LiveData<CommentResult>
        get() = commentDataIn

    /**
     * 评论
     */
    fun comment(
        action: String,
        diaryId: String,
        comment: String,
        toOpenId: String,
        toUser: String,
        fromOpenid: String,
        fromUser: String
    ) {
        // All seven arguments are Strings passed by position, so a change to the parameter order
        // of ktClient.comment would swap values without a compile error.
        viewModelScope.launch {
            try {
                val commentResult =
                    ktClient.comment(
                        action,
                        diaryId,
                        comment,
                        toOpenId,
                        toUser,
                        fromOpenid,
                        fromUser
                    )
                if (commentResult.code == 0)
                    // The result is not paired with a position, so the observer has to work out
                    // which row it belongs to from the CommentResult or from its own state.
                    commentDataIn.value = commentResult
                else {
                    Log.d(TAG, "commentDiary: $commentResult")
                    ToastUtils.showShort("网络不佳 请稍候重试")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showShort("网络不佳 请稍候重试")
            }
        }
    }

    val commentDeleteDataOut: LiveData<CommentResult>
        get() = commentDeleteDataIn

    /**
     * 评论删除
     */
    fun commentDelete(diaryId: String, comment: String, fromOpenid: String) {
        viewModelScope.launch {
            try {
                val commentDeleteData =
                    ktClient.commentDelete(
                        "delete_comment",
                        diaryId,
                        comment,
                        fromOpenid
                    )
                if (commentDeleteData.code == 0)
                    commentDeleteDataIn.value = commentDeleteData
                else {
                    Log.d(TAG, "commentDelete: $commentDeleteData")
                    ToastUtils.showShort("网络不佳 请稍候重试")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showShort("网络不佳 请稍候重试")
            }
        }
    }

    val diaryDeleteDataOut: LiveData<DiarySendResult>
        get() = diaryDeleteDataIn

    /**
     * 删除日记
     */
    fun deleteDiary(diaryId: String, openId: String) {
        viewModelScope.launch {
            try {
                val diaryDeleteData =
                    ktClient.deleteDiary(
                        "delete",
                        diaryId,
                        openId
                    )
                if (diaryDeleteData.code == 0) {
                    diaryDeleteDataIn.value = diaryDeleteData
                }
                else {
                    Log.d(TAG, "commentDelete: $diaryDeleteData")
                    ToastUtils.showShort("网络不佳 请稍候重试")
                }
                // The shared wait dialog is closed whether or not the code was 0, and the catch
                // branch closes it too, so it is never left open after a response or an error; the
                // safe call skips the dismiss when the dialog is null.
                DiscoverFindFragment.waitDialog?.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
                DiscoverFindFragment.waitDialog?.dismiss()
                ToastUtils.showShort("网络不佳 请稍候重试")
            }
        }
    }

    /**
     * Public so the screen can refresh. It reloads both topics and feed, and each replaces its
     * previous value.
     */
    fun initData() {
        getTopicData()
        getRecommendFocusData()
    }

    companion object {
        /**
         * The same tag is used by every Log.d call in this class, so filtering on it shows the
         * whole section's network traffic.
         */
        private const val TAG = "发现页 发现专区 DFindViewModel"
    }
}
