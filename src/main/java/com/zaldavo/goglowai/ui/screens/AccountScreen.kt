/*
 * Builds the account screen: a collapsible header with the user's name, ID, avatar, search entry
 * and a membership card, followed by a tab row and a horizontal pager that switches between the
 * works grid and the user info page. AccountScreen turns the header's collapse into pixel maths
 * held in headerOffsetPx, and a nested-scroll connection on the root column changes that offset
 * from the vertical scrolls of the pager's content. The same offset yields the header height and a
 * 0–1 fraction. AccountHeaderSection uses them to clip its background and fade the membership
 * card. AccountTopBar, AccountAvatar and AccountCardFeatureRow are the smaller pieces that the
 * header section composes.
 */
package com.zaldavo.goglowai.ui.screens

import android.content.ClipData
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.auth.UserState
import com.zaldavo.goglowai.auth.UserViewModel
import com.zaldavo.goglowai.data.Task
import com.zaldavo.goglowai.ui.components.GradientBottomBorderShape
import com.zaldavo.goglowai.ui.components.StatusBarController
import com.zaldavo.goglowai.ui.components.SubscriptionStatusButton
import com.zaldavo.goglowai.ui.theme.isDarkTheme
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.TasksViewModel
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel
import kotlinx.coroutines.launch
import kotlin.math.max

/**
 * 账户页面
 * 
 * 用户个人信息、订阅状态与作品列表
 */
