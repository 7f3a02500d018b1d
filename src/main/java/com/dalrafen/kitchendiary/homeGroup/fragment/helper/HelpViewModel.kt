/*
 * Loads the helper cookbook feed and sends likes through ktClient, publishing the results as
 * LiveData for the fragment. Creating the model starts the first page load. Later pages arrive
 * separately on the more stream, and a successful like or unlike posts its diary_id. Each request
 * runs in viewModelScope, so it is cancelled with the model; on failure it prints the stack trace
 * and shows a short toast, leaving the LiveData unchanged.
 */
package com.dalrafen.kitchendiary.homeGroup.fragment.helper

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

class HelpViewModel : ViewModel() {

    private val cookbookDataIn: MutableLiveData<List<Data>> = MutableLiveData()

    // The next page, null again once the fragment has added it
    val cookbookDataMoreIn = MutableLiveData<List<Data>?>()
    val cookbookMoreDataOut: LiveData<List<Data>?> get() = cookbookDataMoreIn

    // The diary_id whose like or unlike went through, null again once the fragment has applied it
    val thumpDataIn = MutableLiveData<String?>()
    val thumpDataOut: LiveData<String?> get() = thumpDataIn

    fun getCookbookDataOut(): LiveData<List<Data>> = cookbookDataIn


    init {
        getCookBookData()
    }

    fun getCookBookData() {
        viewModelScope.launch {
            try {
                // If the app's openid has no value, the request is sent as tmp_user, so the feed
                // still loads.
                val openid = KDApplication.appOpenid.value ?: "tmp_user"
                val result = ktClient.getHelperCookBookData(
                    "more", "0", openid, "square",
                    "cookbook", "sp", ""
                )
                cookbookDataIn.value = result.data.toMutableList()
            } catch (t: Exception) {
                t.printStackTrace()
                ToastUtils.showShort("网络不佳 请稍候重试")
            }
        }
    }

    /**
     * Sends the same request as getCookBookData except for the second argument, which takes the
     * caller's total instead of "0". The result goes to the more stream and does not replace the
     * first page.
     */
    fun getMoreCookBookData(total: String) {
        viewModelScope.launch {
            try {
                val openid = KDApplication.appOpenid.value ?: "tmp_user"
                val result = ktClient.getHelperCookBookData(
                    "more", total, openid, "square",
                    "cookbook", "sp", ""
                )
                cookbookDataMoreIn.value = result.data.toMutableList()
            } catch (t: Exception) {
                t.printStackTrace()
                ToastUtils.showShort("网络不佳 请稍候重试")
            }
        }
    }

    fun thumpUp(
        action: String,
        diaryId: String,
        nickname: String,
        openid: String,
    ) {
        viewModelScope.launch {
            try {
                val result =
                    ktClient.thumbUp(action, diaryId, nickname, openid)
                // Only code 0 counts as success. Any other code logs the whole result and does not
                // post the diaryId.
                if (result.code == 0) {
                    thumpDataIn.value = diaryId
                } else {
                    Log.d(TAG, "thump: $result")
                    ToastUtils.showShort("网络不佳 请稍候重试")
                }
            } catch (t: Exception) {
                t.printStackTrace()
                ToastUtils.showShort("网络不佳 请稍候重试")
            }
        }
    }

    companion object {
        private const val TAG = "HelpViewModel"
    }

}
