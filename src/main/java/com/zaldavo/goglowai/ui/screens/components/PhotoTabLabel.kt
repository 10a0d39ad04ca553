/*
 * Renders the label for one photo tab, fully opaque when the tab's index equals the selected index
 * and at 60% alpha otherwise. Only the ALBUMS tab adds a small arrow icon after its name; every
 * other tab is text only.
 */
package com.zaldavo.goglowai.ui.screens.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldavo.goglowai.data.PhotoTab

@Composable
public fun PhotoTabLabel(tab: PhotoTab, selectedTabIndex: Int, index: Int) {
    // Both branches style the name text identically, so a change to font size, weight or alpha in
    // one branch has to be copied to the other to keep the tabs consistent.
    if (tab == PhotoTab.ALBUMS) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(tab.displayNameRes),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = if (selectedTabIndex == index) 1.0f else 0.6f),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 21.sp
            )
            Spacer(Modifier.width(4.dp))
            // The expand arrow drawable is turned upside down with a 180-degree Z rotation. It is
            // tinted with the same selection-based alpha as the text beside it.
            Icon(
                painter = painterResource(com.zaldavo.goglowai.R.drawable.ic_expand_arrow),
                contentDescription = stringResource(com.zaldavo.goglowai.R.string.accessibility_next),
                modifier = Modifier.size(16.dp).graphicsLayer { rotationZ = 180.0f },
                tint = MaterialTheme.colorScheme.onSurface.copy(alpha = if (selectedTabIndex == index) 1.0f else 0.6f)
            )
        }
    } else {
        Text(
            text = stringResource(tab.displayNameRes),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = if (selectedTabIndex == index) 1.0f else 0.6f),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 21.sp
        )
    }
}