@Composable
fun AccountScreen(
    modifier: Modifier = Modifier,
    authViewModel: UserViewModel,
    tasksViewModel: TasksViewModel = hiltViewModel(),
    templateViewModel: TemplateViewModel, // 模版管理ViewModel
    onNavigateToAuth: () -> Unit = {},
    onTaskClick: (Task) -> Unit = {}, // 作品网格点击回调
    onImagePackClick: (Task) -> Unit = {}, // 图包点击回调
    onNavigateToSettings: () -> Unit = {},
    onNavigateToSubscriptionManagement: () -> Unit = {},
    onNavigateToPaywall: (String) -> Unit = {},
    onCoinPurchaseClick: (String) -> Unit = {}, // 金币购买点击回调
    onNavigateToHome: () -> Unit = {},
    onNavigateToHomeAction: () -> Unit = {},
    onNavigateToWebView: (String) -> Unit = {},
    onNavigateToThemeSettings: () -> Unit = {},
    onNavigateToSearch: () -> Unit = {},
    analyticsViewModel: AnalyticsViewModel = hiltViewModel(),
    scrollToWorksTopTrigger: Int = 0,
) {
    // 1. 状态收集
    val authState by authViewModel.authState.collectAsStateWithLifecycle()
    
    // 2. 监听会员状态
    val isPremium = authState.userProfile?.isPremium == true
    
    // 3. Tab 配置
    val tabs = listOf(
        stringResource(R.string.account),
        stringResource(R.string.my_profile)
    )
    // The selected tab is only a mirror of the pager: a tab click animates the pager, and the
    // LaunchedEffect below copies the page it settles on back into this index, so the two stay in
    // step without either writing the other directly.
    var selectedTabIndex by rememberSaveable { mutableIntStateOf(0) }
    val pagerState = rememberPagerState(pageCount = { tabs.size })
    val scope = rememberCoroutineScope()
    
    // 创作作品的滚动状态
    val worksGridState = rememberLazyGridState()

    // The card is taller for non-members because their card shows two feature rows, where a
    // member's card shows a single title line; this height is also the full collapse range.
    val expandedContentHeight = if (isPremium) 122.dp else 152.dp
    val density = LocalDensity.current
    // Converts the fixed 56dp top bar height to pixels; it must match the 56dp height that
    // AccountTopBar is given inside AccountHeaderSection.
    val topBarContentHeightPx = with(density) { 56.dp.toPx() }
    // WindowInsets.getTop already returns whole pixels, so only the top bar height needs a density
    // conversion before the two are added.
    val statusBarHeightPx = WindowInsets.statusBars.getTop(density)
    val topBarHeightPx = topBarContentHeightPx + statusBarHeightPx.toFloat()
    val expandedContentHeightPx = with(density) {
        expandedContentHeight.toPx()
    }
    // Converts the 23dp strip that stays visible below the top bar when the header is fully
    // collapsed; cardOffsetY uses the same 23dp so the card starts right under this strip.
    val collapsedContentHeightPx = with(density) {
        23.dp.toPx()
    }

    // Worked example with 3x density, a non-member and a 72px status bar: top bar 168+72=240px,
    // strip 69px, card 456px, so the expanded header is 765px and the collapsed header is 309px.
    val expandedHeaderHeightPx = topBarHeightPx + collapsedContentHeightPx + expandedContentHeightPx
    val collapsedHeaderHeightPx = topBarHeightPx + collapsedContentHeightPx
    // The difference always equals expandedContentHeightPx, which is never negative, so the max
    // only acts as a floor at zero; in the example the range is 456px.
    val collapseRangePx = max(expandedHeaderHeightPx - collapsedHeaderHeightPx, 0f)
    var headerOffsetPx by rememberSaveable { mutableStateOf(0f) }

    // 上滑时先折叠头部，下滑时在内容消费完后再展开头部
    val nestedScrollConnection = remember(collapseRangePx) {
        // The connection is rebuilt when the range changes so that its clamps use the new bounds;
        // headerOffsetPx is Compose state, so each callback reads and writes the current value
        // rather than a captured copy.
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                val deltaY = available.y
                // Negative y means the content is scrolling toward its end. The header takes that
                // delta first, before the grid gets any of it. Example: offset 0 and delta -100
                // give newOffset -100, and the whole -100 is consumed; at offset -420 the same
                // delta is clamped to -456, so only -36 is consumed and the grid receives the
                // other -64.
                if (deltaY < 0) {
                    val newOffset = (headerOffsetPx + deltaY).coerceIn(-collapseRangePx, 0f)
                    val consumedY = newOffset - headerOffsetPx
                    headerOffsetPx = newOffset
                    // Returning only the consumed part lets the nested-scroll system pass the rest
                    // of the delta to the child; returning the full delta would stall the grid
                    // while the header is already collapsed.
                    return Offset(0f, consumedY)
                }
                return Offset.Zero
            }

            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                val deltaY = available.y
                // A positive leftover after the child has scrolled means the grid is already at
                // its top. Only then does the header expand, so scrolling down shows the list
                // content first and the header last.
                if (deltaY > 0) {
                    val newOffset = (headerOffsetPx + deltaY).coerceIn(-collapseRangePx, 0f)
                    val consumedY = newOffset - headerOffsetPx
                    headerOffsetPx = newOffset
                    return Offset(0f, consumedY)
                }
                return Offset.Zero
            }
        }
    }

    // Because the offset is clamped to the range, this sum never falls below the collapsed height.
    // In the example, offset -100 gives 665px.
    val headerHeightPx = max(headerOffsetPx + expandedHeaderHeightPx, collapsedHeaderHeightPx)
    val headerHeight = with(density) { headerHeightPx.toDp() }
    // The full expanded height stays fixed during collapse. It is passed as topPadding so the
    // background image keeps its size and is cropped by the shrinking section instead of being
    // squeezed.
    val expandedHeaderHeight = with(density) { expandedHeaderHeightPx.toDp() }
    // The card's top edge sits below the status bar, the 56dp bar and the 23dp strip, which is the
    // same spot where the collapsed header ends.
    val cardOffsetY = with(density) { topBarHeightPx.toDp() } + 23.dp
    // 头部完全展开时为 1，完全折叠时为 0
    val headerFraction = 1f - if (collapseRangePx > 0f) {
        (-headerOffsetPx / collapseRangePx).coerceIn(0f, 1f)
    } else {
        // A zero range leaves nothing to collapse, so this yields 1 - 1 = 0; otherwise, in the
        // example, offset -100 gives 1 - 100/456 ≈ 0.78.
        1f
    }

    // Determine current tab from pager state
    // 当pagerState.currentPage改变时，更新selectedTabIndex
    LaunchedEffect(pagerState.currentPage) {
        // Runs whenever the settled page changes, whether from a swipe or from an animated scroll
        // started by a tab click.
        selectedTabIndex = pagerState.currentPage
    }

    LaunchedEffect(collapseRangePx) {
        // The range shrinks from 152dp to 122dp when the user becomes a member, so an offset saved
        // at the old depth would go past the new bound without this clamp.
        headerOffsetPx = headerOffsetPx.coerceIn(-collapseRangePx, 0f)
    }

    // 触发时展开头部并回到作品列表顶部
    LaunchedEffect(scrollToWorksTopTrigger) {
        // The effect is keyed on the trigger value, so only a new value reruns it. The initial 0
        // is skipped, and repeating a value does nothing; callers must pass a new positive number
        // each time.
        if (scrollToWorksTopTrigger > 0) {
            headerOffsetPx = 0f
            selectedTabIndex = 0
            // This call suspends until the pager finishes, so the grid scroll below starts only
            // once the works page is showing.
            pagerState.animateScrollToPage(0)
            worksGridState.animateScrollToItem(0)
        }
    }
    
    // 状态栏控制
    StatusBarController()
    
    // nestedScroll is on the outermost column, so vertical scroll deltas from either pager page
    // pass through the header connection; horizontal pager swipes have no y component and leave
    // the header alone.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .nestedScroll(nestedScrollConnection),
        verticalArrangement = Arrangement.Top
    ) {
        // The modifier height follows the collapse, and clipToBounds hides whatever the section
        // draws past it. The membership card and background are laid out at full size and are only
        // revealed or hidden by this clip.
        AccountHeaderSection(
            userState = authState,
            onSubscribeClick = {
                analyticsViewModel.logElementClick("账户页-订阅")
                onNavigateToPaywall("个人中心")
            },
            onPremiumClick = { onCoinPurchaseClick("个人中心") },
            onFreeClick = { onNavigateToPaywall("个人中心") },
            onSettingsClick = onNavigateToSettings,
            onSearchClick = onNavigateToSearch,
            onSignInClick = onNavigateToHome,
            userViewModel = authViewModel,
            analyticsViewModel = analyticsViewModel,
            headerHeight = expandedContentHeight,
            collapsedHeight = cardOffsetY,
            fraction = headerFraction,
            topPadding = expandedHeaderHeight,
            modifier = Modifier
                .fillMaxWidth()
                .height(headerHeight)
                .clipToBounds()
        )

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
        ) {
            // Tab 导航栏（使用 Pager）
            TabRow(
                selectedTabIndex = selectedTabIndex,
                modifier = Modifier.fillMaxWidth(),
                containerColor = MaterialTheme.colorScheme.background,
                indicator = { tabPositions ->
                    TabRowDefaults.SecondaryIndicator(
                        Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex])
                    )
                },
                divider = {}
            ) {
                // The tab list has two entries and the pager's pageCount lambda reads tabs.size,
                // so the indexes here map one-to-one onto the pages handled by the when block
                // below.
                tabs.forEachIndexed { index, title ->
                    Tab(
                        selected = selectedTabIndex == index,
                        onClick = {
                            // 使用 scope 来执行 suspend 函数
                            scope.launch {
                                // Clicks only animate the pager; selectedTabIndex changes later
                                // through the currentPage effect, so the indicator moves once the
                                // page changes rather than at the moment of the click.
                                pagerState.animateScrollToPage(index)
                            }
                        },
                        text = { Text(title) }
                    )
                }
            }

            // 使用 HorizontalPager 显示内容
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize()
            ) { page ->
                when (page) {
                    // The shared grid state is passed in here so the trigger effect can scroll
                    // this grid back to its first item.
                    0 -> {
                        // 创作作品页面
                        WorksContent().Content(
                            modifier = Modifier.fillMaxSize(),
                            tasksViewModel = tasksViewModel,
                            onTaskClick = onTaskClick,
                            onImagePackClick = onImagePackClick,
                            onLoadMore = onNavigateToHome,
                            listState = worksGridState // 传递滚动状态
                        )
                    }
                    // Page 1 gets the same userState snapshot as the header, so both update
                    // together when authState emits.
                    1 -> {
                        // 用户信息页面
                        UserContent().Content(
                            modifier = Modifier.fillMaxSize(),
                            userState = authState,
                            onNavigateToSettings = onNavigateToSettings,
                            onNavigateToAuth = onNavigateToAuth,
                            onNavigateToSubscriptionManagement = onNavigateToSubscriptionManagement,
                            onNavigateToPaywall = onNavigateToPaywall,
                            onNavigateToHome = onNavigateToHome,
                            onNavigateToWebView = onNavigateToWebView,
                            onCoinPurchaseClick = onCoinPurchaseClick,
                            onNavigateToThemeSettings = onNavigateToThemeSettings
                        )
                    }
                }
            }
        }
    }
}

