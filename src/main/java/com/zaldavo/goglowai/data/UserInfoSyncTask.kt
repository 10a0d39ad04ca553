/*
 * Captures provider info, a user and two shared references, so that buildProviderDisplayNameLog
 * can run later as a no-argument function.
 */
package com.zaldavo.goglowai.data

import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.UserInfo
import kotlin.jvm.internal.Ref

class UserInfoSyncTask(
    val providerInfo: UserInfo,
    val user: FirebaseUser,
    val firstRef: Ref.ObjectRef<*>,
    val secondRef: Ref.ObjectRef<*>
) : () -> Any? {
    override fun invoke(): Any? = UserDocumentService.buildProviderDisplayNameLog(providerInfo, user, firstRef, secondRef)
}
