/*
 * Each public call launches a coroutine in viewModelScope, calls ktClient and feeds the result
 * into LiveData that screens observe; each In/Out pair exposes a private MutableLiveData as
 * read-only. Exceptions from the calls are caught and shown as a toast, so callers never see them.
 * WeChat login takes two calls in order: getWeChatAccessToken turns the authorization code into a
 * token, then getWeChatUserData uses that token and the openid to fetch the user.
 */
package com.dalrafen.kitchendiary.wxapi

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.dalrafen.kitchendiary.bean.login.phoneOrEmail.LoginData
import com.dalrafen.kitchendiary.bean.login.weChat.WeChatAccessToken
import com.dalrafen.kitchendiary.bean.login.weChat.WeChatUserInfo
import com.dalrafen.kitchendiary.network.ktClient
import kotlinx.coroutines.launch

/**
 * Phone (password or check code) and WeChat login. Every request closes the login screen's
 * loading tip when it ends; a refusal shows the server's message. A login posts the user's
 * openid to userOpenId, which starts empty.
 */
class WXViewModel : ViewModel() {

    /**
     * Starting empty lets an observer that waits for a non-empty value, as the check-code screen
     * does, ignore the first emission.
     */
    val userOpenId = MutableLiveData("")

    private val checkCodeSendIn = MutableLiveData<LoginData>()
    val checkCodeSendOut: LiveData<LoginData>
        get() = checkCodeSendIn

    private val weChatAccessTokenIn = MutableLiveData<WeChatAccessToken>()
    val weChatAccessTokenOut: LiveData<WeChatAccessToken>
        get() = weChatAccessTokenIn

    private val weChatUserDataIn = MutableLiveData<WeChatUserInfo>()
    val weChatUserDataOut: LiveData<WeChatUserInfo>
        get() = weChatUserDataIn

    fun getUserAccessToken(phone: String, password: String) {
        viewModelScope.launch {
            try {
                val loginData = ktClient.loginByPhone(phone, password)
                // Closed before a login closes the screen: the dialog ignores dismiss() then.
                WXEntryActivity.loadDialog.dismiss()
                // A code of 0 is success here; any other code shows msg and leaves userOpenId
                // unchanged.
                if (loginData.code == 0) userOpenId.value = loginData.data.openid
                else ToastUtils.showShort(loginData.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                WXEntryActivity.loadDialog.dismiss()
                ToastUtils.showShort("网络不佳 请稍候重试")
            }
        }
    }

    fun getPhoneLoginCheckCode(phone: String) {
        viewModelScope.launch {
            try {
                val loginData = ktClient.sendPhoneCheckCode(phone)
                if (loginData.code == 0) checkCodeSendIn.value = loginData
                else ToastUtils.showShort(loginData.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showShort("网络不佳 请稍候重试")
            } finally {
                // Placed in finally so the tip closes on success, on refusal and on network
                // failure alike.
                WXEntryActivity.loadDialog.dismiss()
            }
        }
    }

    /** Check-code login (CheckCodeInPutActivity). */
    fun loginByCheckCode(phone: String, code: String) {
        viewModelScope.launch {
            try {
                val loginData = ktClient.loginByPhoneCheckCode(phone, code)
                // On success the change to userOpenId is what the check-code screen observes to
                // finish the login screens.
                if (loginData.code == 0) userOpenId.value = loginData.data.openid
                else ToastUtils.showShort(loginData.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showShort("网络不佳 请稍候重试")
            }
        }
    }

    fun getWeChatAccessToken(code: String) {
        viewModelScope.launch {
            try {
                // A refused code comes back with an empty token.
                val accessToken = ktClient.getWeChatAccessToken(code)
                // Only a non-empty token is published, so observers of weChatAccessTokenOut never
                // receive a refused one.
                if (accessToken.access_token.isNotEmpty()) weChatAccessTokenIn.value = accessToken
                else ToastUtils.showShort("微信授权失败 请稍候重试")
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showShort("微信授权失败 请稍候重试")
            } finally {
                WXEntryActivity.loadDialog.dismiss()
            }
        }
    }

    /** The server registers the WeChat user with the app; its openid is the app's user id. */
    fun getWeChatUserData(accessToken: String, openid: String) {
        viewModelScope.launch {
            try {
                val userInfo = ktClient.getWeChatUserInfo(accessToken, openid)
                WXEntryActivity.loadDialog.dismiss()
                // The user info is published even when its openid is empty, so observers of
                // weChatUserDataOut may see a user without an id; only a non-empty openid counts
                // as a login.
                weChatUserDataIn.value = userInfo
                if (userInfo.openid.isNotEmpty()) userOpenId.value = userInfo.openid
                else ToastUtils.showShort("微信授权失败 请稍候重试")
            } catch (e: Exception) {
                e.printStackTrace()
                WXEntryActivity.loadDialog.dismiss()
                ToastUtils.showShort("微信授权失败 请稍候重试")
            }
        }
    }
}
