/*
 * Immutable holder of three integers: a code plus two separately stored counts.
 */
package com.dalrafen.kitchendiary.bean.clockIn

data class RetroactiveNumberResult(val code:Int,val count:Int,val real_count:Int)
