/*
 * Gson maps the JSON keys Model, SetTemp and SetTime onto these three integer fields.
 */
package com.dalrafen.kitchendiary.functionGroup.createCookBook.bean

import com.google.gson.annotations.SerializedName

data class Command(
    @SerializedName("Model") val model: Int,
    @SerializedName("SetTemp") val setTemp: Int,
    @SerializedName("SetTime") val setTime: Int
)
