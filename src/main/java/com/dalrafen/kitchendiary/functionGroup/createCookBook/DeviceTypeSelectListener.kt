/*
 * Writes the chosen device name into the view model's deviceType live value, so that observers
 * react to the selection.
 */
package com.dalrafen.kitchendiary.functionGroup.createCookBook

import android.util.Log

class DeviceTypeSelectListener (private val activity: CreateCookBookActivity) :OnDeviceTypeSelect{
    override fun onSelect(deviceName: String) {
        Log.d("CreateCookBookActivity", "onSelect() called with: deviceName = $deviceName")
        activity.vm.deviceType.value = deviceName

    }
}
