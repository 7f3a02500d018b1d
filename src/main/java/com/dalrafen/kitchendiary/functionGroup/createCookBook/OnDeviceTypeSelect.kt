/*
 * Callback for reporting the device name string a user picks.
 */
package com.dalrafen.kitchendiary.functionGroup.createCookBook

interface OnDeviceTypeSelect {
    fun onSelect(deviceName: String)
}
