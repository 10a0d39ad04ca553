/*
 * Uses the same kind-dispatched function. Kinds 0 and 2 return log strings, kind 1 forwards a
 * NavDeepLink, and any other kind navigates to DuplicatePhotos.
 */
package app.subscription

import androidx.navigation.NavController
import androidx.navigation.NavDeepLink
import com.zaldavo.goglowai.navigation.DuplicatePhotos
import com.revenuecat.purchases.Offerings

internal class OfferingsDispatch0(private val target: Any, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        // When current is null, the identifier prints as null.
        0 -> "[RC][营销数据] 属性同步完成并已刷新Offerings | current=${(target as Offerings).current?.identifier}"
        1 -> NavDeepLink.c(target as NavDeepLink)
        2 -> "[Auth][Google登录] 不支持的凭据类型 | type=${(target as androidx.credentials.Credential).type}"
        else -> {
            (this.target as NavController).navigate(DuplicatePhotos)
            Unit
        }
    }
}
