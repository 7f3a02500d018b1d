/*
 * Holds the fields of a cookbook form as LiveData, checks them, uploads any local cover and step
 * media through ktClient, and then sends the assembled CookBookData as a new recipe, a draft or an
 * edit, chosen by createType. When an existing entry is loaded, inputDraftData must run before
 * analyzeDataToSend, because the "edit" branch writes into cookBookToEdit and reads its diary_id.
 * The uploads and the final request run one after another in a single coroutine kept in createJob,
 * which cancelCreateJob stops. The UI learns the outcome through closeWaitDialog, set to "close"
 * when the wait dialog should go, and through createResultIn turning true on success.
 */
package com.dalrafen.kitchendiary.functionGroup.createCookBook

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalrafen.kitchendiary.KDApplication
import com.dalrafen.kitchendiary.bean.createCookBook.CookBookData
import com.dalrafen.kitchendiary.bean.createCookBook.Material
import com.dalrafen.kitchendiary.bean.createCookBook.Step
import com.dalrafen.kitchendiary.functionGroup.createCookBook.bean.AcpBean
import com.dalrafen.kitchendiary.functionGroup.createCookBook.bean.CCBItemStep
import com.dalrafen.kitchendiary.functionGroup.createCookBook.bean.StepTank
import com.dalrafen.kitchendiary.network.ktClient
import com.dalrafen.kitchendiary.utils.FileUtils

