/*
 * Keeps one observable id that every caller shares through the companion.
 */
package com.dalrafen.kitchendiary.homeGroup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class HomeViewModel : ViewModel() {
    companion object {
        /**
         * Starts as "tmp_user" until a new value is set.
         */
        val appOpenId = MutableLiveData("tmp_user")
    }
}
