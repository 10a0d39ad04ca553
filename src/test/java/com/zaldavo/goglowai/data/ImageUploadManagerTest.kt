/*
 * Tests that uploadImage stores images by content per user. The key is the MD5 of the uid bytes
 * followed by the stored image bytes. A repeat upload by the same user returns "existing" and
 * raises referenceCount on the files document, while the same image from another user is uploaded
 * again. A taskId made only of blanks is refused.
 */
package com.zaldavo.goglowai.data

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import app.analytics2.AnalyticsManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.zaldavo.goglowai.freshAnonymousUser
import com.zaldavo.goglowai.initFirebase
import java.io.File
import java.security.MessageDigest
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImageUploadManagerTest {
    private val context = initFirebase()
    private val firestore = FirebaseFirestore.getInstance()
    private val manager = ImageUploadManager(
        FirebaseStorage.getInstance(), firestore, AnalyticsManager(FirebaseAnalytics.getInstance(context))
    )
    /**
     * One solid 64×48 bitmap is used for every call, and the test depends on each call encoding it
     * to the same bytes.
     */
    private val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.MAGENTA) }

    @Test
    fun uploadStoresFileOnceAndReusesItForTheSameUserOnly() = runBlocking {
        val uid = freshAnonymousUser().uid
        val first = manager.uploadImage(bitmap, uid, "task_a", context, ImageSource.AIImage)
        assertEquals("uploaded", first.status)

        // The Storage object is uploads/{uid}/{md5(uid + bytes)}.jpg and its "files" document carries the same key.
        val bytes = File(Uri.parse(first.uploadUrl).path!!).readBytes()
        // Hashes the uid bytes and then the file bytes. Each of the 16 digest bytes becomes two
        // lowercase hex digits, giving a 32-character key.
        val hash = MessageDigest.getInstance("MD5").apply { update(uid.toByteArray()); update(bytes) }.digest()
            .joinToString("") { "%02x".format(it) }
        assertTrue(first.uploadUrl.endsWith("uploads/$uid/$hash.jpg"))
        val doc = firestore.collection("files").document(hash).get().await()
        assertEquals(uid, doc.getString("uploadedBy"))
        // ImageSource.AIImage is stored as the label "AI Image".
        assertEquals("AI Image", doc.getString("source"))
        assertEquals(first.uploadUrl, doc.getString("downloadUrl"))

        val again = manager.uploadImage(bitmap, uid, "task_b", context, ImageSource.AIImage)
        assertEquals("existing", again.status)
        assertEquals(first.uploadUrl, again.uploadUrl)
        // The count is 2: the first upload by task_a plus the reuse by task_b.
        assertEquals(2L, firestore.collection("files").document(hash).get().await().getLong("referenceCount"))

        // The new uid changes the hash even though the bytes are the same, so a separate object
        // and URL result.
        val other = manager.uploadImage(bitmap, freshAnonymousUser().uid, "task_c", context, ImageSource.Template("tpl_x"))
        assertEquals("uploaded", other.status)
        assertNotEquals(first.uploadUrl, other.uploadUrl)
    }

    /**
     * The explicit Unit return type makes runBlocking return Unit, so JUnit sees a void test
     * method. The expected exception makes the test pass only if the blank id is refused.
     */
    @Test(expected = IllegalArgumentException::class)
    fun blankTaskIdIsRefusedBeforeUpload(): Unit = runBlocking {
        manager.uploadImage(bitmap, freshAnonymousUser().uid, " ", context, ImageSource.AIImage)
    }
}
