/*
 * Lists three price kinds as plain enum constants: free trial, introductory and base.
 */
package com.zaldavo.goglowai.ui.components

enum class SubscriptionPriceDisplaySource {
    FREE_TRIAL,
    INTRO,
    BASE
}
