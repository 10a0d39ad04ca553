/*
 * Renders the bottom action area of a template screen in one of three layouts, all sharing a
 * title, a button and white-or-body text colours. GenerateActionContent collects the auth state
 * and checks isFromCloud before the premium flag, so the cloud flow shows the plain Next section
 * even for subscribers. Subscribers get a button plus a cost row priced from the template's
 * creditCost. Everyone else gets three feature columns, the same button and a no-commitment line.
 * In both of those, a click forwards a one-item uri list with the template, or only logs when
 * either is null. GenerateButton is a public variant whose cost row is fed by a credits string or
 * a MovieMakerViewModel's uiState instead of a template.
 */
package com.zaldavo.goglowai.ui.components

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.auth.UserViewModel
import com.zaldavo.goglowai.data.Photo
import com.zaldavo.goglowai.ui.theme.Brand
import com.zaldavo.goglowai.ui.theme.Coin
import com.zaldavo.goglowai.ui.theme.adaptiveMainBodyColor
import com.zaldavo.goglowai.ui.viewmodels.MovieMakerViewModel
import logging.DebugFlags

/**
 * GenerateActionContent - 生成按钮UI组件调度器
 * 根据用户订阅状态分发到不同的子组件
 */
@Composable
fun GenerateActionContent(
    photo: Photo?,
    template: com.zaldavo.goglowai.data.Template?,
    selectedPhotos: Set<String>,
    onGenerateClick: (List<String>, com.zaldavo.goglowai.data.Template) -> Unit,
    modifier: Modifier = Modifier,
    userViewModel: UserViewModel,
    isPremiumBadge: Boolean? = null,
    isFromCloud: Boolean = false,  // 为true时显示Next按钮
    onInputNextClick: (() -> Unit)? = {}  // Next按钮回调，仅在isFromCloud时使用
) {
    // 获取认证状态
    val userState by userViewModel.authState.collectAsStateWithLifecycle()
    
    // 根据条件决定显示哪个组件
    when {
        // isFromCloud时显示Next按钮
        isFromCloud -> {
            // The non-null assertion means that when isFromCloud is true the caller must pass a
            // non-null onInputNextClick, or this throws a NullPointerException. The parameter's
            // default is an empty lambda, so leaving the argument out is fine.
            InputNextButtonSection(
                onInputNextClick = onInputNextClick!!,
                modifier = modifier,
                isPremiumBadge = isPremiumBadge
            )
        }
        // 如果用户已订阅，显示Generate按钮界面
        userState.userProfile?.isPremium == true -> {
            // Premium requires isPremium to be exactly true; a null userProfile or a null flag
            // both fall through to the non-subscriber layout. Because the auth state is collected
            // as Compose state, a subscription change swaps the section on the next recomposition.
            GenerateButtonSection(
                photo = photo,
                template = template,
                selectedPhotos = selectedPhotos,
                onGenerateClick = onGenerateClick,
                modifier = modifier,
                isPremiumBadge = isPremiumBadge
            )
        }
        // 如果用户未订阅，显示订阅引导界面
        else -> {
            // photo, template and selectedPhotos are passed unchanged, so the non-subscriber
            // button enforces the same null checks as the subscriber one.
            NonSubscriberSection(
                photo = photo,
                template = template,
                selectedPhotos = selectedPhotos,
                onGenerateClick = onGenerateClick,
                modifier = modifier,
                isPremiumBadge = isPremiumBadge
            )
        }
    }
}

/**
 * Generate按钮组件 - 公共的生成按钮系统
 */
