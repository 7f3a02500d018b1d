/*
 * Shows the user's cookbook drafts in a two-column staggered grid, loaded from ktClient once the
 * activity is created. Tapping a draft's cover fetches that draft's detail, passes its
 * cookBookData as JSON to CreateCookBookActivity and closes this screen. The delete label opens a
 * confirm dialog, and the row is removed only after the server answers with code 0. The empty view
 * depends on KDApplication.appOpenid: for "tmp_user" it shows a login image that opens
 * WXEntryActivity. Every network call catches any exception and shows a short toast, leaving the
 * list unchanged.
 */
package com.dalrafen.kitchendiary.functionGroup.createCookBook.draft

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalrafen.kitchendiary.KDApplication
import com.dalrafen.kitchendiary.R
import com.dalrafen.kitchendiary.baseDir.BaseActivity
import com.dalrafen.kitchendiary.databinding.ActivityCookBookDraftBinding
import com.dalrafen.kitchendiary.functionGroup.createCookBook.CreateCookBookActivity
import com.dalrafen.kitchendiary.network.ktClient
import com.dalrafen.kitchendiary.wxapi.WXEntryActivity
import kotlinx.coroutines.launch

class CookBookDraftActivity : BaseActivity() {
    /**
     * Assigned in onCreate before any view is touched, so nothing may read it earlier.
     */
    lateinit var binding: ActivityCookBookDraftBinding

        /**
         * Created on first access in onCreate with an empty list; rows arrive later through
         * setNewInstance.
         */
        val draftAdapter: DraftAdapter by lazy { DraftAdapter(arrayListOf()) }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            binding = ActivityCookBookDraftBinding.inflate(layoutInflater)
            setContentView(binding.root)
            binding.apply {
                //返回
                cbdImgBack.setOnClickListener {
                    finish()
                }
                //列表
                cbdRv.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                // The empty view and the click handling are set up here, before the adapter is
                // attached to cbdRv below.
                draftAdapter.apply {
                    val emptyView = layoutInflater.inflate(R.layout.empty_view, null)
                    val emptyImage = emptyView.findViewById<ImageView>(R.id.empty_img_login)
                    // Logged-in users get INVISIBLE rather than GONE, so the image keeps its space
                    // in the layout and cannot be clicked.
                    if (KDApplication.appOpenid.value != "tmp_user") {
                        emptyImage.visibility = View.INVISIBLE
                    } else {
                        emptyImage.visibility = View.VISIBLE
                        emptyImage.setOnClickListener {
                            startActivity(Intent(emptyImage.context, WXEntryActivity::class.java))
                        }
                    }
                    // The same "tmp_user" check picks the hint: "no records yet" for a logged-in
                    // user, otherwise a prompt to log in to see drafts.
                    emptyView.findViewById<TextView>(R.id.empty_tv_hint).text =
                        if (KDApplication.appOpenid.value != "tmp_user") {
                            "暂无记录"
                        } else {
                            "请登录后查看草稿记录"
                        }
                    // The adapter shows this view whenever its data is empty: before the load
                    // finishes, after a failed load, and after the last draft is deleted.
                    this.setEmptyView(emptyView)
                    // Only fires for the view ids that DraftAdapter registers in its init;
                    // position is the row's adapter position.
                    setOnItemChildClickListener { _, view, position ->
                        when (view.id) {
                            //草稿封面
                            R.id.item_draft_img_cover -> {
                                // Runs in lifecycleScope, so the request is cancelled if the
                                // activity is destroyed first.
                                lifecycleScope.launch {
                                    try {
                                        // A null openid makes the !! throw inside the try, so it
                                        // ends in the same toast as a network error.
                                        val draftDetailResult = ktClient.draftsDetail(
                                            "one",
                                            draftAdapter.data[position].draft_id,
                                            KDApplication.appOpenid.value!!
                                        )
                                        Intent(
                                            this@CookBookDraftActivity,
                                            CreateCookBookActivity::class.java
                                        ).apply {
                                            // The whole draft travels as one JSON string under the
                                            // key "cookbookData".
                                            putExtra(
                                                "cookbookData",
                                                GsonUtils.toJson(draftDetailResult.cookBookData)
                                            )
                                        }.run {
                                            startActivity(this)
                                        }
                                        // Finishing after the start removes this list from the
                                        // back stack, so Back from the editor skips it.
                                        finish()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        ToastUtils.showShort("网络不佳 请稍候重试")
                                    }
                                }
                            }
                            //删除
                            R.id.item_draft_tv_delete -> {
                                // A new dialog is inflated on every delete click. Back or an
                                // outside tap cancels it like the cancel button.
                                val deleteDialogView = layoutInflater.inflate(R.layout.dialog_diary_delete, null)
                                val deleteDialog =
                                    AlertDialog.Builder(context, R.style.dialog).setView(deleteDialogView)
                                        .setCancelable(true).create()
                                deleteDialog.show()
                                //取消
                                deleteDialogView.findViewById<TextView>(R.id.delete_tv_cancel).setOnClickListener {
                                    deleteDialog.dismiss()
                                }
                                //确定
                                deleteDialogView.findViewById<TextView>(R.id.delete_tv_confirm).setOnClickListener {
                                    lifecycleScope.launch {
                                        try {
                                            val deleteResult = ktClient.draftDelete(
                                                "delete_one",
                                                draftAdapter.data[position].draft_id,
                                                KDApplication.appOpenid.value!!
                                            )
                                            // A non-zero code is turned into an exception so that
                                            // it shares the catch's dismiss and toast; removeAt is
                                            // reached only on code 0.
                                            if (deleteResult.code == 0) deleteDialog.dismiss() else throw Exception()
                                            // Removes the row locally instead of reloading the
                                            // list from the server.
                                            removeAt(position)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            deleteDialog.dismiss()
                                            ToastUtils.showShort("网络不佳 请稍候重试")
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                cbdRv.adapter = draftAdapter
                // Runs the load once the lifecycle reaches at least CREATED.
                lifecycleScope.launchWhenCreated {
                    try {
                        val result = ktClient.getCookbookDraft(
                            "json",
                            KDApplication.appOpenid.value!!,
                            123
                        )
                        // Replaces the adapter's list outright. An empty result leaves the empty
                        // view showing.
                        draftAdapter.setNewInstance(result.draft.toMutableList())
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtils.showShort("网络不佳 请稍候重试")
                    }
                }
            }
        }
}
