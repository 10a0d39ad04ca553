/*
 * Renders the frames part of the movie maker screen: a bold title, a pill-shaped selector showing
 * the current frame mode, a dropdown listing every MovieMakerFrameMode, and a FrameSelectionGrid
 * for the start and end photos below. The selected mode is owned by the caller and changes only
 * through onFrameModeSelected. This composable keeps only whether the menu is open and how wide
 * the selector measured. A click on the selector passes onOpenFrameModeMenu a lambda that opens
 * the menu, so the menu opens only if the caller invokes it. The chosen mode also decides which
 * frame slots the grid shows.
 */
package com.zaldavo.goglowai.ui.screens.moviemaker

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.media.debounceClickable
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.data.Photo
import com.zaldavo.goglowai.ui.screens.components.FrameSelectionGrid
import com.zaldavo.goglowai.ui.theme.AppShapes
import com.zaldavo.goglowai.ui.theme.adaptiveFieldColor
import com.zaldavo.goglowai.ui.theme.adaptiveMainBodyColor
import com.zaldavo.goglowai.ui.theme.adaptivePressedColor
import com.zaldavo.goglowai.ui.theme.GrayedText
import com.zaldavo.goglowai.ui.theme.isDarkTheme
import com.zaldavo.goglowai.ui.theme.PureBlack

/**
 * Menu width in dp. It is used both for the menu column's width and for the offset that lines its
 * end edge up with the selector.
 */
private const val FRAME_MODE_MENU_WIDTH = 238f
/**
 * Corner radius in dp shared by the menu background and the first and last rows' press highlights,
 * so a highlight never pokes past the rounded menu edge.
 */
private const val FRAME_MODE_MENU_CORNER = 34f

