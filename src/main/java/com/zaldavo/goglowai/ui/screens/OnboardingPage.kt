/*
 * Holds one onboarding page: a required title and a video URL that defaults to null.
 */
package com.zaldavo.goglowai.ui.screens

data class OnboardingPage(
    val videoUrl: String? = null,
    val title: String
)
