/*
 * Gates composable content behind a set of Android runtime permissions using Accompanist's
 * MultiplePermissionsState. PermissionHandler remembers that state, can fire one delayed request
 * when it enters composition, and then either shows the granted content or a denied UI.
 * DefaultPermissionDeniedContent is that denied UI: a rationale with a retry button, or a waiting
 * spinner. Debug logging in both functions shares a debuggable flag cached on AppLogger, filled in
 * by whichever call checks it first.
 */
@file:OptIn(ExperimentalPermissionsApi::class)
@file:JvmName("PermissionHandlerKt")

package com.zaldavo.goglowai.ui.components

import android.content.pm.ApplicationInfo
import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.ui.theme.Brand
import kotlinx.coroutines.delay
import logging.DebugFlags as AppLogger

/**
 * A non-null permissionDeniedContent replaces the default denied UI and gets the same state
 * object, so it can launch requests itself; requestDelay is in milliseconds, as passed to delay.
 */
@Composable
fun PermissionHandler(
    permissions: List<String>,
    rationaleText: String = stringResource(R.string.permission_rationale),
    onPermissionGranted: @Composable () -> Unit,
    permissionDeniedContent: (
        @Composable (MultiplePermissionsState) -> Unit
    )? = null,
    autoRequest: Boolean = true,
    requestDelay: Long = 200L,
    modifier: Modifier = Modifier
) {
    // The state is remembered across recompositions and updates when results arrive, so the Box
    // below switches branches without further calls.
    val permissionsState = rememberMultiplePermissionsState(permissions = permissions)

    // Keyed on the list, so the effect runs on first composition and again only when a list that
    // is not equal to the old one is passed; the grant check happens once, at the start of each
    // run.
    LaunchedEffect(permissions) {
        if (autoRequest && !permissionsState.allPermissionsGranted) {
            // Debug logging only when the app is debuggable; the result is cached
            val debuggable = AppLogger.debuggable ?: run {
                // A null flag means not yet computed; if appContext is null the result is false
                // and that false is cached, so later checks skip the context lookup.
                val context = AppLogger.appContext
                val value = context != null &&
                    (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                AppLogger.debuggable = value
                value
            }
            if (debuggable) {
                Log.d("PermissionHandler", "准备请求权限: $permissions")
            }
            // The wait runs inside the effect coroutine, so leaving composition before it ends
            // cancels the request; with the default 200L the dialog is launched about 200 ms after
            // entry.
            delay(requestDelay)
            permissionsState.launchMultiplePermissionRequest()
        }
    }

    Box(modifier = modifier) {
        // Reading allPermissionsGranted here makes the Box recompose when the grant result
        // changes.
        if (permissionsState.allPermissionsGranted) {
            // Same cached-flag lookup as in the effect; both share AppLogger.debuggable, so it is
            // evaluated at most once per non-null result.
            val debuggable = AppLogger.debuggable ?: run {
                val context = AppLogger.appContext
                val value = context != null &&
                    (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                AppLogger.debuggable = value
                value
            }
            if (debuggable) {
                Log.d("PermissionHandler", "所有权限已授予")
            }
            onPermissionGranted()
        } else {
            val debuggable = AppLogger.debuggable ?: run {
                val context = AppLogger.appContext
                val value = context != null &&
                    (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                AppLogger.debuggable = value
                value
            }
            if (debuggable) {
                Log.d("PermissionHandler", "权限未授予，显示权限请求UI")
            }
            // The custom content, when given, fully replaces the default screen, including any
            // retry button.
            if (permissionDeniedContent != null) {
                permissionDeniedContent(permissionsState)
            } else {
                DefaultPermissionDeniedContent(
                    permissionsState = permissionsState,
                    rationaleText = rationaleText
                )
            }
        }
    }
}

@Composable
fun DefaultPermissionDeniedContent(
    permissionsState: MultiplePermissionsState,
    rationaleText: String,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.padding(32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Accompanist reports true when any requested permission should show a rationale; only
            // then is a manual retry offered.
            if (permissionsState.shouldShowRationale) {
                Text(
                    text = rationaleText,
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f),
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(24.dp))
                // Needed because the auto-request effect does not rerun for the same permission
                // list, so this is the only built-in way to ask again.
                Button(
                    onClick = {
                        val debuggable = AppLogger.debuggable ?: run {
                            val context = AppLogger.appContext
                            val value = context != null &&
                                (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                            AppLogger.debuggable = value
                            value
                        }
                        if (debuggable) {
                            Log.d("DefaultPermissionDeniedContent", "用户手动请求权限")
                        }
                        permissionsState.launchMultiplePermissionRequest()
                    },
                    colors = ButtonDefaults.buttonColors(containerColor = Brand),
                    shape = MaterialTheme.shapes.medium
                ) {
                    Text(text = stringResource(R.string.permission_request))
                }
            } else {
                // This branch is also taken whenever no rationale is flagged, including after the
                // first request is answered, so the spinner and requesting text stay until the
                // state changes.
                Text(
                    text = rationaleText,
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(16.dp))
                // Indeterminate spinner with no timeout; it stays until recomposition switches
                // branches.
                CircularProgressIndicator(
                    modifier = Modifier.size(32.dp),
                    color = Brand
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.permission_requesting),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f)
                )
            }
        }
    }
}
