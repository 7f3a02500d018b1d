/*
 * Reacts to a chosen device mode by showing its text in the form and passing it to the activity's
 * layout control according to its type.
 */
package com.dalrafen.kitchendiary.functionGroup.createCookBook

import android.util.Log

import com.dalrafen.kitchendiary.databinding.ActivityCreateCookBookBinding

class DeviceModeSelectListener(
    private val binding: ActivityCreateCookBookBinding,
    private val activity: CreateCookBookActivity
) : OnDeviceModeSelect {
    override fun onSelect(deviceMode: String) {
        Log.d("CreateCookBookActivity", "onSelect() called with: createWMModeSelectDialog = $deviceMode")
        binding.ccbLayoutTvWmDeviceMode.text = deviceMode
        // Only types 1 to 3 change the layout; any other value leaves the layout as it was, with
        // the label already updated.
        when (activity.getWMDeviceModeType(deviceMode)) {
            1 -> activity.wmDeviceLayoutControl(1, deviceMode)
            2 -> activity.wmDeviceLayoutControl(2, deviceMode)
            3 -> activity.wmDeviceLayoutControl(3, deviceMode)
        }
    }
}
