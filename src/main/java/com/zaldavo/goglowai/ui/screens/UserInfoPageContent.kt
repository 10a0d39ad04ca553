/*
 * Renders one onboarding pager page by turning the page index into a UserInfoPage and drawing the
 * matching screen. Every selection lives in a MutableState passed in by the caller, so each page
 * writes its choices straight back to that shared state. The gender and age pages hand their state
 * and moveToNextPage to helper content functions. The source and interest pages toggle set
 * membership here. The analyzing page gets moveToNextPage as its completion callback, and the
 * final page ends the flow through completeWithSelection.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.ui.screens.components.AnalyzingPage
import com.zaldavo.goglowai.ui.screens.components.SourceSelectionPage
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel

/**
 * Holds the page order, option lists and state holders. invoke takes a PagerScope and a page
 * index, matching the shape of a pager's page content.
 */
internal class UserInfoPageContent(
    private val pages: List<UserInfoPage>,
    private val sourceOptions: List<String>,
    private val analyticsViewModel: AnalyticsViewModel,
    private val referralCode: MutableState<String>,
    private val interests: List<InterestStyle>,
    private val pagerState: PagerState,
    private val moveToNextPage: () -> Unit,
    private val completeWithSelection: () -> Unit,
    private val genderOptions: List<String>,
    private val selectedGender: MutableState<String?>,
    private val selectedSources: MutableState<Set<String>>,
    private val ageOptions: List<String>,
    private val selectedAge: MutableState<String?>,
    private val selectedInterestIds: MutableState<Set<String>>,
) {
    /**
     * This reads the states' values during composition, such as selectedSources.value and
     * pagerState.currentPage. A change to any of them therefore recomposes the page that read it.
     */
    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        // Pages outside the list are shown as the final page.
        when (pages.getOrNull(index = page) ?: UserInfoPage.ExploreMira) {
            // Selection and advancing happen inside genderSelectionContent, which receives the
            // whole MutableState rather than its value.
            UserInfoPage.Gender -> {
                UserInfoSelectionPage(
                    title = stringResource(R.string.onboarding_select_gender),
                    content = { ->
                        genderSelectionContent(
                            options = genderOptions,
                            analyticsViewModel = analyticsViewModel,
                            selectedGender = selectedGender,
                            moveToNextPage = moveToNextPage,
                        )
                    },
                )
            }

            UserInfoPage.UserSource -> {
                // Every toggle, whether it adds or removes a source, logs a click before the set
                // changes. Edits to the referral field are not logged; only focusing it is.
                SourceSelectionPage(
                    title = stringResource(R.string.onboarding_select_source),
                    sourceOptions = sourceOptions,
                    selectedSources = selectedSources.value,
                    onSourceToggle = { item ->
                        analyticsViewModel.logElementClick("引导-来源")
                        selectedSources.value =
                            if (item in selectedSources.value) {
                                // Removing the last source leaves an empty set, which hides the
                                // referral input through showReferralInput. referralCode keeps
                                // whatever text was typed.
                                selectedSources.value - item
                            } else {
                                // A new set is assigned rather than mutated in place, so the state
                                // sees the change. For example, {A} toggled with B becomes {A, B},
                                // and toggled with A becomes {}.
                                selectedSources.value + item
                            }
                    },
                    referralCode = referralCode.value,
                    onReferralChange = { text -> referralCode.value = text },
                    referralPlaceholder = stringResource(R.string.onboarding_referral_placeholder),
                    showReferralInput = selectedSources.value.isNotEmpty(),
                    onReferralFocus = { analyticsViewModel.logElementClick("引导-用户来源-推荐码输入") },
                )
            }

            // Same shape as the gender page, using ageOptions and selectedAge.
            UserInfoPage.Age -> {
                UserInfoSelectionPage(
                    title = stringResource(R.string.onboarding_select_age),
                    content = { ->
                        ageSelectionContent(
                            options = ageOptions,
                            analyticsViewModel = analyticsViewModel,
                            selectedAge = selectedAge,
                            moveToNextPage = moveToNextPage,
                        )
                    },
                )
            }

            // Unlike the source page, toggling interests logs no analytics event. Only interest.id
            // is stored, so two InterestStyle entries sharing an id toggle together.
            UserInfoPage.Interests -> {
                InterestSelectionPage(
                    title = stringResource(R.string.onboarding_interests_title),
                    interests = interests,
                    selectedInterestIds = selectedInterestIds.value,
                    onToggleInterest = { interest ->
                        selectedInterestIds.value =
                            if (interest.id in selectedInterestIds.value) {
                                selectedInterestIds.value - interest.id
                            } else {
                                selectedInterestIds.value + interest.id
                            }
                    },
                )
            }

            // isVisible is true only while this index is the pager's current page. If the pager
            // composes this page while another page is current, the page receives false.
            UserInfoPage.Analyzing -> {
                AnalyzingPage(
                    title = stringResource(R.string.onboarding_analyzing_title),
                    steps =
                        listOf(
                            stringResource(R.string.onboarding_analyzing_message_1),
                            stringResource(R.string.onboarding_analyzing_message_2),
                            stringResource(R.string.onboarding_analyzing_message_3),
                            stringResource(R.string.onboarding_analyzing_message_4),
                        ),
                    isVisible = page == pagerState.currentPage,
                    onComplete = moveToNextPage,
                )
            }

            // Tapping start only logs a click. The flow ends only when the subscription callback
            // calls completeWithSelection.
            UserInfoPage.ExploreMira -> {
                ExploreMiraPage(
                    onStartClicked = { analyticsViewModel.logElementClick("引导-付款保证") },
                    onSubscriptionCompleted = completeWithSelection,
                )
            }
        }
    }
}
