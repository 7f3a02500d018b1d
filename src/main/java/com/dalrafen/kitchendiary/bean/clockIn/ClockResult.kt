/*
 * Immutable value holder for an integer code, a message string and an integer point value.
 */
package com.dalrafen.kitchendiary.bean.clockIn

data class ClockResult(val code:Int,val message:String,val point:Int)
