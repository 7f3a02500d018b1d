/*
 * Lets the user compose and publish a diary post made of text, picked images or a video, topic
 * tags, an optional recommender and an optional check-in tag. CDViewModel does the loading and
 * sending, and the activity only reacts to its LiveData outputs for topics, check-in days and send
 * state. Pressing publish shows a shared waiting dialog, collects the local media paths and starts
 * a coroutine that estimates upload progress. It then hands everything to vm.analyzeDataToSend,
 * and a true send state finishes the screen. Closing the dialog stops the progress coroutine, and
 * two back-key releases inside it cancel the send job.
 */
package com.dalrafen.kitchendiary.functionGroup.createDiary

import android.content.DialogInterface
import android.content.Intent
import android.net.TrafficStats
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.dalrafen.kitchendiary.KDApplication
import com.dalrafen.kitchendiary.R
import com.dalrafen.kitchendiary.baseDir.BaseActivity
import com.dalrafen.kitchendiary.databinding.ActivityCreateDiaryBinding
import com.dalrafen.kitchendiary.functionGroup.video.FullVideoActivity
import com.dalrafen.kitchendiary.functionGroup.web.WebActivity
import com.dalrafen.kitchendiary.utils.DialogUtils
import com.dalrafen.kitchendiary.utils.GlideEngine
import com.dalrafen.kitchendiary.utils.getFilesSize
import com.dalrafen.kitchendiary.utils.widget.ImagePreviewUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CreateDiaryActivity : BaseActivity() {
    /**
     * Holds the polling coroutine started by startShowProgress; clearProgressBar cancels it when
     * the waiting dialog is cancelled or dismissed.
     */
    private var jobUpLoadProgress: Job? = null //上行进度条
    lateinit var binding: ActivityCreateDiaryBinding
    val vm by viewModels<CDViewModel>()

    companion object {
        private const val TAG = "CreateDiaryActivity"
        // Lives in the companion object, so onDestroy dismisses it and sets it to null so the
        // static field stops referring to this screen's dialog.
        var waitDialog: QMUITipDialog? = null   //弹窗
    }

    private val createWaitDialogBuilder: QMUITipDialog.Builder by lazy {
        val builder = QMUITipDialog.Builder(this@CreateDiaryActivity)
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
        setFinishOnTouchOutside(false)
        builder.setTipWord("正在发布 请稍候...")
        return@lazy builder
    }

    /**
     * True while the "#label#" check-in tag has been appended to the content; it is flipped by
     * each tap on the check-in label.
     */
    var clockState = false //本次是否打卡

    private val topicAdapter: TopicAdapter by lazy { TopicAdapter(ArrayList()) }

    private val pictureAdapter: CDPictureAdapter by lazy {
        // The list starts with a single ADD placeholder, and picked media are inserted before it,
        // so data.size - 1 is the number of picked items.
        CDPictureAdapter(mutableListOf(PictureItem(CDPictureAdapter.ADD, "")))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateDiaryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        try {//设置跳转的固有话题
            intent?.run {
                val topicValue = getStringExtra("topic")
                binding.cdEtContent.setText(topicValue)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Requires KDApplication.appOpenid to already hold a value; the !! throws otherwise, as do
        // the later calls that use it.
        vm.getClockDays(KDApplication.appOpenid.value!!)//获取本次打卡天数

        // Created once here and reused by every publish tap.
        waitDialog = createWaitDialogBuilder.create(false, R.style.dialogBlackBG)

        binding.cdImgBack.setOnClickListener { onBackPressed() } //返回不保存提示

        //图片栏
        binding.cdRvPicture.run {
            layoutManager = GridLayoutManager(this@CreateDiaryActivity, 3) //GridLayoutManager
            pictureAdapter.setOnItemChildClickListener { _, view, position -> //监听点击图片事件
                when (view.id) {
                    R.id.item_diary_add -> {
                        // With only the placeholder present (size 1), any media type and up to 9
                        // items may be picked; otherwise only images, limited to 10 - size, e.g. 4
                        // picked (size 5) allows 5 more, keeping the total at 9.
                        PictureSelector.create(this@CreateDiaryActivity)
                            .openGallery(if (pictureAdapter.data.size == 1) PictureMimeType.ofAll() else PictureMimeType.ofImage()) //未选择时可选视频 否则只选图片
                            .maxSelectNum(if (pictureAdapter.data.size == 1) 9 else (10 - pictureAdapter.data.size))
                            .filterMaxFileSize(204800) //最大200M
                            .videoMaxSecond(60) //视频最大60s
                            .imageEngine(GlideEngine.createGlideEngine())
                            .forResult(object : OnResultCallbackListener<LocalMedia> {
                                override fun onResult(result: List<LocalMedia>) {
                                    //返回此次图片选择的结果
                                    val pickedItems = mutableListOf<PictureItem>()
                                    result.forEach {
                                        // A video/* MIME type becomes type 2. Any other result is
                                        // stored as type 1.
                                        if (PictureMimeType.isHasVideo(it.mimeType)) { //视频 type==2
                                            pickedItems.add(PictureItem(CDPictureAdapter.VIDEO, it.realPath)) //视频为本地真实路径
                                        } else { //图片
                                            pickedItems.add(PictureItem(CDPictureAdapter.PICTURE, it.realPath)) //图片为本地真实路径
                                        }
                                    }
                                    // Inserting at data.size - 1 keeps the ADD placeholder as the
                                    // last item.
                                    pictureAdapter.addData(pictureAdapter.data.size - 1, pickedItems)
                                    pictureAdapter.notifyDataSetChanged()
                                }

                                override fun onCancel() {}
                            })
                    }
                    R.id.item_diary_delete -> {
                        pictureAdapter.removeAt(position)
                    }
                    R.id.item_diary_image -> { //点击预览图片
                        // A video opens FullVideoActivity with its local path passed as "url"; any
                        // other item opens the single-picture preview.
                        if (pictureAdapter.data[position].itemType == CDPictureAdapter.VIDEO) { //点击视频
                            val intent = Intent(pictureAdapter.context, FullVideoActivity::class.java)
                            intent.putExtra("url", pictureAdapter.data[position].pathString)
                            startActivity(intent)
                        } else { //点击图片
                            ImagePreviewUtils.loadSinglePicture(pictureAdapter.context, pictureAdapter.data[position].pathString)
                        }
                    }
                    else -> {}
                }
            }
            adapter = pictureAdapter
        }

        //话题
        binding.cdImgTopic.setOnClickListener { binding.cdTvSeeTopic.callOnClick() } //话题栏
        binding.cdTvSeeTopic.setOnClickListener { vm.getTopic(KDApplication.appOpenid.value!!) }
        binding.cdRvTopic.run {
            layoutManager = LinearLayoutManager(this@CreateDiaryActivity)
            // Appends "#topic_content#" to the text; createTopicIdField later finds selected
            // topics by searching the text for that content.
            topicAdapter.setOnItemClickListener { _, _, position ->
                binding.cdEtContent.run {
                    //点击选话题后尾部追加该话题条目
                    setText(binding.cdEtContent.text.append("#${topicAdapter.data[position].topic_content}#"))
                    setSelection(binding.cdEtContent.text.length) //光标定位到末尾
                }
            }
            adapter = topicAdapter
        }

        binding.cdImgRecommend.setOnClickListener { binding.cdTvRecommend.callOnClick() } //推荐人
        binding.cdTvRecommend.setOnClickListener { //推荐人输入
            binding.cdEtRecommend.run {
                // Toggles the field, and hiding it clears the text, so a hidden field sends an
                // empty recommender string.
                visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
                if (visibility == View.GONE) setText("") //隐藏后清空内容
            }
        }

        binding.cdImgClock.setOnClickListener { binding.cdTvClockDay.callOnClick() } //打卡
        binding.cdTvClockDay.setOnClickListener {
            // Turning it on appends "#label#"; turning it off removes every occurrence of
            // "#label#" built from the label's current text.
            clockState = !clockState //false true 切换
            if (clockState) { //追加话题
                binding.cdImgClock.setImageResource(R.drawable.radio_able)//勾选框
                binding.cdEtContent.run {
                    setText(binding.cdEtContent.text.append("#${binding.cdTvClockDay.text}#"))
                    setSelection(binding.cdEtContent.text.length) //光标定位到末尾
                }
            } else {
                binding.cdImgClock.setImageResource(R.drawable.radio_disable)//勾选框
                //删除正文中文章话题
                binding.cdEtContent.run {
                    //打卡条目内容为#${}#
                    val clockText = binding.cdEtContent.text.toString()
                        .replace("#${binding.cdTvClockDay.text}#", "")
                    setText(clockText)
                    setSelection(binding.cdEtContent.text.length) //光标定位到末尾
                }
            }
        }
        binding.cdTvClockRule.setOnClickListener { //点击规则查看web
            val intent = Intent(this@CreateDiaryActivity, WebActivity::class.java)
            // Opens the bundled clock_rule.html asset in WebActivity.
            intent.putExtra("url", "file:////android_asset/clock_rule.html")
            startActivity(intent)
        }

        //立即发布
        binding.cdBtPush.setOnClickListener {
            // The key, cancel and dismiss listeners are set again on every publish tap, replacing
            // the previous ones.
            waitDialog?.run { //弹出等待框
                //点击两次返回键 取消发布
                this.setOnKeyListener { dialog: DialogInterface, keyCode: Int, keyEvent: KeyEvent ->
                    if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.repeatCount == 0 && keyEvent.action == KeyEvent.ACTION_UP) {
                        when (++cancelTimes) {
                            1 -> ToastUtils.showLong("再按一次 取消发布")
                            2 -> {
                                ToastUtils.showLong("取消发布")
                                vm.cancelCreateJob()
                                dialog.dismiss()
                                cancelTimes = 0
                            }
                            else -> cancelTimes = 0
                        }
                    }
                    // Returning false leaves the back event unconsumed for the dialog's default
                    // handling.
                    return@setOnKeyListener false
                }
                this.show()
                // Cancel and dismiss both stop the progress coroutine and reset the counter, so
                // the next publish starts from zero.
                this.setOnCancelListener {
                    clearProgressBar()    //清理进度条 取消按钮的原生销毁
                    cancelTimes = 0
                }
                this.setOnDismissListener {
                    clearProgressBar()    //清理进度条 取消按钮的原生销毁
                    cancelTimes = 0
                }
            }

            val sendPictureList = mutableListOf<String>() //发送图片
            // Skips the ADD placeholder so only real local paths are sent.
            pictureAdapter.data.forEach { if (it.itemType != CDPictureAdapter.ADD) sendPictureList.add(it.pathString) }
            // The combined file size becomes the denominator for the progress estimate, and
            // polling starts before the send call.
            startShowProgress(getFilesSize(sendPictureList)) //开启上传进度
            vm.analyzeDataToSend(KDApplication.appOpenid.value!!,
                                 binding.cdEtContent.text.toString(),
                                 createTopicIdField(),
                                 binding.cdEtRecommend.text.toString(),
                                 sendPictureList)
        }

        vm.topicDataOut.observe(this) {//更新话题
            // After topics arrive, the "see topic" label is disabled and greyed, so it cannot
            // trigger another fetch.
            topicAdapter.setNewInstance(it.toMutableList())
            binding.cdTvSeeTopic.run {
                isEnabled = false
                setTextColor(ContextCompat.getColor(this@CreateDiaryActivity, R.color.gray))
            }
        }
        vm.clockDaysDataOut.observe(this) {//获取打卡天数
            // An empty value keeps the label's default text.
            if (it.isNotEmpty()) binding.cdTvClockDay.text = "打卡第${it}天"
        }
        vm.sendStateOut.observe(this) {//文章发送成功
            if (it) {
                // Posts "refresh" to the shared LiveData, then finishes after a 300 ms delay.
                lifecycleScope.launch {
                    ToastUtils.showShort("发布成功")
                    KDApplication.refreshFindAndMinePage.value = "refresh"//通知刷新发现页和我的页面
                    delay(300)
                    finish() //发布成功finish
                }
            }
        }
    }

    /**
     * Counts back-key releases while the waiting dialog is shown; it is reset after a cancel, on
     * dialog close, or when the count goes past 2.
     */
    var cancelTimes = 0 //取消发布次数 连续按两次取消

    //生成话题id字段
    fun createTopicIdField(): String {
        // Builds a comma-separated list of topic_id values for loaded topics whose content appears
        // anywhere in the text. The leading comma is added only once ids is non-empty. E.g. topics
        // 3 and 7 found gives "3,7", and none found, or no topics loaded, gives "".
        var ids = ""
        topicAdapter.data.forEach { topicItem ->
            ids += if (ids.isEmpty()) {
                if (binding.cdEtContent.text.contains(topicItem.topic_content)) "${topicItem.topic_id}"
                else ""
            } else {
                if (binding.cdEtContent.text.contains(topicItem.topic_content)) ",${topicItem.topic_id}"
                else ""
            }
        }
        return ids
    }

    //关闭页面时释放弹窗 不再持有本页
    override fun onDestroy() {
        // Dismisses the shared dialog before the activity goes away; its dismiss listener also
        // runs clearProgressBar.
        waitDialog?.dismiss()
        waitDialog = null
        super.onDestroy()
    }

    //清理进度条
    fun clearProgressBar() {
        // Stops the polling loop, which otherwise never ends, and resets the bar.
        jobUpLoadProgress?.cancel()
        binding.cdPbUpload.run {
            progress = 0f
            visibility = View.GONE
        }
    }

    //进度条 显示上传进度
    private fun startShowProgress(totalSize: Float) { //上传文件总大小
        Log.d(TAG, "上行流量 文件总大小$totalSize: ")
        binding.cdPbUpload.run {
            progress = 0f
            visibility = View.VISIBLE
        }
        jobUpLoadProgress = lifecycleScope.launch { // 主线程：循环里更新进度条
            // Baseline of all bytes this app's uid has sent so far, divided by 1024. Progress is
            // growth over this value, so any other traffic the app sends also counts toward it.
            val startSize = TrafficStats.getUidTxBytes(android.os.Process.myUid()) / 1024 //获取本应用的上行流量总计(kb)
            Log.d(TAG, "上行流量监控 初始: $startSize")
            // Waits one second before the first sample, and after each one, so the bar updates
            // once per second.
            delay(1000)
            while (true) {
                val growthSize = TrafficStats.getUidTxBytes(android.os.Process.myUid()) / 1024 - startSize //获取本应用的上行流量差值(kb)
                Log.d(TAG, "上行流量差值 实时: $growthSize")
                // For example, 512 KB sent of a 2048 KB total gives 25. With no file it stays 0.
                var upProgress = if (totalSize > 0) growthSize / totalSize * 100 else 0f //上行进度
                Log.d(TAG, "上行进度: $upProgress")
                // Capped at 99, so the bar never shows 100 while polling; e.g. 2500 sent of 2048
                // still shows 99.
                if (upProgress > 100) upProgress = 99f
                binding.cdPbUpload.run {
                    // Values of 1 or less leave the bar at its reset value of 0.
                    if (upProgress > 1) {
                        progress = upProgress
                        labelText = "正在上传 ${upProgress.toInt()}%"
                    }
                }
                delay(1000)
            }
        }
    }

    override fun onBackPressed() {
        // Asks for confirmation when any media is picked (size above 1 because of the placeholder)
        // or the text is non-empty; otherwise backs out normally.
        if (pictureAdapter.data.size > 1 || binding.cdEtContent.text.isNotEmpty()) {
            DialogUtils.createBackCheckDialog(this@CreateDiaryActivity, "有未发布内容,确定退出吗?") { finish() }
        } else super.onBackPressed()
    }
}
