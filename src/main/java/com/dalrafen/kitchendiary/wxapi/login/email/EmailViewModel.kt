package com.dalrafen.kitchendiary.wxapi.login.email

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.dalrafen.kitchendiary.network.ktClient
import kotlinx.coroutines.launch

/**
 * Email login, sign-up and password reset, shared by the fragments of EmailLoginActivity. Every
 * request closes EmailLoginActivity.loadDialog when it ends; a refusal shows the server's
 * message. A login posts the user's openid to userOpenId, which starts empty.
 */
class EmailViewModel : ViewModel() {

    val userOpenId = MutableLiveData("")

    /** false: the email has no account yet and may sign up. Starts true, so nothing fires. */
    val accountExist = MutableLiveData(true)
    val checkCodeSendIn = MutableLiveData(false)
    val emailFirstLoginSuccess = MutableLiveData(false)

    fun getUserAccessToken(email: String, password: String) {
        viewModelScope.launch {
            try {
                val loginData = ktClient.loginByEmail(email, password)
                if (loginData.code == 0) userOpenId.value = loginData.data.openid
                else ToastUtils.showShort(loginData.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showShort("网络不佳 请稍候重试")
            } finally {
                EmailLoginActivity.loadDialog.dismiss()
            }
        }
    }

    fun checkAccountExists(email: String, password: String) {
        viewModelScope.launch {
            try {
                val loginData = ktClient.checkEmailAccount(email, password)
                if (loginData.code == 0) ToastUtils.showShort("该邮箱已注册 请直接登录")
                else accountExist.value = false
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showShort("网络不佳 请稍候重试")
            } finally {
                EmailLoginActivity.loadDialog.dismiss()
            }
        }
    }

    fun getEmailCheckCode(email: String) {
        viewModelScope.launch {
            try {
                val loginData = ktClient.sendEmailCheckCode(email)
                if (loginData.code == 0) checkCodeSendIn.value = true
                else ToastUtils.showShort(loginData.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showShort("网络不佳 请稍候重试")
            } finally {
                EmailLoginActivity.loadDialog.dismiss()
            }
        }
    }

    fun checkCodeVerify(email: String, code: String) {
        viewModelScope.launch {
            try {
                val loginData = ktClient.verifyEmailCheckCode(email, code)
                if (loginData.code == 0) emailFirstLoginSuccess.value = true
                else ToastUtils.showShort(loginData.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showShort("网络不佳 请稍候重试")
            } finally {
                EmailLoginActivity.loadDialog.dismiss()
            }
        }
    }

    /** Signs up a new email or sets a new password; either way the user is then logged in. */
    fun setNewPassword(email: String, password: String) {
        viewModelScope.launch {
            try {
                val loginData = ktClient.setEmailPassword(email, password)
                if (loginData.code == 0) userOpenId.value = loginData.data.openid
                else ToastUtils.showShort(loginData.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showShort("网络不佳 请稍候重试")
            } finally {
                EmailLoginActivity.loadDialog.dismiss()
            }
        }
    }
}
