/*
 * Checks how DeepLinkManager turns links into the stored home type in AppPreferencesDataStore. The
 * init block waits for the coroutines the constructor started on the test's scope, so links are
 * handled only after startup loading. Direct VIEW intents and the one-link map path are both
 * expected to write the type read from the link's type parameter.
 */
package deeplink

import android.content.Intent
import android.net.Uri
import com.zaldavo.goglowai.data.AppPreferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DeepLinkManagerTest {
    private val store = AppPreferencesDataStore(RuntimeEnvironment.getApplication())
    /**
     * Unconfined runs each launched coroutine on the caller's thread until it first suspends. The
     * explicit Job parent lets init find and join those coroutines.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.Unconfined)
    private val manager = DeepLinkManager(store, scope)

    // As at the app's start, the stored home type is loaded before any link arrives.
    init {
        // Joins every child launched on the scope so far, which here means those started by the
        // manager's constructor.
        runBlocking { scope.coroutineContext.job.children.toList().joinAll() }
    }

    private fun link(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

    @Test
    fun layoutLinkSetsTheHomeType() = runBlocking {
        assertTrue(manager.handleDirectDeepLink(link("https://app.example/layout?type=video")))
        assertEquals("video", store.getHomeType())
    }

    @Test
    fun otherLinksLeaveTheHomeTypeAndEmptyTypeFallsBack() = runBlocking {
        assertTrue(manager.handleDirectDeepLink(link("https://app.example/layout?type=anime")))
        // A template link is not handled (false) and leaves the stored home type unchanged.
        assertFalse(manager.handleDirectDeepLink(link("https://app.example/template?id=tpl_film_look")))
        assertEquals("anime", store.getHomeType())
        // %20 decodes to a single space, and a blank type is expected to reset the home type to
        // "portrait".
        assertTrue(manager.handleDirectDeepLink(link("https://app.example/layout?type=%20")))
        assertEquals("portrait", store.getHomeType())
    }

    @Test
    fun oneLinkSetsTheHomeTypeAndEndsProcessing() = runBlocking {
        // The link arrives as the deep_link_value entry of a map rather than as an Intent, and its
        // layout type is expected to be stored the same way.
        manager.handleAppsFlyerOneLink(mapOf("deep_link_value" to "https://app.example/layout?type=aivideo"))
        assertEquals("aivideo", store.getHomeType())
        // After the one-link has been handled, processingState is expected to read true.
        assertTrue(manager.processingState.value)
    }
}
