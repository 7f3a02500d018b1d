/*
 * Holds one update-check result as immutable constructor properties; because it is a data class,
 * it gets equals, hashCode, toString, copy and componentN from all eighteen fields.
 */
package com.dalrafen.kitchendiary.functionGroup.setting

data class UpdateCheckResult(
    val alias: String,
    val appId: String,
    val batch: Int,
    val fileMd5: String,
    val icon: String,
    val max_version: Int,
    val min_version: Int,
    val must: String,
    val name: String,
    val notify: String,
    val releaseDate: String,
    val specified_version: Int,
    val updateContent: String,
    val url: String,
    val versionCode: String,
    val versionName: String,
    val versionSize: String,
    val versionType: String
)