@Composable
fun GenerateButton(
    onGenerateClick: () -> Unit,
    modifier: Modifier = Modifier,
    isPremiumBadge: Boolean? = null,
    model: MovieMakerViewModel? = null,
    credits: String? = null,
    isFromCloud: Boolean = false  // 为true时显示品牌色操作行
) {
    // 获取UI状态，如果没有model则使用默认状态
    val uiState = model?.uiState?.collectAsStateWithLifecycle()?.value ?: remember { MovieMakerViewModel.MovieMakerUiState() }
    
    // 使用传入的credits参数，如果没有则使用uiState中的credits
    val displayCredits = credits ?: uiState.credits
    
    // uiState falls back to a remembered default MovieMakerUiState when model is null, so a caller
    // can drive the cost row with credits alone. An explicit credits argument always takes
    // precedence over uiState.credits.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 第一行文字说明
        Spacer(modifier = Modifier.height(12.dp))
        // isPremiumBadge is tri-state: only true selects white text, a Brand container and black
        // content. Both false and null select adaptiveMainBodyColor and the theme's
        // onBackground/background pair. The same rule repeats in every section below.
        Text(
            text = stringResource(R.string.movie_maker_generate_title),
            color = if (isPremiumBadge == true) Color.White else adaptiveMainBodyColor(),
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 21.sp
        )
        Spacer(modifier = Modifier.height(12.dp))

        // Generate按钮
        if (isFromCloud) {
            // In the cloud case the brand-coloured action row replaces CustomButton. Both branches
            // use the button_next label and invoke onGenerateClick with no checks, unlike the
            // section variants that validate template and photo.
            BrandGenerateActionRow(
                label = stringResource(R.string.button_next),
                contentDescription = stringResource(R.string.button_next),
                onClick = onGenerateClick
            )
        } else {
            // 普通Generate按钮
            CustomButton(
                text = stringResource(R.string.button_next),
                onClick = {
                    onGenerateClick()
                },
                containerColor = if (isPremiumBadge == true) Brand else MaterialTheme.colorScheme.onBackground,
                contentColor = if (isPremiumBadge == true) Color.Black else MaterialTheme.colorScheme.background
            )
        }

        // 消耗credits行
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The cost row reads as prefix text, a 16dp coin icon tinted Coin, then the amount.
            // The 8dp and 4dp spacers set the gaps on either side of the icon.
            Text(
                text = stringResource(R.string.movie_maker_generate_consume_prefix),
                color = if (isPremiumBadge == true) Color.White else adaptiveMainBodyColor(),
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 21.sp
            )
            Spacer(modifier = Modifier.width(8.dp))
            Icon(
                painter = painterResource(R.drawable.coin_icon),
                contentDescription = stringResource(R.string.coin_icon_description),
                modifier = Modifier.size(16.dp),
                tint = Coin
            )
            Spacer(modifier = Modifier.width(4.dp))
            // 显示credits余额
            val creditsNumber = displayCredits.toIntOrNull()
            // How displayCredits maps to text: the literal "N/A" is shown verbatim. A numeric
            // string such as "12" parses to 12 and is formatted through the consume-suffix
            // resource. Anything else, for example "12.5" or " 12", fails toIntOrNull and is shown
            // raw without the suffix.
            val displayText = when {
                displayCredits == "N/A" -> "N/A"
                creditsNumber != null -> stringResource(R.string.movie_maker_generate_consume_suffix, creditsNumber)
                else -> displayCredits
            }
            Text(
                text = displayText,
                color = if (isPremiumBadge == true) Color.White else adaptiveMainBodyColor(),
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 21.sp
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * 已订阅用户的Generate按钮界面
 */
@Composable
private fun GenerateButtonSection(
    photo: Photo?,
    template: com.zaldavo.goglowai.data.Template?,
    selectedPhotos: Set<String>,
    onGenerateClick: (List<String>, com.zaldavo.goglowai.data.Template) -> Unit,
    modifier: Modifier = Modifier,
    isPremiumBadge: Boolean? = null
) {
    // Same layout as GenerateButton's non-cloud path. Here the cost comes from the template, and
    // the click validates template and photo before forwarding anything.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 第一行文字说明
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = stringResource(R.string.movie_maker_generate_title),
            color = if (isPremiumBadge == true) Color.White else adaptiveMainBodyColor(),
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 21.sp
        )
        Spacer(modifier = Modifier.height(12.dp))

        // Generate按钮
        CustomButton(
            text = stringResource(R.string.button_next),
            onClick = {
                DebugFlags.logDebug("GenerateActionContent") { "Generate按钮被点击" }
                DebugFlags.logDebug("GenerateActionContent") { "template是否为null: ${template == null}" }
                DebugFlags.logDebug("GenerateActionContent") { "selectedPhotos数量: ${selectedPhotos.size}" }
                DebugFlags.logDebug("GenerateActionContent") { "selectedPhotos内容: $selectedPhotos" }

                if (template != null && photo != null) {
                    // Reached only when both template and photo are non-null. The list handed to
                    // onGenerateClick always holds exactly one uri, so in this function
                    // selectedPhotos affects nothing but the debug lines above.
                    DebugFlags.logDebug("GenerateActionContent") { "条件满足，触发照片确认处理，isFromCloud: ${photo.isFromCloud}" }
                    // 只传递当前照片的原始uri
                    onGenerateClick(listOf(photo.uri.toString()), template)
                } else {
                    // A missing template or photo only produces a warning through DebugFlags.
                    // onGenerateClick is not invoked, so the tap has no visible effect.
                    DebugFlags.logWarning("GenerateActionContent") { "Generate按钮点击条件不满足 - template: $template, photo: $photo" }
                }
            },
            containerColor = if (isPremiumBadge == true) Brand else MaterialTheme.colorScheme.onBackground,
            contentColor = if (isPremiumBadge == true) Color.Black else MaterialTheme.colorScheme.background
        )

        // 消耗credits行
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.movie_maker_generate_consume_prefix),
                color = if (isPremiumBadge == true) Color.White else adaptiveMainBodyColor(),
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 21.sp
            )
            Spacer(modifier = Modifier.width(8.dp))
            Icon(
                painter = painterResource(R.drawable.coin_icon),
                contentDescription = stringResource(R.string.coin_icon_description),
                modifier = Modifier.size(16.dp),
                tint = Coin
            )
            Spacer(modifier = Modifier.width(4.dp))
            // 显示模板的creditCost，如果没有模板则显示0
            val credits = template?.creditCost ?: 0L
            // The amount is the template's creditCost, or 0L when the template is null. A
            // template-less subscriber screen therefore still shows the suffix formatted with 0
            // rather than hiding the row.
            Text(
                text = stringResource(R.string.movie_maker_generate_consume_suffix, credits),
                color = if (isPremiumBadge == true) Color.White else adaptiveMainBodyColor(),
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 21.sp
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * 输入界面的Next按钮
 */
@Composable
fun InputNextButtonSection(
    onInputNextClick: () -> Unit,
    modifier: Modifier = Modifier,
    isPremiumBadge: Boolean? = null
) {
    // Unlike the other sections, this Column appends fillMaxWidth to the caller's modifier so it
    // always spans the width. It ends with a 36dp spacer instead of a cost row.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 第一行文字说明
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = stringResource(R.string.movie_maker_generate_title),
            color = if (isPremiumBadge == true) Color.White else adaptiveMainBodyColor(),
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 21.sp
        )
        Spacer(modifier = Modifier.height(12.dp))

        // Next按钮
        CustomButton(
            text = stringResource(R.string.button_input_next),
            onClick = {
                // 仅在可调试的构建中输出日志，结果缓存在DebugFlags中
                val debuggable = DebugFlags.isDebuggable ?: run {
                    // The debuggable check runs on the first click and is stored in
                    // DebugFlags.isDebuggable, so later clicks reuse it. With a null appContext
                    // the value is false, and that false is also stored and reused by later
                    // clicks.
                    val context: Context? = DebugFlags.appContext
                    val value = context != null &&
                        (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                    DebugFlags.isDebuggable = value
                    value
                }
                if (debuggable) {
                    // Logging is optional, but onInputNextClick runs after it on every click
                    // whether or not the build is debuggable.
                    Log.d("InputNextButtonSection", "Next按钮被点击")
                }
                onInputNextClick()
            },
            containerColor = if (isPremiumBadge == true) Brand else MaterialTheme.colorScheme.onBackground,
            contentColor = if (isPremiumBadge == true) Color.Black else MaterialTheme.colorScheme.background
        )
        Spacer(modifier = Modifier.height(36.dp))
    }
}

