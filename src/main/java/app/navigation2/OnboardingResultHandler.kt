/*
 * Finishes onboarding when the user-info form returns a result. It stores the answers through the
 * user view model, records that onboarding is done both in preferences and in OnboardingFlags, and
 * then moves to the paywall. The class is used as a plain function of the result.
 */
package app.navigation2

import android.content.Context
import androidx.navigation.NavController
import app.media.OnboardingFlags
import com.zaldavo.goglowai.auth.UserViewModel
import com.zaldavo.goglowai.navigation.Onboarding
import com.zaldavo.goglowai.navigation.Paywall
import com.zaldavo.goglowai.ui.screens.UserInfoCollectionResult

/**
 * Onboarding结果处理助手类
 */
class OnboardingResultHandler(
    private val authViewModel: UserViewModel,
    private val navController: NavController
) : (UserInfoCollectionResult) -> Unit {
    
    /**
     * The steps run in a fixed order: save the answers, persist the flag, set the in-memory flag,
     * then navigate. Both flags are therefore already set when the paywall opens.
     */
    override fun invoke(result: UserInfoCollectionResult) {
        // 保存用户信息到ViewModel和缓存
        authViewModel.saveOnboardingUserInfoOrCache(
            gender = result.gender,
            age = result.age,
            interests = result.interests,
            userSource = result.userSource,
            referralCode = result.referralCode
        )
        
        // 保存Onboarding完成状态到SharedPreferences
        val sharedPreferences = navController.context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background.
        sharedPreferences.edit().putBoolean("is_first_launch", false).apply()
        
        // 更新全局变量
        OnboardingFlags.flag = true
        
        // Onboarding完成，导航到Paywall
        navController.navigate(Paywall(fromPage = "用户信息收集", returnTarget = "home")) {
            // Onboarding is done: the paywall replaces it, so back does not return to it.
            popUpTo<Onboarding> { inclusive = true }
        }
    }
}
