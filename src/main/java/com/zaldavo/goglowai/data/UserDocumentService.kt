/*
 * Reads and writes one user's document in the mira_users Firestore collection, keyed by uid, and a
 * per-uid record in invite_records. Each suspending public method builds a field map, awaits a
 * single Firestore read or write through getUserDocRef, and logs the outcome. It then wraps the
 * outcome in Result, or in a Boolean for isNewUser and upsertUserGender, so Firestore exceptions
 * are caught inside this class. createUserDocument writes the full default document.
 * updateUserLoginInfo and the subscription, favorite, token and dialog methods use update, which
 * fails on a missing document, so creation must come first for a new uid. Debug logs are gated by
 * isDebuggable, whose answer is cached in DebugFlags, while error logs always print.
 */
package com.zaldavo.goglowai.data

import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.UserInfo
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.Source
import dagger.hilt.android.qualifiers.ApplicationContext
import logging.DebugFlags
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await
import java.util.TimeZone
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.jvm.internal.Ref

/**
 * mira_users/{uid} 文档 CRUD
 */
@Singleton
class UserDocumentService @Inject constructor(
    private val firestore: FirebaseFirestore,
    @ApplicationContext private val context: Context
) {
    companion object {
        private const val TAG = "UserLog"
        private const val USERS_COLLECTION = "mira_users"
        private const val INVITE_RECORDS_COLLECTION = "invite_records"

        @JvmStatic
        fun buildUserCreateStartMessage(user: FirebaseUser, provider: String): String =
            "[Doc][创建] 开始创建用户文档 | uid=${user.uid} | provider=$provider"

        @JvmStatic
        fun buildUserCreateFailureMessage(user: FirebaseUser, provider: String): String =
            "[Doc][创建失败] 创建用户文档失败 | uid=${user.uid} | provider=$provider"

        @JvmStatic
        fun buildLoginInfoUpdateStartMessage(user: FirebaseUser, provider: String): String =
            "[Doc][更新] 开始更新用户登录信息 | uid=${user.uid} | provider=$provider"

        @JvmStatic
        fun buildLoginInfoUpdatedMessage(user: FirebaseUser, provider: String): String =
            "[Doc][更新成功] 用户登录信息更新成功 | uid=${user.uid} | provider=$provider"

        @JvmStatic
        fun buildLoginInfoUpdateFailureMessage(user: FirebaseUser, provider: String): String =
            "[Doc][更新失败] 更新用户登录信息失败 | uid=${user.uid} | provider=$provider"

        @JvmStatic
        fun buildNewUserStatusMessage(uid: String, isNew: Boolean): String =
            "[Doc][检查] 检查用户是否为新用户 | uid=$uid | isNew=$isNew"

        @JvmStatic
        fun buildNewUserCheckFailureMessage(uid: String): String =
            "[Doc][检查失败] 检查新用户状态失败 | uid=$uid"

        @JvmStatic
        fun buildSubscriptionSuccessMessage(uid: String, isPremium: Boolean, isNewSubscription: Boolean): String =
            "[Doc][订阅] 订阅状态更新成功 | uid=$uid | isPremium=$isPremium | isNew=$isNewSubscription"

        @JvmStatic
        fun buildSubscriptionUpdateFailureMessage(uid: String): String =
            "[Doc][订阅] 更新订阅状态失败 | uid=$uid"

        @JvmStatic
        fun buildAddFavoriteSuccessMessage(uid: String, templateId: String): String =
            "[Doc][收藏] 添加收藏模板成功 | uid=$uid | templateId=$templateId"

        @JvmStatic
        fun buildAddFavoriteFailureMessage(uid: String, templateId: String): String =
            "[Doc][收藏] 添加收藏模板失败 | uid=$uid | templateId=$templateId"

        @JvmStatic
        fun buildRemoveFavoriteFailureMessage(uid: String, templateId: String): String =
            "[Doc][收藏] 移除收藏模板失败 | uid=$uid | templateId=$templateId"

        @JvmStatic
        fun buildFcmTokenFailureMessage(uid: String): String =
            "[Doc][FCM] 更新FCM Token失败 | uid=$uid"

        @JvmStatic
        fun buildDialogShownFailureMessage(uid: String): String =
            "[Doc][弹窗] 标记升级订阅弹窗展示失败 | uid=$uid"

        @JvmStatic
        fun buildInviteRecordFailureMessage(uid: String): String =
            "[Doc][推荐码] 邀请记录写入失败 | uid=$uid"

        @JvmStatic
        fun buildGenderUpdateSuccessMessage(uid: String, gender: String): String =
            "[Doc][内容偏好] 用户gender更新成功 | uid=$uid | gender=$gender"

        @JvmStatic
        fun buildGenderUpdateFailureMessage(uid: String): String =
            "[Doc][内容偏好] 用户gender更新失败 | uid=$uid"

        @JvmStatic
        fun buildTimezoneSuccessMessage(uid: String): String =
            "[Doc][时区] 用户时区写入成功 | uid=$uid"

        @JvmStatic
        fun buildTimezoneFailureMessage(uid: String): String =
            "[Doc][时区] 用户时区写入失败 | uid=$uid"

        /**
         * Reads each holder's element. hasPhoto is true only when the photo holder's element is
         * non-null.
         */
        @JvmStatic
        fun buildGoogleDisplayNameLog(user: FirebaseUser, displayName: Ref.ObjectRef<*>, photoUrl: Ref.ObjectRef<*>): String =
            "[Profile][来源] 从Google provider获取 | uid=${user.uid} | name=${displayName.element} | hasPhoto=${photoUrl.element != null}"

        @JvmStatic
        fun buildFirebaseDisplayNameLog(user: FirebaseUser, displayName: Ref.ObjectRef<*>, photoUrl: Ref.ObjectRef<*>): String =
            "[Profile][来源] 从Firebase provider获取 | uid=${user.uid} | name=${displayName.element} | hasPhoto=${photoUrl.element != null}"

        @JvmStatic
        fun buildProviderDisplayNameLog(provider: UserInfo, user: FirebaseUser, displayName: Ref.ObjectRef<*>, photoUrl: Ref.ObjectRef<*>): String =
            "[Profile][来源] 从${provider.providerId} provider获取 | uid=${user.uid} | name=${displayName.element} | hasPhoto=${photoUrl.element != null}"
    }

    // mira_users/{uid} 文档引用
    fun getUserDocRef(uid: String): DocumentReference = firestore.collection(USERS_COLLECTION).document(uid)

    // 返回 Map<String, Any>
    // 使用 Source.SERVER，绕过本地缓存
    suspend fun getUserDocument(uid: String): Result<Map<String, Any>?> {
        return try {
            // Source.SERVER makes the read fail when the server cannot be reached, instead of
            // answering from the local cache. Offline callers therefore get a failure Result
            // rather than stale fields.
            val document = getUserDocRef(uid).get(Source.SERVER).await()
            if (document.exists()) {
                if (isDebuggable()) {
                    Log.d(TAG, "[Doc][获取] 用户文档获取成功（从服务器） | uid=$uid")
                }
                // An existing document yields success carrying its field map.
                Result.success(document.data)
            } else {
                if (isDebuggable()) {
                    Log.w(TAG, "[Doc][获取] 用户文档不存在 | uid=$uid")
                }
                // A missing document is success(null), kept apart from failure so callers can tell
                // "no document yet" from a read error.
                Result.success(null)
            }
        } catch (e: Exception) {
            // Error logs print in every build; only success and trace logs depend on isDebuggable.
            Log.e(TAG, "[Doc][获取失败] 获取用户文档失败 | uid=$uid", e)
            Result.failure(e)
        }
    }

    // 创建新用户文档
    suspend fun createUserDocument(
        user: FirebaseUser,
        provider: String,
        appVersion: String
    ): Result<Unit> {
        return try {
            if (isDebuggable()) {
                Log.d(TAG, buildUserCreateStartMessage(user, provider))
            }

            // buildNewUserData supplies every default field. set without merge replaces anything
            // already stored at this uid, so calling this for an existing user resets isPremium,
            // credit_info, fcmToken and the other defaults.
            val data = buildNewUserData(user, provider, appVersion)
            getUserDocRef(user.uid).set(data).await()

            if (isDebuggable()) {
                Log.d(TAG, "[Doc][创建成功] 用户文档创建成功 | uid=${user.uid} | provider=$provider")
            }

            Result.success(Unit)
        } catch (e: Exception) {
            Log.e(TAG, buildUserCreateFailureMessage(user, provider), e)
            Result.failure(e)
        }
    }

    // 更新用户登录信息
    suspend fun updateUserLoginInfo(
        user: FirebaseUser,
        provider: String,
        appVersion: String
    ): Result<Unit> {
        return try {
            if (isDebuggable()) {
                Log.d(TAG, buildLoginInfoUpdateStartMessage(user, provider))
            }

            // For non-anonymous providers, buildLoginUpdateData first reads the document. That
            // read and the update below are two round trips, and an exception from either one
            // lands in the catch.
            val data = buildLoginUpdateData(user, provider, appVersion)
            // update fails if the document does not exist. Dotted keys such as
            // deviceInfo.appVersion change only those nested fields and keep the rest of
            // deviceInfo.
            getUserDocRef(user.uid).update(data).await()

            if (isDebuggable()) {
                Log.d(TAG, buildLoginInfoUpdatedMessage(user, provider))
            }

            Result.success(Unit)
        } catch (e: Exception) {
            Log.e(TAG, buildLoginInfoUpdateFailureMessage(user, provider), e)
            Result.failure(e)
        }
    }

    // 检查是否新用户
    suspend fun isNewUser(uid: String): Boolean {
        return try {
            // Uses the default source, so the SDK may answer from its cache when the server is
            // unreachable.
            val document = getUserDocRef(uid).get().await()
            // Any existing document counts as not new, even one with no fields.
            val isNew = !document.exists()
            if (isDebuggable()) {
                Log.d(TAG, buildNewUserStatusMessage(uid, isNew))
            }
            isNew
        } catch (e: Exception) {
            Log.e(TAG, buildNewUserCheckFailureMessage(uid), e)
            // On a read error the user is reported as existing (false), so a failed check does not
            // lead callers into creating a document.
            false
        }
    }

    // 升级订阅状态
    suspend fun updateSubscriptionStatus(
        uid: String,
        isPremium: Boolean,
        isNewSubscription: Boolean = false
    ): Result<Unit> {
        return try {
            // With isNewSubscription true the map also carries a server-side increment. For
            // example, a stored SubscriptionTimes of 3 becomes 4 when the write commits.
            val data = buildSubscriptionUpdateData(uid, isPremium, isNewSubscription)
            // update fails if no document exists yet for this uid.
            getUserDocRef(uid).update(data).await()

            if (isDebuggable()) {
                Log.d(TAG, buildSubscriptionSuccessMessage(uid, isPremium, isNewSubscription))
            }

            Result.success(Unit)
        } catch (e: Exception) {
            Log.e(TAG, buildSubscriptionUpdateFailureMessage(uid), e)
            Result.failure(e)
        }
    }

    // 添加收藏模板
    suspend fun addFavoriteTemplate(uid: String, templateId: String): Result<Unit> {
        return try {
            // arrayUnion adds templateId only when it is absent. Adding the same id twice leaves
            // one copy, and a missing array field is created.
            val data = mapOf("favorite_template" to FieldValue.arrayUnion(templateId))
            getUserDocRef(uid).update(data).await()

            if (isDebuggable()) {
                Log.d(TAG, buildAddFavoriteSuccessMessage(uid, templateId))
            }

            Result.success(Unit)
        } catch (e: Exception) {
            Log.e(TAG, buildAddFavoriteFailureMessage(uid, templateId), e)
            Result.failure(e)
        }
    }

    // 移除收藏模板
    suspend fun removeFavoriteTemplate(uid: String, templateId: String): Result<Unit> {
        return try {
            // arrayRemove deletes every occurrence of templateId. Removing an id that is not in
            // the array still succeeds.
            val data = mapOf("favorite_template" to FieldValue.arrayRemove(templateId))
            getUserDocRef(uid).update(data).await()

            if (isDebuggable()) {
                Log.d(TAG, "[Doc][收藏] 移除收藏模板成功 | uid=$uid | templateId=$templateId")
            }

            Result.success(Unit)
        } catch (e: Exception) {
            Log.e(TAG, buildRemoveFavoriteFailureMessage(uid, templateId), e)
            Result.failure(e)
        }
    }

    // 更新FCM Token
    suspend fun updateFcmToken(uid: String, fcmToken: String): Result<Unit> {
        return try {
            // lastTokenUpdate takes the server's commit time, not the device clock.
            val data = mapOf(
                "fcmToken" to fcmToken,
                "lastTokenUpdate" to FieldValue.serverTimestamp()
            )
            getUserDocRef(uid).update(data).await()

            if (isDebuggable()) {
                Log.d(TAG, "[Doc][FCM] FCM Token更新成功 | uid=$uid")
            }

            Result.success(Unit)
        } catch (e: Exception) {
            Log.e(TAG, buildFcmTokenFailureMessage(uid), e)
            Result.failure(e)
        }
    }

    // 标记升级订阅弹窗已展示
    suspend fun markUpdateSubscriptionDialogShown(uid: String): Result<Unit> {
        return try {
            // Single-field update overload. It sets the flag to true and fails if the document is
            // missing.
            getUserDocRef(uid).update("is_show_update_subscription", true).await()

            if (isDebuggable()) {
                Log.d(TAG, "[Doc][弹窗] 标记升级订阅弹窗已展示 | uid=$uid")
            }

            Result.success(Unit)
        } catch (e: Exception) {
            Log.e(TAG, buildDialogShownFailureMessage(uid), e)
            Result.failure(e)
        }
    }

    // 写邀请记录
    suspend fun createInviteRecord(uid: String, inviteCode: String): Result<Unit> {
        return try {
            // inviteCode is trimmed before it is stored, and createdAt is filled with server time.
            val inviteRecord = mapOf(
                "uid" to uid,
                "inviteCode" to inviteCode.trim(),
                "createdAt" to FieldValue.serverTimestamp()
            )

            // Keyed by uid, so each user has at most one invite record. Because of merge, a repeat
            // call overwrites uid, inviteCode and createdAt but keeps any other fields in that
            // record.
            firestore.collection(INVITE_RECORDS_COLLECTION)
                .document(uid)
                .set(inviteRecord, SetOptions.merge())
                .await()

            if (isDebuggable()) {
                Log.d(TAG, "[Doc][推荐码] 邀请记录写入成功 | uid=$uid")
            }

            Result.success(Unit)
        } catch (e: Exception) {
            Log.e(TAG, buildInviteRecordFailureMessage(uid), e)
            Result.failure(e)
        }
    }

    // 写入用户引导信息
    suspend fun upsertOnboardingUserInfo(
        uid: String,
        gender: String,
        age: String,
        interests: List<String>,
        userSource: List<String>
    ): Result<Unit> {
        return try {
            // Entries are trimmed and blank ones dropped. For example, [" art ", " ", "music"]
            // becomes ["art", "music"], and an all-blank list is stored as an empty array.
            val normalizedInterests = interests.map { it.trim() }.filter { it.isNotEmpty() }
            val normalizedSource = userSource.map { it.trim() }.filter { it.isNotEmpty() }

            val data = mapOf(
                "gender" to gender.trim(),
                "age" to age.trim(),
                "interests" to normalizedInterests,
                "user_source" to normalizedSource
            )

            // merge creates the document if it is missing and touches only these four keys. The
            // interests and user_source arrays are replaced whole, not combined with stored
            // values.
            getUserDocRef(uid).set(data, SetOptions.merge()).await()

            if (isDebuggable()) {
                Log.d(TAG, "[Doc][引导信息] 用户引导信息写入成功 | uid=$uid | interestsCount=${normalizedInterests.size} | userSourceCount=${normalizedSource.size}")
            }

            Result.success(Unit)
        } catch (e: Exception) {
            Log.e(TAG, "[Doc][引导信息] 用户引导信息写入失败 | uid=$uid", e)
            Result.failure(e)
        }
    }

    // 更新用户gender字段
    suspend fun upsertUserGender(uid: String, gender: String): Boolean {
        // Returns Boolean instead of Result, with false covering every write error.
        return try {
            val normalizedGender = gender.trim()
            val data = mapOf("gender" to normalizedGender)

            // merge creates the document when absent and leaves all other fields as they are.
            getUserDocRef(uid).set(data, SetOptions.merge()).await()

            if (isDebuggable()) {
                Log.d(TAG, buildGenderUpdateSuccessMessage(uid, normalizedGender))
            }

            true
        } catch (e: Exception) {
            Log.e(TAG, buildGenderUpdateFailureMessage(uid), e)
            false
        }
    }

    // 写入首次登录时间（已存在则不覆盖）
    suspend fun upsertUserFirstLoginAt(uid: String?): Result<Unit> {
        // A null, empty or whitespace-only uid fails at once without any Firestore call.
        if (uid.isNullOrBlank()) return Result.failure(IllegalArgumentException("uid is blank"))
        return try {
            val docRef = getUserDocRef(uid)
            // The timestamp is written only when firstLoginAt is absent or null, which includes a
            // missing document, since merge then creates it. An existing firstLoginAt value is
            // never overwritten.
            if (docRef.get().await().get("firstLoginAt") == null) {
                docRef.set(mapOf("firstLoginAt" to FieldValue.serverTimestamp()), SetOptions.merge()).await()
            }
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e(TAG, "[Doc][首次登录] 首次登录时间写入失败 | uid=$uid", e)
            Result.failure(e)
        }
    }

    // 写入用户时区
    suspend fun upsertUserTimezone(uid: String): Result<Unit> {
        return try {
            // Uses the device's current zone id, for example Asia/Shanghai. Each call overwrites
            // the stored value.
            val timezone = currentTimezoneId()
            val data = mapOf("timezone" to timezone)

            getUserDocRef(uid).set(data, SetOptions.merge()).await()

            if (isDebuggable()) {
                Log.d(TAG, buildTimezoneSuccessMessage(uid))
            }

            Result.success(Unit)
        } catch (e: Exception) {
            Log.e(TAG, buildTimezoneFailureMessage(uid), e)
            Result.failure(e)
        }
    }

    // 监听用户文档（Firestore snapshot listener，用 callbackFlow）
    fun observeUserDocument(uid: String): Flow<Map<String, Any>?> = callbackFlow {
        // The listener delivers the current state first and then every change. snapshot.data is
        // null when the document does not exist, so the flow emits null for a missing or deleted
        // document.
        val registration = getUserDocRef(uid).addSnapshotListener { snapshot, error ->
            if (error != null) {
                // Closing with the error ends the flow, and collectors receive that exception. No
                // further values follow.
                close(error)
                return@addSnapshotListener
            }
            if (snapshot != null) {
                // trySend never suspends the listener callback. If the channel buffer is full,
                // this value is dropped.
                trySend(snapshot.data)
            }
        }
        // Runs when the collector cancels or the flow closes, and detaches the Firestore listener.
        awaitClose { registration.remove() }
    }

    // 从Firebase User的provider获取displayName
    private fun foundDisplayName(user: FirebaseUser): String? {
        // Picks a name in priority order: the google.com provider, then the provider with id
        // firebase, then the first provider with any non-empty name. photoUrl follows the chosen
        // provider but is only logged. For example, providers [password named A, google.com named
        // B] give B. With no named provider the result is null, and an exception yields an empty
        // string.
        return try {
            // 优先级: Google > firebase > 其他
            val providerIds = user.providerData.map { it.providerId }

            if (isDebuggable()) {
                Log.d(TAG, "[Profile][查找] 查找provider信息 | uid=${user.uid} | providers=$providerIds")
            }

            var displayName: String? = null
            var photoUrl: Uri? = null

            // 第一优先级: Google
            val googleProvider = user.providerData.firstOrNull { it.providerId == "google.com" }
            // A google.com entry with an empty name does not stop the search; it falls through to
            // the next tier.
            if (googleProvider != null && !googleProvider.displayName.isNullOrEmpty()) {
                displayName = googleProvider.displayName
                photoUrl = googleProvider.photoUrl
                if (isDebuggable()) {
                    Log.d(TAG, "[Profile][来源] 从Google provider获取 | uid=${user.uid} | name=$displayName | hasPhoto=${photoUrl != null}")
                }
            } else {
                // 第二优先级: firebase provider
                val firebaseProvider = user.providerData.firstOrNull { it.providerId == "firebase" }
                if (firebaseProvider != null && !firebaseProvider.displayName.isNullOrEmpty()) {
                    displayName = firebaseProvider.displayName
                    photoUrl = firebaseProvider.photoUrl
                    if (isDebuggable()) {
                        Log.d(TAG, "[Profile][来源] 从Firebase provider获取 | uid=${user.uid} | name=$displayName | hasPhoto=${photoUrl != null}")
                    }
                } else {
                    // 第三优先级: 任何包含name的provider
                    val anyProviderWithName = user.providerData.firstOrNull { !it.displayName.isNullOrEmpty() }
                    if (anyProviderWithName != null) {
                        displayName = anyProviderWithName.displayName
                        photoUrl = anyProviderWithName.photoUrl
                        if (isDebuggable()) {
                            Log.d(TAG, "[Profile][来源] 从${anyProviderWithName.providerId} provider获取 | uid=${user.uid} | name=$displayName | hasPhoto=${photoUrl != null}")
                        }
                    }
                }
            }

            displayName
        } catch (e: Exception) {
            Log.e(TAG, "[Profile][获取失败] 获取displayName失败 | uid=${user.uid}", e)
            ""
        }
    }

    // 新用户文档数据构建
    private fun buildNewUserData(user: FirebaseUser, provider: String, appVersion: String): Map<String, Any?> {
        val uid = user.uid

        // A null Firebase displayName is stored as an empty string, so the field always holds a
        // string at creation.
        val displayName = user.displayName ?: ""

        // Null entries such as lastSubscriptionDate and next_refresh_time are written as explicit
        // null fields, so those keys exist from the start. authProvider starts as a one-item list
        // that buildLoginUpdateData later extends. The server timestamps resolve when Firestore
        // commits the write.
        return mapOf(
            "user_id" to uid,
            "displayName" to displayName,
            "timezone" to currentTimezoneId(),
            "authProvider" to listOf(provider),
            "isAnonymous" to user.isAnonymous,
            "isPremium" to false,
            "createdAt" to FieldValue.serverTimestamp(),
            "lastLoginAt" to FieldValue.serverTimestamp(),
            "lastSubscriptionDate" to null,
            "SubscriptionTimes" to 0,
            "lastTokenUpdate" to FieldValue.serverTimestamp(),
            "fcmToken" to "",
            "low_subscription_credit" to false,
            "is_show_update_subscription" to false,
            "is_first_onetime_purchase" to true,
            "deviceInfo" to mapOf(
                "model" to Build.MODEL,
                "systemVersion" to "Android ${Build.VERSION.RELEASE}",
                "appVersion" to appVersion,
                "androidId" to Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            ),
            // credit_info 复合对象，初始化默认值
            "credit_info" to mapOf(
                "subscription_credit" to 0,
                "onetime_purchase_credit" to 0,
                "subscription_credit_count" to 0,
                "next_refresh_time" to null
            )
        )
    }

    // 登录信息更新数据构建
    private suspend fun buildLoginUpdateData(user: FirebaseUser, provider: String, appVersion: String): Map<String, Any> {
        // Both timestamps are refreshed on every login, whatever the provider.
        val data = mutableMapOf<String, Any>(
            "lastLoginAt" to FieldValue.serverTimestamp(),
            "lastTokenUpdate" to FieldValue.serverTimestamp()
        )

        // 非匿名登录，将新provider添加到数组
        if (provider != "anonymous") {
            // 获取当前文档中的authProvider数组
            val docRef = getUserDocRef(user.uid)
            // This extra read happens only for non-anonymous providers, before the caller's
            // update.
            val docSnapshot = docRef.get().await()
            // A missing, null or non-list authProvider is treated as empty. For example, stored
            // ["anonymous"] with provider google.com becomes ["anonymous", "google.com"].
            val currentProviders = docSnapshot.get("authProvider") as? List<String> ?: emptyList()

            // 如果当前provider不在列表中，添加它
            if (!currentProviders.contains(provider)) {
                // The whole list is rewritten only when the provider is new, so a provider already
                // present is never duplicated.
                data["authProvider"] = currentProviders + provider
            }

            // Any non-anonymous login clears the anonymous flag.
            data["isAnonymous"] = false

            // 登录时更新displayName
            val displayName = foundDisplayName(user)
            // A null result leaves the stored displayName untouched. Any string, including the
            // empty one returned on a lookup error, overwrites it.
            if (displayName != null) {
                data["displayName"] = displayName
            }
        }

        // 跟随设备时区变化同步更新
        data["timezone"] = currentTimezoneId()

        // 更新设备信息
        data["deviceInfo.appVersion"] = appVersion
        // Like the other dotted keys, these update single nested deviceInfo fields through
        // update(), keeping sibling keys.
        data["deviceInfo.systemVersion"] = "Android ${Build.VERSION.RELEASE}"
        data["deviceInfo.androidId"] = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        data["deviceInfo.model"] = Build.MODEL

        return data
    }

    // 订阅状态更新数据构建
    private suspend fun buildSubscriptionUpdateData(uid: String, isPremium: Boolean, isNewSubscription: Boolean): Map<String, Any> {
        // isPremium and lastSubscriptionDate are written on every call, whether isPremium is true
        // or false.
        val data = mutableMapOf<String, Any>(
            "isPremium" to isPremium,
            "lastSubscriptionDate" to FieldValue.serverTimestamp()
        )

        // Only calls marked as a new subscription bump the counter. Calls with false leave
        // SubscriptionTimes unchanged.
        if (isNewSubscription) {
            // 服务端原子递增订阅次数
            data["SubscriptionTimes"] = FieldValue.increment(1)
        }

        return data
    }

    /**
     * The JVM default zone, which follows the device's zone setting.
     */
    private fun currentTimezoneId(): String = TimeZone.getDefault().id

    // 仅 debuggable 包输出调试日志，结果缓存在 DebugFlags
    private fun isDebuggable(): Boolean {
        // A cached answer, true or false, is returned without checking the flags again.
        DebugFlags.debuggable?.let { return it }
        val appContext = DebugFlags.appContext
        // With no appContext stored in DebugFlags, the answer is false. Otherwise it depends on
        // the FLAG_DEBUGGABLE bit of the application info.
        val debuggable = appContext != null &&
            (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        // The answer is cached even when it came from a null appContext, so later calls keep
        // returning that value.
        DebugFlags.debuggable = debuggable
        return debuggable
    }
}