/**
 * 未订阅用户的引导界面
 */
@Composable
private fun NonSubscriberSection(
    photo: Photo?,
    template: com.zaldavo.goglowai.data.Template?,
    selectedPhotos: Set<String>,
    onGenerateClick: (List<String>, com.zaldavo.goglowai.data.Template) -> Unit,
    modifier: Modifier = Modifier,
    isPremiumBadge: Boolean? = null
) {
    // The outer Column aligns its children to Start, but the single inner Column centres its own
    // content and pads 16dp sideways and 24dp vertically. The feature row and the button therefore
    // render centred.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 三个功能列
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Each FeatureColumn applies weight(1f) inside this SpaceBetween row, so the three
                // columns split the width equally whatever their text length. All three receive
                // isPremiumBadge as their highlight flag.
                FeatureColumn(
                    iconRes = R.drawable.lightning_icon,
                    title = stringResource(R.string.movie_maker_generate_feature_unlimited),
                    description = stringResource(R.string.movie_maker_generate_feature_unlimited_desc),
                    isHighlighted = isPremiumBadge
                )

                FeatureColumn(
                    iconRes = R.drawable.settings_envelope_icon,
                    title = stringResource(R.string.movie_maker_generate_feature_debugging),
                    description = stringResource(R.string.movie_maker_generate_feature_debugging_desc),
                    isHighlighted = isPremiumBadge
                )

                FeatureColumn(
                    iconRes = R.drawable.store_icon,
                    title = stringResource(R.string.movie_maker_generate_feature_templates),
                    description = stringResource(R.string.movie_maker_generate_feature_templates_desc),
                    isHighlighted = isPremiumBadge
                )
            }

            Spacer(modifier = Modifier.height(24.dp))

            // Generate按钮
            CustomButton(
                text = stringResource(R.string.button_next),
                onClick = {
                    DebugFlags.logDebug("GenerateActionContent") { "Generate按钮被点击" }
                    DebugFlags.logDebug("GenerateActionContent") { "template是否为null: ${template == null}" }
                    DebugFlags.logDebug("GenerateActionContent") { "selectedPhotos数量: ${selectedPhotos.size}" }
                    DebugFlags.logDebug("GenerateActionContent") { "selectedPhotos内容: $selectedPhotos" }

                    if (template != null && photo != null) {
                        // The guard mirrors the subscriber section: both template and photo must
                        // be present, and only the current photo's uri is forwarded.
                        DebugFlags.logDebug("GenerateActionContent") { "条件满足，触发照片确认处理，isFromCloud: ${photo.isFromCloud}" }
                        // 只传递当前照片的原始uri
                        onGenerateClick(listOf(photo.uri.toString()), template)
                    } else {
                        // This warning includes only the template. When the failure comes from a
                        // null photo, the log shows a non-null template and no photo value.
                        DebugFlags.logWarning("GenerateActionContent") { "Generate按钮点击条件不满足 - template: $template" }
                    }
                },
                containerColor = if (isPremiumBadge == true) Brand else MaterialTheme.colorScheme.onBackground,
                contentColor = if (isPremiumBadge == true) Color.Black else MaterialTheme.colorScheme.background
            )

            // Non-subscribers see the no-commitment text here instead of the credit cost row that
            // subscribers get.
            Spacer(modifier = Modifier.height(12.dp))

            // 免责声明
            Text(
                text = stringResource(R.string.movie_maker_generate_no_commitment),
                color = if (isPremiumBadge == true) Color.White else adaptiveMainBodyColor(),
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 21.sp
            )
        }
    }
}

