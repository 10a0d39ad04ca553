/*
 * Click handler that starts Google sign-in through the view model using the host Activity and a
 * false flag, then sets the shared loading state to false.
 */
package app.navigation

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import com.zaldavo.goglowai.auth.UserViewModel
import logging.DebugFlags

class GoogleSignInAction(
    private val userViewModel: UserViewModel,
    private val context: Context,
    private val loading: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        DebugFlags.log { "点击谷歌登录" }
        // Throws ClassCastException unless the supplied Context is an Activity.
        val activity = context as Activity
        userViewModel.signInWithGoogle(activity, false)
        loading.value = false
    }
}
