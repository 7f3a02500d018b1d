/*
 * Supplies the activity's default ViewModel factory as a function object, so the factory is read
 * only when invoked.
 */
package com.dalrafen.kitchendiary.functionGroup.createCookBook

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class DefaultViewModelFactoryProvider(private val viewModelsActivity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return viewModelsActivity.defaultViewModelProviderFactory
    }
}
