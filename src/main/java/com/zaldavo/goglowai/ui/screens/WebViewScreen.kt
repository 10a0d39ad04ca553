/*
 * Full-screen Compose page with a top bar, holding a back button and a weighted title slot, above
 * an embedded platform WebView that loads the given URL. A remembered isLoading flag starts true
 * and is cleared by the WebViewClient when a page finishes loading. That flag decides whether a
 * progress bar is drawn over the top of the web content. The back action is left entirely to the
 * caller through onBackClick.
 */
package com.zaldavo.goglowai.ui.screens

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.zaldavo.goglowai.ui.components.CircleIconButton
import com.zaldavo.goglowai.ui.theme.adaptiveFieldColor

/**
 * WebView Screen component
 * Displays a WebView for the given URL
 */
@Composable
fun WebViewScreen(
    url: String,
    onBackClick: () -> Unit
) {
    val context = LocalContext.current
    // The flag is remembered across recompositions. Once set to false it is never set back to
    // true, so later navigations inside the page show no progress bar.
    var isLoading by remember { mutableStateOf(true) }

    // Padding by the system-bar insets keeps the top bar and web content clear of the status and
    // navigation bars.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .windowInsetsPadding(WindowInsets.systemBars),
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            CircleIconButton(
                contentDescription = "Back",
                onClick = onBackClick,
                background = adaptiveFieldColor(),
                tint = MaterialTheme.colorScheme.onSurface
            )

            // weight(1f) gives the title slot all the width left between the button and the
            // trailing spacer.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "",
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 21.sp,
                    color = MaterialTheme.colorScheme.onSurface
                )
            }

            Spacer(modifier = Modifier.size(40.dp))
        }

        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // The factory runs only when the view is created and no update block is given, so the
            // url is loaded once; a later change to url does not reload the page.
            AndroidView(
                factory = { ctx ->
                    WebView(context).apply {
                        webViewClient = object : WebViewClient() {
                            // Writing the Compose state from this callback triggers a
                            // recomposition that removes the progress bar.
                            override fun onPageFinished(view: WebView?, url: String?) {
                                super.onPageFinished(view, url)
                                isLoading = false
                            }
                        }
                        clipToOutline = true
                        settings.apply {
                            // JavaScript and DOM storage let script-driven pages work, while wide
                            // viewport with overview mode scales the page to the screen width.
                            javaScriptEnabled = true
                            domStorageEnabled = true
                            loadWithOverviewMode = true
                            useWideViewPort = true
                            setSupportZoom(true)
                            // Pinch zoom stays enabled while the on-screen zoom buttons are
                            // hidden.
                            builtInZoomControls = true
                            displayZoomControls = false
                        }
                        loadUrl(url)
                    }
                },
                modifier = Modifier.fillMaxSize()
            )

            // Because it is declared after the WebView in the same Box, the bar overlays the page
            // at its top edge.
            if (isLoading) {
                LinearProgressIndicator(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.TopCenter),
                    color = MaterialTheme.colorScheme.primary
                )
            }
        }
    }
}