/**
 * 功能列组件
 */
@Composable
private fun RowScope.FeatureColumn(
    iconRes: Int,
    title: String,
    description: String,
    isHighlighted: Boolean? = null
) {
    // 根据isHighlighted参数确定文本颜色
    val textColor = if (isHighlighted == true) Color.White else adaptiveMainBodyColor()

    // Declared as a RowScope extension so Modifier.weight is available, which means it can only be
    // called inside a Row. The icon tint, title and description all share textColor, so the
    // highlight flag recolours all three together.
    Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 图标
        Icon(
            painter = painterResource(iconRes),
            contentDescription = title,
            modifier = Modifier.size(32.dp),
            tint = textColor
        )

        // 8dp separates the 32dp icon from the title. The title uses ExtraBold and centred
        // alignment so multi-word titles wrap evenly under the icon.
        Spacer(modifier = Modifier.height(8.dp))

        // 标题
        Text(
            text = title,
            color = textColor,
            fontSize = 15.sp,
            fontWeight = FontWeight.ExtraBold,
            textAlign = TextAlign.Center,
            lineHeight = 21.sp
        )

        // The description is set at 9sp, capped at two lines and ellipsized. Long text is cut off
        // instead of making one column taller than its neighbours.
        Spacer(modifier = Modifier.height(4.dp))

        // 描述
        Text(
            text = description,
            color = textColor,
            fontSize = 9.sp,
            fontWeight = FontWeight.ExtraBold,
            textAlign = TextAlign.Center,
            lineHeight = 12.sp,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
