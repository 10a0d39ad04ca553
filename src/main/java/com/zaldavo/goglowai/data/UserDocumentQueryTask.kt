/*
 * Captures a user and two shared references, so that buildGoogleDisplayNameLog can run later as a
 * plain no-argument function.
 */
package com.zaldavo.goglowai.data

import com.google.firebase.auth.FirebaseUser
import kotlin.jvm.internal.Ref

class UserDocumentQueryTask(
    val user: FirebaseUser,
    val firstRef: Ref.ObjectRef<*>,
    val secondRef: Ref.ObjectRef<*>
) : () -> Any? {
    override fun invoke(): Any? = UserDocumentService.buildGoogleDisplayNameLog(user, firstRef, secondRef)
}
