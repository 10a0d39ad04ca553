/*
 * Clears the one-shot onboarding flag once the home screen has landed, so runScreenEntryEffects
 * may then enable notification handling.
 */
package com.zaldavo.goglowai.ui.screens

import logging.DebugFlags
import app.media.OnboardingFlags

fun handleNewUserGuide() {
    if (OnboardingFlags.flag) {
        OnboardingFlags.flag = false
        DebugFlags.log { "StudioScreen: 来自新用户引导页面，首页落地后继续延迟处理通知权限" }
    }
}
