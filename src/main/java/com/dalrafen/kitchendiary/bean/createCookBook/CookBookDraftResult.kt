package com.dalrafen.kitchendiary.bean.createCookBook

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 菜谱草稿的结果
 */
data class CookBookDraftResult(
    val code:Int,
    @SerializedName("data")
    var cookBookData: CookBookData
):Serializable
