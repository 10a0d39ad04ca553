/*
 * Turns a Firestore snapshot listener on one user's document into a producer channel. observe
 * registers the listener, then suspends in awaitClose until the channel is closed or cancelled,
 * and then unregisters it. Each snapshot sends the document's field map, or null when the document
 * is absent.
 */
package com.zaldavo.goglowai.data

import kotlinx.coroutines.channels.awaitClose
import logging.DebugFlags

/**
 * 观察用户文档的数据流。
 */
internal class UserDocumentObserver(
    private val service: UserDocumentService,
    private val uid: String
) {
    /**
     * 开始监听用户文档的变化。
     *
     * @param scope ProducerScope 用于发送和关闭流。
     */
    suspend fun observe(scope: kotlinx.coroutines.channels.ProducerScope<Map<String, Any>?>) {
        DebugFlags.log("UserLog") { "[Doc][Service] 设置Firestore监听器 | uid=$uid" }
        val userDocRef = service.getUserDocRef(uid)

        val registration = userDocRef.addSnapshotListener { snapshot, e ->
            onSnapshot(scope, uid, snapshot, e)
        }

        scope.awaitClose {
            DebugFlags.log("UserLog") { "[Doc][监听] 停止监听用户文档 | uid=$uid" }
            registration.remove()
        }
    }

    private fun onSnapshot(
        scope: kotlinx.coroutines.channels.ProducerScope<Map<String, Any>?>,
        uid: String,
        snapshot: com.google.firebase.firestore.DocumentSnapshot?,
        e: com.google.firebase.firestore.FirebaseFirestoreException?
    ) {
        if (e != null) {
            DebugFlags.error("UserLog", throwable = e) { "[Doc][监听失败] 用户文档监听失败 | uid=$uid" }
            // Closing with the exception ends the flow, and collectors receive that error.
            scope.close(e)
            return
        }

        if (snapshot != null && snapshot.exists()) {
            DebugFlags.log("UserLog") { "[Doc][监听更新] 用户文档已更新 | uid=$uid" }
            // trySend does not suspend inside the listener callback, so a value the channel
            // refuses is dropped.
            scope.trySend(snapshot.data)
        } else {
            DebugFlags.warn("UserLog") { "[Doc][监听更新] 用户文档不存在 | uid=$uid" }
            scope.trySend(null)
        }
    }
}
