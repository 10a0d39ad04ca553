/*
 * Builds, only when invoked, a one-line log message for a successful profile update, with the
 * profile's credit, dialog and premium flags and the uid.
 */
package app.auth

import com.zaldavo.goglowai.data.UserProfile
import kotlin.jvm.internal.Ref

class ProfileUpdateLogLambda(
    val profile: UserProfile,
    val eligibleForUpdateSubscriptionDialog: Boolean,
    val showUpdateSubscriptionDialog: Ref.BooleanRef,
    val uid: String?
) : Function0<String> {
    override fun invoke(): String {
        val sb = "[Doc][更新] 用户详细信息实时更新成功|lowSubscriptionCredit=" + profile.lowSubscriptionCredit +
            "|isShowUpdateSubscription=" + profile.isShowUpdateSubscription +
            "|eligibleForUpdateSubscriptionDialog=" + eligibleForUpdateSubscriptionDialog +
            "|showUpdateSubscriptionDialog=" + showUpdateSubscriptionDialog.element +
            " | uid=" + uid +
            " | isPremium=" + profile.isPremium
        return sb
    }
}
