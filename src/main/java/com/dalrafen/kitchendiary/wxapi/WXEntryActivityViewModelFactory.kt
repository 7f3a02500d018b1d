/*
 * Hands callers the activity's default ViewModel factory through a no-argument function, read
 * again on each call.
 */
package com.dalrafen.kitchendiary.wxapi

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class WXEntryActivityViewModelFactory(private val activity: ComponentActivity) :
    kotlin.jvm.functions.Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
