/*
 * Drives CreateCookBookActivity and CookBookDraftActivity under Robolectric against TestServer,
 * whose posts, drafts, uploads and failing routes the tests seed and read through
 * TestServer.state. Before each test the server is reset and cook1 is logged in. Gallery results
 * are fed straight into the activity's listeners, and text goes in by focus then setText.
 * Publishing is a click followed by waiting for the activity to finish. Work that ends off the
 * main thread is awaited by polling with until, which runs the main looper between checks.
 */
package com.dalrafen.kitchendiary.functionGroup.createCookBook

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.GsonUtils
import com.dalrafen.kitchendiary.KDApplication
import com.dalrafen.kitchendiary.R
import com.dalrafen.kitchendiary.functionGroup.createCookBook.draft.CookBookDraftActivity
import com.dalrafen.kitchendiary.network.ktClient
import com.dalrafen.kitchendiary.testing.TestServer
import com.google.gson.JsonObject
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast

/** The recipe editor and its drafts list against the stub server. */
@RunWith(RobolectricTestRunner::class)
class CreateCookBookActivityTest {
    private val app = ApplicationProvider.getApplicationContext<KDApplication>()
    private val base get() = TestServer.baseUrl

    @Before
    fun setUp() {
        TestServer.reset()
        TestServer.loginAs("cook1", "小厨")
        // Cleared so the publish test's "refresh" check can only pass if that test's own publish
        // set it.
        KDApplication.refreshFindAndMinePage.value = ""
    }

