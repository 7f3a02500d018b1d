/*
 * Same shape as ClockResult, an integer code, a message and an integer point, but a distinct type.
 */
package com.dalrafen.kitchendiary.bean.clockIn

data class RetroactiveResult(val code:Int,val message: String,val point: Int)
