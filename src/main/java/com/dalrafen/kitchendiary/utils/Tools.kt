/*
 * Sums file sizes in kilobytes, truncating each file: 1500 bytes adds 1, and a missing file adds
 * 0.
 */
package com.dalrafen.kitchendiary.utils

import java.io.File

fun getFilesSize(fileList:List<String>):Float{
    var alSize=0f
    for (i in fileList.indices) {
        val file = File(fileList[i])
        val size=file.length()
        alSize+=(size/1024).toFloat()
    }
    return alSize
}
