/*
 * Loads the user's diary entries through the network client into LiveData for a fragment: the
 * first page at creation, later pages on request, and the outcome of like or unlike calls. Each
 * request runs in viewModelScope, so it is cancelled when the ViewModel is cleared, and it sets
 * LiveData values on the main thread. Any exception is printed and shown as a toast, leaving the
 * LiveData unchanged. The paging and like holders are public and mutable, so the fragment can set
 * them back to null.
 */
package com.dalrafen.kitchendiary.homeGroup.fragment.mine.diary

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.dalrafen.kitchendiary.KDApplication
import com.dalrafen.kitchendiary.bean.mineDiaryData.Data
import com.dalrafen.kitchendiary.network.ktClient
import kotlinx.coroutines.launch

class MineDiaryViewModel : ViewModel() {
    private val diaryDataIn = MutableLiveData<List<Data>>()
    val diaryDataOut: LiveData<List<Data>>
        get() = diaryDataIn

    /**
     * Requests the first page with offset "0", using "tmp_user" when the application has no openid
     * yet, and replaces the whole list on success.
     */
    fun getMineDairyData() {
        viewModelScope.launch {
            try {
                val openid = KDApplication.appOpenid.value ?: "tmp_user"
                val response = ktClient.getMineDiaryData("more", "0", openid, "diary-only", "")
                diaryDataIn.value = response.data.toMutableList()
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showShort("网络不佳 请稍候重试")
            }
        }
    }

    /**
     * Runs at construction, so the first page loads without a call from the fragment; diaryDataIn
     * must be declared above this block, because initializers run in declaration order.
     */
    init {
        getMineDairyData()
    }
    // The next page; null for an empty page, and again once the fragment has added a page
    val diaryMoreDataIn = MutableLiveData<List<Data>?>()
    val diaryMoreDataOut: LiveData<List<Data>?>
        get() = diaryMoreDataIn

    /**
     * alreadyLoad is sent as the offset, for example "10" once ten entries are shown.
     */
    fun getMineDairyMoreData(alreadyLoad: String) {
        viewModelScope.launch {
            try {
                val openid = KDApplication.appOpenid.value ?: "tmp_user"
                val response =
                    ktClient.getMineDiaryData("more", alreadyLoad, openid, "diary-only", "")
                // An empty page is published as null, which only ends the footer.
                if (response.data.isEmpty()) {
                    ToastUtils.showShort("没有更多啦~")
                    diaryMoreDataIn.value = null
                    return@launch
                }
                diaryMoreDataIn.value = response.data.toMutableList()
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showShort("网络不佳 请稍候重试")
            }
        }
    }


    // The diary_id whose like or unlike went through, null again once the fragment has applied it
    val thumpDataIn = MutableLiveData<String?>()
    val thumpDataOut: LiveData<String?>
        get() = thumpDataIn

    fun thumpUp(action: String, diaryId: String, nickname: String, openid: String) {
        viewModelScope.launch {
            try {
                val response = ktClient.thumbUp(action, diaryId, nickname, openid)
                // Only code 0 counts as success; any other code is logged and shown as a network
                // toast.
                if (response.code == 0) {
                    thumpDataIn.value = diaryId
                    return@launch
                }
                Log.d(TAG, "thump: $response")
                ToastUtils.showShort("网络不佳 请稍候重试")
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showShort("网络不佳 请稍候重试")
            }
        }
    }

    companion object {
        private const val TAG = "MineDiaryViewModel"
    }
}
