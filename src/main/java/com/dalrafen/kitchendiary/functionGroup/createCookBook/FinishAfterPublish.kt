/*
 * Confirms a finished publish with a toast, sets the shared refresh signal for the find and mine
 * pages, then closes the activity after 200 ms.
 */
package com.dalrafen.kitchendiary.functionGroup.createCookBook

import com.blankj.utilcode.util.ToastUtils
import com.dalrafen.kitchendiary.KDApplication

import kotlinx.coroutines.delay

/**
 * 发布成功后通知刷新并关闭页面
 */
suspend fun finishAfterPublish(activity: CreateCookBookActivity) {
    ToastUtils.showShort("发布成功")
    KDApplication.refreshFindAndMinePage.value = "refresh"
    delay(200)
    activity.finish()
}
