/*
 * Draws one tab whose styling depends on two checks: its index against selectedTabIndex sets the
 * emphasis, and its category name against two fixed strings decides whether an image precedes the
 * label.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldavo.goglowai.ui.viewmodels.CategoryWithTemplates

// Tab label: optional icon for the special categories, then the category name
@Composable
fun CategoryTab(cat: CategoryWithTemplates, i: Int, selectedTabIndex: Int) {
    // Example: with i = 2 and selectedTabIndex = 2 the text is bold at full onSurface color, while
    // any other index gives normal weight at 0.6 alpha.
    val isSelected = selectedTabIndex == i
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The name match is exact and case-sensitive, so any other spelling shows text only.
        if (cat.name == "Recently Used" || cat.name == "Favorites") {
            // The inner check picks one drawable for "Recently Used" and the other for
            // "Favorites", and the name also serves as the image's content description.
            Image(
                painter = painterResource(if (cat.name == "Recently Used") 2131231135 else 2131231099),
                contentDescription = cat.name,
                modifier = Modifier.size(24.dp)
            )
            Spacer(modifier = Modifier.width(4.dp))
        }
        Text(
            text = cat.name,
            color = if (isSelected) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
            fontSize = 17.sp,
            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
        )
    }
}
