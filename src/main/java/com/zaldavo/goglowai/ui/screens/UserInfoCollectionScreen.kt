/*
 * Runs a paged questionnaire whose page list is built from the remote config's guide settings. The
 * answers are held in five remembered MutableStates. The pager has swiping turned off; it moves
 * only through moveToNextPage, the back handler, or the Next button drawn under it.
 * UserInfoPageContent receives the pages, option lists, states and callbacks and draws each page,
 * using the layouts and choice items defined here. completeWithSelection turns the stored answers
 * into a UserInfoCollectionResult, keeping the config's order for sources and interests.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.media.debounceClickable
import coil.compose.AsyncImage
import com.zaldavo.goglowai.MiraApplication
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.ui.components.CustomButton
import com.zaldavo.goglowai.ui.theme.Brand
import com.zaldavo.goglowai.ui.theme.PureBlack
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import kotlinx.coroutines.launch

/**
 * The user-info pages that follow the feature guide: gender, where the user heard of the app, age
 * and interests (each only when remote config offers choices for it), then a short analysing
 * animation and a last page that hands the answers to [onComplete]. Single-choice pages move on
 * when a choice is tapped; the multi-choice pages have a Next button. Back goes to the previous
 * page.
 */
@Composable
fun UserInfoCollectionScreen(
    onComplete: (UserInfoCollectionResult) -> Unit = {},
    analyticsViewModel: AnalyticsViewModel = hiltViewModel(),
) {
    // The config comes from the application instance's remote config manager and is collected with
    // the lifecycle. A new config recomposes the screen and can rebuild the interests and the page
    // list.
    val remoteConfig by MiraApplication.getInstance().getRemoteConfigManager().config.collectAsStateWithLifecycle()
    val guideConfig = remoteConfig.guideTypeConfig
    val genderOptions = guideConfig.gender
    val sourceOptions = guideConfig.userSource
    val ageOptions = guideConfig.age
    // Each interest's id is its title. Two config entries with the same title therefore count as
    // one choice, and they also clash as keys in the interest grid.
    val interests = remember(guideConfig.interests) {
        guideConfig.interests.map { item -> InterestStyle(id = item.title, imageUrl = item.url, title = item.title) }
    }
    // Pages with no options are left out, but Analyzing and ExploreMira are always added, so the
    // list has two to six pages. Example: with only age and interests configured, the list is Age,
    // Interests, Analyzing, ExploreMira.
    val pages = remember(genderOptions, sourceOptions, ageOptions, interests) {
        buildList {
            if (genderOptions.isNotEmpty()) add(UserInfoPage.Gender)
            if (sourceOptions.isNotEmpty()) add(UserInfoPage.UserSource)
            if (ageOptions.isNotEmpty()) add(UserInfoPage.Age)
            if (interests.isNotEmpty()) add(UserInfoPage.Interests)
            add(UserInfoPage.Analyzing)
            add(UserInfoPage.ExploreMira)
        }
    }

    // The answers are remembered apart from the pages, so a rebuilt page list keeps them. They are
    // lost only when the screen leaves composition.
    val selectedGender = remember { mutableStateOf<String?>(null) }
    val selectedSources = remember { mutableStateOf<Set<String>>(emptySet()) }
    val selectedAge = remember { mutableStateOf<String?>(null) }
    val selectedInterestIds = remember { mutableStateOf<Set<String>>(emptySet()) }
    // The referral code starts empty and is trimmed on completion, so an entry of only spaces ends
    // as an empty string.
    val referralCode = remember { mutableStateOf("") }

    // pageCount is a lambda, so the pager always reads the current size of the page list rather
    // than the size at creation.
    val pagerState = rememberPagerState(pageCount = { pages.size })
    val coroutineScope = rememberCoroutineScope()
    // animateScrollToPage suspends, so the move is launched in the screen's scope. A call on the
    // last page does nothing.
    val moveToNextPage: () -> Unit = {
        coroutineScope.launch {
            if (pagerState.currentPage < pages.lastIndex) {
                pagerState.animateScrollToPage(pagerState.currentPage + 1)
            }
        }
    }
    // Unset single answers become empty strings. Sources are filtered from the config list, so the
    // result keeps config order and drops picks no longer offered; interests map ids back to
    // titles the same way. Example: options [A, B, C] with picks {C, A} give userSource [A, C].
    val completeWithSelection: () -> Unit = {
        onComplete(
            UserInfoCollectionResult(
                gender = selectedGender.value.orEmpty(),
                age = selectedAge.value.orEmpty(),
                interests = interests.filter { it.id in selectedInterestIds.value }.map { it.title },
                userSource = sourceOptions.filter { it in selectedSources.value },
                referralCode = referralCode.value.trim(),
            )
        )
    }

    // Back steps through the pages; on the first page it is left to the navigation.
    BackHandler(enabled = pagerState.currentPage > 0) {
        coroutineScope.launch { pagerState.animateScrollToPage(pagerState.currentPage - 1) }
    }

    // Built on each composition from the current states. The pager calls it with its own scope and
    // the page index.
    val pageContent = UserInfoPageContent(
        pages = pages,
        sourceOptions = sourceOptions,
        analyticsViewModel = analyticsViewModel,
        referralCode = referralCode,
        interests = interests,
        pagerState = pagerState,
        moveToNextPage = moveToNextPage,
        completeWithSelection = completeWithSelection,
        genderOptions = genderOptions,
        selectedGender = selectedGender,
        selectedSources = selectedSources,
        ageOptions = ageOptions,
        selectedAge = selectedAge,
        selectedInterestIds = selectedInterestIds,
    )

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(PureBlack)
            .windowInsetsPadding(WindowInsets.systemBars)
    ) {
        // With userScrollEnabled false, a swipe cannot pass a page; only the callbacks and the
        // back handler move the pager.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            userScrollEnabled = false,
        ) { page ->
            pageContent(this, page)
        }

        // getOrNull returns null when the page list has shrunk below the pager's current page, and
        // in that case no Next button is shown.
        val currentPage = pages.getOrNull(pagerState.currentPage)
        // Only the two multi-choice pages can enable Next, and only once at least one pick is
        // stored. Other pages get false, but they show no button anyway.
        val nextEnabled = when (currentPage) {
            UserInfoPage.UserSource -> selectedSources.value.isNotEmpty()
            UserInfoPage.Interests -> selectedInterestIds.value.isNotEmpty()
            else -> false
        }
        // The button sits under the pager, outside every page, so it appears and disappears as
        // currentPage changes.
        if (currentPage == UserInfoPage.UserSource || currentPage == UserInfoPage.Interests) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                contentAlignment = Alignment.Center
            ) {
                // The click logs a different element name for each of the two pages, then moves
                // on. There is no further check here, because the button is disabled while nothing
                // is picked.
                CustomButton(
                    text = stringResource(R.string.next),
                    onClick = {
                        analyticsViewModel.logElementClick(
                            if (currentPage == UserInfoPage.UserSource) "引导-来源-下一步" else "引导-兴趣-下一步"
                        )
                        moveToNextPage()
                    },
                    containerColor = Brand,
                    contentColor = PureBlack,
                    enabled = nextEnabled,
                )
            }
        }
    }
}

