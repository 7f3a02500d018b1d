/*
 * Saves the cookbook as a draft by the same steps as publishing, except that createType is always
 * "draft". It moves focus and scroll, hides the keyboard, shows progress sized by the total file
 * size and waits 500 ms. It then calls analyzeDataToSend with a copy of the materials, the steps
 * and, when the ACP layout is visible, the ACP data. If that data fails its check, nothing is sent
 * and the progress display is cleared with a toast.
 */
package com.dalrafen.kitchendiary.functionGroup.createCookBook

import android.util.Log
import android.view.View.VISIBLE
import android.widget.ScrollView

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalrafen.kitchendiary.databinding.ActivityCreateCookBookBinding
import com.dalrafen.kitchendiary.utils.getFilesSize

import kotlinx.coroutines.delay

/**
 * 保存为菜谱草稿
 */
suspend fun saveCookBookDraft(binding: ActivityCreateCookBookBinding, activity: CreateCookBookActivity) {
    //控制页面焦点
    binding.run {
        ccbEtTitle.requestFocus()
        ccbEtTips.requestFocus()
        ccbNsView.fullScroll(ScrollView.FOCUS_DOWN)
        activity.vm.createType = "draft"

        //隐藏键盘
        KeyboardUtils.hideSoftInput(activity)
        Log.d("CreateCookBookActivity", "push check 食材: ${GsonUtils.toJson(activity.materialsAdapter.data)}")
        Log.d("CreateCookBookActivity", "push check 步骤: ${activity.stepAdapter.data}")

//        创建进度条显示器
        activity.startShowProgress(getFilesSize(activity.getTotalFileList()))
        delay(500)

        //根据条件选择菜谱的类型
        if (activity.binding.ccbLayoutAcp.visibility == VISIBLE) {
            //携带acp参数的菜谱
            if (activity.acpDataCheck()) {
                activity.vm.analyzeDataToSend(
                    activity.materialsAdapter.data.toList(),
                    activity.stepAdapter.data,
                    activity.collectAcpData()
                )

            } else {
                // This undoes the progress display started above, since no send follows.
                activity.waitDialog?.dismiss()
                activity.clearProgressBar()
                ToastUtils.showShort("请输入烹饪程序参数")
            }
        } else {
            //简单菜谱
            activity.vm.analyzeDataToSend(activity.materialsAdapter.data.toList(), activity.stepAdapter.data, null)
        }
    }
}
