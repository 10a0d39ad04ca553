package com.zaldavo.goglowai.ui.viewmodels

import android.net.Uri

/**
 * The scheme check ignores case, so "HTTPS" passes; a URI without a scheme yields false.
 */
internal fun isHttpOrHttps(uri: Uri): Boolean =
    uri.scheme.equals("http", ignoreCase = true) || uri.scheme.equals("https", ignoreCase = true)
