/*
 * Loads the user's own cookbook entries page by page and sends like or unlike requests, publishing
 * each outcome through LiveData for a fragment to observe. The first page is requested at
 * construction with "0" in the offset position. Later pages use a caller-supplied value and land
 * in a separate LiveData, so the fragment can append them instead of replacing the list. Every
 * request runs in viewModelScope, and on failure it only shows a toast, leaving the earlier
 * LiveData value untouched.
 */
package com.dalrafen.kitchendiary.homeGroup.fragment.mine.cookbook

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.dalrafen.kitchendiary.KDApplication
import com.dalrafen.kitchendiary.bean.helpCookBook.Data
import com.dalrafen.kitchendiary.network.ktClient
import kotlinx.coroutines.launch

class MineCBViewModel : ViewModel() {
    private val cookbookDataIn = MutableLiveData<List<Data>>()
    private val cookbookMoreDataIn = MutableLiveData<List<Data>?>()

    init {
        getMineCookbookData()
    }

    val cookbookDataOut: LiveData<List<Data>>
        get() = cookbookDataIn

    // The next page; null for an empty page, and again once the fragment has added a page
    val cookbookMoreDataOut: MutableLiveData<List<Data>?>
        get() = cookbookMoreDataIn

    // thump up data: the diary_id whose like or unlike went through, null again once the fragment
    // has applied it
    val thumpDataIn = MutableLiveData<String?>()
    val thumpDataOut: LiveData<String?>
        get() = thumpDataIn

    // get Mine cookbook data
    fun getMineCookbookData() {
        viewModelScope.launch {
            try {
                val response = ktClient.getMineCookbookData(
                    "more",
                    "0",
                    KDApplication.appOpenid.value ?: "tmp_user",
                    "cookbook",
                    "first"
                )
                // toMutableList hands observers a fresh copy of the page, even though it is
                // exposed under the read-only List type.
                cookbookDataIn.value = response.data.toMutableList()
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showShort("网络不佳 请稍候重试")
            }
        }
    }

    // load more Mine CookBook Data
    fun getMineCookbookMoreData(alreadyLoad: String) {
        // alreadyLoad goes where the first load passes "0", and the last argument is empty instead
        // of "first". For example, if a call with "20" returns an empty list, the result is a null
        // value plus a toast, which observers can tell apart from a real page.
        viewModelScope.launch {
            try {
                val response = ktClient.getMineCookbookData(
                    "more",
                    alreadyLoad,
                    KDApplication.appOpenid.value ?: "tmp_user",
                    "cookbook",
                    ""
                )
                if (response.data.isEmpty()) {
                    ToastUtils.showShort("没有更多啦~")
                    cookbookMoreDataIn.value = null
                } else {
                    cookbookMoreDataIn.value = response.data.toMutableList()
                }

            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showShort("网络不佳 请稍候重试")
            }
        }
    }

    /**
     * action and diaryId are passed straight to the request. On success, only diaryId is
     * published, so the fragment has to find and update the matching item itself.
     */
    fun thumpUp(
        action: String,
        diaryId: String,
        nickname: String,
        openid: String
    ) {
        viewModelScope.launch {
            try {
                val response = ktClient.thumbUp(action, diaryId, nickname, openid)
                // Only a response code of 0 counts as success. Any other code logs the whole
                // response and shows the same toast as a network failure.
                if (response.code == 0) {
                    thumpDataIn.value = diaryId
                } else {
                    Log.d(TAG, "thump: $response")
                    ToastUtils.showShort("网络不佳 请稍候重试")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showShort("网络不佳 请稍候重试")
            }
        }
    }

    companion object {
        private const val TAG = "MineCBViewModel"
    }

}
