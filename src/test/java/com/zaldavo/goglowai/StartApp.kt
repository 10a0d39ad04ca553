package com.zaldavo.goglowai

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onRoot
import androidx.test.core.app.ActivityScenario
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: launches the real MiraApplication and MainActivity under Robolectric, optionally with a
 * deep link (-Dstart.uri=...) or notification extras (-Dstart.extras=key=value,key=value), lets it settle, writes
 * target/start.png and prints the texts on the screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = MiraApplication::class)
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        System.getProperty("start.uri")?.takeIf { it.isNotBlank() }?.let {
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(it)
        }
        System.getProperty("start.extras")?.split(',')?.filter { '=' in it }?.forEach {
            intent.putExtra(it.substringBefore('='), it.substringAfter('='))
        }
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            compose.settle(System.getProperty("start.millis")?.toLongOrNull() ?: 3000)
            val png = File(System.getProperty("start.png") ?: "target/start.png")
            png.parentFile?.mkdirs()
            scenario.onActivity { screenshot(it, png) }
            println("Screen written to ${png.absolutePath}\nTexts on the screen:")
            compose.screenTexts().forEach { println("  $it") }
        }
    }
}

/** Lets the app run: the composition's clock and the main looper advance by [millis]. */
fun ComposeTestRule.settle(millis: Long) {
    mainClock.autoAdvance = false
    var left = millis
    while (left > 0) {
        mainClock.advanceTimeBy(100)
        org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
        left -= 100
    }
    mainClock.autoAdvance = true
    waitForIdle()
}

/**
 * Lets the app run, in composition and in real time (the stand-ins answer on their own threads), until [done] holds or
 * [millis] pass (about 15 s unless given); answers whether it holds.
 */
fun ComposeTestRule.settleUntil(millis: Long = 15_000, done: () -> Boolean): Boolean {
    val deadline = System.currentTimeMillis() + millis
    while (!done()) {
        if (System.currentTimeMillis() >= deadline) return false
        settle(200)
        Thread.sleep(100)
    }
    return true
}

/** The texts of every node on the screen, top to bottom. */
fun ComposeTestRule.screenTexts(): List<String> = textsOf(onRoot(useUnmergedTree = true).fetchSemanticsNode())

/** Like screenTexts, over every window's root (a popup window or a dialog can stand beside the screen). */
fun ComposeTestRule.allTexts(): List<String> = onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().flatMap(::textsOf)

private fun textsOf(root: SemanticsNode): List<String> {
    val out = mutableListOf<String>()
    fun visit(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { out += it.text }
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { out += "[$it]" }
        node.children.forEach(::visit)
    }
    visit(root)
    return out
}

/**
 * Draws the activity's window into [file] (PNG). The window is drawn in software rather than through UiAutomation,
 * whose Robolectric shadow needs Java 21.
 */
fun screenshot(activity: Activity, file: File) {
    val view = activity.window.decorView
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}

/** An intent that opens MainActivity with [link], as a tapped app link does. */
fun linkIntent(link: String): Intent =
    Intent(Intent.ACTION_VIEW, Uri.parse(link), RuntimeEnvironment.getApplication(), MainActivity::class.java)
