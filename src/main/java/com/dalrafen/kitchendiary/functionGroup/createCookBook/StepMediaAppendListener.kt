/*
 * Turns the picked media into new step rows and puts them into the step adapter.
 */
package com.dalrafen.kitchendiary.functionGroup.createCookBook

import com.dalrafen.kitchendiary.functionGroup.createCookBook.bean.CCBItemStep
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

/**
 * 步骤的添加媒体返回监听
 */
class StepMediaAppendListener(private val activity: CreateCookBookActivity) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: MutableList<LocalMedia>) {
        val cacheList = mutableListOf<CCBItemStep>()
        for (media in result) {
            val stepPath=media.realPath //可能是图片也可能是视频
            // Each file becomes a step that holds only its path, with the other fields blank.
            cacheList.add(CCBItemStep(stepPath, "", "", ""))
        }
        //如果只有一条数据，而且数据空,就不添加直接赋值过去
        if (activity.stepAdapter.data.size == 1 && activity.stepAdapter.data[0].imagePath.isEmpty()) {
            activity.stepAdapter.setNewInstance(cacheList)
        } else {
            activity.stepAdapter.addData(cacheList)
        }
    }

    override fun onCancel() {
    }
}
