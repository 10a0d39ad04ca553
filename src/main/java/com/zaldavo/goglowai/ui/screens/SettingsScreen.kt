/*
 * Builds the account settings screen in Jetpack Compose. SettingsScreen collects the auth state
 * and the content preference from UserViewModel as lifecycle-aware state, then lays out a fixed
 * top bar above a scrolling list of cards and rows. User actions leave the screen in two ways:
 * some go straight to view models (sign out, the account card's restore purchases, saving the
 * preference, account-collision choices), and others go through the caller's callbacks (back, auth
 * navigation, list rows identified by a label string). SettingsCard and SettingsItem are the
 * shared building blocks that the private cards here are composed from.
 */
package com.zaldavo.goglowai.ui.screens

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.auth.UserViewModel
import com.zaldavo.goglowai.data.ContentPreference
import com.zaldavo.goglowai.ui.components.AccountCollisionDialog
import com.zaldavo.goglowai.ui.components.CircleIconButton
import com.zaldavo.goglowai.ui.components.LoadingOverlay
import app.media.debounceClickable
import com.zaldavo.goglowai.ui.theme.adaptiveFieldColor
import com.zaldavo.goglowai.ui.theme.AppShapes
import com.zaldavo.goglowai.ui.theme.adaptivePressedColor
import com.zaldavo.goglowai.ui.theme.Brand
import com.zaldavo.goglowai.ui.theme.GrayedText
import com.zaldavo.goglowai.ui.theme.settingsCardColor
import com.zaldavo.goglowai.ui.theme.ThemeViewModel
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.SubscriptionViewModel

/**
 * authViewModel and subscriptionViewModel must be supplied by the caller. The analytics and theme
 * view models default to hiltViewModel(), which takes them from the nearest ViewModelStoreOwner.
 */