/** A user-info page with a single-choice list: the title, then the choices. */
@Composable
internal fun UserInfoSelectionPage(
    title: String,
    content: @Composable () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 32.dp),
            color = Color.White,
            fontSize = 26.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 26.sp
        )
        Spacer(modifier = Modifier.height(20.dp))
        // The 16dp spacing applies between the items that content emits, so each choice item needs
        // no outer margin of its own.
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            content()
        }
    }
}

/** The gender choices; a tap stores the choice and moves on. */
@Composable
internal fun genderSelectionContent(
    options: List<String>,
    analyticsViewModel: AnalyticsViewModel,
    selectedGender: MutableState<String?>,
    moveToNextPage: () -> Unit,
) = singleChoiceContent(options, "引导-性别", analyticsViewModel, selectedGender, moveToNextPage)

/** The age choices; a tap stores the choice and moves on. */
@Composable
internal fun ageSelectionContent(
    options: List<String>,
    analyticsViewModel: AnalyticsViewModel,
    selectedAge: MutableState<String?>,
    moveToNextPage: () -> Unit,
) = singleChoiceContent(options, "引导-年龄", analyticsViewModel, selectedAge, moveToNextPage)

/** One choice of [options]: a tap logs [element], stores the choice in [selected] and moves on. */
@Composable
private fun singleChoiceContent(
    options: List<String>,
    element: String,
    analyticsViewModel: AnalyticsViewModel,
    selected: MutableState<String?>,
    moveToNextPage: () -> Unit,
) {
    // Each tap logs, stores, then moves on, so tapping the choice that is already picked still
    // advances. Selection is compared by string, so duplicate labels in the config are highlighted
    // together.
    options.forEach { option ->
        GenderOptionItem(
            label = option,
            isSelected = selected.value == option,
            onClick = {
                analyticsViewModel.logElementClick(element)
                selected.value = option
                moveToNextPage()
            }
        )
    }
}

