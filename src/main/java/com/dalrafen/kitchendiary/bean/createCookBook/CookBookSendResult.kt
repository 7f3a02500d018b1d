package com.dalrafen.kitchendiary.bean.createCookBook

/**
 * 发布菜谱的结果
 */
data class CookBookSendResult (
        val code:Int,
        val data:String,
        val diary_id:String
)
