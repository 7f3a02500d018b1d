/*
 * Three Int counts, held by MineUserData in its nums field.
 */
package com.dalrafen.kitchendiary.bean.mineUserData

data class Nums(
    val classes: Int,
    val cookbook: Int,
    val diary: Int
)
