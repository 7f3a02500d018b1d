/*
 * Drives the new-diary screen through three LiveData outputs: the clock-in day count, the topic
 * list and whether a diary was sent. Each load runs in viewModelScope and writes its result on
 * success. analyzeDataToSend publishes in steps: it uploads each picture, or a video together with
 * its cover frame, in list order. It then sends the diary with the collected addresses and the
 * stored nickname and head image. createJob keeps that publish job, so cancelCreateJob can stop it
 * between steps.
 */
package com.dalrafen.kitchendiary.functionGroup.createDiary

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.ToastUtils
import com.dalrafen.kitchendiary.KDApplication
import com.dalrafen.kitchendiary.bean.createDiary.topic.Topic
import com.dalrafen.kitchendiary.network.ktClient
import com.dalrafen.kitchendiary.utils.FileUtils
import com.dalrafen.kitchendiary.utils.ThumbnailUtils

import java.io.File
import java.util.ArrayList

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class CDViewModel(application: Application) : AndroidViewModel(application) {
    private val clockDaysDataIn = MutableLiveData<String>()
    /**
     * Only the read-only views are exposed; the Mutable fields stay private, so all writes happen
     * here.
     */
    val clockDaysDataOut: LiveData<String> = clockDaysDataIn

    private val topicDataIn = MutableLiveData<List<Topic>>()
    val topicDataOut: LiveData<List<Topic>> = topicDataIn

    /**
     * Starts false and turns true only after the server accepts a diary.
     */
    private val sendStateIn = MutableLiveData(false)
    val sendStateOut: LiveData<Boolean> = sendStateIn

    private var createJob: Job? = null

    //获取本次打卡天数
    fun getClockDays(openid: String) {
        viewModelScope.launch {
            try {
                val result = ktClient.getClockDays(openid)
                // The day number is passed on as text.
                clockDaysDataIn.value = result.this_pub_day.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    //获取话题列表
    fun getTopic(openid: String) {
        viewModelScope.launch {
            try {
                val result = ktClient.getDiaryTopic(openid)
                topicDataIn.value = result.data
            } catch (e: Exception) {
                // A failed load only logs and shows a toast; topicDataOut keeps its previous
                // value.
                e.printStackTrace()
                ToastUtils.showShort("网络不佳 请稍候重试")
            }
        }
    }

    fun cancelCreateJob() {
        // The job stops at its next suspension point and ends in the CancellationException branch
        // below.
        createJob?.cancel()
    }

    //1、上传图片(含缩略图)或视频及其封面
    //2、发送日记
    fun analyzeDataToSend(
        openid: String, content: String, topicIds: String, recommend: String, pictureList: MutableList<String>
    ) {
        createJob = viewModelScope.launch {
            try {
                val pictureTank = ArrayList<PictureTank>()
                // Pairs each path with its index; the uploads below run one at a time in this
                // order.
                pictureList.forEachIndexed { index, path -> pictureTank.add(PictureTank(index, path)) }
                val imgUrl = ArrayList<String>()
                val thumbnailUrl = ArrayList<String>()
                var videoUrl = ""
                pictureTank.forEach {
                    // The check ignores case and matches anywhere in the path, so "clip.MP4"
                    // counts as a video.
                    if (it.url.contains(".mp4", ignoreCase = true)) {//视频 上传视频与封面帧
                        val videoResult = ktClient.upLoadVideo(FileUtils.nPath2Body(getApplication(), it.url))
                        // With more than one video in the list, each upload overwrites videoUrl
                        // and the last one is sent.
                        videoUrl = videoResult.videoPath
                        // The cover frame goes into the same two lists as a picture, so imgUrl and
                        // thumbnailUrl stay paired index by index. A null frame path throws here
                        // and ends in the general failure branch.
                        val cover = uploadImage(ThumbnailUtils.getVideoThumbAndSave(it.url)!!)
                        imgUrl.add(cover.first)
                        thumbnailUrl.add(cover.second)
                    } else {
                        val picture = uploadImage(it.url)
                        // Replaces the local path in the tank with the uploaded address.
                        it.url = picture.first
                        imgUrl.add(picture.first)
                        thumbnailUrl.add(picture.second)
                    }
                }
                Log.d(TAG, "日记上传完成: $imgUrl $thumbnailUrl $videoUrl")
                val result = ktClient.sendDiary(
                    openid, content, topicIds, recommend, imgUrl, thumbnailUrl, videoUrl,
                    KDApplication.nickname, KDApplication.headUrl
                )
                // Any nonzero code is turned into an exception, so it takes the same failure path
                // as a network error.
                if (result.code != 0) throw Exception()
                // The wait dialog is closed before sendStateOut changes.
                CreateDiaryActivity.waitDialog?.dismiss()
                sendStateIn.value = true
            } catch (e: CancellationException) {
                Log.d(TAG, "取消发布")
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "发布失败: ", e)
                CreateDiaryActivity.waitDialog?.dismiss()
                ToastUtils.showShort("网络不佳 请稍候重试")
            }
        }
    }

    //上传一张图片 返回原图与缩略图地址
    private suspend fun uploadImage(path: String): Pair<String, String> {
        val file = File(path)
        // A multipart form with the token, the file as the "image" part under its own name, and
        // watermark set to "yes".
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("access_token", "YOUR_ACCESS_TOKEN").addFormDataPart(
                "image",
                file.name, file.asRequestBody("image/*".toMediaTypeOrNull())
            )
            .addFormDataPart("watermark", "yes")
            .build()
        val result = ktClient.uploadImage(body)
        // First is the full-size address, second the thumbnail address.
        return Pair(result.imageInfo.img_url, result.imageInfo.thumbnail_url)
    }

    companion object {
        private const val TAG = "CDViewModel"
    }
}