    // ---- helpers ----

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * Polls cond for up to ten seconds of wall time and then fails with "timed out". Each round
     * runs main-looper work due within 100 ms of shadow time, then sleeps 20 ms so work off the
     * main thread can progress.
     */
    private fun until(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            idle()
            Thread.sleep(20)
        }
    }

    /**
     * setup() takes the activity through create, start and resume; the extra idle lets tasks
     * posted during that first pass run before the test touches the views.
     */
    private fun open(intent: Intent = Intent(app, CreateCookBookActivity::class.java)) =
        Robolectric.buildActivity(CreateCookBookActivity::class.java, intent).setup()
            .also { idle() }

    /** A small real picture, as the gallery would hand it over. */
    private fun media(name: String) = LocalMedia().apply {
        // Writes a real 8×8 PNG into the cache so code reading realPath finds a decodable file;
        // mimeType marks it as a picture rather than a video.
        val f = File(app.cacheDir, name)
        f.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        realPath = f.path
        mimeType = "image/png"
    }

    /** Focus, then type: the form commits a field when it loses focus. */
    private fun type(v: EditText, text: String) {
        // Focusing this field takes focus from the one typed before, so each call also commits the
        // previous field; the last field typed stays focused.
        v.requestFocus()
        v.setText(text)
    }

    private fun RecyclerView.row(i: Int): View {
        // Idles first so rows added by the previous action are laid out; the !! fails the test
        // when position i has no bound view holder, which is why pick scrolls before reading a
        // row.
        idle()
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** ToastUtils shows its text in a view of its own. */
    private fun lastToast(): String? {
        // Depth-first search that returns the text of the first TextView in the toast's view tree,
        // or null when there is no toast or no text view in it.
        fun text(v: View?): String? = when (v) {
            is TextView -> v.text.toString()
            is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { text(v.getChildAt(it)) }
            else -> null
        }
        return text(ShadowToast.getLatestToast()?.view)
    }

    private val dialog: Dialog get() = ShadowDialog.getLatestDialog()

    /** Taps the entry with that text in the latest picker dialog. */
    private fun pick(rvId: Int, text: String) {
        val rv = dialog.findViewById<RecyclerView>(rvId)
        // The cast makes the test throw for any picker list not backed by OvenModeAdapter, and
        // text absent from its data gives -1 and no row to tap.
        val pos = (rv.adapter as OvenModeAdapter).data.indexOf(text)
        rv.scrollToPosition(pos)
        rv.row(pos).performClick()
        idle()
    }

    /** A video as the gallery hands it over, with a frame for its cover. */
    private fun video(name: String, mime: String) = LocalMedia().apply {
        // The cover frame comes from the frame registered for this path with
        // ShadowMediaMetadataRetriever; the tests vary mime, not the file name, to mark a video.
        val f = File(app.cacheDir, name).apply { writeBytes(ByteArray(64) { it.toByte() }) }
        ShadowMediaMetadataRetriever.addFrame(f.path, 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
        realPath = f.path
        mimeType = mime
    }

    /**
     * Published URLs are absolute while uploads are keyed by path, so base is stripped: base +
     * "tmp/static/upload/a.mp4" is looked up as "tmp/static/upload/a.mp4".
     */
    private fun uploaded(url: String) = TestServer.state { uploads.containsKey(url.removePrefix(base)) }

    private fun fillCover(a: CreateCookBookActivity) = CoverMediaListener(a).onResult(mutableListOf(media("cover.png")))

    /** The required fields: title, description, one material and one step with a picture. */
    private fun fillForm(a: CreateCookBookActivity, title: String = "番茄炒蛋") = a.binding.run {
        // Fills fields in the same order that missingFieldsAreNamedAndNothingIsSent checks them,
        // so every check it names is met.
        fillCover(a)
        type(ccbEtTitle, title)
        type(ccbEtCookbookContent, "家常快手菜")
        ccbRvMaterials.row(0).run {
            type(findViewById(R.id.item_et_materials), "鸡蛋")
            type(findViewById(R.id.item_et_dosage), "2个")
        }
        // On a fresh editor the picked picture fills the existing blank step rather than adding a
        // row, so row(0) is the step that gets the text.
        StepMediaAppendListener(a).onResult(mutableListOf(media("step.png")))
        type(ccbRvStep.row(0).findViewById(R.id.item_img_step_content), "打散鸡蛋")
        type(ccbEtTips, "火要大")
    }

    private fun publish(c: ActivityController<CreateCookBookActivity>) {
        // isFinishing turns true only once the editor finishes itself, so a refused or failed
        // publish ends in until's timeout rather than a silent pass.
        c.get().binding.ccbBtCreate.performClick()
        until { c.get().isFinishing }
    }

    /**
     * The bodies of all posts of type "cookbook"; drafts are kept apart in drafts and never appear
     * here.
     */
    private fun cookbooks() = TestServer.state { posts.values.filter { it.type == "cookbook" }.map { it.cookbook } }

    /**
     * A cookbook body in the server's shape with server-side picture URLs; acp is spliced in as
     * raw JSON text, so the default "null" gives a JSON null and any argument must already be
     * valid JSON.
     */
    private fun cookbookJson(title: String, acp: String = "null"): JsonObject = GsonUtils.fromJson(
        """{"create_user":"cook1","title":"$title","desc":"说明","img_url":["${base}tmp/static/img/c.png"],
        "material":[{"name":"蛋","amount":"2个"}],"steps":[{"desc":"打蛋","img":"${base}tmp/static/img/s.png",
        "thumbnail":"","video":""}],"acp":$acp}""", JsonObject::class.java
    )

    /** The editor as Mine → my cookbooks → edit opens it. */
    private fun openForEdit(id: String): ActivityController<CreateCookBookActivity> {
        // Loads the cookbook through the real ktClient, blocking the test thread, and hands it
        // over serialized as the "cookbookData" extra.
        val cb = runBlocking { ktClient.getCookBookData("cookbook", id, "cook1") }.cookBookData
        return open(Intent(app, CreateCookBookActivity::class.java).putExtra("cookbookData", GsonUtils.toJson(cb)))
    }

    // ---- jobs ----

    @Test
    fun publishUploadsPicturesCreatesTheCookbookAndCloses() {
        val c = open()
        val b = c.get().binding
        assertEquals(1, c.get().materialsAdapter.data.size)
        assertEquals(1, c.get().stepAdapter.data.size)
        fillForm(c.get())
        publish(c)

        val cb = cookbooks().single()
        assertEquals("番茄炒蛋", cb["title"].asString)
        assertEquals("家常快手菜", cb["desc"].asString)
        assertEquals("火要大", cb["tips"].asString)
        assertEquals("cook1", cb["create_user"].asString)
        assertEquals("鸡蛋", cb["material"].asJsonArray[0].asJsonObject["name"].asString)
        val step = cb["steps"].asJsonArray[0].asJsonObject
        assertEquals("打散鸡蛋", step["desc"].asString)
        // Both local pictures must have been uploaded and replaced by server URLs under the upload
        // path.
        for (url in listOf(cb["img_url"].asJsonArray[0].asString, step["img"].asString)) {
            assertTrue(url, url.startsWith(base + "tmp/static/upload/"))
        }
        // No programme extra was given, so acp must be absent or a JSON null.
        assertTrue(cb["acp"] == null || cb["acp"].isJsonNull)
        assertEquals("refresh", KDApplication.refreshFindAndMinePage.value)
        assertEquals("发布菜谱", b.ccbBtCreate.text.toString())
    }

    @Test
    fun missingFieldsAreNamedAndNothingIsSent() {
        val c = open()
        val a = c.get()
        val b = a.binding
        fun tryPublish(expected: String) {
            b.ccbBtCreate.performClick()
            // Waits for the wait dialog to close before reading the toast, so the assertion sees
            // the refusal from this click.
            until { !a.waitDialog!!.isShowing }
            assertEquals(expected, lastToast())
        }
        b.ccbTvSaveAsDraft.performClick() // refused too; publishing afterwards still publishes
        until { !a.waitDialog!!.isShowing }
        // Each refusal names the first missing field; filling it moves the refusal on, in the
        // order cover, title, description, materials, steps.
        tryPublish("请填写菜谱封面")
        fillCover(a)
        tryPublish("请填写菜谱名称")
        type(b.ccbEtTitle, "番茄炒蛋")
        tryPublish("请填写菜谱说明")
        type(b.ccbEtCookbookContent, "家常")
        tryPublish("请将食材列表补充完整")
        b.ccbRvMaterials.row(0).run {
            type(findViewById(R.id.item_et_materials), "鸡蛋")
            type(findViewById(R.id.item_et_dosage), "2个")
        }
        tryPublish("请将步骤列表补充完整")
        // Validation ends before any upload, so after these refusals neither a cookbook nor a
        // single file has reached the server.
        assertTrue(cookbooks().isEmpty())
        assertTrue(TestServer.state { uploads.isEmpty() })
        assertTrue(!a.isFinishing)

        StepMediaAppendListener(a).onResult(mutableListOf(media("step.png")))
        type(b.ccbRvStep.row(0).findViewById(R.id.item_img_step_content), "打散鸡蛋")
        publish(c)
        assertEquals("番茄炒蛋", cookbooks().single()["title"].asString)
        assertTrue(TestServer.state { drafts.isEmpty() })
    }

    @Test
    fun materialAndStepRowsAreAddedReplacedAndDeletedKeepingOne() {
        val c = open()
        val a = c.get()
        val b = a.binding
        // Adding makes two material rows; the edit toggle then shows each row's delete button and
        // relabels itself.
        b.ccbTvMaterialAdd.performClick()
        b.ccbTvChangeMaterials.performClick()
        assertEquals("完成", b.ccbTvChangeMaterials.text.toString())
        val delete = { b.ccbRvMaterials.row(0).findViewById<View>(R.id.item_img_materials_delete) }
        assertEquals(View.VISIBLE, delete().visibility)
        delete().performClick()
        assertEquals(1, a.materialsAdapter.data.size)
        // Deleting the last remaining row is refused with a toast and leaves the row in place.
        delete().performClick()
        assertEquals("至少保留一条", lastToast())
        assertEquals(1, a.materialsAdapter.data.size)
        b.ccbTvChangeMaterials.performClick()
        assertEquals("调整用料", b.ccbTvChangeMaterials.text.toString())

        // a multi-pick fills the blank step, then appends; one step's picture can be replaced
        StepMediaAppendListener(a).onResult(mutableListOf(media("s1.png"), media("s2.png")))
        StepMediaAppendListener(a).onResult(mutableListOf(media("s3.png")))
        // One blank step plus picks [s1, s2] then [s3]: s1 fills the blank row and s2 and s3 are
        // appended, giving three rows.
        assertEquals(listOf("s1.png", "s2.png", "s3.png"), a.stepAdapter.data.map { File(it.imagePath).name })
        // The replace listener takes the row index, so index 1 swaps s2's picture for s4 without
        // adding a row.
        StepMediaReplaceListener(a, 1).onResult(mutableListOf(media("s4.png")))
        assertEquals("s4.png", File(a.stepAdapter.data[1].imagePath).name)
        b.ccbTvStepAdd.performClick()
        b.ccbTvChangeStep.performClick()
        assertEquals("完成", b.ccbTvChangeStep.text.toString())
        // With four rows, three deletions succeed and the fourth is refused, leaving one row and
        // the toast.
        repeat(4) { b.ccbRvStep.row(0).findViewById<View>(R.id.item_img_step_delete).performClick() }
        assertEquals(1, a.stepAdapter.data.size)
        assertEquals("至少保留一条", lastToast())
    }

    @Test
    fun savedDraftIsListed() {
        val c = open()
        fillForm(c.get())
        type(c.get().binding.ccbEtTitle, "草稿菜") // still focused when saving
        c.get().binding.ccbTvSaveAsDraft.performClick()
        until { c.get().isFinishing }
        // The draft body holds the newer title, so saving picks up the field that still had focus;
        // saving a draft publishes no cookbook.
        assertEquals("草稿菜", TestServer.state { drafts.values.single().data["title"].asString })
        assertTrue(cookbooks().isEmpty())

        // A fresh list screen loads drafts from the server asynchronously, hence the wait on its
        // adapter.
        val list = Robolectric.buildActivity(CookBookDraftActivity::class.java).setup()
        until { list.get().draftAdapter.data.size == 1 }
        val row = list.get().binding.cbdRv.row(0)
        assertEquals("草稿菜", row.findViewById<TextView>(R.id.item_draft_tv_name).text.toString())
    }

    /** Editor → draft box → the draft's cover; singleTask: the draft comes back to the open editor. */
    private fun pickDraft(editor: ActivityController<CreateCookBookActivity>) {
        editor.get().binding.ccbTvDraftBox.performClick()
        // Robolectric only records the started intent, so the list activity is built from it by
        // hand.
        val toList = shadowOf(editor.get()).nextStartedActivity
        val list = Robolectric.buildActivity(CookBookDraftActivity::class.java, toList).setup()
        until { list.get().draftAdapter.data.size == 1 }
        list.get().binding.cbdRv.row(0).findViewById<View>(R.id.item_draft_img_cover).performClick()
        until { list.get().isFinishing }
        // The intent the list starts after the cover tap is delivered to the existing editor
        // through onNewIntent, not to a new editor.
        editor.newIntent(shadowOf(list.get()).nextStartedActivity)
        idle()
    }

    @Test
    fun draftPickedFromTheEditorFillsItAndPublishingDeletesTheDraft() {
        val draftId = TestServer.state { addDraft(cookbookJson("续写的菜")).id }
        val editor = open()
        pickDraft(editor)
        val b = editor.get().binding
        assertEquals("续写的菜", b.ccbEtTitle.text.toString())
        assertEquals("打蛋", editor.get().stepAdapter.data[0].stepContent)
        assertEquals(View.GONE, b.ccbTvSaveAsDraft.visibility)

        publish(editor)
        assertEquals("续写的菜", cookbooks().single()["title"].asString)
        // Publishing a cookbook that came from a draft removes that draft by its id.
        assertTrue(TestServer.state { drafts[draftId] == null })
    }

    @Test
    fun aCoverVideoOfAnyNameIsPublishedAsTheCookbooksVideo() {
        val c = open()
        fillForm(c.get())
        // The cover is replaced with a video whose name has no .mp4 ending; the test expects its
        // video/quicktime type to be enough.
        CoverMediaListener(c.get()).onResult(mutableListOf(video("VID_0001.MOV", "video/quicktime")))
        assertEquals(View.VISIBLE, c.get().binding.ccbImgCoverType.visibility)
        publish(c)
        val video = cookbooks().single()["album_video"].asString
        // The published album_video must be one of the files this run uploaded.
        assertTrue(video, uploaded(video))
    }

    @Test
    fun aDraftKeepsItsCoverVideoWhenPublished_andACoverVideoChosenBeforeIsUploaded() {
        val kept = "${base}tmp/static/upload/draft.mp4"
        TestServer.state { addDraft(cookbookJson("带视频的菜").apply { addProperty("album_video", kept) }) }
        val c = open()
        pickDraft(c)
        publish(c)
        // A video URL already on the server is published exactly as the draft held it.
        assertEquals(kept, cookbooks().single()["album_video"].asString)

        TestServer.state { addDraft(cookbookJson("换视频的菜")) }
        val d = open()
        CoverMediaListener(d.get()).onResult(mutableListOf(video("VID_0002.mp4", "video/mp4")))
        pickDraft(d) // the draft's picture becomes the cover
        publish(d)
        // A video chosen before the draft was picked is still uploaded and published.
        val video = cookbooks().last()["album_video"].asString
        assertTrue(video, uploaded(video))
    }

    @Test
    fun aFailingDraftListShowsTheErrorAndStays() {
        // Every request to the draft list route fails on the stub, so the screen gets only the
        // error.
        TestServer.state { failing += "tmp/kitchen/draft/list" }
        val list = Robolectric.buildActivity(CookBookDraftActivity::class.java).setup()
        until { lastToast() == "网络不佳 请稍候重试" }
        assertTrue(!list.get().isFinishing && list.get().draftAdapter.data.isEmpty())
    }

    @Test
    fun draftIsDeletedFromTheList() {
        TestServer.state { addDraft(cookbookJson("不要了")) }
        val list = Robolectric.buildActivity(CookBookDraftActivity::class.java).setup()
        until { list.get().draftAdapter.data.size == 1 }
        list.get().binding.cbdRv.row(0).findViewById<View>(R.id.item_draft_tv_delete).performClick()
        idle()
        // Deleting asks first; only the confirm button in the delete dialog removes the draft on
        // the server and from the list.
        dialog.findViewById<View>(R.id.delete_tv_confirm).performClick()
        until { list.get().draftAdapter.data.isEmpty() }
        assertTrue(TestServer.state { drafts.isEmpty() })
    }

    @Test
    fun guestSeesTheLoginHintInsteadOfDrafts() {
        KDApplication.appOpenid.value = "tmp_user"
        val list = Robolectric.buildActivity(CookBookDraftActivity::class.java).setup()
        idle()
        val root = list.get().binding.cbdRv
        val hint = root.rootView.findViewById<TextView>(R.id.empty_tv_hint)
        assertEquals("请登录后查看草稿记录", hint.text.toString())
        assertEquals(View.VISIBLE, root.rootView.findViewById<View>(R.id.empty_img_login).visibility)
    }

    @Test
    fun editFromMineChangesTheServersCookbook() {
        // a single-stage combi programme: re-edit must show its numbers, and publishing keeps them
        val acp = """{"name":"烤鸡翅","foods":"鸡翅","weight":500,"device_name":"微蒸烤一体机","device_type":30,
            "brand":"","model":"","device_model":4,"command":[{"Model":4,"SetTemp":200,"SetTime":30}],"note":""}"""
        // Seeds a published cookbook with that programme so the editor can be opened on it as an
        // existing one.
        val id = TestServer.state { addCookbook(cookbookJson("旧标题", acp)).id }
        val c = openForEdit(id)
        val b = c.get().binding
        assertEquals("修改菜谱", b.ccbBtCreate.text.toString())
        assertEquals("200", b.ccbEtAcpWmModeOneTemp.text.toString())
        assertEquals("30", b.ccbEtAcpWmModeOneTime.text.toString())
        type(b.ccbEtTitle, "新标题")
        publish(c)

        val cb = cookbooks().single()
        assertEquals("新标题", cb["title"].asString)
        // The body carries the seeded id as diary_id, and single() shows that the edit left only
        // one cookbook on the server.
        assertEquals(id, cb["diary_id"].asString)
        val cmd = cb["acp"].asJsonObject["command"].asJsonArray.single().asJsonObject
        // The command comes through publishing unchanged as [Model, SetTemp, SetTime] = [4, 200,
        // 30].
        assertEquals(listOf(4, 200, 30), listOf("Model", "SetTemp", "SetTime").map { cmd[it].asInt })
    }

    /** Opens the editor as the web page's "publish with a programme" does and fills the form. */
    private fun publishProgramme(choose: (CreateCookBookActivity) -> Unit): JsonObject {
        val c = open(Intent(app, CreateCookBookActivity::class.java).putExtra("title", "程序菜").putExtra("acp", true))
        val b = c.get().binding
        assertEquals(View.VISIBLE, b.ccbLayoutAcp.visibility)
        fillForm(c.get(), "程序菜")
        type(b.ccbEtAcpTitle, "程序")
        type(b.ccbEtAcpMaterials, "食材")
        type(b.ccbEtAcpWeight, "300")
        choose(c.get())
        publish(c)
        return cookbooks().last()["acp"].asJsonObject
    }

    /**
     * Turns each command into [Model, SetTemp, SetTime], so a three-stage programme becomes three
     * triples.
     */
    private fun commands(acp: JsonObject) =
        acp["command"].asJsonArray.map { o -> listOf("Model", "SetTemp", "SetTime").map { o.asJsonObject[it].asInt } }

    @Test
    fun deviceDialogsPutTheProgrammeIntoThePublishedCookbook() {
        // Three devices, each in its own editor and its own published cookbook; device types and
        // command numbers are compared with the values the test expects.
        val oven = publishProgramme { a ->
            a.binding.ccbLayoutTvOvenDeviceMode.performClick()
            pick(R.id.dialog_ovenMode_rv, "烧烤")
            type(a.binding.ccbEtAcpOvenModeTemp, "220")
            type(a.binding.ccbEtAcpOvenModeTime, "25")
        }
        assertEquals("烤箱", oven["device_name"].asString)
        assertEquals(11, oven["device_type"].asInt)
        assertEquals(listOf(listOf(6, 220, 25)), commands(oven))

        val combi = publishProgramme { a ->
            a.binding.ccbLayoutTvDeviceType.performClick()
            dialog.findViewById<View>(R.id.dialog_cb_device_MWSteamOven).performClick()
            idle()
            assertEquals(View.VISIBLE, a.binding.ccbLayoutWMSteamOvenMode.visibility)
            a.binding.ccbLayoutTvWmDeviceMode.performClick()
            pick(R.id.dialog_wm_mode_rv, "微蒸烤")
            assertEquals(View.VISIBLE, a.binding.ccbLayoutWMmodeThree.visibility)
            a.binding.ccbTvAcpWmModeThreeOneTemp.performClick()
            // The first stage's temperature is picked from a list, not typed; the number expected
            // for it is the one asserted below.
            pick(R.id.dialog_wm_temp_select_rv, "高火")
            type(a.binding.ccbEtAcpWmModeThreeOneTime, "3")
            type(a.binding.ccbEtAcpWmModeThreeTwoTemp, "100")
            type(a.binding.ccbEtAcpWmModeThreeTwoTime, "10")
            type(a.binding.ccbEtAcpWmModeThreeThreeTemp, "200")
            type(a.binding.ccbEtAcpWmModeThreeThreeTime, "15")
        }
        assertEquals(30, combi["device_type"].asInt)
        assertEquals(listOf(listOf(11, 104, 3), listOf(1, 100, 10), listOf(4, 200, 15)), commands(combi))

        val fryer = publishProgramme { a ->
            a.binding.ccbLayoutTvDeviceType.performClick()
            dialog.findViewById<View>(R.id.dialog_cb_device_AirFryer).performClick()
            idle()
            a.binding.ccbLayoutTvAirFryerDeviceMode.performClick()
            pick(R.id.dialog_air_fryer_mode_rv, "煎")
            type(a.binding.ccbEtAcpAirFryerModeTemp, "180")
            type(a.binding.ccbEtAcpAirFryerModeTime, "12")
        }
        assertEquals(45, fryer["device_type"].asInt)
        assertEquals(listOf(listOf(6, 180, 12)), commands(fryer))
        // re-editing names the air fryer's mode again
        val again = openForEdit(TestServer.state { posts.values.last().id })
        assertEquals("煎", again.get().binding.ccbLayoutTvAirFryerDeviceMode.text.toString())
    }

    @Test
    fun backWithContentAsksAndConfirmCloses() {
        val c = open()
        type(c.get().binding.ccbEtTitle, "没写完")
        // With text in the form, back opens a confirm dialog instead of closing; only the confirm
        // button finishes the editor.
        c.get().binding.ccbImgBack.performClick()
        idle()
        assertTrue(!c.get().isFinishing)
        dialog.findViewById<View>(R.id.dialog_bc_bt_confirm).performClick()
        assertTrue(c.get().isFinishing)
    }
}
