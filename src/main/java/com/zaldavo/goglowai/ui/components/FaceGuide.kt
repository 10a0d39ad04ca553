/*
 * Renders a three-page guide for face photos: a row of acceptable sample images, a centred icon
 * with caption, and a row of rejected samples, followed by a page indicator. FaceGuide creates one
 * pager state and hands it both to AutoCarouselPager and to CarouselIndicator, so the highlighted
 * dot follows whichever page the pager is showing. Pages 0 and 2 both go through GuideImageRow,
 * which lays out one GuideImageItem per key. Each item maps its key to a drawable and sizes itself
 * from the current container width scaled against the design width, and keys outside the five
 * known ones fall back to a shared drawable.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.media.currentContainerWidthDp
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.ui.theme.adaptiveMainBodyColor

/**
 * 面部指南：三页面自动轮播，下方展示当前页指示器。
 *
 * @param images 引导图的键，默认 face_guide_1 ~ face_guide_5；为空时不显示。
 */
@Composable
fun FaceGuide(
    modifier: Modifier = Modifier,
    images: List<String> = defaultGuideImages()
) {
    // An empty list returns before the pager state is remembered, so neither the pages nor the
    // indicator are drawn.
    if (images.isEmpty()) return
    // 三页面轮播：合格示例 -> 图标说明 -> 不合格示例
    val pageCount = 3
    // The page count is fixed at 3 no matter how many image keys are passed; the key count only
    // changes how wide the rows on pages 0 and 2 are.
    val pagerState = rememberPagerState(pageCount = { pageCount })
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        // Every page is a centred column of fixed 120dp height, so the pager keeps the same height
        // whichever page is shown.
        AutoCarouselPager(
            modifier = Modifier.fillMaxWidth(),
            pageCount = pageCount,
            state = pagerState
        ) { page ->
            when (page) {
                // Passing isForbidden = false makes each key resolve to a face_guide_N drawable
                // with a green check badge.
                0 -> {
                    // 合格示例：引导图 + 对勾
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(120.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        GuideImageRow(
                            images = images,
                            isForbidden = false,
                            modifier = Modifier.fillMaxWidth()
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            text = stringResource(R.string.example_of_cropped_templates),
                            style = MaterialTheme.typography.bodyMedium,
                            fontSize = 15.sp,
                            lineHeight = 21.sp,
                            color = MaterialTheme.colorScheme.onSurface
                        )
                    }
                }
                // This page does not use the image keys at all and shows only the icon and its
                // caption.
                1 -> {
                    // 居中图标 + 文案
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(120.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Box(
                            modifier = Modifier.fillMaxWidth(),
                            contentAlignment = Alignment.Center
                        ) {
                            // Tinting with onBackground makes the icon follow the current theme's
                            // colours instead of the drawable's own.
                            Image(
                                painter = painterResource(R.drawable.follow_up),
                                contentDescription = stringResource(R.string.forbidden),
                                modifier = Modifier.size(48.dp),
                                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground)
                            )
                        }
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            text = stringResource(R.string.template_examples_cropped),
                            style = MaterialTheme.typography.bodyMedium,
                            fontSize = 15.sp,
                            lineHeight = 21.sp,
                            color = MaterialTheme.colorScheme.onSurface
                        )
                    }
                }
                // Same keys as page 0, but with isForbidden = true each key resolves to the
                // matching guide_cross_N drawable with a red cross badge; the caption string is
                // the same one page 0 uses.
                2 -> {
                    // 不合格示例：引导图 + 叉号
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(120.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        GuideImageRow(
                            images = images,
                            isForbidden = true,
                            modifier = Modifier.fillMaxWidth()
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            text = stringResource(R.string.example_of_cropped_templates),
                            style = MaterialTheme.typography.bodyMedium,
                            fontSize = 15.sp,
                            lineHeight = 21.sp,
                            color = MaterialTheme.colorScheme.onSurface
                        )
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // Reading currentPage from the shared state makes the indicator recompose as the pager
            // moves; inactive dots use the same adaptive colour at 10% alpha.
            CarouselIndicator(
                count = pageCount,
                currentPage = pagerState.currentPage,
                backgroundColor = Color.Transparent,
                activeColor = adaptiveMainBodyColor(),
                inactiveColor = adaptiveMainBodyColor().copy(alpha = 0.1f)
            )
        }
    }
}

