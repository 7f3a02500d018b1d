/*
 * Holds a status code and a list of CommentData items, whose type is taken from the
 * discoverDiaryAndRecommend package.
 */
package com.dalrafen.kitchendiary.bean.discoverDiary

import com.dalrafen.kitchendiary.bean.discoverDiaryAndRecommend.CommentData

data class CommentListData(
        val code: Int,
        val data: List<CommentData>
)
