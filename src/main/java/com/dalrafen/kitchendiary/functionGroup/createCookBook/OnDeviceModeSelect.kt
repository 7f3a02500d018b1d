/*
 * Callback for reporting the device mode string a user picks.
 */
package com.dalrafen.kitchendiary.functionGroup.createCookBook

interface OnDeviceModeSelect {
    fun onSelect(deviceMode: String)
}