/** The interests as a two-column grid of picture cards; any number can be picked. */
@Composable
internal fun InterestSelectionPage(
    title: String,
    interests: List<InterestStyle>,
    selectedInterestIds: Set<String>,
    onToggleInterest: (InterestStyle) -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 32.dp),
            color = Color.White,
            fontSize = 26.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 26.sp
        )
        Spacer(modifier = Modifier.height(20.dp))
        // The page keeps no selection state of its own: the picked ids come in as a set, and
        // toggling is left to the caller through onToggleInterest.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            items(interests, key = { it.id }) { interest ->
                InterestCard(
                    interest = interest,
                    isSelected = interest.id in selectedInterestIds,
                    onClick = { onToggleInterest(interest) }
                )
            }
        }
    }
}

/** One interest: its picture with the title below; a picked one gets a brand border. */
@Composable
internal fun InterestCard(
    interest: InterestStyle,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    val shape = MaterialTheme.shapes.large
    // clip comes before border and click, so the picture, the border and the touch area all follow
    // the same large shape.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .border(if (isSelected) 2.dp else 1.dp, if (isSelected) Brand else Color(0x29C9C9C9), shape)
            .debounceClickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A blank URL becomes a null model, so no image request is made and the 3:4 area is left
        // without a picture.
        AsyncImage(
            model = interest.imageUrl.ifBlank { null },
            contentDescription = interest.title,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(3f / 4f),
            contentScale = ContentScale.Crop
        )
        Text(
            text = interest.title,
            modifier = Modifier.padding(vertical = 8.dp, horizontal = 8.dp),
            color = if (isSelected) Brand else Color.White,
            fontSize = 15.sp,
            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
            textAlign = TextAlign.Center
        )
    }
}

/** The last page: the offer to start creating; the button hands the answers on. */
@Composable
internal fun ExploreMiraPage(
    onStartClicked: () -> Unit,
    onSubscriptionCompleted: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.mipmap.ic_launcher),
            contentDescription = stringResource(R.string.a11y_onboarding_logo),
            modifier = Modifier.size(96.dp)
        )
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = stringResource(R.string.create_your_first_image),
            color = Color.White,
            fontSize = 26.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = stringResource(R.string.onboarding_last_page_text),
            color = Color.White.copy(alpha = 0.7f),
            fontSize = 15.sp,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(40.dp))
        // A tap calls onStartClicked and then onSubscriptionCompleted, in that order.
        CustomButton(
            text = stringResource(R.string.get_started),
            onClick = {
                onStartClicked()
                onSubscriptionCompleted()
            },
            containerColor = Brand,
            contentColor = PureBlack,
        )
    }
}
