/*
 * Immutable value holder pairing an integer code and count with a boolean flag.
 */
package com.dalrafen.kitchendiary.bean.clockIn

data class ClockInDaysData(val code:Int,val count:Int,val is_sign:Boolean)
