/*
 * Loads the discover page's focus area, meaning the topic list and the first page of diaries, as
 * soon as the ViewModel is created, and then runs the user's actions on demand: more diaries, more
 * comments, follow, like, collect, comment, delete a comment and delete a diary. Each action
 * launches a coroutine in viewModelScope, calls ktClient and posts the response into a
 * MutableLiveData, which observers read through the matching read-only Out getter. Actions tied to
 * a list row pair the caller's position with the response, so the observer knows which row to
 * update. A non-zero response code or any exception shows a toast instead of posting anything.
 */
package com.dalrafen.kitchendiary.homeGroup.fragment.discover.focus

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
import com.dalrafen.kitchendiary.bean.discoverTopic.Data
import com.dalrafen.kitchendiary.network.ktClient
import kotlinx.coroutines.launch

class DFocusViewModel : ViewModel() {

    /**
     * Only topicDataIn, diaryDataIn and commentDeleteDataIn are private. The other In holders are
     * public, so outside code can also read them or post to them directly, bypassing the Out
     * getters.
     */
    private val topicDataIn = MutableLiveData<List<Data>>()
    private val diaryDataIn = MutableLiveData<MutableList<AllMsg>>()
    val diaryMoreDataIn = MutableLiveData<List<AllMsg>>()
    val diaryMoreCommentDataIn = MutableLiveData<Pair<Int, List<CommentData>>>()
    val followDataIn = MutableLiveData<Pair<Int, FollowData>>()
    val thumpDataIn = MutableLiveData<Pair<Int, ThumpData>>()
    val collectDataIn = MutableLiveData<Pair<Int, CollectData>>()
    val commentDataIn = MutableLiveData<CommentResult>()
    private val commentDeleteDataIn = MutableLiveData<CommentResult>()
    val diaryDeleteDataIn = MutableLiveData<DiarySendResult>()

    val topicDataOut: LiveData<List<Data>>
        get() = topicDataIn

    private fun getTopicData() {

        viewModelScope.launch {
            try {
                val discoverTopic = ktClient.getDiscoverFindTopic()
                // Assigning value directly is allowed because viewModelScope runs on the main
                // dispatcher. The suspend call suspends rather than blocking that thread.
                topicDataIn.value = discoverTopic.data.toMutableList()

            } catch (e: Exception) {

                // Every exception ends here, including parsing failures. topicDataIn then keeps
                // its previous value, which is nothing on the first load, so observers receive no
                // update.
                ToastUtils.showShort("网络不佳 请稍候重试")
            }
        }


    }


    val diaryDataOut: LiveData<MutableList<AllMsg>>
        get() = diaryDataIn

    /**
     * 加载发现页 顶部专区的 更多  内容
     */
    private fun getRecommendFocusData() {

        viewModelScope.launch {
            try {
                //从本地获取 openid
                val openId = KDApplication.appOpenid.value ?: "tmp_user"
                // This is the first page: count "0" and an empty last-diary id. getMoreDairyData
                // sends the same query but with the caller's count and last diary id.
                val discoverFindData = ktClient.getDiscoverFindDiaryData(
                    "more", "0", openId, "square-related", "", "", "", "zh"
                )
                Log.d(TAG, "getDairyData: $discoverFindData")
                diaryDataIn.value = discoverFindData.data.toMutableList()
            } catch (e: Exception) {
                // The stack trace is printed and a toast shown, and diaryDataIn stays unchanged.
                e.printStackTrace()
                ToastUtils.showShort("网络不佳 请稍候重试")
            }
        }

    }


    val diaryMoreDataOut: LiveData<List<AllMsg>>
        get() = diaryMoreDataIn

    /**
     * 加载 日记模块 的  更多  内容
     */
    fun getMoreDairyData(total: String, lastDiaryId: String) {
        viewModelScope.launch {
            try {
                //从本地获取 openid
                val openId = KDApplication.appOpenid.value ?: "tmp_user"
                val discoverFindData = ktClient.getDiscoverFindDiaryData(
                    "more", total, openId, "square-related", lastDiaryId, "", "", "zh"
                )
                Log.d(TAG, "getDairyData: $discoverFindData")
                // The value holds only this batch, not earlier pages. The observer has to add it
                // to the list it already shows.
                diaryMoreDataIn.value = discoverFindData.data.toMutableList()
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showShort("网络不佳 请稍候重试")
            }
        }

    }


    val diaryMoreCommentDataOut: LiveData<Pair<Int, List<CommentData>>>
        get() = diaryMoreCommentDataIn

