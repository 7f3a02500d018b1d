/*
 * Holds a status code and a list of AllMsg items, whose type is taken from the
 * discoverDiaryAndRecommend package.
 */
package com.dalrafen.kitchendiary.bean.discoverDiary

import com.dalrafen.kitchendiary.bean.discoverDiaryAndRecommend.AllMsg

data class DiscoverDiaryData(
        val code: Int,
        val data: List<AllMsg>
)
