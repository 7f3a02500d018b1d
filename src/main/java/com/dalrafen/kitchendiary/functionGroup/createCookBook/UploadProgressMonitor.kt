package com.dalrafen.kitchendiary.functionGroup.createCookBook

import android.net.TrafficStats
import android.util.Log

import kotlinx.coroutines.delay

// Estimates upload progress from the app's uplink traffic, in KB, against the expected total size.
suspend fun monitorUploadProgress(dataLength: Float, activity: CreateCookBookActivity) {
    // Baseline is the app's whole uplink byte count, so any other traffic from this app also
    // raises the estimate.
    val initialValue = TrafficStats.getUidTxBytes(android.os.Process.myUid())
    val initialKb = initialValue / 1024
    Log.d("CreateCookBookActivity", "上行流量监控 初始: $initialKb")
    delay(1000) // 延迟1秒
    // Never ends on its own; the caller must cancel the coroutine.
    while (true) {
        val currentValue = TrafficStats.getUidTxBytes(android.os.Process.myUid())
        val currentKb = currentValue / 1024
        val uploadedKb = currentKb - initialKb
        Log.d("CreateCookBookActivity", "上行流量差值 实时: $uploadedKb")
        // dataLength is in KB: 512 KB sent of 2048 gives 25.0. With no file to upload it stays 0.
        val progress = if (dataLength > 0) (uploadedKb / dataLength) * 100.0f else 0f
        Log.d("CreateCookBookActivity", "上行进度: $progress")
        // Capped at 99 so traffic alone never shows the upload as finished.
        val updatedBarProgress = if (progress > 100.0f) 99.0f else progress
        val progressView = activity.binding.ccbPbUpload
        if (updatedBarProgress > 1.0f) {
            progressView.progress = updatedBarProgress
            progressView.labelText = "正在上传 ${updatedBarProgress.toInt()}%"
        }
        delay(1000) // 延迟1秒
    }
}
