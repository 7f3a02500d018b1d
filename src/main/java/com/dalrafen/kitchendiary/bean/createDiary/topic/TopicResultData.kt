/*
 * Holds a status code, a Topic list that Gson reads from the key "data", and an untyped list named
 * last.
 */
package com.dalrafen.kitchendiary.bean.createDiary.topic

import com.google.gson.annotations.SerializedName

data class TopicResultData(
        val code: Int,
        @SerializedName("data")
        val data: List<Topic>,
        val last: List<Any>
)
