/*
 * Holds an ad string, an integer code and a list of Data entries.
 */
package com.dalrafen.kitchendiary.bean.communityWonderful

data class CmWonderfulData(
    val ad: String,
    val code: Int,
    val data: List<Data>
)
