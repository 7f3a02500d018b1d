/*
 * Holds the kitchen community screen's data and fetches it through ktClient, with each request
 * running in its own coroutine and writing its result into its own LiveData. The fragment observes
 * that LiveData through the getXxxOut accessors. refreshCommunityData starts the recommend,
 * wonderful and master-column loads, and init calls it once. Paging and the two follow actions
 * publish into the public nullable LiveData, which the fragment resets to null after applying a
 * value. Every failure shows the same short toast and leaves the previous value in place.
 */
package com.dalrafen.kitchendiary.homeGroup.fragment.community

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.dalrafen.kitchendiary.KDApplication
import com.dalrafen.kitchendiary.bean.FollowData
import com.dalrafen.kitchendiary.bean.communityMaster.CommunityMasterData
import com.dalrafen.kitchendiary.bean.communityMaster.MasterData
import com.dalrafen.kitchendiary.bean.communityRecommend.CmRecommendData
import com.dalrafen.kitchendiary.bean.communityWonderful.CmWonderfulData
import com.dalrafen.kitchendiary.network.ktClient
import kotlinx.coroutines.launch

/**
 *@description 厨房社区 数据
 **/

class CmViewModel : ViewModel() {

    /**
     * Log tag for the paging, master-column and follow failures.
     */
    companion object{
        private const val TAG = "厨房社区 CMViewModel"
    }

    // 推荐
    private val cmRecommendDataIn = MutableLiveData<CmRecommendData>()
    // 精彩
    private val cmWonderfulDataIn = MutableLiveData<CmWonderfulData>()
    // 更多精彩: the next page, null again once the fragment has added it
    val cmWonderfulMoreDataIn = MutableLiveData<CmWonderfulData?>()
    // 大师
    private val masterColumnDataIn = MutableLiveData<MutableList<MasterData>>()
    // 关注Master的数据: the openid of the master whose follow or unfollow went through, null again
    // once the fragment has applied it
    val followMasterDataIn = MutableLiveData<String?>()
    // 关注的数据: likewise the openid of the feed user
    val followDataIn = MutableLiveData<String?>()

    //默认加载一次数据
    init {
        // The LiveData was created empty just above, so this check passes and the first load
        // starts as soon as the ViewModel is built.
        if (getCmRecommendDataOut().value == null){
            refreshCommunityData()
        }
    }

    // 推荐
    fun getCmRecommendDataOut(): LiveData<CmRecommendData> = cmRecommendDataIn

    // 推荐
    private fun getCommunityRecommendData() {
        // Runs in viewModelScope, so the request is cancelled when the ViewModel is cleared. The
        // result is assigned with .value on the main thread.
        viewModelScope.launch {
            try {
                val cmRecommendData: CmRecommendData =
                    ktClient.getCommunityRecommendInfo("123", "json",KDApplication.appOpenid.value?:"tmp_user")
                cmRecommendDataIn.value = cmRecommendData
            }catch (e: Exception){
                // On error the toast is the only feedback, and observers keep the last recommend
                // data.
                ToastUtils.showShort("网络不佳 请稍候重试")
            }
        }
    }

    // 精彩
    fun getCmWonderfulDataOut(): LiveData<CmWonderfulData> = cmWonderfulDataIn

    // 精彩
    private fun getCommunityWonderfulData() {
        viewModelScope.launch {
            try {
                // This is the same endpoint as the paging call, with offset "0", so it always
                // returns the first page.
                val cmWonderfulData: CmWonderfulData =
                    ktClient.getCommunityWonderfulInfo("more", "0",
                        KDApplication.appOpenid.value?:"tmp_user",
                        "recommend")
                cmWonderfulDataIn.value = cmWonderfulData
            }catch (e: Exception){
                ToastUtils.showShort("网络不佳 请稍候重试")
            }
        }
    }

    // 更多精彩 动态流
    fun getCmWonderfulMoreDataOut(): LiveData<CmWonderfulData?> = cmWonderfulMoreDataIn

    // 更多精彩
    fun getCommunityWonderfulMore(alreadyLoad: Int) {
        viewModelScope.launch {
            try {
                val cmWonderfulMoreData: CmWonderfulData =
                    ktClient.getCommunityWonderfulInfo("more", alreadyLoad.toString(),
                        KDApplication.appOpenid.value?:"tmp_user",
                        "recommend")
                cmWonderfulMoreDataIn.value = cmWonderfulMoreData
            }catch (e: Exception){
                Log.e(TAG, "getCommunityWonderfulMore: ",e )
                ToastUtils.showShort("网络不佳 请稍候重试")
            }
        }
    }

    // 刷新数据 推荐+精彩+大师专栏
    fun refreshCommunityData(){
        // These start three independent coroutines, and their results may arrive in any order.
        getCommunityRecommendData()
        getCommunityWonderfulData()
        getMasterColumn()
    }

    fun getCmMasterColumnDataOut(): LiveData<MutableList<MasterData>> = masterColumnDataIn

    // 大师专栏 获取 --- 获取4条
    fun getMasterColumn(){
        viewModelScope.launch {
            try {
                // The request sends "0" and "4", the range that the comment above describes as
                // four entries.
                val masterColumnData: CommunityMasterData = ktClient.getMasterColumn(
                    "123",
                    KDApplication.appOpenid.value?:"tmp_user",
                    "0", "4")
                // A code of 0 means success. Any other code is logged and toasted, and the current
                // list stays unchanged.
                if (masterColumnData.code == 0) {
                    masterColumnDataIn.value = masterColumnData.data.toMutableList()
                } else {
                    Log.d(TAG, "getMasterColumn: $masterColumnData")
                    ToastUtils.showShort("网络不佳 请稍候重试")
                }
            }catch (e: Exception){
                e.printStackTrace()
                ToastUtils.showShort("网络不佳 请稍候重试")
            }
        }
    }

    // 关注 Master 用户啊 的数据
    fun getFollowMasterDataOut(): LiveData<String?> = followMasterDataIn
    /**
     * On success this publishes createUser rather than the whole response, so the observer knows
     * which master to update.
     */
    fun followMasterUser(action: String, userId: String, createUser: String) {
        viewModelScope.launch {
            try {
                val followData: FollowData =
                    ktClient.followUser(action, userId, createUser)
                if (followData.code == 0) {
                    followMasterDataIn.value = createUser
                } else {
                    Log.d(TAG, "followMasterUser: $followData")
                    ToastUtils.showShort("网络不佳 请稍候重试")
                }
            }catch (e: Exception){
                e.printStackTrace()
                ToastUtils.showShort("网络不佳 请稍候重试")
            }
        }
    }

    // 关注 用户啊 的数据
    fun getFollowDataOut(): LiveData<String?> = followDataIn
    /**
     * This is the same request as followMasterUser, but the result lands in followDataIn, so
     * master and feed follow results reach separate observers.
     */
    fun followUser(action: String, userId: String, createUser: String) {
        viewModelScope.launch {
            try {
                val followData: FollowData =
                    ktClient.followUser(action, userId, createUser)
                if (followData.code == 0) {
                    followDataIn.value = createUser
                } else {
                    Log.d(TAG, "followUser: $followData")
                    ToastUtils.showShort("网络不佳 请稍候重试")
                }
            }catch (e: Exception){
                e.printStackTrace()
                ToastUtils.showShort("网络不佳 请稍候重试")
            }
        }
    }

}
