package com.dalrafen.kitchendiary.bean.createCookBook

/**
 * 食材实体
 */
data class Material(var amount:String,var name:String)