@Composable
fun MovieMakerFrameSection(
    selectedFrameMode: MovieMakerFrameMode,
    onFrameModeSelected: (MovieMakerFrameMode) -> Unit,
    startPhoto: Photo?,
    endPhoto: Photo?,
    onPickStart: () -> Unit,
    onPickEnd: () -> Unit,
    onRemoveStart: () -> Unit,
    onRemoveEnd: () -> Unit,
    onOpenFrameModeMenu: (() -> Unit) -> Unit
) {
    // Held with remember rather than rememberSaveable, so an open menu is closed again after a
    // configuration change.
    var isFrameModeMenuExpanded by remember { mutableStateOf(false) }
    // Measured width of the selector pill in pixels. It stays 0 until the first layout pass and is
    // read only to position the dropdown.
    var menuWidthPx by remember { mutableStateOf(0) }
    // Read once. The enum's declaration order sets the menu order and decides which entries get
    // the top and bottom rounded highlight.
    val frameModeOptions = remember { MovieMakerFrameMode.values().toList() }
    val density = LocalDensity.current
    val darkTheme = isDarkTheme()
    val frameModeItemPressedColor = adaptivePressedColor(darkTheme)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.movie_frames),
            modifier = Modifier.weight(1f),
            color = adaptiveMainBodyColor(),
            fontSize = 15.sp,
            lineHeight = 21.sp,
            fontWeight = FontWeight.Bold
        )
        // Anchors the DropdownMenu to the selector, so the menu's offset is measured from this
        // box.
        Box {
            Row(
                modifier = Modifier
                    .onSizeChanged { menuWidthPx = it.width }
                    .background(
                        adaptiveFieldColor(),
                        AppShapes.extended.pill
                    )
                    .debounceClickable { onOpenFrameModeMenu { isFrameModeMenuExpanded = true } }
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(selectedFrameMode.labelRes),
                    color = GrayedText,
                    fontSize = 13.sp,
                    lineHeight = 18.sp
                )
                Icon(
                    painter = painterResource(R.drawable.ic_chevron_right),
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.dp)
                        .rotate(if (isFrameModeMenuExpanded) 270f else 90f),
                    tint = GrayedText
                )
            }
            // The menu is only composed while open, so each row's remembered interaction source is
            // dropped whenever it closes.
            if (isFrameModeMenuExpanded) {
                val menuWidth = with(density) { menuWidthPx.toDp() }
                // Example: a selector 120 dp wide gives an x offset of 120 − 238 = −118 dp,
                // shifting the menu left by that much. Before the first measurement the width is
                // 0, so the offset is −238 dp.
                DropdownMenu(
                    expanded = isFrameModeMenuExpanded,
                    onDismissRequest = { isFrameModeMenuExpanded = false },
                    // Lines the menu's end edge up with the end of the selector.
                    offset = DpOffset(menuWidth - FRAME_MODE_MENU_WIDTH.dp, 12.dp),
                    containerColor = Color.Transparent,
                    shadowElevation = 0.dp
                ) {
                    // The menu container is transparent with no shadow, so this rounded column is
                    // the only visible menu surface.
                    Column(
                        modifier = Modifier
                            .width(FRAME_MODE_MENU_WIDTH.dp)
                            .background(
                                color = if (darkTheme) Color(0xFF818181) else Color(0xFFECECEC),
                                shape = RoundedCornerShape(FRAME_MODE_MENU_CORNER.dp)
                            ),
                        verticalArrangement = Arrangement.Top
                    ) {
                        frameModeOptions.forEachIndexed { index, item ->
                            val source = remember { MutableInteractionSource() }
                            // Each row has its own interaction source, so only the row under the
                            // finger reports pressed. Because the ripple indication is null, this
                            // flag drives the only press feedback.
                            val isPressed by source.collectIsPressedAsState()
                            // Gives the press highlight the menu's rounded corners: top corners on
                            // the first row, bottom corners on the last row, square in between.
                            // With a single option, index 0 wins, so only the top corners are
                            // rounded.
                            val shape = when (index) {
                                0 -> RoundedCornerShape(
                                    topStart = FRAME_MODE_MENU_CORNER.dp,
                                    topEnd = FRAME_MODE_MENU_CORNER.dp
                                )
                                frameModeOptions.lastIndex -> RoundedCornerShape(
                                    bottomStart = FRAME_MODE_MENU_CORNER.dp,
                                    bottomEnd = FRAME_MODE_MENU_CORNER.dp
                                )
                                else -> RoundedCornerShape(0.dp)
                            }
                            // Keyed on the callback and the item, so the lambda is rebuilt only
                            // when either changes. It reports the choice first and then closes the
                            // menu.
                            val onClick = remember(onFrameModeSelected, item) {
                                {
                                    onFrameModeSelected(item)
                                    isFrameModeMenuExpanded = false
                                }
                            }
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(if (isPressed) frameModeItemPressedColor else Color.Transparent, shape)
                                    .clickable(
                                        interactionSource = source,
                                        indication = null,
                                        onClick = onClick
                                    )
                            ) {
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 20.dp, vertical = 18.dp),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text(
                                        text = stringResource(item.labelRes),
                                        color = PureBlack,
                                        fontSize = 17.sp,
                                        lineHeight = 24.sp,
                                        fontWeight = FontWeight.Medium
                                    )
                                    // A star marks the current mode. Other rows get an empty 30 dp
                                    // spacer, so every row keeps the same height and text
                                    // alignment.
                                    if (item == selectedFrameMode) {
                                        Icon(
                                            painter = painterResource(R.drawable.ic_material_star_symbol),
                                            contentDescription = null,
                                            modifier = Modifier.size(30.dp),
                                            tint = Color.Unspecified
                                        )
                                    } else {
                                        Spacer(Modifier.size(30.dp))
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    // The function has no root container, so this spacer and the grid are laid out as siblings of
    // the header row in the caller's layout.
    Spacer(Modifier.height(12.dp))
    // ONLY_END hides the start slot and ONLY_START hides the end slot. Every other mode shows both
    // slots.
    FrameSelectionGrid(
        startFrameImage = startPhoto,
        endFrameImage = endPhoto,
        showStartFrame = selectedFrameMode != MovieMakerFrameMode.ONLY_END,
        showEndFrame = selectedFrameMode != MovieMakerFrameMode.ONLY_START,
        onPickStart = onPickStart,
        onPickEnd = onPickEnd,
        onRemoveStart = onRemoveStart,
        onRemoveEnd = onRemoveEnd
    )
}
