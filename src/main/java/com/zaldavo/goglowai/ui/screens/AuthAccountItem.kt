/*
 * Renders the account row of a lazy list, choosing between a sign-in prompt and an account card
 * from the user state and routing the card's actions to the subscription, analytics and user view
 * models.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.zaldavo.goglowai.auth.UserState
import com.zaldavo.goglowai.auth.UserViewModel
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.SubscriptionViewModel

/**
 * Reads authState.value on each recomposition, so a change in isAnonymous swaps the cards; restore
 * purchases both starts the restore and logs a click, while sign-out only calls the user view
 * model.
 */
@Composable
fun LazyItemScope.AuthAccountItem(
    onNavigateToAuth: () -> Unit,
    subscriptionViewModel: SubscriptionViewModel,
    analyticsViewModel: AnalyticsViewModel,
    authViewModel: UserViewModel,
    authState: State<UserState>
) {
            // 登录状态显示
            if (authState.value.isAnonymous) {
                // 匿名用户显示登录入口
                SignInCard(onNavigateToAuth = onNavigateToAuth)
            } else {
                // 已登录用户显示完整的账户管理界面
                AccountInformationCard(
                    authState = authState.value,
                    onNavigateToAuth = onNavigateToAuth,
                    onRestorePurchases = {
                        subscriptionViewModel.restorePurchases()
                        analyticsViewModel.logElementClick("账户页-用户页-账号设置-恢复购买")
                    },
                    onSignOut = {
                        authViewModel.signOut()
                    }
                )
            }
}
