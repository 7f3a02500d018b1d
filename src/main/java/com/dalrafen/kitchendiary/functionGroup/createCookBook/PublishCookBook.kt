/*
 * Prepares a cookbook and sends it for publishing. It sets the view model's createType from the
 * page state, moves focus and scroll, hides the keyboard and logs the data. It then starts the
 * progress display, sized by the total file size. After a 500 ms pause it hands the materials, the
 * steps and, when the ACP layout is visible, the ACP data to analyzeDataToSend. If that ACP data
 * fails acpDataCheck, nothing is sent.
 */
package com.dalrafen.kitchendiary.functionGroup.createCookBook

import android.util.Log
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ScrollView

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalrafen.kitchendiary.databinding.ActivityCreateCookBookBinding
import com.dalrafen.kitchendiary.utils.getFilesSize

import kotlinx.coroutines.delay

/**
 * 发布菜谱
 */
suspend fun publishCookBook(binding: ActivityCreateCookBookBinding, activity: CreateCookBookActivity) {
    //控制页面焦点
    binding.run {
        // A hidden draft button means the button label decides between edit and create. When it is
        // visible (a new cookbook), it creates, also after a refused "save as draft".
        if (ccbTvSaveAsDraft.visibility == GONE) {
            if (ccbBtCreate.text == "修改菜谱") {
                activity.vm.createType = "edit"
            }else{
                activity.vm.createType = "create"
            }
        } else {
            activity.vm.createType = "create"
        }
        ccbEtTitle.requestFocus()
        ccbEtTips.requestFocus()
        ccbNsView.fullScroll(ScrollView.FOCUS_DOWN)

        //隐藏键盘
        KeyboardUtils.hideSoftInput(activity)
        Log.d("CreateCookBookActivity", "push check 食材: ${GsonUtils.toJson(activity.materialsAdapter.data)}")
        Log.d("CreateCookBookActivity", "push check 步骤: ${activity.stepAdapter.data}")
        //显示进度条
        activity.startShowProgress(getFilesSize(activity.getTotalFileList()))
        delay(500)
        //根据条件选择菜谱的类型
        if (activity.binding.ccbLayoutAcp.visibility == VISIBLE) {
            //携带acp参数的菜谱
            Log.d("CreateCookBookActivity", "发布: 携带acp菜谱")
            if (activity.acpDataCheck()) {
                // Materials go as a toList copy, so later adapter edits do not change what is
                // sent, while step data is passed as the adapter's own list.
                activity.vm.analyzeDataToSend(
                    activity.materialsAdapter.data.toList(),
                    activity.stepAdapter.data,
                    activity.collectAcpData()
                )
            } else {
                // The progress was started above and no send follows, so this path must close the
                // dialog and the bar itself or they stay on screen.
                activity.waitDialog?.dismiss()
                activity.clearProgressBar()
                ToastUtils.showShort("请输入烹饪程序参数")
            }
        } else {
            //简单菜谱
            Log.d("CreateCookBookActivity", "发布:简单菜谱")
            activity.vm.analyzeDataToSend(activity.materialsAdapter.data.toList(), activity.stepAdapter.data, null)
        }
    }
}
