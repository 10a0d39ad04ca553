package com.zaldavo.goglowai.jobs

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.zaldavo.goglowai.MainActivity
import com.zaldavo.goglowai.MiraApplication
import com.zaldavo.goglowai.data.Photo
import com.zaldavo.goglowai.data.PhotoSelectionItem
import com.zaldavo.goglowai.data.PhotoSource
import com.zaldavo.goglowai.data.PhotoSourceType
import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.freshAnonymousUser
import com.zaldavo.goglowai.runWithMainLooper
import com.zaldavo.goglowai.settle
import com.zaldavo.goglowai.ui.viewmodels.NavigationTarget
import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadViewModel
import java.io.File
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * J17/J18: a photo handed to the PhotoUploadViewModel that the app's Hilt graph builds for MainActivity is uploaded,
 * a mira_tasks document is created, process_aigc_task runs it, and the task ends done with an output.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MiraApplication::class)
class CreateTaskJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun templatePhotoBecomesAFinishedTask() {
        val app = RuntimeEnvironment.getApplication()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.settle(1000)
            val uid = FirebaseAuth.getInstance().currentUser?.uid ?: freshAnonymousUser().uid
            val db = FirebaseFirestore.getInstance()
            runWithMainLooper {
                db.collection("mira_users").document(uid).set(
                    mapOf("credit_info" to mapOf("subscription_credit" to 0L, "onetime_purchase_credit" to 50L)),
                    SetOptions.merge()
                ).await()
            }
            val template = Template.fromFirestore(runWithMainLooper { db.collection("templates").document("tpl_studio_portrait").get().await() })!!
            val file = File(app.cacheDir, "face.jpg")
            file.outputStream().use {
                Bitmap.createBitmap(90, 120, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.CYAN) }
                    .compress(Bitmap.CompressFormat.JPEG, 90, it)
            }
            val item = PhotoSelectionItem(
                photo = Photo(id = "1", uri = Uri.fromFile(file), mimeType = "image/jpeg"),
                displayOrder = 0, source = PhotoSource(PhotoSourceType.CAMERA_ROLL)
            )
            lateinit var vm: PhotoUploadViewModel
            scenario.onActivity { vm = ViewModelProvider(it)[PhotoUploadViewModel::class.java] }
            vm.processSelectedPhotos(listOf(item), template)
            var target: NavigationTarget? = null
            val deadline = System.currentTimeMillis() + 20_000
            while (target == null && vm.uiState.value.error == null && System.currentTimeMillis() < deadline) {
                compose.settle(200)
                target = vm.uiState.value.navigationTarget
            }
            assertTrue("state: ${vm.uiState.value}", target is NavigationTarget.Generating)
            val taskId = (target as NavigationTarget.Generating).taskId

            var info: Map<*, *>? = null
            while (info?.get("status") != "2000" && System.currentTimeMillis() < deadline) {
                compose.settle(200)
                info = runWithMainLooper { db.collection("mira_tasks").document(taskId).get().await() }.get("task_info") as Map<*, *>?
            }
            assertEquals("task: $info", "2000", info?.get("status"))
            assertEquals(uid, info?.get("user_id"))
            assertTrue("task: $info", (info?.get("outputs") as List<*>).isNotEmpty())
            val credits = runWithMainLooper { db.collection("mira_users").document(uid).get().await() }.get("credit_info") as Map<*, *>
            assertEquals(40L, (credits["onetime_purchase_credit"] as Number).toLong())
        }
    }
}
