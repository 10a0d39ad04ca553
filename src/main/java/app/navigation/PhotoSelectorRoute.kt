/*
 * Shows the photo selector screen. invoke decodes the PhotoSelector route arguments, converts the
 * raw media type, and creates a saveable list state. It passes these to the screen together with
 * the back stack entry, the animation scope and the shared-transition scope held by this route.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import androidx.compose.runtime.Composable
import app.navigation2.PhotoSelectorScreenComposable
import com.zaldavo.goglowai.data.PhotoSelectorMediaType
import com.zaldavo.goglowai.navigation.PhotoSelector
import androidx.compose.animation.SharedTransitionScope

/**
 * 照片选择器界面路由类
 */
class PhotoSelectorRoute(
    private val controller: NavHostController,
    private val mediaSelectionState: SharedTransitionScope
) {
    
    @Composable
    fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val args: PhotoSelector = backStackEntry.toRoute()
        
        // rememberSaveable stores the list state through LazyListState.Saver, so the scroll
        // position is restored when this composition is recreated instead of starting again at the
        // top.
        val savedListState = rememberSaveable(saver = LazyListState.Saver) {
            LazyListState()
        }
        
        val maxSelection = args.maxSelection
        val title = args.title
        val guideId = args.guideId
        val autoShowGuide = args.autoShowGuide
        // The route carries the media type in raw form, and PhotoSelectorMediaType.from turns it
        // into the typed value the screen expects.
        val mediaType = PhotoSelectorMediaType.from(args.mediaType)
        
        // The shared-transition scope comes from the constructor rather than being created here, so it is not
        // tied to this composition.
        PhotoSelectorScreenComposable(
            navController = controller,
            maxSelection = maxSelection,
            backStackEntry = backStackEntry,
            title = title,
            guideId = guideId,
            autoShowGuide = autoShowGuide,
            mediaType = mediaType,
            savedListState = savedListState,
            globalMediaSelectionState = mediaSelectionState,
            scope = scope
        )
    }
}
