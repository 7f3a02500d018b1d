package com.dalrafen.kitchendiary.functionGroup.createCookBook.bean

/**
 * No range checks here; any Int values are accepted unchanged.
 */
data class Command(
    val Model: Int,
    val SetTemp: Int,
    val SetTime: Int
)
