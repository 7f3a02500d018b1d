/*
 * Pairs an Int code with a List of ADData, not this package's Data.
 */
package com.dalrafen.kitchendiary.bean.splash

import com.dalrafen.kitchendiary.foundation.database.ADData

data class SplashAD(
    val code: Int,
    val data: List<ADData>
)