/** 设计稿容器宽度（dp） */
private const val FIGMA_CANVAS_WIDTH = 402f
/** 设计稿中单张引导图宽度（dp） */
private const val GUIDE_IMAGE_SIZE_FIGMA_DP = 48f

/**
 * Renders the guide with the default five keys inside a default MaterialTheme.
 */
@Composable
private fun FaceGuidePreview() {
    MaterialTheme {
        FaceGuide()
    }
}

/**
 * These keys must match the branches in GuideImageItem; a key added here without a matching branch
 * shows the fallback drawable on both pages.
 */
private fun defaultGuideImages(): List<String> = listOf(
    "face_guide_1", "face_guide_2", "face_guide_3", "face_guide_4", "face_guide_5"
)

/** 单张引导图，宽度按容器宽度缩放，右下角显示对勾或叉号。 */
@Composable
private fun GuideImageItem(
    url: String,
    modifier: Modifier = Modifier,
    isForbidden: Boolean = false,
) {
    // The image width scales linearly from the design canvas: a 402dp container gives 48dp, while
    // a 360dp container gives 360 / 402 × 48 ≈ 43dp.
    val cw = currentContainerWidthDp()
    val size = ((cw / FIGMA_CANVAS_WIDTH) * GUIDE_IMAGE_SIZE_FIGMA_DP).dp
    val imageRes = when {
        !isForbidden -> when (url) {
            "face_guide_1" -> R.drawable.face_guide_1
            "face_guide_2" -> R.drawable.face_guide_2
            "face_guide_3" -> R.drawable.face_guide_3
            "face_guide_4" -> R.drawable.face_guide_4
            "face_guide_5" -> R.drawable.face_guide_5
            else -> R.drawable.example_incorrectly_cropped_templates
        }
        else -> when (url) {
            "face_guide_1" -> R.drawable.guide_cross_1
            "face_guide_2" -> R.drawable.guide_cross_2
            "face_guide_3" -> R.drawable.guide_cross_3
            "face_guide_4" -> R.drawable.guide_cross_4
            "face_guide_5" -> R.drawable.guide_cross_5
            else -> R.drawable.example_incorrectly_cropped_templates
        }
    }
    // The box is 4dp wider than the image, and the image has 4dp of bottom padding, so the 15dp
    // badge aligned to the bottom end overhangs the image's corner instead of covering it.
    Box(modifier = modifier.width(size + 4.dp)) {
        // With the width fixed, FillWidth lets the height follow the drawable's aspect ratio;
        // clipping before the background rounds the background's corners too.
        Image(
            painter = painterResource(imageRes),
            contentDescription = stringResource(R.string.facial_template),
            modifier = modifier
                .width(size)
                .padding(bottom = 4.dp)
                .clip(MaterialTheme.shapes.small)
                .background(MaterialTheme.colorScheme.surfaceVariant),
            contentScale = ContentScale.FillWidth,
        )
        // The badge colour, icon and content description all switch on the same flag, so a correct
        // or incorrect example never shows a mismatched badge.
        Box(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .size(15.dp)
                .background(if (isForbidden) Color(0xFFBC543A) else Color(0xFF6F984B), shape = CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(if (isForbidden) R.drawable.guide_cross else R.drawable.guide_yes),
                contentDescription = stringResource(if (isForbidden) R.string.cd_incorrect_example else R.string.cd_correct_example),
                tint = Color.White
            )
        }
    }

}

/**
 * 引导图横排，间距 12dp。
 * [isForbidden] 为 true 时每张图显示叉号。
 */
@Composable
private fun GuideImageRow(
    images: List<String>,
    modifier: Modifier = Modifier,
    isForbidden: Boolean = false,
) {
    // Because spacedBy is centred, a narrow group sits in the middle of the row. At the 402dp
    // design width, five 52dp boxes plus four 12dp gaps take 308dp.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top
    ) {
        // Items follow list order, one per key, so a repeated key is drawn twice.
        images.forEach { url ->
            GuideImageItem(
                url = url,
                isForbidden = isForbidden,
            )
        }
    }
}
