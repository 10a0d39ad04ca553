/*
 * Feedback a user can give on a result, with NONE meaning no choice.
 */
package com.zaldavo.goglowai.data

enum class UserFeedbackStatus {
    LIKED,
    DISLIKED,
    NONE
}
