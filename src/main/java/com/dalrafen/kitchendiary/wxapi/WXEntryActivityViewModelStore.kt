/*
 * Exposes the activity's ViewModelStore as a no-argument function, looked up again on each call.
 */
package com.dalrafen.kitchendiary.wxapi

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class WXEntryActivityViewModelStore(private val activity: ComponentActivity) :
    kotlin.jvm.functions.Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
