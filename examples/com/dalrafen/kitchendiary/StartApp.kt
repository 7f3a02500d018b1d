/*
 * Launches the app in Robolectric from its launcher intent and prints the visible texts of each
 * screen it reaches, ending on HomeActivity. The single test resets the stub TestServer and loads
 * its demo data first. It then builds each activity from the intent the previous one started.
 * While waiting for the next one it taps the confirm button of any privacy dialog that shows. On
 * HomeActivity it waits for the community lists to fill, then opens three more tabs in turn.
 */
package com.dalrafen.kitchendiary

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dalrafen.kitchendiary.homeGroup.HomeActivity
import com.dalrafen.kitchendiary.homeGroup.runFor
import com.dalrafen.kitchendiary.homeGroup.visibleTexts
import com.dalrafen.kitchendiary.testing.TestServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Not a test: starts the app the way a phone's launcher does, against the stub server (with its
 * demo users, diaries and cookbooks), and prints what each screen shows as it opens. Where a
 * screen waits for the user (the privacy dialog of a first start) it taps what a new user taps.
 * Run it with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {

    /**
     * Joins the visible texts of the view tree with " | " under a "== title" heading; a tree with
     * no text prints "(no text)".
     */
    private fun show(title: String, root: View) =
        println("\n== $title\n" + visibleTexts(root).joinToString(" | ").ifEmpty { "(no text)" })

    @Test
    fun start() {
        TestServer.reset()
        TestServer.state { loadDemo() }
        println("stub server at ${TestServer.baseUrl}")
        val app = ApplicationProvider.getApplicationContext<KDApplication>()
        // The same intent a launcher fires, naming the package's launcher activity.
        var next: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var screen: Activity? = null
        while (next != null) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(next.component!!.className) as Class<Activity>
            screen = Robolectric.buildActivity(cls, next).setup().get()
            show(cls.simpleName, screen.window.decorView)
            next = null
            var waited = 0
            // Polls in 100 ms steps for at most 10000 ms; HomeActivity ends the chain, and a
            // screen that starts nothing in time leaves next null, which ends the outer loop too.
            while (next == null && screen !is HomeActivity && waited < 10000) {
                runFor(100)
                waited += 100
                val dialog = ShadowDialog.getLatestDialog()
                // Only a showing dialog with the confirm button counts as the privacy dialog; any
                // other dialog is left alone and polling goes on.
                if (dialog != null && dialog.isShowing && dialog.findViewById<View>(R.id.btn_dialog_confirm) != null) {
                    show("privacy dialog (a new user taps 同意)", dialog.window!!.decorView)
                    dialog.findViewById<View>(R.id.btn_dialog_confirm).performClick()
                }
                // Reading nextStartedActivity takes the intent off Robolectric's queue, so each
                // started screen is built once.
                next = shadowOf(screen).nextStartedActivity
            }
        }
        // If the chain stopped on any other screen, this cast throws ClassCastException.
        val home = screen as HomeActivity
        val lists = listOf(R.id.community_activity_rv, R.id.community_master_rv, R.id.community_wonderful_rv)
        var waited = 0
        // Waits until each of the three lists holds at least two items, or 10000 ms have passed; a
        // list with no adapter counts as zero items.
        while (lists.any { (home.findViewById<RecyclerView>(it).adapter?.itemCount ?: 0) < 2 } && waited < 10000) {
            runFor(100)
            waited += 100
        }
        runFor(500)
        show("HomeActivity, Community tab with the server's lists", home.window.decorView)
        for ((tab, name) in listOf(home.binding.homeBottomHelperLayout to "Helper", home.binding.homeBottomDiscoverLayout to "Discover",
                home.binding.homeBottomMineLayout to "Mine")) {
            tab.performClick()
            runFor(1500)
            show("HomeActivity, $name tab", home.window.decorView)
        }
    }
}