@Composable
fun SettingsScreen(
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    onNavigateToAuth: () -> Unit = {},
    onRestorePurchases: () -> Unit = {},
    onItemSelected: (String) -> Unit = {},
    onSignOut: () -> Unit = {},
    authViewModel: UserViewModel,
    subscriptionViewModel: SubscriptionViewModel,
    analyticsViewModel: AnalyticsViewModel = hiltViewModel(),
    themeViewModel: ThemeViewModel = hiltViewModel()
) {
    // Captured during composition because the Toast inside the error effect below needs a Context.
    val context = LocalContext.current
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, and it
    // recomposes the screen on each new state.
    val authState by authViewModel.authState.collectAsStateWithLifecycle()
    val contentPreference by authViewModel.contentPreference.collectAsStateWithLifecycle()
    // The selector below compares options against this normalized value with ==, so the highlight
    // depends on normalize returning one of the ContentPreference cases.
    val normalizedContentPreference = ContentPreference.normalize(contentPreference)

    // Keyed on Unit, so the page-show event is logged once each time the screen enters
    // composition, not on recompositions.
    LaunchedEffect(Unit) {
        analyticsViewModel.logPageShow("账户页-用户页-账号设置")
    }

    // 错误状态提示
    LaunchedEffect(authState.error) {
        // The effect restarts whenever the error value changes, including when it becomes null; a
        // null error shows nothing.
        authState.error?.let { error ->
            Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
            // Clearing is needed because the effect is keyed on the error itself. If the error
            // stayed set, a later identical message would not change the key, and it would not be
            // shown.
            authViewModel.clearError()
        }
    }
    
    // 账户冲突对话框
    authState.accountCollision?.let { collisionInfo ->
        AccountCollisionDialog(
            collisionInfo = collisionInfo,
            onConfirm = { authViewModel.confirmAccountCollision() },
            onDismiss = { authViewModel.clearAccountCollision() }
        )
    }
    
    // The Box stacks the content Column and the LoadingOverlay. The overlay is declared last, so
    // it draws over the top bar and the list while it is visible.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        // 顶部应用栏（固定在顶部）
        Column(
            modifier = Modifier
                .fillMaxSize()
                .windowInsetsPadding(WindowInsets.systemBars)
        ) {
            // 自定义顶部栏：左、中、右结构
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .padding(8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 左侧：返回按钮
                CircleIconButton(
                    onClick = onBackClick,
                    contentDescription = stringResource(R.string.back),
                    background = adaptiveFieldColor(),
                    tint = MaterialTheme.colorScheme.onSurface
                )
                
                // 中间：标题（占满剩余空间并居中）
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    // The weighted Box takes the width left between the back button and the 40dp
                    // spacer, and centres the title within that span.
                    Text(
                        text = stringResource(R.string.settings),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 21.sp
                    )
                }
                
                // 右侧：空白（用于平衡布局）
                Spacer(modifier = Modifier.size(40.dp))
            }

            // 内容
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(adaptiveFieldColor())
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Spacer items add to the 8dp spacedBy gap on each side. For example, two cards
                // separated by one 8dp spacer item end up 8 + 8 + 8 = 24dp apart.
                item {
                    Spacer(modifier = Modifier.height(8.dp))
                }
                // 账户信息卡片
                item {
                    // While isLoading is true, the skeleton replaces the account card. The
                    // LoadingOverlay at the end of the Box reads the same flag, so both show at
                    // once.
                    if (authState.isLoading) {
                        // 加载骨架屏
                        TEAccountInformationSkeleton()
                    } else {
                        // This card's restore row calls subscriptionViewModel.restorePurchases()
                        // directly, whereas the restore row in the list further down calls the
                        // caller's onRestorePurchases.
                        AccountInformationCard(
                            authState = authState,
                            onNavigateToAuth = onNavigateToAuth,
                            onRestorePurchases = { subscriptionViewModel.restorePurchases() },
                            onSignOut = { authViewModel.signOut() }
                        )
                    }
                }
                
                item {
                    Spacer(modifier = Modifier.height(8.dp))
                }
                
                // 订阅管理卡片
                item {
                    // The == true check turns a missing profile into false, so the subscribe row
                    // shows. AccountInformationCard instead treats a missing profile as subscribed
                    // and hides its restore row.
                    SubPlanStatusCard(
                        analyticsViewModel = analyticsViewModel,
                        isPremium = authState.userProfile?.isPremium == true,
                        onSubscribe = onSignOut
                    )
                }
                
                item {
                    Spacer(modifier = Modifier.height(8.dp))
                }
                
                // 模板偏好设置卡片
                item {
                    // On selection, the click is logged first with the preference's analytics
                    // label, and then preference.value is saved. The highlight only moves once the
                    // contentPreference flow emits the new value, because selectedPreference comes
                    // from that flow and not from the clicked option.
                    ContentPreferencesCard(
                        selectedPreference = normalizedContentPreference,
                        onPreferenceSelected = { preference ->
                            // 调用自定义函数记录埋点
                            analyticsViewModel.logElementClick("账户页-用户页-选择偏好", extraInfo = getAnalyticsName(preference))
                            
                            authViewModel.saveContentPreferenceAndSyncGender(preference.value)
                        }
                    )
                }
                
                item {
                    Spacer(modifier = Modifier.height(8.dp))
                }

                // The trailing lambda reports a fixed label to onItemSelected, in the same way as
                // the list rows below.
                item { DuplicatePhotosItem(analyticsViewModel) { onItemSelected("重复照片清理") } }

                item { Spacer(modifier = Modifier.height(8.dp)) }
                
                // 列表
                item {
                    // All of these rows share one lazy item, so they are composed and scroll as
                    // one block. They sit directly on the list background instead of inside a
                    // SettingsCard. Every row except restore reports a fixed label string to
                    // onItemSelected.
                    SettingsItem(
                        title = stringResource(R.string.restore_purchase),
                        onClick = onRestorePurchases,
                    )

                    SettingsItem(
                        title = stringResource(R.string.delete_account),
                        onClick = { onItemSelected("删除您的账号") },
                    )

                    Spacer(modifier = Modifier.height(0.dp))

                    SettingsItem(
                        title = stringResource(R.string.app_version),
                        onClick = { onItemSelected("版本") },
                    )

                    SettingsItem(
                        title = stringResource(R.string.report_feedback),
                        onClick = { onItemSelected("报告和反馈") },
                    )

                    SettingsItem(
                        title = stringResource(R.string.privacy_policy),
                        onClick = { onItemSelected("隐私政策") },
                    )

                    SettingsItem(
                        title = stringResource(R.string.terms_of_service),
                        onClick = { onItemSelected("服务条款") },
                    )
                }

                // The app's logo, description and version.
                item(content = SettingsScreenComposables.lambda5)
                
                // 添加一些底部空间
                item {
                    // Leaves 24dp under the last item so the list does not end flush against the
                    // system-bar inset applied to the Column.
                    Spacer(modifier = Modifier.height(24.dp))
                }
            }
        }
                
        LoadingOverlay(
            visible = authState.isLoading
        )
    }
}

/**
 * Chooses which rows to show from two flags, isAnonymous and userProfile?.isPremium. Login and
 * logout exclude each other, so the card always shows one or two rows.
 */
