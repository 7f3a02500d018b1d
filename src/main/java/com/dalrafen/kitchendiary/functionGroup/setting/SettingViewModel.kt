/*
 * Empty ViewModel that SettingFragment obtains through activityViewModels.
 */
package com.dalrafen.kitchendiary.functionGroup.setting

import androidx.lifecycle.ViewModel

class SettingViewModel : ViewModel() {
}
