/*
 * Lets the user compose a cookbook entry (cover, title, description, type, tips, ingredient rows,
 * step rows) and, optionally, an appliance parameter block for oven, steam oven,
 * microwave-steam-oven or air fryer. Text fields write into the vm LiveData when they lose focus,
 * and observers registered in onCreate write vm values back into the views, so drafts loaded
 * through vm.inputDraftData reach the screen the same way. Publish and save-draft show waitDialog
 * and launch coroutines in lifecycleScope; waitDialog's listeners cancel the vm job and reset the
 * upload bar that startShowProgress drives. The appliance block keeps its selections only as label
 * text, which collectAcpData and collectAcpCommand read back into an AcpBean with an ordered
 * Command list, and inputAcpData reverses that mapping. Intent extra "cookbookData" switches the
 * screen into edit mode, while "title" and "acp" prefill a new entry.
 */
package com.dalrafen.kitchendiary.functionGroup.createCookBook

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalrafen.kitchendiary.R
import com.dalrafen.kitchendiary.baseDir.BaseActivity
import com.dalrafen.kitchendiary.bean.createCookBook.CookBookData
import com.dalrafen.kitchendiary.bean.createCookBook.Material
import com.dalrafen.kitchendiary.databinding.ActivityCreateCookBookBinding
import com.dalrafen.kitchendiary.functionGroup.createCookBook.adapter.CCBMaterialsAdapter
import com.dalrafen.kitchendiary.functionGroup.createCookBook.adapter.CCBStepAdapter
import com.dalrafen.kitchendiary.functionGroup.createCookBook.bean.AcpBean
import com.dalrafen.kitchendiary.functionGroup.createCookBook.bean.CCBItemStep
import com.dalrafen.kitchendiary.functionGroup.createCookBook.bean.Command
import com.dalrafen.kitchendiary.functionGroup.createCookBook.draft.CookBookDraftActivity
import com.dalrafen.kitchendiary.utils.DialogUtils
import com.dalrafen.kitchendiary.utils.GetDeviceModeUtils
import com.dalrafen.kitchendiary.utils.GlideEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CreateCookBookActivity : BaseActivity() {

    lateinit var binding: ActivityCreateCookBookBinding
    val vm: CCBViewModel by viewModels()
    /**
     * Built lazily on first access from MaterialsAdapterFactory; onCreate touches it while wiring
     * the ingredient list, so it exists before any observer pushes data into it.
     */
    val materialsAdapter: CCBMaterialsAdapter by lazy(MaterialsAdapterFactory)
    /**
     * Lazily built from stepAdapterInitializer; getTotalFileList and onBackPressed read its data,
     * so they see whatever rows the user has added, removed or reordered.
     */
    val stepAdapter: CCBStepAdapter by lazy(stepAdapterInitializer)
    /**
     * Holds the running progress coroutine from startShowProgress; null until the first upload,
     * and cancelled by clearProgressBar whenever waitDialog is cancelled or dismissed.
     */
    private var jobUpLoadProgress: Job? = null
    /**
     * Counts back presses while waitDialog is showing; reset to 0 on cancel, on dismiss and after
     * the second press.
     */
    var cancelTimes = 0//点击返回按钮次数

    /**
     * Each instance holds its own dialog, created in onCreate; the publish and draft helpers reach
     * it through the activity.
     */
    var waitDialog: QMUITipDialog? = null


    companion object {
        private const val TAG = "CreateCookBookActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateCookBookBinding.inflate(layoutInflater)
        setContentView(binding.root)
        //等待弹窗
        waitDialog = waitDialogBuilder.create(false, R.style.dialogBlackBG)
        // Only the release of a fresh back press counts (repeatCount 0 and ACTION_UP), so one tap
        // increments once instead of once for down and once for up. First press warns with a
        // toast, second cancels the vm job and dismisses, which also runs the dismiss listener
        // below. The else branch is reached only if the count somehow passes 2, and it starts over
        // at 0.
        waitDialog?.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0 && event.action == KeyEvent.ACTION_UP) {
                cancelTimes++
                when (cancelTimes) {
                    1 -> {
                        ToastUtils.showLong("再按一次 取消发布")
                    }
                    2 -> {
                        ToastUtils.showLong("取消发布")
                        vm.cancelCreateJob()
                        dialog.dismiss()
                        cancelTimes = 0
                    }
                    else -> {
                        cancelTimes = 0
                    }
                }
            }

            // Returning false leaves the key event unconsumed, so the dialog's own key handling
            // still sees it.
            return@setOnKeyListener false
        }
        // Cancel and dismiss both stop the progress coroutine and hide the bar, so every way the
        // dialog closes (the vm "close" signal, the double back press, or a cancel) leaves the bar
        // reset.
        waitDialog?.setOnCancelListener {
            clearProgressBar()
            cancelTimes = 0
        }
        waitDialog?.setOnDismissListener {
            clearProgressBar()
            cancelTimes = 0
        }


        //返回按钮
        binding.ccbImgBack.setOnClickListener {
            // Routes through the onBackPressed override so the unsaved-content check also applies
            // to the toolbar arrow.
            onBackPressed()
        }
        //草稿箱
        binding.ccbTvDraftBox.setOnClickListener {
            // A cookbook picked from the draft box can come back to this same instance through
            // onNewIntent with a "cookbookData" extra.
            startActivity(Intent(this, CookBookDraftActivity::class.java))
        }
        //菜谱封面
        binding.ccbImgCover.setOnClickListener {
            //选择封面
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofAll())
                .maxSelectNum(1)
                .filterMaxFileSize(200 * 1024L)
                .videoMaxSecond(60)     //视频长度
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(CoverMediaListener(this))
        }

        // vm receives the title only on focus loss; the cookbookTitle observer then writes the
        // same text back into the field, which does not change focus and so does not loop.
        binding.ccbEtTitle.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus.not()) vm.cookbookTitle.value = binding.ccbEtTitle.text.toString()
        }

        // Same focus-loss pattern as the title; the content observer writes the value back without
        // an emptiness check.
        binding.ccbEtCookbookContent.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus.not()) vm.cookbookContent.value =
                    binding.ccbEtCookbookContent.text.toString()
            }

        // Any checked id other than the normal button maps to the steam-roast type string. The
        // cookbookType observer calls RadioGroup.check, which returns early when that id is
        // already checked, so this listener and the observer do not ping-pong.
        binding.ccbRgSelect.setOnCheckedChangeListener { _, checkedId ->
            vm.cookbookType.value = if (checkedId == R.id.ccb_rb_normal) "普通菜谱" else "蒸烤菜谱"
        }

        binding.ccbEtTips.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus.not()) vm.cookbookTips.value = binding.ccbEtTips.text.toString()
        }
        //---------------用料区
        //增加用料按钮
        binding.ccbTvMaterialAdd.setOnClickListener {
            // Appends a blank ingredient row; both strings start empty and are filled in through
            // the row views.
            materialsAdapter.addData(Material("", ""))
        }
        binding.ccbRvMaterials.apply {
            layoutManager = LinearLayoutManager(this@CreateCookBookActivity)
        }.also {
            // Child clicks are routed by view id; only the delete icon is handled here.
            materialsAdapter.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    //删除按钮
                    R.id.item_img_materials_delete -> {
                        // With one row left, the labelled return exits the click lambda after the
                        // toast, so the list can never be emptied through the UI; run just lets
                        // the toast and the return share one line.
                        if (adapter.data.size == 1) return@setOnItemChildClickListener run {
                            ToastUtils.showShort("至少保留一条")
                        }
                        materialsAdapter.removeAt(position)
                    }
                }

            }
            it.adapter = materialsAdapter
        }


        //调整用料
        binding.ccbTvChangeMaterials.setOnClickListener {
            // Edit mode and drag are toggled together so rows are only draggable while editable.
            // The button label is chosen by comparing its current text with "调整用料", so any other
            // text (such as "完成") turns back into "调整用料".
            materialsAdapter.editAble = !materialsAdapter.editAble
            materialsAdapter.draggableModule.isDragEnabled = materialsAdapter.editAble
            //按钮
            binding.ccbTvChangeMaterials.text =
                if (binding.ccbTvChangeMaterials.text == "调整用料") "完成" else "调整用料"
            // A full rebind is needed because editAble changes how every row draws, not just one.
            materialsAdapter.notifyDataSetChanged()
        }

        //---------------步骤区
        //增加步骤按钮
        binding.ccbTvStepAdd.setOnClickListener {
            // Appends a blank step with four empty strings; getTotalFileList skips empty imagePath
            // and stepVideo values, so blank steps add nothing to the upload list.
            stepAdapter.addData(CCBItemStep("", "", "", ""))
        }
        //多图选择
        binding.ccbTvMultiplePicture.setOnClickListener {
            //选择步骤图片
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(9)//最多九张
                .filterMaxFileSize(200 * 1024L)
                .videoMaxSecond(60)     //视频长度
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(StepMediaAppendListener(this))
        }
        // The multi-picture button above allows up to nine images, each under 200 * 1024 bytes,
        // handed to StepMediaAppendListener; the cover picker and the per-step picker allow one
        // item of any media type with the same size cap and a 60-second video limit.
        binding.ccbRvStep.apply {
            layoutManager = LinearLayoutManager(this@CreateCookBookActivity)
        }.also {
            //item点击监听
            stepAdapter.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    //封面
                    R.id.item_img_step_cover -> {
                        //选择封面
                        PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofAll())
                            .maxSelectNum(1)
                            .filterMaxFileSize(200 * 1024L)
                            .videoMaxSecond(60)     //视频长度
                            .imageEngine(GlideEngine.createGlideEngine())
                            .forResult(StepMediaReplaceListener(this, position))
                    }
                    //删除
                    R.id.item_img_step_delete -> {
                        // Same one-row minimum as the ingredient list. For the cover icon, the row
                        // position is captured at click time and passed to
                        // StepMediaReplaceListener so the result lands on that row.
                        if (adapter.data.size == 1) return@setOnItemChildClickListener run {
                            ToastUtils.showShort("至少保留一条")
                        }
                        stepAdapter.removeAt(position)
                    }
                }
            }
            it.adapter = stepAdapter
        }
        //调整步骤
        binding.ccbTvChangeStep.setOnClickListener {
            // Mirrors the ingredient toggle: edit mode, drag and the label ("调整步骤" or "完成") flip
            // together, then every row rebinds.
            stepAdapter.editAble = !stepAdapter.editAble
            stepAdapter.draggableModule.isDragEnabled = stepAdapter.editAble
            //按钮
            binding.ccbTvChangeStep.text =
                if (binding.ccbTvChangeStep.text == "调整步骤") "完成" else "调整步骤"

            stepAdapter.notifyDataSetChanged()
        }
        binding.ccbLayoutTvDeviceType.setOnClickListener {
            // The selected device type reaches the screen through DeviceTypeSelectListener, which
            // is given this activity.
            CreateCBDialogUtils.createDeviceTypeDialog(
                this@CreateCookBookActivity,
                DeviceTypeSelectListener(this@CreateCookBookActivity)
            )
        }


        //-------------------------烤箱区域
        //烤箱模式
        binding.ccbLayoutTvOvenDeviceMode.setOnClickListener {
            // The chosen oven mode is stored only as this label's text; acpDataCheck and
            // collectAcpCommand later read the label and convert it with
            // GetDeviceModeUtils.getModelCode.
            CreateCBDialogUtils.createOvenModeSelectDialog(
                this,
                object : OnDeviceModeSelect {
                    override fun onSelect(deviceMode: String) {
                        Log.d(
                            TAG,
                            "onSelect() called with: ovenMode = $deviceMode"
                        )
                        binding.ccbLayoutTvOvenDeviceMode.text = deviceMode
                    }
                })
        }
        //-------------------------蒸烤箱区域
        //蒸烤箱模式
        binding.ccbLayoutTvSteamOvenDeviceMode.setOnClickListener {
            // Steam-oven mode is likewise kept only in its label text and converted to a model
            // code when the command list is built.
            CreateCBDialogUtils.createSteamOvenSelectDialog(
                this,
                object : OnDeviceModeSelect {
                    override fun onSelect(deviceMode: String) {
                        Log.d(
                            TAG,
                            "onSelect() called with: SteamOvenDeviceMode = $deviceMode"
                        )
                        binding.ccbLayoutTvSteamOvenDeviceMode.text = deviceMode
                    }
                })
        }
        //-------------------------空气炸锅区域
        //空气炸锅模式
        binding.ccbLayoutTvAirFryerDeviceMode.setOnClickListener {
            // Air-fryer mode label; collectAcpCommand turns its text into the model code for the
            // single air-fryer command.
            CreateCBDialogUtils.createAirFryerModeSelectDialog(
                this,
                object : OnDeviceModeSelect {
                    override fun onSelect(deviceMode: String) {
                        Log.d(
                            TAG,
                            "onSelect() called with: AirFryerDeviceMode = $deviceMode"
                        )
                        binding.ccbLayoutTvAirFryerDeviceMode.text = deviceMode
                    }
                })
        }
        //-------------------------微蒸烤一体机区域
        //微蒸烤一体机模式
        binding.ccbLayoutTvWmDeviceMode.setOnClickListener {
            // Unlike the other mode pickers, this one gets a DeviceModeSelectListener built with
            // the binding and the activity rather than an inline label setter.
            CreateCBDialogUtils.createWMModeSelectDialog(
                this,
                DeviceModeSelectListener(binding, this@CreateCookBookActivity)
            )
        }
        //wm 模式一   微波温度
        binding.ccbTvAcpWmModeOneWTemp.setOnClickListener {
            // Microwave power is stored as the label's display text; collectAcpCommand converts it
            // with getMicrowaveTempNum, and inputAcpData maps it back with getMicrowaveTempName.
            CreateCBDialogUtils.createWMTempSelectDialog(
                this,
                object : OnDeviceModeSelect {
                    override fun onSelect(temp: String) {
                        Log.d(
                            TAG,
                            "onSelect() called with: ccbTvAcpWmModeOneWTemp = $temp"
                        )
                        binding.ccbTvAcpWmModeOneWTemp.text = temp
                    }
                })
        }
        //wm 模式二   模式1
        binding.ccbTvAcpWmModeTwoOneTemp.setOnClickListener {
            // Stage-one microwave label for two-stage modes, converted the same way as the
            // single-stage microwave label.
            CreateCBDialogUtils.createWMTempSelectDialog(
                this,
                object : OnDeviceModeSelect {
                    override fun onSelect(temp: String) {
                        Log.d(
                            TAG,
                            "onSelect() called with: ccbTvAcpWmModeTwoOneTemp = $temp"
                        )
                        binding.ccbTvAcpWmModeTwoOneTemp.text = temp
                    }
                })
        }
        //wm 模式三    模式1
        binding.ccbTvAcpWmModeThreeOneTemp.setOnClickListener {
            // Stage-one microwave label for three-stage modes.
            CreateCBDialogUtils.createWMTempSelectDialog(
                this,
                object : OnDeviceModeSelect {
                    override fun onSelect(temp: String) {
                        Log.d(
                            TAG,
                            "onSelect() called with: ccbTvAcpWmModeThreeOneTemp = $temp"
                        )
                        binding.ccbTvAcpWmModeThreeOneTemp.text = temp

                    }
                }
            )
        }
        //创建菜谱
        binding.ccbBtCreate.setOnClickListener {
            //显示waitDialog
            waitDialog?.show()
            // The dialog is shown before the coroutine starts so the user sees it during the whole
            // publish; lifecycleScope cancels this coroutine if the activity is destroyed.
            lifecycleScope.launch {
                publishCookBook(binding, this@CreateCookBookActivity)
            }
        }
        //保存草稿箱
        binding.ccbTvSaveAsDraft.setOnClickListener {
            waitDialog?.show()
            // Same dialog and coroutine pattern as publishing, calling saveCookBookDraft instead.
            lifecycleScope.launch {
                saveCookBookDraft(binding, this@CreateCookBookActivity)
            }
        }



        //====封面推回====
        vm.coverPicturePathOut.observe(this) {
            // Null or empty paths are ignored. Any value containing "http" (so https as well) is
            // loaded as a URL and checked first, so a remote .mp4 takes that branch; a value
            // containing ".mp4" is also passed as a string, and anything else is treated as a
            // local file path.
            Log.d(TAG, "vm push back 菜谱封面 :$it ")
            if (it.isNullOrEmpty()) return@observe
            if (it.contains("http")) {
                //网络图片
                binding.ccbImgCover.load(it)
            } else if (it.contains(".mp4")) {
                //视频文件
                binding.ccbImgCover.load(it)
            } else {
                //本地文件
                binding.ccbImgCover.load(File(it))
            }
        }
        //====菜谱名称推回====
        vm.cookbookTitle.observe(this) {
            Log.d(TAG, "vm push back 菜谱名称 ：$it")
            // An empty title is not written back, so clearing the vm value leaves the field's
            // current text in place; content and tips below overwrite unconditionally.
            if (it.isNotEmpty()) binding.ccbEtTitle.setText(it)
        }
        //菜谱说明 推回
        vm.cookbookContent.observe(this) {
            Log.d(TAG, "vm push back 菜谱说明 ：$it")
            binding.ccbEtCookbookContent.setText(it)
        }
        //菜谱类型
        vm.cookbookType.observe(this) {
            Log.d(TAG, "vm push back 菜谱类型 ：$it")
            // Only the exact "普通菜谱" string selects the normal button; every other value, including
            // an unknown one, selects the roast button.
            binding.ccbRgSelect.check(if (it == "普通菜谱") R.id.ccb_rb_normal else R.id.ccb_rb_roast)
        }
        //====用料区推回====
        vm.materialsData.observe(this) {
            // An empty list is ignored so the adapter keeps its rows; toMutableList gives the
            // adapter its own list, so adding or removing rows does not alter the list held in vm.
            if (it.isNotEmpty()) materialsAdapter.setNewInstance(it.toMutableList())
        }
        //====步骤区推回====
        vm.stepData.observe(this) {
            if (it.isNotEmpty()) stepAdapter.setNewInstance(it.toMutableList())
        }
        //设备类型 切换
        vm.deviceType.observe(this) {
            Log.d(TAG, "设备类型 切换: $it ")
            // The label is updated before the panel switch; acpDeviceTypeChange leaves visibility
            // unchanged for any name outside its four cases.
            binding.ccbLayoutTvDeviceType.text = it
            acpDeviceTypeChange(it)
        }
        //小贴士
        vm.cookbookTips.observe(this) {
            Log.d(TAG, "vm push back 小贴士 ：$it")
            binding.ccbEtTips.setText(it)
        }
        //关闭等待弹窗
        vm.closeWaitDialog.observe(this) {
            // Only the literal "close" dismisses, which runs the dismiss listener and resets the
            // upload bar and back counter.
            if (it == "close") waitDialog?.apply {
                dismiss()
            }
        }
        //====发布结果====
        vm.createResultOut.observe(this) {
            // Only a true result leads to finishAfterPublish; a false result leaves the screen
            // open.
            if (it) {
                lifecycleScope.launch {
                    finishAfterPublish(this@CreateCookBookActivity)
                }
            }
        }
        //=========编辑草稿===========
        try {
            // Any exception thrown in this block is caught and printed, so the steps after the
            // failing one are skipped and the screen stays in create mode.
            val cb = GsonUtils.fromJson(intent?.getStringExtra("cookbookData"), CookBookData::class.java)
            vm.inputDraftData(cb)
            // A non-empty album_video shows the cover-type indicator on the cover image.
            if (cb.album_video.length > 0) {
                binding.ccbImgCoverType.visibility = View.VISIBLE
            }
            // Edit mode hides both draft entry points and relabels the publish button; the wait
            // dialog and publish path stay the same.
            vm.createType = "edit"
            binding.ccbTvSaveAsDraft.visibility = View.GONE
            binding.ccbTvDraftBox.visibility = View.GONE
            binding.ccbBtCreate.text = "修改菜谱"
            // acp is optional; only when present is the appliance block shown and filled.
            cb.acp?.let {
                inputAcpData(it)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // Runs after the edit block, independent of it; its own try keeps a failure here from
            // affecting the draft loading above.
            val title = intent.getStringExtra("title")
            binding.ccbEtTitle.setText(title)
            if (intent.getBooleanExtra("acp", false)) {
                binding.ccbLayoutAcp.visibility = View.VISIBLE
                // launchWhenResumed waits for the resumed state and then another 200 ms before
                // setting the type, so this assignment comes after the observers and any draft
                // loading done in onCreate.
                lifecycleScope.launchWhenResumed {
                    delay(200)
                    vm.cookbookType.value = "蒸烤菜谱"
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 等待弹窗
     */
    private val waitDialogBuilder: QMUITipDialog.Builder by lazy {
        // Created lazily on first use in onCreate; it carries the processing tip text and the
        // loading icon.
        QMUITipDialog.Builder(this).apply {
            setTipWord("正在处理 请稍候...")
            setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
        }
    }

    /**
     * 根据设备类型切换参数区域
     */
    private fun acpDeviceTypeChange(type: String) {
        // Exactly one of the four parameter panels is made visible per known device name; an
        // unknown name leaves all four as they were.
        when (type) {
            "微蒸烤一体机" -> {
                binding.ccbLayoutOvenMode.visibility = View.GONE
                binding.ccbLayoutSteamOvenMode.visibility = View.GONE
                binding.ccbLayoutWMSteamOvenMode.visibility = View.VISIBLE
                binding.ccbLayoutAirFryerMode.visibility = View.GONE
            }
            "烤箱" -> {
                binding.ccbLayoutOvenMode.visibility = View.VISIBLE
                binding.ccbLayoutSteamOvenMode.visibility = View.GONE
                binding.ccbLayoutWMSteamOvenMode.visibility = View.GONE
                binding.ccbLayoutAirFryerMode.visibility = View.GONE
            }
            "蒸烤箱" -> {
                binding.ccbLayoutOvenMode.visibility = View.GONE
                binding.ccbLayoutSteamOvenMode.visibility = View.VISIBLE
                binding.ccbLayoutWMSteamOvenMode.visibility = View.GONE
                binding.ccbLayoutAirFryerMode.visibility = View.GONE
            }
            "空气炸锅" -> {
                binding.ccbLayoutOvenMode.visibility = View.GONE
                binding.ccbLayoutSteamOvenMode.visibility = View.GONE
                binding.ccbLayoutWMSteamOvenMode.visibility = View.GONE
                binding.ccbLayoutAirFryerMode.visibility = View.VISIBLE
            }
        }
    }

    fun clearProgressBar() {
        // With no job started, the safe call skips cancel; the bar is reset to 0 and hidden either
        // way.
        jobUpLoadProgress?.cancel()
        binding.ccbPbUpload.progress = 0f
        binding.ccbPbUpload.visibility = View.GONE
    }

    /**
     * 获取要上传的文件列表
     */
    fun getTotalFileList(): MutableList<String> {
        val totalFileList = mutableListOf<String>()
        //菜谱封面
        var fileStr = vm.coverPicturePathOut.value ?: ""
        if (fileStr.isNotEmpty() && fileStr.contains("http").not()) {
            //符合上传文件形式
            totalFileList.add(fileStr)
        }
        // The cover video path comes from a separate vm property, so a cover image and a cover
        // video can both be listed.
        fileStr = vm.coverVideoLocalPath
        if (fileStr.isNotEmpty() && fileStr.contains("http").not()) {
            //符合上传文件形式
            totalFileList.add(fileStr)
        }
        //步骤图片
        stepAdapter.data.forEach {
            if (it.imagePath.isNotEmpty() && it.imagePath.contains("http").not()) {
                //符合上传文件形式
                totalFileList.add(it.imagePath)
            }
        }
        //步骤视频
        stepAdapter.data.forEach {
            if (it.stepVideo.isNotEmpty() && it.stepVideo.contains("http").not()) {
                //符合上传文件形式
                totalFileList.add(it.stepVideo)
            }
        }
        return totalFileList

    }

    /**
     * The progress coroutine runs on the main thread, as it sets the bar. Its Job is kept so
     * clearProgressBar can stop it.
     */
    fun startShowProgress(totalSize: Float) {
        Log.d(TAG, "上行流量 文件总大小$totalSize: ")
        // The bar is reset and shown before the coroutine starts, so monitorUploadProgress begins
        // from 0.
        binding.ccbPbUpload.progress = 0f
        binding.ccbPbUpload.visibility = View.VISIBLE
        jobUpLoadProgress = lifecycleScope.launch {
            monitorUploadProgress(totalSize, this@CreateCookBookActivity)
        }
    }

    /**
     * Builds the AcpBean from the appliance panel's views. Weight and every time or temperature
     * field are parsed with toInt, so empty or non-numeric text throws NumberFormatException;
     * acpDataCheck only checks those fields for emptiness.
     */
    fun collectAcpData(): AcpBean {
        val title = binding.ccbEtAcpTitle.text.toString()
        val materials = binding.ccbEtAcpMaterials.text.toString()
        val weight = binding.ccbEtAcpWeight.text.toString().toInt()
        val deviceName = binding.ccbLayoutTvDeviceType.text.toString()
        // An unrecognised device name falls back to the same number as "烤箱".
        val deviceNameNumber = when (deviceName) {
            "空气炸锅" -> 45
            "微蒸烤一体机" -> 30
            "烤箱" -> 11
            "蒸烤箱" -> 21
            else -> 11
        }
        val brand = binding.ccbEtAcpDeviceBrand.text.toString()
        val model = binding.ccbEtAcpDeviceModel.text.toString()
        // Commands are read from the panel matching deviceName, which is the device-type label
        // text.
        val command = collectAcpCommand(deviceName)
        // The bean's device type is the model code of the selected mode label for that device;
        // unknown device names get 1.
        val deviceType = when (deviceName) {
            "烤箱" -> GetDeviceModeUtils.getModelCode(
                deviceName,
                binding.ccbLayoutTvOvenDeviceMode.text.toString()
            )
            "蒸烤箱" -> GetDeviceModeUtils.getModelCode(
                deviceName,
                binding.ccbLayoutTvSteamOvenDeviceMode.text.toString()
            )
            "微蒸烤一体机" -> GetDeviceModeUtils.getModelCode(
                deviceName,
                binding.ccbLayoutTvWmDeviceMode.text.toString()
            )
            "空气炸锅" -> GetDeviceModeUtils.getModelCode(
                deviceName,
                binding.ccbLayoutTvAirFryerDeviceMode.text.toString()
            )
            else -> 1
        }
        val tips = binding.ccbEtAcpTips.text.toString()
        val acpBean = AcpBean(
            title,
            materials,
            weight,
            deviceName,
            deviceNameNumber,
            brand,
            model,
            deviceType,
            command,
            tips
        )
        Log.d(TAG, "collectAcpData: $acpBean")
        return acpBean
    }

    /**
     * Returns false at the first empty required field: the title, ingredients and weight fields
     * first, then the time and temperature fields of the selected device. Only emptiness is
     * checked, so text that is not a number passes here.
     */
    fun acpDataCheck(): Boolean {
        //标题、用料、重量
        if (binding.ccbEtAcpTitle.text.toString().isEmpty()) return false
        if (binding.ccbEtAcpMaterials.text.toString().isEmpty()) return false
        if (binding.ccbEtAcpWeight.text.toString().isEmpty()) return false
        //蒸烤参数
        val deviceName = binding.ccbLayoutTvDeviceType.text.toString()
        // A device name outside the four cases skips the parameter checks and returns true.
        when (deviceName) {
            "烤箱" -> {
                val ovenDeviceMode = binding.ccbLayoutTvOvenDeviceMode.text.toString()
                val deviceType = GetDeviceModeUtils.getModelCode(deviceName, ovenDeviceMode)
                if (binding.ccbEtAcpOvenModeTime.text.toString().isEmpty()) return false
                if (binding.ccbEtAcpOvenModeTemp.text.toString().isEmpty()) return false
            }
            "蒸烤箱" -> {
                val steamOvenMode = binding.ccbLayoutTvSteamOvenDeviceMode.text.toString()
                val deviceType = GetDeviceModeUtils.getModelCode(deviceName, steamOvenMode)
                if (binding.ccbEtAcpSteamModeTime.text.toString().isEmpty()) return false
                if (binding.ccbEtAcpSteamModeTemp.text.toString().isEmpty()) return false
            }
            "微蒸烤一体机" -> {
                val wmDeviceMode = binding.ccbLayoutTvWmDeviceMode.text.toString()
                val type = getWMDeviceModeType(binding.ccbLayoutTvWmDeviceMode.text.toString())
                // The stage count comes from the mode label: 1 single stage, 2 microwave plus one
                // more, 3 microwave plus steam plus one more.
                when (type) {
                    1 -> {
                        val deviceType = GetDeviceModeUtils.getModelCode(deviceName, wmDeviceMode)
                        // A single-stage microwave uses its own panel, which has only a time field
                        // to check; its power comes from a label.
                        if (wmDeviceMode == "微波") {
                            if (binding.ccbEtAcpWmModeOneWTime.text.toString()
                                    .isEmpty()
                            ) return false
                            val tmp = GetDeviceModeUtils.getMicrowaveTempNum(
                                binding.ccbTvAcpWmModeOneWTemp.text.toString()
                            )
                        } else {
                            if (binding.ccbEtAcpWmModeOneTime.text.toString().isEmpty()) return false
                            if (binding.ccbEtAcpWmModeOneTemp.text.toString().isEmpty()) return false
                        }
                    }
                    // For two-stage modes, the microwave stage needs a time, and the second stage
                    // needs both a temperature and a time.
                    2 -> {
                        //模式一
                        var deviceType = GetDeviceModeUtils.getModelCode(deviceName, "微波")
                        val tmp = GetDeviceModeUtils.getMicrowaveTempNum(
                            binding.ccbTvAcpWmModeTwoOneTemp.text.toString()
                        )
                        if (binding.ccbEtAcpWmModeTwoOneTime.text.toString().isEmpty()) return false
                        //模式二
                        deviceType = GetDeviceModeUtils.getModelCode(
                            deviceName, when (wmDeviceMode) {
                                "微烤" -> "烧烤"
                                "微蒸" -> "普通蒸"
                                "微烘" -> "烘培"
                                else -> "普通蒸"
                            }
                        )
                        if (binding.ccbEtAcpWmModeTwoTwoTemp.text.toString().isEmpty()) return false
                        if (binding.ccbEtAcpWmModeTwoTwoTime.text.toString().isEmpty()) return false
                    }
                    // Three-stage modes need the microwave time plus a temperature and a time for
                    // the steam stage and for the third stage.
                    3 -> {
                        //模式一
                        var deviceType = GetDeviceModeUtils.getModelCode(deviceName, "微波")
                        val tmp = GetDeviceModeUtils.getMicrowaveTempNum(
                            binding.ccbTvAcpWmModeThreeOneTemp.text.toString()
                        )
                        if (binding.ccbEtAcpWmModeThreeOneTime.text.toString().isEmpty())
                            return false
                        //模式二
                        deviceType = GetDeviceModeUtils.getModelCode(deviceName, "普通蒸")
                        if (binding.ccbEtAcpWmModeThreeTwoTemp.text.toString().isEmpty()) return false
                        if (binding.ccbEtAcpWmModeThreeTwoTime.text.toString().isEmpty()) return false
                        //模式三
                        deviceType = GetDeviceModeUtils.getModelCode(
                            deviceName, when (wmDeviceMode) {
                                "微蒸烤" -> "烧烤"
                                "微蒸烘" -> "烘培"
                                else -> "烧烤"
                            }
                        )
                        if (binding.ccbEtAcpWmModeThreeThreeTemp.text.toString().isEmpty()) return false
                        if (binding.ccbEtAcpWmModeThreeThreeTime.text.toString().isEmpty()) return false
                    }
                }
            }
            "空气炸锅" -> {
                val typeName = binding.ccbLayoutTvWmDeviceMode.text.toString()
                val deviceType = GetDeviceModeUtils.getModelCode("微蒸烤一体机", typeName)
                if (binding.ccbEtAcpAirFryerModeTime.text.toString().isEmpty()) return false
                if (binding.ccbEtAcpAirFryerModeTemp.text.toString().isEmpty()) return false
            }
        }
        return true
    }

    /**
     * Builds one Command per cooking stage in execution order; inputAcpData reads command[0], [1]
     * and [2] back in the same order, so the order must not change. Example: mode "微蒸烤" gives type
     * 3 and three commands: microwave, then "普通蒸", then "烧烤". An unknown device name returns an
     * empty list.
     */
    fun collectAcpCommand(deviceName: String): MutableList<Command> {
        val data = mutableListOf<Command>()

        when (deviceName) {
            "烤箱" -> {
                val ovenDeviceMode = binding.ccbLayoutTvOvenDeviceMode.text.toString()
                val deviceType = GetDeviceModeUtils.getModelCode(deviceName, ovenDeviceMode)
                val time = binding.ccbEtAcpOvenModeTime.text.toString().toInt()
                val temp = binding.ccbEtAcpOvenModeTemp.text.toString().toInt()
                // Command takes the model code, then temperature, then time.
                data.add(Command(deviceType, temp, time))
            }
            "蒸烤箱" -> {
                val steamOvenMode = binding.ccbLayoutTvSteamOvenDeviceMode.text.toString()
                val deviceType = GetDeviceModeUtils.getModelCode(deviceName, steamOvenMode)
                val time = binding.ccbEtAcpSteamModeTime.text.toString().toInt()
                val temp = binding.ccbEtAcpSteamModeTemp.text.toString().toInt()
                data.add(Command(deviceType, temp, time))
            }
            "微蒸烤一体机" -> {
                val wmDeviceMode = binding.ccbLayoutTvWmDeviceMode.text.toString()
                val type = getWMDeviceModeType(binding.ccbLayoutTvWmDeviceMode.text.toString())
                when (type) {
                    1 -> {
                        val deviceType = GetDeviceModeUtils.getModelCode(deviceName, wmDeviceMode)
                        // A single-stage microwave takes its power from the label via
                        // getMicrowaveTempNum instead of a typed number.
                        if (wmDeviceMode == "微波") {
                            val time = binding.ccbEtAcpWmModeOneWTime.text.toString().toInt()
                            val temp = GetDeviceModeUtils.getMicrowaveTempNum(
                                binding.ccbTvAcpWmModeOneWTemp.text.toString()
                            )
                            data.add(Command(deviceType, temp, time))
                        } else {
                            val time = binding.ccbEtAcpWmModeOneTime.text.toString().toInt()
                            val temp = binding.ccbEtAcpWmModeOneTemp.text.toString().toInt()
                            data.add(Command(deviceType, temp, time))
                        }
                    }
                    // Stage one is always microwave. Stage two maps "微烤" to "烧烤", "微蒸" to "普通蒸",
                    // "微烘" to "烘培", and anything else to "普通蒸".
                    2 -> {
                        //模式一
                        var deviceType = GetDeviceModeUtils.getModelCode(deviceName, "微波")
                        val microwaveTemp = GetDeviceModeUtils.getMicrowaveTempNum(
                            binding.ccbTvAcpWmModeTwoOneTemp.text.toString()
                        )
                        val microwaveTime = binding.ccbEtAcpWmModeTwoOneTime.text.toString().toInt()
                        data.add(Command(deviceType, microwaveTemp, microwaveTime))
                        //模式二
                        deviceType = GetDeviceModeUtils.getModelCode(
                            deviceName, when (wmDeviceMode) {
                                "微烤" -> "烧烤"
                                "微蒸" -> "普通蒸"
                                "微烘" -> "烘培"
                                else -> "普通蒸"
                            }
                        )
                        val steamRoastTemp = binding.ccbEtAcpWmModeTwoTwoTemp.text.toString().toInt()
                        val steamRoastTime = binding.ccbEtAcpWmModeTwoTwoTime.text.toString().toInt()
                        data.add(Command(deviceType, steamRoastTemp, steamRoastTime))
                    }
                    // The first two stages are fixed as microwave and "普通蒸"; the third maps "微蒸烘"
                    // to "烘培" and everything else, including "微蒸烤", to "烧烤".
                    3 -> {
                        //模式一
                        var deviceType = GetDeviceModeUtils.getModelCode(deviceName, "微波")
                        val microwaveTemp = GetDeviceModeUtils.getMicrowaveTempNum(
                            binding.ccbTvAcpWmModeThreeOneTemp.text.toString()
                        )
                        val microwaveTime =
                            binding.ccbEtAcpWmModeThreeOneTime.text.toString().toInt()
                        data.add(Command(deviceType, microwaveTemp, microwaveTime))
                        //模式二
                        deviceType = GetDeviceModeUtils.getModelCode(deviceName, "普通蒸")
                        val steamTemp = binding.ccbEtAcpWmModeThreeTwoTemp.text.toString().toInt()
                        val steamTime = binding.ccbEtAcpWmModeThreeTwoTime.text.toString().toInt()
                        data.add(Command(deviceType, steamTemp, steamTime))
                        //模式三
                        deviceType = GetDeviceModeUtils.getModelCode(
                            deviceName, when (wmDeviceMode) {
                                "微蒸烤" -> "烧烤"
                                "微蒸烘" -> "烘培"
                                else -> "烧烤"
                            }
                        )
                        val roastTemp = binding.ccbEtAcpWmModeThreeThreeTemp.text.toString().toInt()
                        val roastTime = binding.ccbEtAcpWmModeThreeThreeTime.text.toString().toInt()
                        data.add(Command(deviceType, roastTemp, roastTime))

                    }
                }
            }
            "空气炸锅" -> {
                // The air fryer produces a single command, built like the oven and steam-oven
                // cases.
                val typeName = binding.ccbLayoutTvAirFryerDeviceMode.text.toString()
                val deviceType = GetDeviceModeUtils.getModelCode(deviceName, typeName)
                val time = binding.ccbEtAcpAirFryerModeTime.text.toString().toInt()
                val temp = binding.ccbEtAcpAirFryerModeTemp.text.toString().toInt()
                data.add(Command(deviceType, temp, time))
            }
        }
        return data
    }


    /**
     * 智蒸烤模式查询
     * 返回--模式
     * 模式一 只有单模式
     * 模式二 2种模式
     * 模式三 3种模式
     */
    fun getWMDeviceModeType(deviceMode: String): Int {
        // An unlisted mode name counts as single-stage, so it gets one command and the
        // single-stage panel. Example: "微烘" returns 2, "微蒸烘" returns 3.
        return when (deviceMode) {
            "普通蒸", "高温蒸", "加湿烤", "烧烤", "快烧烤", "风扇烤", "烘培", "解冻", "发酵", "双动力烤", "除垢", "除味", "消毒", "烘干", "微波" -> 1
            "微蒸", "微烤", "微烘" -> 2
            "微蒸烤", "微蒸烘" -> 3
            else -> 1
        }
    }

    /**
     * Shows the panel matching the stage count; type 1 picks the microwave-only panel when mode is
     * "微波" and the generic one otherwise. A type outside 1 to 3 changes nothing.
     */
    fun wmDeviceLayoutControl(type: Int, mode: String) {
        //单模式
        when (type) {
            1 -> {
                binding.ccbLayoutWMmodeOne.visibility =
                    if (mode == "微波") View.GONE else View.VISIBLE
                binding.ccbLayoutWMmodeOneW.visibility =
                    if (mode == "微波") View.VISIBLE else View.GONE
                binding.ccbLayoutWMmodeTwo.visibility = View.GONE
                binding.ccbLayoutWMmodeThree.visibility = View.GONE
            }
            2 -> {
                binding.ccbLayoutWMmodeOne.visibility = View.GONE
                binding.ccbLayoutWMmodeOneW.visibility = View.GONE
                binding.ccbLayoutWMmodeTwo.visibility = View.VISIBLE
                // The label shows the second-stage mode; an unlisted mode name leaves just the "模式
                // -- " prefix.
                binding.ccbTvWmModeTwoModeTwo.text = "模式 -- " + when (mode) {
                    "微蒸" -> "普通蒸"
                    "微烤" -> "烧烤"
                    "微烘" -> "烘培"
                    else -> ""
                }
                binding.ccbLayoutWMmodeThree.visibility = View.GONE
            }
            3 -> {
                binding.ccbLayoutWMmodeOne.visibility = View.GONE
                binding.ccbLayoutWMmodeOneW.visibility = View.GONE
                binding.ccbLayoutWMmodeTwo.visibility = View.GONE
                binding.ccbLayoutWMmodeThree.visibility = View.VISIBLE
                // The label shows the third-stage mode, using the same pairs as collectAcpCommand
                // for the two listed modes.
                binding.ccbTvWmModeThreeModeThree.text = "模式 -- " + when (mode) {
                    "微蒸烤" -> "烧烤"
                    "微蒸烘" -> "烘培"
                    else -> ""
                }
            }
        }
    }

    override fun onBackPressed() {
        // Asks for confirmation when there is more than one step row, a non-empty title, or more
        // than one ingredient row; a single filled row with an empty title exits without asking.
        // Confirming calls finish() directly.
        if (stepAdapter.data.size > 1 || binding.ccbEtTitle.text.isNotEmpty() || materialsAdapter.data.size > 1) {
            DialogUtils.createBackCheckDialog(this, "有未发布内容,确定退出吗?") {
                finish()
            }
        } else {
            super.onBackPressed()
        }

    }

    /**
     * Reads the cookbook from the delivered intent parameter; getIntent() keeps returning the
     * original intent because setIntent is not called.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        try {
            // Same draft loading as onCreate, but createType is not set, the draft box link and
            // the publish label are left as they are, and the appliance block is hidden before
            // inputAcpData may show it again. Any exception is caught and printed.
            val cb = GsonUtils.fromJson(intent?.getStringExtra("cookbookData"), CookBookData::class.java)
            vm.inputDraftData(cb)
            if (cb.album_video.length > 0) {
                binding.ccbImgCoverType.visibility = View.VISIBLE
            }
            binding.ccbTvSaveAsDraft.visibility = View.GONE
            binding.ccbLayoutAcp.visibility = View.GONE
            cb.acp?.let {
                inputAcpData(it)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Reverses collectAcpData: fills the appliance panel from the bean and sets vm.deviceType,
     * whose observer switches to the matching panel. For the microwave-steam-oven it reads
     * command[0] to command[2] according to the stage count, so a bean with fewer commands throws
     * IndexOutOfBoundsException; both callers catch it.
     */
    private fun inputAcpData(acpBean: AcpBean) {
        binding.ccbLayoutAcp.visibility = View.VISIBLE
        binding.ccbEtAcpTitle.setText(acpBean.name)
        binding.ccbEtAcpMaterials.setText(acpBean.foods)
        binding.ccbEtAcpWeight.setText("${acpBean.weight}")
        binding.ccbLayoutTvDeviceType.setText(acpBean.device_name)
        vm.deviceType.value = acpBean.device_name
        when (acpBean.device_name) {
            "烤箱" -> {
                val ovenDeviceMode =
                    GetDeviceModeUtils.getModeName(acpBean.device_type, acpBean.command[0].model)
                binding.ccbEtAcpOvenModeTemp.setText(acpBean.command[0].setTemp.toString())
                binding.ccbEtAcpOvenModeTime.setText(acpBean.command[0].setTime.toString())
                binding.ccbLayoutTvOvenDeviceMode.setText(ovenDeviceMode)
            }
            "蒸烤箱" -> {
                val steamOvenMode =
                    GetDeviceModeUtils.getModeName(acpBean.device_type, acpBean.command[0].model)
                binding.ccbLayoutTvSteamOvenDeviceMode.setText(steamOvenMode)
                binding.ccbEtAcpSteamModeTemp.setText(acpBean.command[0].setTemp.toString())
                binding.ccbEtAcpSteamModeTime.setText(acpBean.command[0].setTime.toString())
            }
            "微蒸烤一体机" -> {
                val wmDeviceMode =
                    GetDeviceModeUtils.getModeName(acpBean.device_type, acpBean.device_model)
                binding.ccbLayoutTvWmDeviceMode.setText(wmDeviceMode)
                val wmDeviceType = getWMDeviceModeType(wmDeviceMode)

                when (wmDeviceType) {
                    1 -> {
                        // wmDeviceLayoutControl runs before the fields are filled, so the correct
                        // single-stage panel is visible when its values arrive.
                        wmDeviceLayoutControl(1, wmDeviceMode)
                        if (wmDeviceMode == "微波") {
                            // Microwave power is stored as a number and shown as a name, the
                            // inverse of the getMicrowaveTempNum call in collectAcpCommand.
                            binding.ccbTvAcpWmModeOneWTemp.setText(
                                GetDeviceModeUtils.getMicrowaveTempName(
                                    acpBean.command[0].setTemp
                                )
                            )
                            binding.ccbEtAcpWmModeOneWTime.setText(acpBean.command[0].setTime.toString())
                        } else {
                            binding.ccbEtAcpWmModeOneTemp.setText(acpBean.command[0].setTemp.toString())
                            binding.ccbEtAcpWmModeOneTime.setText(acpBean.command[0].setTime.toString())
                        }
                    }
                    2 -> {
                        // Two stages: command[0] fills the microwave row and command[1] fills the
                        // second-stage row.
                        wmDeviceLayoutControl(2, wmDeviceMode)
                        binding.ccbTvAcpWmModeTwoOneTemp.setText(
                            GetDeviceModeUtils.getMicrowaveTempName(
                                acpBean.command[0].setTemp
                            )
                        )
                        binding.ccbEtAcpWmModeTwoOneTime.setText(acpBean.command[0].setTime.toString())
                        binding.ccbEtAcpWmModeTwoTwoTemp.setText(acpBean.command[1].setTemp.toString())
                        binding.ccbEtAcpWmModeTwoTwoTime.setText(acpBean.command[1].setTime.toString())
                    }
                    3 -> {
                        // Three stages: command[0] is microwave, command[1] steam and command[2]
                        // the third stage, matching the order collectAcpCommand writes them.
                        wmDeviceLayoutControl(3, wmDeviceMode)
                        binding.ccbTvAcpWmModeThreeOneTemp.setText(
                            GetDeviceModeUtils.getMicrowaveTempName(
                                acpBean.command[0].setTemp
                            )
                        )
                        binding.ccbEtAcpWmModeThreeOneTime.setText(acpBean.command[0].setTime.toString())
                        binding.ccbEtAcpWmModeThreeTwoTemp.setText(acpBean.command[1].setTemp.toString())
                        binding.ccbEtAcpWmModeThreeTwoTime.setText(acpBean.command[1].setTime.toString())
                        binding.ccbEtAcpWmModeThreeThreeTemp.setText(acpBean.command[2].setTemp.toString())
                        binding.ccbEtAcpWmModeThreeThreeTime.setText(acpBean.command[2].setTime.toString())
                    }
                }
            }
            "空气炸锅" -> {
                val airFryerDeviceMode =
                    GetDeviceModeUtils.getModeName(acpBean.device_type, acpBean.command[0].model)
                binding.ccbLayoutTvAirFryerDeviceMode.setText(airFryerDeviceMode)
                binding.ccbEtAcpAirFryerModeTemp.setText(acpBean.command[0].setTemp.toString())
                binding.ccbEtAcpAirFryerModeTime.setText(acpBean.command[0].setTime.toString())
            }
        }
        // Brand, model and tips are filled after the device branch, so they are set for every
        // device name, including unknown ones.
        binding.ccbEtAcpDeviceBrand.setText(acpBean.brand)
        binding.ccbEtAcpDeviceModel.setText(acpBean.model)
        binding.ccbEtAcpTips.setText(acpBean.note)
    }

}