@Composable
private fun AccountInformationCard(
    authState: com.zaldavo.goglowai.auth.UserState,
    onNavigateToAuth: () -> Unit,
    onRestorePurchases: () -> Unit,
    onSignOut: () -> Unit
) {
    SettingsCard {
        Text(
            text = stringResource(R.string.account_info),
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 28.sp
        )
        // Together with the description's 16dp bottom padding and the 16dp spacer below it, this
        // puts 32dp between the description and the first row.
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = stringResource(R.string.account_info_desc),
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            color = GrayedText,
            fontSize = 13.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 18.sp
        )
        Spacer(modifier = Modifier.height(16.dp))
        
        
        // 根据状态显示不同的项目
        if (authState.isAnonymous) {
            // 匿名用户：显示"登录"
            SettingsItem(
                title = stringResource(R.string.login_btn),
                onClick = onNavigateToAuth
            )
        }
        
        // 判断订阅状态（无用户资料时不显示"恢复购买"）
        val isSubscribed = authState.userProfile?.isPremium ?: true
        
        // Worked cases: anonymous with isPremium false shows Login and Restore. Signed in with
        // isPremium true shows only Logout. Signed in with no profile shows only Logout, because
        // null falls back to true.
        if (!isSubscribed) {
            // 未订阅用户：显示"恢复购买"
            SettingsItem(
                title = stringResource(R.string.restore_purchase),
                onClick = onRestorePurchases
            )
        }
        
        // 只有登录用户才显示退出账户选项
        if (!authState.isAnonymous) {
            SettingsItem(
                title = stringResource(R.string.logout),
                onClick = onSignOut
            )
        }
    }
}

/**
 * A single card row: a label on the left and a three-way selector on the right. The label's weight
 * gives it whatever width the selector leaves.
 */
@Composable
private fun ContentPreferencesCard(
    selectedPreference: ContentPreference,
    onPreferenceSelected: (ContentPreference) -> Unit
) {
    SettingsCard {
        // A fixed 77dp height minus 16dp padding on the top and bottom leaves 45dp for the label
        // and the selector.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(77.dp)
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.preference_choice),
                modifier = Modifier.weight(1f, fill = true),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 24.sp
            )
            ContentPreferenceSelector(
                selectedPreference = selectedPreference,
                onPreferenceSelected = onPreferenceSelected
            )
        }
    }
}

@Composable
private fun ContentPreferenceSelector(
    selectedPreference: ContentPreference,
    onPreferenceSelected: (ContentPreference) -> Unit
) {
    // clip comes before background, so the field colour is drawn in the 32dp pill shape. The 4dp
    // padding insets the options inside that pill.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(32.dp))
            .background(adaptiveFieldColor())
            .padding(4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The options always appear in a fixed order, MALE, FEMALE, OTHER, whatever the current
        // selection is.
        ContentPreferenceOption(
            preference = ContentPreference.MALE,
            selectedPreference = selectedPreference,
            label = stringResource(R.string.male_only),
            onSelect = onPreferenceSelected
        )

        ContentPreferenceOption(
            preference = ContentPreference.FEMALE,
            selectedPreference = selectedPreference,
            label = stringResource(R.string.female_only),
            onSelect = onPreferenceSelected
        )

        ContentPreferenceOption(
            preference = ContentPreference.OTHER,
            selectedPreference = selectedPreference,
            label = stringResource(R.string.other),
            onSelect = onPreferenceSelected
        )
    }
}

@Composable
private fun ContentPreferenceOption(
    preference: ContentPreference,
    selectedPreference: ContentPreference,
    label: String,
    onSelect: (ContentPreference) -> Unit
) {
    // An option is highlighted only when it equals the normalized selection. A given value matches
    // at most one of the three options.
    val isSelected = preference == selectedPreference
    val iconTint = if (isSelected) Brand else GrayedText
    val selectedText = stringResource(R.string.selected)
    val notSelectedText = stringResource(R.string.not_selected)
    // Each option shows only an icon with no visible text, so this string is its whole accessible
    // label. For example, label L while selected gives "L, " followed by the selected string.
    val accessibleDescription = "${label}, ${if (isSelected) selectedText else notSelectedText}"

    // The order is clip, background, click, padding. This keeps the highlight and the touch
    // feedback inside the rounded shape, and the padded area is clickable.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(32.dp))
            .background(if (isSelected) MaterialTheme.colorScheme.background else Color.Transparent)
            .debounceClickable(onClick = { onSelect(preference) })
            .padding(horizontal = 10.dp, vertical = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(id = getIconRes(preference)),
            contentDescription = accessibleDescription,
            modifier = Modifier.size(20.dp),
            tint = iconTint
        )
    }
}

/**
 * Placeholder for the account information card while the account is loading: a title bar, a
 * description bar and two item bars at the card's paddings, in the pressed colour.
 */
