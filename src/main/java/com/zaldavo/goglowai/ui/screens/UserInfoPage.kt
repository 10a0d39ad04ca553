/*
 * Names the onboarding screens that UserInfoPageContent can render, one per constant.
 */
package com.zaldavo.goglowai.ui.screens

internal enum class UserInfoPage {
    Gender,
    UserSource,
    Age,
    Interests,
    Analyzing,
    ExploreMira,
}