import java.io.File
import java.util.ArrayList

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class CCBViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Starts false and is only ever set to true, after a successful create, draft or edit;
     * createResultOut is a read-only view of this same object.
     */
    val createResultIn = MutableLiveData(false)
    val createResultOut: LiveData<Boolean> = createResultIn
    /**
     * Set by inputDraftData. In "edit" mode this object is changed in place and then serialized,
     * so any field not overwritten there, such as diary_id, is sent as loaded.
     */
    var cookBookToEdit: CookBookData? = null
    /**
     * Holds only the latest launch: calling analyzeDataToSend again replaces the reference, and
     * cancelCreateJob then reaches only the newest job.
     */
    private var createJob: Job? = null
    /**
     * Selects the branch in analyzeDataToSend: "edit", "create" or "draft". Any other value
     * uploads the media and then sends no request.
     */
    var createType = "create"
    /**
     * Filled from diary_id by inputDraftData and passed to createCookBook as the draft id to
     * delete after publishing; empty means nothing is deleted.
     */
    var cookBookID = ""
    /**
     * Set to "close" after a failed check, after any non-cancel error and after success, and never
     * reset here; LiveData dispatches every setValue, even one that repeats the same string.
     */
    val closeWaitDialog: MutableLiveData<String> = MutableLiveData("")

    //---------------------------------------------------------------
    //图片加载
    private val coverPicturePathIn = MutableLiveData("")//封面
    /**
     * This is the same MutableLiveData object, not a read-only view, so writes through it also
     * change the path that the upload reads.
     */
    val coverPicturePathOut = coverPicturePathIn
    /**
     * The path may be a local file or a remote URL; analyzeDataToSend uploads it only when it does
     * not contain "http".
     */
    fun setCoverPicturePath(picturePath: String) {
        coverPicturePathIn.value = picturePath
    }

    //---------------------------------------------------------------
    //封面视频
    var coverVideoLocalPath = ""

    //---------------------------------------------------------------
    //菜名
    val cookbookTitle = MutableLiveData("")
    //---------------------------------------------------------------
    //菜谱说明
    val cookbookContent = MutableLiveData("")

    //---------------------------------------------------------------
    //小贴士
    val cookbookTips = MutableLiveData("")

    //---------------------------------------------------------------
    //菜谱类型
    val cookbookType = MutableLiveData("普通菜谱")
    val deviceType = MutableLiveData("烤箱")

    //---------------------------------------------------------------
    //材料
    val materialsData = MutableLiveData<List<Material>>()

    //---------------------------------------------------------------
    //步骤
    val stepData = MutableLiveData<List<CCBItemStep>>()


    //---------------------------------------------------------------

    fun cancelCreateJob() {
        // Cancelling raises CancellationException inside the job at its next suspension point; the
        // launch catches it and only logs, so closeWaitDialog is not set by a cancel.
        createJob?.cancel()
    }

    //数据检查，不为空
    private fun checkFieldToStop(materials: List<Material>, stepList: List<CCBItemStep>): Boolean {
        if (coverPicturePathIn.value?.isEmpty() == true) {
            ToastUtils.showShort("请填写菜谱封面")
            return true
        }
        if (cookbookTitle.value?.isEmpty() == true) {
            ToastUtils.showShort("请填写菜谱名称")
            return true
        }
        if (cookbookContent.value?.isEmpty() == true) {
            ToastUtils.showShort("请填写菜谱说明")
            return true
        }
        if (cookbookContent.value?.isEmpty() == true) {
            ToastUtils.showShort("请填写菜谱说明")
            return true
        }
        // The return inside the inlined forEach leaves checkFieldToStop itself, so the first
        // incomplete material, e.g. an amount of "", ends the check with true.
        materials.forEach {
            if (it.name.isEmpty() || it.amount.isEmpty()) {
                ToastUtils.showShort("请将食材列表补充完整")
                return true
            }
        }
        if (stepList.isEmpty()) {
            ToastUtils.showShort("请将步骤列表补充完整")
            return true
        }
        stepList.forEach {
            // A step video is optional; only the image and the text are required.
            if (it.imagePath.isEmpty() || it.stepContent.isEmpty()) {
                ToastUtils.showShort("请将步骤列表补充完整")
                return true
            }
        }
        return false
    }

    //1、上传封面视频、封面/图文
    //2、上传菜谱内容
    //3、发起网络请求
    fun analyzeDataToSend(
        materials: List<Material>, stepList: List<CCBItemStep>, acpBean: AcpBean?
    ) {
        if (checkFieldToStop(materials, stepList)) {
            closeWaitDialog.value = "close"
            return
        }
        Log.d(TAG, "createType: $createType")
        // The thumbnail stays empty when the cover is already a remote URL.
        var coverPicResult = ""
        var coverThumbnail = ""
        var coverVideoUrl = ""

        // Catches a null cover path, which checkFieldToStop lets through, and must come before
        // launch because the coroutine reads the value with !!.
        if (coverPicturePathIn.value.isNullOrEmpty()) {
            ToastUtils.showShort("请选择菜谱封面")
            closeWaitDialog.value = "close"
            return
        }
        // viewModelScope is cancelled when the view model is cleared, which also stops any upload
        // still running.
        createJob = viewModelScope.launch {
            try {
                if (coverPicturePathIn.value!!.contains("http")) {
                    coverPicResult = coverPicturePathIn.value!!
                    // A loaded draft's own cover keeps its cover video.
                    coverVideoUrl = cookBookToEdit?.album_video ?: ""
                } else {
                    val file = File(coverPicturePathIn.value!!)
                    val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("access_token", "YOUR_ACCESS_TOKEN").addFormDataPart(
                            "image",
                            file.name,
                            file.asRequestBody("image/*".toMediaTypeOrNull()),

                            ).addFormDataPart("watermark", "yes")
                        .build()
                    val result = ktClient.uploadImage(body)
                    // Both the full image URL and its thumbnail come from the same upload
                    // response.
                    coverPicResult = result.imageInfo.img_url
                    coverThumbnail = result.imageInfo.thumbnail_url
                    Log.d(TAG, "封面图上传完成: $coverPicResult")
                }
                // A cover video chosen here is uploaded whether or not the cover image is remote.
                if (coverVideoLocalPath.isNotEmpty()) {
                    // nPath2Body builds the request body from the application context and the
                    // local path.
                    val body = FileUtils.nPath2Body(getApplication(), coverVideoLocalPath)
                    val result = ktClient.upLoadVideo(body)
                    coverVideoUrl = result.videoPath
                }
                //步骤
                val stepTank = ArrayList<StepTank>()
                // Counts from 0 in list order, so each StepTank index equals the step's position;
                // three steps get 0, 1 and 2.
                var index = 0
                stepList.forEach {
                    stepTank.add(StepTank(index, it.imagePath, it.thumbnailUrl, it.stepVideo, it.stepContent))
                    index++
                }
                // Filled in the same order as stepTank, because each upload finishes before the
                // next one starts.
                val uploadedSteps = ArrayList<Step>()
                stepTank.forEach {
                    var stepImage: String
                    var stepThumbnailImage: String
                    var stepVideo: String
                    // A step with a remote image keeps its stored thumbnail and video, unless its
                    // video is a local file, which is uploaded.
                    if (it.imagePath.contains("http")) {
                        stepImage = it.imagePath
                        stepThumbnailImage = it.thumbnailUrl
                        // Example: a video of "" stays "", a value containing "http" is kept as it
                        // is, and any other path is uploaded and replaced by the returned
                        // videoPath.
                        stepVideo = if (it.stepVideo.isEmpty() || it.stepVideo.contains("http")) it.stepVideo
                        else ktClient.upLoadVideo(FileUtils.nPath2Body(getApplication(), it.stepVideo)).videoPath
                    } else {
                        val file = File(it.imagePath)
                        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                            .addFormDataPart("access_token", "YOUR_ACCESS_TOKEN").addFormDataPart(
                                "image",
                                file.name, file.asRequestBody("image/*".toMediaTypeOrNull())
                            )
                            .addFormDataPart("watermark", "yes")
                            .build()
                        val result = ktClient.uploadImage(body)
                        stepImage = result.imageInfo.img_url
                        stepThumbnailImage = result.imageInfo.thumbnail_url
                        // A newly uploaded image starts with no video; any non-empty video path is
                        // then passed to nPath2Body and uploaded.
                        stepVideo = ""
                        if (it.stepVideo.isNotEmpty()) {
                            val videoBody = FileUtils.nPath2Body(getApplication(), it.stepVideo)
                            val videoResult = ktClient.upLoadVideo(videoBody)
                            stepVideo = videoResult.videoPath
                        }
                    }
                    // Step takes the text, image URL, thumbnail URL and video URL in that order.
                    uploadedSteps.add(Step(it.stepContent, stepImage, stepThumbnailImage, stepVideo))
                    // Uploads run one after another, so this holds only on the last step, and the
                    // request is sent from inside the loop. checkFieldToStop refuses an empty step
                    // list, so the loop always runs.
                    if (uploadedSteps.size == stepTank.size) {//所有步骤图片上传完成
                        Log.d(TAG, "步骤上传完成")
                        Log.d(TAG, """
                                    ***菜谱发布数据预览***
                                    
                            菜谱封面：原图${coverPicturePathIn.value} 
                                →云存储：$coverPicResult
                                ->视频 原${coverVideoLocalPath}
                                ->视频 云${coverVideoUrl}
                            
                            菜谱名称：${cookbookTitle.value}
                            
                            菜谱说明：${cookbookContent.value}
                            
                            菜谱类型：${cookbookType.value}
                            
                            材料：$materials
                            
                            步骤：原始：$stepList
                                →云存储：$uploadedSteps
                            
                            小贴士：${cookbookTips.value}
                            
                        """.trimIndent())
                        when (createType) {
                            "edit" -> {//编辑草稿或修改已发布的内容
                                // If cookBookToEdit is null, apply skips every assignment and the
                                // diary_id!! below throws NullPointerException, which the generic
                                // catch turns into the network-error toast.
                                cookBookToEdit?.apply {
                                    img_url = listOf(coverPicResult)
                                    // The thumbnail is replaced only when a new cover was
                                    // uploaded; a remote cover keeps the loaded thumbnail.
                                    if (coverThumbnail.isNotEmpty()) {
                                        thumbnail_url = listOf(coverThumbnail)
                                    }
                                    if (coverVideoLocalPath.isNotEmpty()) {
                                        album_video = coverVideoUrl
                                    }
                                    // These !! reads hold as long as nothing sets the fields to
                                    // null, since each one starts as "" or a default string.
                                    title = cookbookTitle.value!!
                                    desc = cookbookContent.value!!
                                    head_url = KDApplication.headUrl
                                    // Example: title "Soup" with type "普通菜谱" gives "Soup 新创普通菜谱 ",
                                    // trailing space included.
                                    msg_content = cookbookTitle.value!! + " 新创" + cookbookType.value!! + " "
                                    cookbook_type = cookbookType.value!!
                                    material = materials
                                    steps = uploadedSteps
                                    tips = cookbookTips.value!!
                                    acp = acpBean
                                }
                                editCookBook(GsonUtils.toJson(cookBookToEdit), cookBookToEdit?.diary_id!!)
                            }
                            "create" -> {
                                // When the cover was already remote, coverThumbnail is empty and
                                // thumbnail_url falls back to the cover URL itself.
                                val cookbookData = CookBookData(
                                    "",
                                    "",
                                    "",
                                    0,
                                    cookbookType.value!!,
                                    KDApplication.appOpenid.value!!,
                                    KDApplication.headUrl,
                                    cookbookContent.value!!,
                                    diary_type = "cookbook",
                                    img_url = listOf(coverPicResult),
                                    thumbnail_url = if (coverThumbnail.isEmpty()) listOf(coverPicResult) else listOf(coverThumbnail),
                                    album_video = coverVideoUrl,
                                    is_show = "1",
                                    like_count = 0,
                                    material = materials,
                                    msg_content = cookbookTitle.value!! + " 新创" + cookbookType.value!! + " ",
                                    nickname = KDApplication.nickname,
                                    steps = uploadedSteps,
                                    tips = cookbookTips.value!!,
                                    title = cookbookTitle.value!!,
                                    acp = acpBean
                                )
                                // cookBookID is non-empty only after inputDraftData, so the loaded
                                // entry is deleted as a draft once the new recipe is accepted.
                                createCookBook(GsonUtils.toJson(cookbookData), cookBookID)
                            }
                            "draft" -> {
                                // Builds the same object as "create" but sends it as a draft and
                                // deletes nothing.
                                val cookbookData = CookBookData(
                                    "",
                                    "",
                                    "",
                                    0,
                                    cookbookType.value!!,
                                    KDApplication.appOpenid.value!!,
                                    KDApplication.headUrl,
                                    cookbookContent.value!!,
                                    diary_type = "cookbook",
                                    img_url = listOf(coverPicResult),
                                    thumbnail_url = if (coverThumbnail.isEmpty()) listOf(coverPicResult) else listOf(coverThumbnail),
                                    album_video = coverVideoUrl,
                                    is_show = "1",
                                    like_count = 0,
                                    material = materials,
                                    msg_content = cookbookTitle.value!! + " 新创" + cookbookType.value!! + " ",
                                    nickname = KDApplication.nickname,
                                    steps = uploadedSteps,
                                    tips = cookbookTips.value!!,
                                    title = cookbookTitle.value!!,
                                    acp = acpBean
                                )
                                createDraft(GsonUtils.toJson(cookbookData))
                            }
                        }
                    }
                }
            } catch (e: CancellationException) {
                // Caught before Exception so that a cancel shows no error toast and leaves the
                // wait dialog to whoever cancelled.
                Log.d(TAG, "取消发布")
            } catch (e: Exception) {
                // Ends here for a failed upload, a non-zero result code from any of the three send
                // helpers, or a failed !!; the dialog closes and a retry toast is shown.
                e.printStackTrace()
                Log.e(TAG, "发布失败: ", e)
                closeWaitDialog.value = "close"
                ToastUtils.showShort("网络不佳 请稍候重试")
            }
        }
    }

    /**
     * A code of 0 counts as success; anything else throws to the catch in analyzeDataToSend. On
     * success it closes the dialog, tries to delete the draft, waits 500 ms and then reports true.
     */
    private suspend fun createCookBook(cookbookData: String, draftID: String) {
        Log.d(TAG, "createCookBook() called with: cookbookData = $cookbookData, draftID = $draftID")
        val result = ktClient.createCookBook(cookbookData, "cookbook")
        if (result.code != 0) {
            throw Exception()
        } else {
            closeWaitDialog.value = "close"
            try {
                if (draftID.isNotEmpty()) {
                    // A failed draft delete is printed and ignored, so the published recipe still
                    // reports success.
                    ktClient.draftDelete("delete_one", draftID, KDApplication.appOpenid.value!!)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            delay(500)
            createResultIn.value = true
        }
    }

    /**
     * Sends through the same createCookBook endpoint with the "draft" type, then reports success
     * at once with a toast and no delay.
     */
    private suspend fun createDraft(cookbookData: String) {
        Log.d(TAG, "createCookBook() called with: cookbookData = $cookbookData")
        val result = ktClient.createCookBook(cookbookData, "draft")
        if (result.code != 0) {
            throw Exception()
        } else {
            closeWaitDialog.value = "close"
            createResultIn.value = true
            ToastUtils.showShort("菜谱草稿 创建成功")
        }
    }

    /**
     * The id comes from cookBookToEdit.diary_id; a non-zero code throws like the other two
     * helpers.
     */
    private suspend fun editCookBook(cookbookData: String, cookBookID: String) {
        Log.d(TAG, "editCookBook() called with: cookbookData = $cookbookData, cookBookID = $cookBookID")
        val result = ktClient.editCookBook(cookbookData, cookBookID)
        if (result.code != 0) {
            throw Exception()
        } else {
            closeWaitDialog.value = "close"
            createResultIn.value = true
            ToastUtils.showShort("菜谱 修改成功")
        }
    }

    /**
     * Copies a loaded entry into the form fields. img_url must hold at least one element, since
     * only index 0 is read. album_video is not copied to coverVideoLocalPath; it stays in
     * cookBookToEdit and is reused while the cover remains remote.
     */
    fun inputDraftData(cookbookData: CookBookData) {
        cookBookToEdit = cookbookData
        if (cookbookData != null) {
            cookBookID = cookbookData.diary_id
            coverPicturePathIn.value = cookbookData.img_url[0]
            cookbookTitle.value = cookbookData.title
            cookbookContent.value = cookbookData.desc
            cookbookType.value = cookbookData.cookbook_type
            materialsData.value = cookbookData.material
            // Rebuilds each Step as a CCBItemStep from img, thumbnail, desc and video, so step
            // images load as remote URLs and are not uploaded again.
            val steps: ArrayList<CCBItemStep> = ArrayList()
            cookbookData.steps.forEach {
                steps.add(CCBItemStep(it.img, it.thumbnail, it.desc, it.video))
            }
            stepData.value = steps
            cookbookTips.value = cookbookData.tips
        }
    }

    companion object {
        private const val TAG = "CCBViewModel"
    }
}
