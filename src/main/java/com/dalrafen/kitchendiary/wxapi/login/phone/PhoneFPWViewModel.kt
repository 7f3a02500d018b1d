/*
 * Runs each server call of the phone password reset in viewModelScope, so a call still pending is
 * cancelled when the ViewModel is cleared. The three calls are independent: nothing here checks
 * that a code was sent or verified before the password is set. A thrown exception is printed and
 * shows a generic network toast and leaves the flag untouched, so observers see nothing.
 */
package com.dalrafen.kitchendiary.wxapi.login.phone

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.dalrafen.kitchendiary.network.ktClient
import kotlinx.coroutines.launch

/**
 * The phone password reset, shared by the fragments of PhoneForgetPWActivity: send a code,
 * verify it, set the new password. Each step sets its flag on success; a refusal shows the
 * server's message.
 */
class PhoneFPWViewModel : ViewModel() {

    /**
     * Flags only ever go from false to true here; an observer must set one back to false, as
     * PhoneNewPDFragment does, or a later observer of the activity-scoped ViewModel sees the old
     * true again.
     */
    val checkCodeSendIn = MutableLiveData(false)
    val checkCodeVerifyDataIn = MutableLiveData(false)
    val newPasswordSetIn = MutableLiveData(false)

    fun getPhoneLoginCheckCode(phone: String) {
        viewModelScope.launch {
            try {
                val loginData = ktClient.sendPhoneCheckCode(phone)
                if (loginData.code == 0) checkCodeSendIn.value = true
                else ToastUtils.showShort(loginData.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showShort("网络不佳 请稍候重试")
            }
        }
    }

    fun checkCodeVerify(phone: String, code: String) {
        viewModelScope.launch {
            try {
                val loginData = ktClient.verifyPhoneCheckCode(phone, code)
                if (loginData.code == 0) checkCodeVerifyDataIn.value = true
                else ToastUtils.showShort(loginData.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showShort("网络不佳 请稍候重试")
            }
        }
    }

    fun setNewPassword(phone: String, password: String) {
        viewModelScope.launch {
            try {
                val loginData = ktClient.setPhonePassword(phone, password)
                if (loginData.code == 0) newPasswordSetIn.value = true
                else ToastUtils.showShort(loginData.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showShort("网络不佳 请稍候重试")
            }
        }
    }
}
