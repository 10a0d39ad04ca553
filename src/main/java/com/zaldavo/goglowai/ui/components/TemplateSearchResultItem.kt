/*
 * Renders one template search result as a full-width row, with an 80dp square cover on the left
 * and the name, plus an optional description, filling the rest. The row is clipped to the medium
 * shape before its background is drawn, so the fill gets rounded corners. The click modifier comes
 * before the 12dp padding, so the whole card responds to taps, padding included.
 */
package com.zaldavo.goglowai.ui.components

import app.media.withOptimizedWidth
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.ui.theme.adaptiveFieldColor
import com.zaldavo.goglowai.ui.theme.adaptiveMainBodyColor
import com.zaldavo.goglowai.ui.theme.GrayedText
import app.media.debounceClickable
@Composable
fun TemplateSearchResultItem(
    template: Template,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null
) {
    val backgroundColor = adaptiveFieldColor()
    // When onClick is null, the lambda does nothing, but the row is still wrapped in
    // debounceClickable.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(MaterialTheme.shapes.medium)
            .background(backgroundColor)
            .debounceClickable(onClick = { onClick?.invoke() })
            .padding(12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The box paints surfaceVariant behind the image, so that color fills the square until the
        // cover loads, or stays if the load fails.
        Box(
            modifier = Modifier
                .size(80.dp)
                .clip(MaterialTheme.shapes.small)
                .background(MaterialTheme.colorScheme.surfaceVariant),
            contentAlignment = Alignment.Center
        ) {
            AsyncImage(
                model = withOptimizedWidth(template.coverUrl),
                contentDescription = template.name,
                modifier = Modifier
                    .size(80.dp)
                    .aspectRatio(1f),
                contentScale = ContentScale.Crop
            )
        }
        Spacer(modifier = Modifier.width(12.dp))
        // weight(1f) gives the text column all the width left after the 80dp image and the 12dp
        // spacer, so long names wrap inside it.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 4.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Names are cut to two lines with an ellipsis; with a 22sp line height, the title
            // block is at most 44sp tall.
            Text(
                text = template.name,
                color = adaptiveMainBodyColor(),
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 22.sp,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            // For an empty description, both the text and its 4dp gap are left out, so name-only
            // results have no trailing space.
            if (template.description.isNotEmpty()) {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = template.description,
                    color = GrayedText,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 18.sp,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}
