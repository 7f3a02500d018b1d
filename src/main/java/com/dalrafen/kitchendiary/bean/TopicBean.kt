/*
 * Makes a topic Parcelable so it can travel in an Intent. Both fields are nullable and are written
 * and read as two strings.
 */
package com.dalrafen.kitchendiary.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * A diary topic; topic_content is its "#text#". Handed to UpDiaryService in the publish intent.
 */
class TopicBean(
    val topic_id: String?,
    val topic_content: String?
) : Parcelable {

    /**
     * Reads in the order writeToParcel writes, id then content; changing one order means changing
     * the other.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(topic_id)
        dest.writeString(topic_content)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TopicBean> {
            override fun createFromParcel(parcel: Parcel) = TopicBean(parcel)
            override fun newArray(size: Int) = arrayOfNulls<TopicBean>(size)
        }
    }
}