/**
 * 账户页面标题栏
 * 
 * 显示头像、用户名、用户 ID、搜索入口和订阅按钮
 */
@Composable
private fun AccountTopBar(
    userState: UserState,
    onProfileClick: (String) -> Unit,
    onBackClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onSearchClick: () -> Unit,
    userViewModel: UserViewModel,
    modifier: Modifier = Modifier
) {
    // Resolved once so that both the display-name fallback and the uid fallback use the same
    // string, and the copy guard below can compare against it.
    val guestLabel = stringResource(R.string.guest_user)
    // Precedence: anonymous users see a sign-in prompt; otherwise the profile name is used if
    // non-blank, then the state's own displayName, and only then the guest label.
    val displayName = when {
        userState.isAnonymous -> stringResource(R.string.sign_in_prompt)
        !userState.userProfile?.displayName.isNullOrBlank() -> userState.userProfile?.displayName.orEmpty()
        userState.displayName.isNotBlank() -> userState.displayName
        else -> guestLabel
    }
    val context = LocalContext.current
    // With no signed-in user, the guest label takes the place of the ID.
    val uid = userState.currentUser?.uid ?: guestLabel
    val copiedLabel = stringResource(R.string.copied)
    
    Row(
        modifier = modifier
            .padding(top = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Row(
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            AccountAvatar(
                name = displayName,
                imageUrl = userState.photoUrl,
                onClick = onSettingsClick
            )

            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top) {
                Text(
                    text = displayName,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 21.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Text(
                    text = uid,
                    color = MaterialTheme.colorScheme.onSurface,
                    modifier = Modifier.clickable {
                        // Skips copying when the row shows the guest placeholder rather than a
                        // real uid; the check compares against the label text, not the user state.
                        if (uid != guestLabel) {
                            val clipboard =
                                context.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
                            // The clip label "User ID" is only the clipboard description; the
                            // copied text is the uid itself.
                            clipboard.setPrimaryClip(ClipData.newPlainText("User ID", uid))
                            Toast.makeText(context, copiedLabel, Toast.LENGTH_SHORT).show()
                        }
                    },
                    fontSize = 9.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }

        // The search icon is clickable only across its 24dp size, because the padding is applied
        // before size and clickable.
        Icon(
            painter = painterResource(R.drawable.ic_search),
            contentDescription = stringResource(R.string.search),
            modifier = Modifier.align(Alignment.CenterVertically).padding(end = 8.dp).size(24.dp).clickable(onClick = onSearchClick),
            tint = MaterialTheme.colorScheme.onSurface,
        )
        // Tapping the button passes "个人中心" upward through onProfileClick, and the manage action
        // runs the coin-purchase callback that AccountHeaderSection wired in as onBackClick.
        SubscriptionStatusButton(
            onClick = { onProfileClick("个人中心") },
            onManageClick = { onBackClick() },
            userViewModel = userViewModel
        )
    }
}

/**
 * Shows the user's photo in a 40dp circle, falling back to the uppercase first letter of the name
 * when there is no URL or the image fails to load.
 */
@Composable
private fun AccountAvatar(
    name: String,
    imageUrl: String?,
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    // Keyed on imageUrl, so a new URL clears a previous failure and the image is tried again.
    var loadFailed by remember(imageUrl) { mutableStateOf(false) }
    val shouldShowInitial = loadFailed || imageUrl.isNullOrBlank()
    val normalizedName = name.trim()
    // The initial is computed only when the fallback is shown. Example: "  alice" trims to "alice"
    // and gives "A"; a blank name gives an empty string, leaving just the grey circle.
    val fallbackInitial = shouldShowInitial.takeIf { it }?.let {
        normalizedName.firstOrNull()?.uppercaseChar()?.toString().orEmpty()
    }.orEmpty()

    Box(
        modifier = modifier
            .size(40.dp)
            .clip(CircleShape)
            .background(Color(0xFFCCCCCC))
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        if (!shouldShowInitial) {
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                onError = { loadFailed = true },
                contentScale = ContentScale.Crop
            )
        } else {
            Text(
                text = fallbackInitial,
                color = Color.Black,
                fontSize = 26.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 26.sp,
                maxLines = 1
            )
        }
    }
}

/**
 * One bullet line on a non-member card, with the icon and the text both tinted with the same
 * iconTint colour.
 */
@Composable
private fun AccountCardFeatureRow(
    text: String,
    iconTint: Color = Color.White.copy(alpha = 0.6f),
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start
    ) {
        Box(
            modifier = Modifier.size(24.dp),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.account_tip_point),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(iconTint)
            )
        }

        // autoSize tries sizes from 15sp down to 10sp in 0.5sp steps until the text fits one line;
        // text still too long at 10sp is ellipsized.
        Text(
            text = text,
            color = iconTint,
            fontSize = 15.sp,
            fontWeight = FontWeight.Normal,
            autoSize = TextAutoSize.StepBased(
                minFontSize = 10.sp,
                maxFontSize = 15.sp,
                stepSize = 0.5.sp
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * Lays out the header: a themed background, the top bar under the status bar inset and a
 * membership card offset below it, all in one box with rounded bottom corners. Its callers pass
 * headerHeight as the card height, collapsedHeight as the card's y offset, topPadding as the
 * background image height and fraction as the card alpha.
 */
@Composable
private fun AccountHeaderSection(
    userState: UserState,
    onSubscribeClick: (String) -> Unit,
    onPremiumClick: () -> Unit,
    onFreeClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onSearchClick: () -> Unit,
    onSignInClick: () -> Unit,
    userViewModel: UserViewModel,
    analyticsViewModel: AnalyticsViewModel,
    headerHeight: Dp,
    collapsedHeight: Dp,
    fraction: Float,
    topPadding: Dp,
    modifier: Modifier = Modifier
) {
    val isPremium = userState.userProfile?.isPremium == true
    
    val stringMemberBadge = stringResource(id = R.string.account_member_badge)
    val stringFullAccess = stringResource(id = R.string.account_feature_full_access)
    val stringUnlimitedCreation = stringResource(id = R.string.account_feature_unlimited_creation)
    val stringPremiumMember = stringResource(id = R.string.premium_member)
    
    val isDarkTheme = isDarkTheme()
    // Light and dark variants are picked per drawable; the tier text colour is likewise 60% white
    // or 60% black.
    val avatarBgRes = if (isDarkTheme) R.drawable.account_header_avatar_dark else R.drawable.account_header_avatar_light
    val leftCrownRes = if (isDarkTheme) R.drawable.crown_left_background_dark else R.drawable.crown_left_background_light
    val userIdBgRes = if (isDarkTheme) R.drawable.user_id_background_dark else R.drawable.user_id_background_light
    val userTierTextColor = if (isDarkTheme) Color.White.copy(alpha = 0.6f) else Color.Black.copy(alpha = 0.6f)

    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(bottomStart = 48.dp, bottomEnd = 48.dp))
    ) {
        // 底层背景图
        Image(
            painter = painterResource(id = avatarBgRes),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(topPadding)
                .align(Alignment.TopCenter)
                .clip(RoundedCornerShape(bottomStart = 48.dp, bottomEnd = 48.dp)),
            contentScale = ContentScale.Crop
        )

        // The status bar inset padding places the 56dp bar right under the status bar, matching
        // the topBarHeightPx that AccountScreen uses in its maths.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .windowInsetsPadding(WindowInsets.statusBars)
        ) {
            AccountTopBar(
                userState = userState,
                onProfileClick = onSubscribeClick,
                onBackClick = onPremiumClick,
                onSettingsClick = onSettingsClick,
                onSearchClick = onSearchClick,
                userViewModel = userViewModel,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .padding(start = 16.dp, end = 8.dp)
            )
        }

        // 会员卡片，折叠时逐渐透明
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .height(headerHeight)
                .offset(y = collapsedHeight)
                .padding(horizontal = 24.dp)
                .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                .alpha(fraction.coerceIn(0f, 1f))
                .clickable {
                    // Members' banner taps log the member event and call onSignInClick, which
                    // AccountScreen binds to onNavigateToHome; non-members log a separate event
                    // and go to the paywall through onFreeClick.
                    if (isPremium) {
                        analyticsViewModel.logElementClick("账户页-会员banner")
                        onSignInClick()
                    } else {
                        analyticsViewModel.logElementClick("账户页-非会员banner")
                        onFreeClick()
                    }
                }
        ) {
            Image(
                painter = painterResource(id = leftCrownRes),
                contentDescription = null,
                modifier = Modifier
                    .matchParentSize(), // 填充父容器
                contentScale = ContentScale.Crop
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 19.dp, top = 16.dp, end = 16.dp),
                verticalArrangement = Arrangement.Top
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = userIdBgRes),
                            contentDescription = stringMemberBadge,
                            modifier = Modifier
                                .width(116.dp),
                        )

                        // The small icon next to the badge image switches between the member and
                        // non-member drawables.
                        val rightDrawableRes = if (isPremium)
                            R.drawable.account_premium_card_icon
                        else
                            R.drawable.account_free_card_icon

                        Image(
                            painter = painterResource(id = rightDrawableRes),
                            contentDescription = null,
                            modifier = Modifier.width(65.dp),
                        )
                    }

                    // The right-hand image and its width (96dp or 72dp) both depend on membership.
                    val centerDrawableRes = if (isPremium)
                        R.drawable.account_free_card_mid
                    else
                        R.drawable.account_premium_card_mid
                    Image(
                        painter = painterResource(id = centerDrawableRes),
                        contentDescription = null,
                        modifier = Modifier
                            .width(if (isPremium) 96.dp else 72.dp),
                    )
                }
                // The fixed 28dp gap and the card heights (122dp or 152dp) set in AccountScreen
                // together set how much room is left for the title or the two feature rows.
                Spacer(modifier = Modifier.height(28.dp))
                if (isPremium) {
                    // 会员名称 - 渐变金色文字
                    val premiumTextGradient = androidx.compose.ui.text.TextStyle(
                        brush = Brush.horizontalGradient(
                            colors = listOf(
                                Color(0xFFFFECA0),
                                Color(0xFFFADC63),
                                Color(0xFFFFEDBC)
                            )
                        )
                    )
                    Text(
                        text = stringPremiumMember,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Normal,
                        autoSize = TextAutoSize.StepBased(
                            minFontSize = 10.sp,
                            maxFontSize = 15.sp,
                            stepSize = 0.5.sp
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = premiumTextGradient
                    )
                } else {
                    // Non-members see two fixed feature lines in the tier colour for the current
                    // theme.
                    Column(
                        verticalArrangement = Arrangement.spacedBy(5.dp),
                    ) {
                        AccountCardFeatureRow(text = stringFullAccess, iconTint = userTierTextColor)
                        AccountCardFeatureRow(text = stringUnlimitedCreation, iconTint = userTierTextColor)
                    }
                }
            }
        }

        // 底部渐变色边框
        GradientBottomBorderShape(
            Modifier.align(Alignment.BottomCenter),
            48.dp
        )
    }
}
