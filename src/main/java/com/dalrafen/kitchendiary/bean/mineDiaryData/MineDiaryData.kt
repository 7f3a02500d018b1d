/*
 * Wraps a diary list response as a numeric code plus entries.
 */
package com.dalrafen.kitchendiary.bean.mineDiaryData

/**
 * The entries in data keep their list order.
 */
data class MineDiaryData(
    val code: Int,
    val data: List<Data>
)
