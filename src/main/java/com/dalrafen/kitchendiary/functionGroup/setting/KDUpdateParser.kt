package com.dalrafen.kitchendiary.functionGroup.setting

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.xuexiang.xupdate.entity.UpdateEntity
import com.xuexiang.xupdate.proxy.IUpdateParser

/**
 * Reads the update file (UpdateCheckResult JSON) into XUpdate's UpdateEntity. It is an update
 * only when its versionCode is above this app's; otherwise XUpdate reports "no new version".
 */
class KDUpdateParser : IUpdateParser {

    override fun parseJson(json: String): UpdateEntity {
        val result = GsonUtils.fromJson(json, UpdateCheckResult::class.java)
        val versionCode = result.versionCode.toInt()
        return UpdateEntity()
            .setHasUpdate(versionCode > AppUtils.getAppVersionCode())
            // "1": the update must be installed
            .setForce(result.must == "1")
            .setVersionCode(versionCode)
            .setVersionName(result.versionName)
            .setUpdateContent(result.updateContent)
            .setDownloadUrl(result.url)
            .setMd5(result.fileMd5)
    }
}
