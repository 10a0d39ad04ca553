package com.zaldavo.goglowai.ui.screens

/**
 * Result of the user info collection.
 */
data class UserInfoCollectionResult(
    val gender: String,
    val age: String,
    val interests: List<String>,
    val userSource: List<String>,
    val referralCode: String
)
