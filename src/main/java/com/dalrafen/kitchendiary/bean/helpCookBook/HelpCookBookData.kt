/*
 * Pairs a status code with the list of Data entries.
 */
package com.dalrafen.kitchendiary.bean.helpCookBook

data class HelpCookBookData(val code:Int,val data:List<Data>)