    /**
     * 加载 日记的 更多评论 内容  "allcomment"
     * @param position 日记在列表中的位置, handed back with the comments
     */
    fun getMoreComment(diaryId: String, allReadyLoadCount: String, position: Int) {

        // For example, position 2 with a successful response posts (2, comments), so the observer
        // can attach the comments to the diary in row 2.
        viewModelScope.launch {
            try {
                val moreCommentData = ktClient.getDiscoverMoreComment(
                    "allcomment", diaryId, allReadyLoadCount
                )
                Log.d(TAG, "getMoreComment: $moreCommentData"
                )
                // Only code 0 publishes. Any other code shows a toast and leaves
                // diaryMoreCommentDataIn unchanged.
                if (moreCommentData.code == 0) {


                    diaryMoreCommentDataIn.value = position to moreCommentData.data.toMutableList()
                } else {
                    ToastUtils.showShort("网络不佳 请稍候重试")
                }
            } catch (e: Exception) {
                // Unlike the other actions, an exception here is only printed and no toast is
                // shown.
                e.printStackTrace()

            }
        }


    }


    val followDataOut: LiveData<Pair<Int, FollowData>>
        get() = followDataIn

    /**
     * 关注人 / 取消关注
     * @param position 日记在列表中的位置, handed back with the result
     */
    fun followUser(action: String, userId: String, createUser: String, position: Int) {

        viewModelScope.launch {
            try {
                val followData = ktClient.followUser(action, userId, createUser)
                if (followData.code == 0) {
                    // Position is passed through unchanged, so the observer can refresh the follow
                    // state of that row only.
                    followDataIn.value = position to followData
                } else {
                    Log.d(TAG, "followUser: $followData")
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
     * 点赞 / 取消赞
     * @param position 日记在列表中的位置, handed back with the result
     */
    fun thumpUp(action: String, diaryId: String, nickname: String, openid: String, position: Int) {

        viewModelScope.launch {
            try {
                val thumpData = ktClient.thumbUp(action, diaryId, nickname, openid)
                if (thumpData.code == 0) {
                    // Same pattern as followUser: the row position is paired with the like
                    // response, and only when the code is 0.
                    thumpDataIn.value = position to thumpData
                } else {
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
     * 收藏日记或菜谱
     * @param position 日记在列表中的位置, handed back with the result
     */
    fun collectDiary(action: String, diaryId: String, createUser: String, openid: String, position: Int) {
        viewModelScope.launch {
            try {
                val collectData =
                    ktClient.collectDiaryOrCookBook(action, diaryId, createUser, openid)
                if (collectData.code == 0) {
                    // The collect response is published with its row position only on code 0.
                    // Otherwise it is logged and a toast is shown.
                    collectDataIn.value = position to collectData
                } else {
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
     * 评论日记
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
        viewModelScope.launch {
            try {
                val commentData = ktClient.comment(
                    action,
                    diaryId,
                    comment,
                    toOpenId,
                    toUser,
                    fromOpenid,
                    fromUser
                )
                if (commentData.code == 0) {

                    // The result carries no position, so the observer must work out from the
                    // CommentResult itself which diary it belongs to.
                    commentDataIn.value = commentData
                } else {
                    Log.d(TAG, "commentDiary: $commentData")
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
     * 删除评论 传递评论删除
     */
    fun commentDelete(diaryId: String, comment: String, fromOpenid: String) {

        viewModelScope.launch {
            try {
                val commentDeleteData =
                    ktClient.commentDelete("delete_comment", diaryId, comment, fromOpenid)
                if (commentDeleteData.code == 0) {
                    commentDeleteDataIn.value = commentDeleteData
                } else {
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
     *传递日记删除
     */

    fun deleteDiary(diaryId: String, openId: String) {

        viewModelScope.launch {
            try {
                // The action is fixed to "delete". Only the diary id and the caller's openid come
                // from the arguments.
                val diaryDeleteData = ktClient.deleteDiary("delete", diaryId, openId)
                if (diaryDeleteData.code == 0) {


                    diaryDeleteDataIn.value = diaryDeleteData
                } else {
                    Log.d(TAG, "commentDelete: $diaryDeleteData")
                    ToastUtils.showShort("网络不佳 请稍候重试")
                }
                // The wait dialog held in DiscoverFocusFragment's companion is dismissed after
                // both success and a non-zero code. The catch dismisses it too, so the dialog
                // closes on every path once the call returns or throws. The null-safe call skips
                // dismissal when no dialog is set.
                DiscoverFocusFragment.waitDialog?.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
                DiscoverFocusFragment.waitDialog?.dismiss()
                ToastUtils.showShort("网络不佳 请稍候重试")
            }
        }
    }

    /**
     * Both initial loads start at construction, so observers that subscribe later still receive
     * the latest posted values from LiveData.
     */
    init {
        initData()
    }

    /**
     * Public so the screen can trigger a refresh. Each call launches two independent coroutines,
     * and their completion order is not fixed.
     */
    fun initData() {
        getTopicData()
        getRecommendFocusData()
    }


    companion object {
        /**
         * Used as the log tag for every Log.d call in this class.
         */
        private const val TAG = "发现页 关注专区DFocusViewModel"
    }


}
