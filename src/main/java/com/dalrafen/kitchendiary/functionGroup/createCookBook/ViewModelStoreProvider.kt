/*
 * Gives the activity's ViewModelStore as a function object, read at each invoke rather than
 * captured once.
 */
package com.dalrafen.kitchendiary.functionGroup.createCookBook

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(private val viewModelsActivity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = viewModelsActivity.viewModelStore
}
