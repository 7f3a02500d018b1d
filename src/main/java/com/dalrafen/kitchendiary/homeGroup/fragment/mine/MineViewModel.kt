/*
 * Holds the state behind the user's own profile screen: a sparse array of child fragments with one
 * diary fragment at key 0, several LiveData load signals, and the user's profile data. The profile
 * is fetched once at construction in viewModelScope, so the request is cancelled when the
 * ViewModel is cleared. Observers read the result only through the read-only userDataOut.
 */
package com.dalrafen.kitchendiary.homeGroup.fragment.mine

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.dalrafen.kitchendiary.KDApplication
import com.dalrafen.kitchendiary.bean.mineUserData.MineUserData
import com.dalrafen.kitchendiary.homeGroup.fragment.mine.diary.MineDiaryFragment
import com.dalrafen.kitchendiary.network.ktClient
import kotlinx.coroutines.launch

class MineViewModel : ViewModel() {
    val fragmentList = SparseArray<Fragment>()
    val mineDiaryLoadAction = MutableLiveData<String>("")
    val mineCBLoadAction = MutableLiveData<String>("")
    val finishLoadMore = MutableLiveData<Boolean>(false)

    // 获取用户data
    private val userDataIn = MutableLiveData<MineUserData>()

    /**
     * This block runs after userDataIn is initialised because that field is declared above it, so
     * getUserData can safely write to it from here.
     */
    init {
        fragmentList.apply {
            put(0, MineDiaryFragment())
        }
        this.getUserData()
    }

    val userDataOut: LiveData<MineUserData>
        get() = userDataIn

    fun getUserData() {
        viewModelScope.launch {
            try {
                // Uses the literal "tmp_user" when the app openid has no value yet. On any
                // exception, userDataIn keeps its previous value and only a toast is shown.
                val mineUserData =
                    ktClient.getMineUserData("wer", KDApplication.appOpenid.value ?: "tmp_user", "json")
                userDataIn.value = mineUserData
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showShort("网络不佳 请稍候重试")
            }
        }
    }


}