@Composable
private fun TEAccountInformationSkeleton() {
    // fillMaxWidth comes after padding, so its fraction applies to the width left after padding.
    // On a 360dp card, 360 − 32 = 328dp, and 0.4 of that is 131.2dp.
    SettingsCard {
        Box(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .fillMaxWidth(0.4f)
                .height(20.dp)
                .background(adaptivePressedColor(), AppShapes.extended.pill)
        )
        Spacer(modifier = Modifier.height(8.dp))
        Box(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth(0.7f)
                .height(14.dp)
                .background(adaptivePressedColor(), AppShapes.extended.pill)
        )
        // Always draws two item bars, although the real card shows one or two rows depending on
        // the auth state.
        repeat(2) {
            Box(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth()
                    .height(18.dp)
                    .background(adaptivePressedColor(), AppShapes.extended.pill)
            )
        }
    }
}

/**
 * The subscription card: members see their membership; everyone else gets a subscribe row that
 * logs the click and then calls [onSubscribe].
 */
@Composable
private fun SubPlanStatusCard(
    analyticsViewModel: AnalyticsViewModel,
    isPremium: Boolean,
    onSubscribe: () -> Unit
) {
    // The header matches AccountInformationCard's title styling, so the two cards line up
    // visually.
    SettingsCard {
        Text(
            text = stringResource(R.string.subscription_management),
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 28.sp
        )
        if (isPremium) {
            Text(
                text = stringResource(R.string.premium_member),
                modifier = Modifier.padding(16.dp),
                color = Brand,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold
            )
        } else {
            // The click is logged before onSubscribe runs, so the event is recorded even if the
            // callback leaves the screen.
            SettingsItem(
                title = stringResource(R.string.home_stage_with_cloth),
                onClick = {
                    analyticsViewModel.logElementClick("账户页-用户页-账号设置-订阅")
                    onSubscribe()
                }
            )
        }
    }
}

/**
 * Gives every settings card full width, the theme's extraLarge shape and the settingsCardColor
 * container. The content runs inside a Column, so callers get a ColumnScope receiver.
 */
@Composable
internal fun SettingsCard(
    content: @Composable ColumnScope.() -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.extraLarge,
        colors = CardDefaults.cardColors(
            containerColor = settingsCardColor()
        )
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            content = content
        )
    }
}

/**
 * icon is an optional drawable resource id; when it is null, the row shows only the title and the
 * trailing chevron.
 */
@Composable
fun SettingsItem(
    icon: Int? = null,
    title: String,
    onClick: () -> Unit,
    iconColor: Color = MaterialTheme.colorScheme.onSurface,
    textColor: Color = MaterialTheme.colorScheme.onSurface
) {
    // The click handler comes before padding, so the 16dp padding is part of the touch area.
    // fillMaxWidth then stretches the row across the container.
    Row(
        modifier = Modifier
            .debounceClickable(onClick = onClick)
            .padding(16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 左侧图标（可选）
        icon?.let {
            // The icon reuses the title as its content description. The trailing chevron below
            // passes null instead.
            Icon(
                painter = painterResource(id = it),
                contentDescription = title,
                modifier = Modifier.size(24.dp),
                tint = iconColor
            )
            // A Spacer of zero size with 8dp horizontal padding on each side takes up 16dp of
            // width between the icon and the text.
            Spacer(modifier = Modifier.padding(horizontal = 8.dp))
        }
        
        // 中间文本（自适应宽度）
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = title,
                color = textColor,
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 24.sp
            )
            // Adds 2dp under the title inside the weighted column, making each row slightly taller
            // than the text alone.
            Spacer(modifier = Modifier.height(2.dp))
        }
        
        // 右侧箭头（默认显示）
        Icon(
            painter = painterResource(id = R.drawable.ic_chevron_left),
            contentDescription = null, // 装饰性元素，传 null
            modifier = Modifier
                .size(16.dp)
                .graphicsLayer {
                    // graphicsLayer rotation only changes drawing. The chevron still takes up its
                    // 16dp box in layout and is turned three quarters of a turn about its centre.
                    rotationZ = 270f
                },
            tint = MaterialTheme.colorScheme.onSurface
        )
    }
}

/**
 * The when has no else branch, so it must cover every ContentPreference case. Adding a case will
 * not compile until it is given an icon here.
 */
private fun getIconRes(preference: ContentPreference): Int = when (preference) {
    ContentPreference.MALE -> R.drawable.ic_male
    ContentPreference.FEMALE -> R.drawable.ic_female
    ContentPreference.OTHER -> R.drawable.ic_other
}

/**
 * These analytics labels are fixed strings, unlike the string resources shown on screen. The
 * logged value is therefore the same in every locale.
 */
private fun getAnalyticsName(preference: ContentPreference): String = when (preference) {
    ContentPreference.MALE -> "男"
    ContentPreference.FEMALE -> "女"
    ContentPreference.OTHER -> "其他"
}
