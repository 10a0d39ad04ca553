/*
 * Keeps the signed-in user's state for the UI: auth status, the live user document profile,
 * loading and error flags, and the pending account collision, all in one UserState flow.
 * observeAuthState, started at construction, rebuilds that state whenever the auth user changes,
 * and for a non-null user it (re)starts the document listener and refreshes the subscription. The
 * Google, email-link and anonymous sign-in methods and the collision handlers call the repository
 * and patch the same state with copy. Onboarding answers go to the user document when a uid
 * exists; otherwise they are cached in SharedPreferences and written after a later Google sign-in.
 * The free-credits flags live in the DataStore, and a separate flow asks the UI to show the
 * free-credits dialog.
 */
package com.zaldavo.goglowai.auth

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsManager
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.data.AppPreferencesDataStore
import com.zaldavo.goglowai.data.ContentPreference
import com.zaldavo.goglowai.data.CreditInfo
import com.zaldavo.goglowai.data.FirestoreServiceException
import com.zaldavo.goglowai.data.UserDocumentService
import com.zaldavo.goglowai.data.toUserProfile
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import logging.DebugFlags
import app.auth.MembershipCache
import org.json.JSONArray
import shortcut.RetentionShortcutManager
import app.subscription.SubscriptionRepository2
import app.media.AppsFlyerLogger

/**
 * 用户状态 ViewModel
 * 
 * 负责：
 * - 监听 Firebase 认证状态变化
 * - 提供用户信息给 UI 层
 * - 处理登录状态变化事件
 */
@HiltViewModel
class UserViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val subscriptionRepository: SubscriptionRepository2,
    private val userDocumentService: UserDocumentService,
    private val appPreferencesDataStore: AppPreferencesDataStore,
    private val analyticsManager: AnalyticsManager,
    private val appsFlyerUtils: AppsFlyerLogger,
    private val retentionShortcutManager: RetentionShortcutManager,
    @ApplicationContext private val context: Context
) : ViewModel() {
    /**
     * 用户偏好设置数据流
     */
    val contentPreference: StateFlow<String> = appPreferencesDataStore.contentPreferenceFlow
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = ContentPreference.OTHER.value
        )

    /**
     * 是否允许免费积分浮标显示。
     * 由 requestFreeCreditsAfterTaskPaywallReturn 写入。
     */
    val freeCreditsFloatingEligible: StateFlow<Boolean> = appPreferencesDataStore.freeCreditsFloatingEligibleFlow
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = false
        )

    /**
     * 是否允许会员页金币购买页返回后的免费积分弹窗显示。
     * 由 requestFreeCreditsAfterCoinPurchaseExit 写入。
     */
    val freeCreditsFloatingEligibleMember: StateFlow<Boolean> = appPreferencesDataStore
        .freeCreditsFloatingEligibleMemberFlow
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = false
        )

    /**
     * 免费积分弹窗展示请求
     */
    private val _showFreeCreditsDialogRequest = MutableStateFlow(false)

    /**
     * 免费积分弹窗展示请求 (暴露给 UI 层)
     */
    val showFreeCreditsDialogRequest: StateFlow<Boolean> = _showFreeCreditsDialogRequest.asStateFlow()

    /**
     * 是否已完成首次认证状态检查
     */
    private var hasCheckedInitialAuth: Boolean = false

    /**
     * 用户文档监听任务，防重复监听
     */
    private var userDocumentObserverJob: Job? = null
    /**
     * 用户认证状态
     */
    private val _authState = MutableStateFlow(UserState())

    /**
     * 用户认证状态 (暴露给 UI 层)
     */
    val authState: StateFlow<UserState> = _authState.asStateFlow()
    /**
     * 会员缓存管理工具
     */
    private val membershipCacheManager by lazy {
        // Built on first access only, so the cache is not created until the premium or FCM flags
        // are first read or written.
        MembershipCache(context)
    }
    /**
     * 应用级偏好缓存，用于匿名登录场景缓存引导信息
     */
    private val appPreferences: SharedPreferences by lazy {
        // Private "app_prefs" file that holds only the pending onboarding keys from the companion
        // object; it is opened lazily on the first cache read or write.
        context.getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE)
    }
    /**
     * 初始化方法
     */
    init {
        // Runs after the properties declared above it are set, so the collector always sees
        // hasCheckedInitialAuth and _authState ready when the first auth emission arrives.
        observeAuthState()
    }

    /**
     * 判断当前是否为可调试构建，结果缓存在 DebugFlags 中
     */
    private fun isDebuggable(): Boolean {
        // A cached value from any earlier call wins, so the application flags are read at most
        // once per process.
        val cached = DebugFlags.debuggable
        if (cached != null) {
            return cached
        }
        val appContext = DebugFlags.appContext
        // A null DebugFlags.appContext gives false, and that false is also cached, so later calls
        // keep returning false without checking again.
        val debuggable = appContext != null &&
            (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        // Writes to the shared DebugFlags object, so every other caller of DebugFlags.debuggable
        // sees the same result.
        DebugFlags.debuggable = debuggable
        return debuggable
    }

    /**
     * 临时保存引导信息（匿名登录场景使用）。
     */
    private fun cachePendingOnboardingUserInfo(info: PendingOnboardingUserInfo) {
        // The EXISTS flag is what readPendingOnboardingUserInfo checks first, so it is written in
        // the same edit as the fields; apply commits the whole edit together and writes it to disk
        // in the background.
        appPreferences.edit()
            .putBoolean(KEY_PENDING_ONBOARDING_EXISTS, true)
            .putString(KEY_PENDING_ONBOARDING_GENDER, info.gender)
            .putString(KEY_PENDING_ONBOARDING_AGE, info.age)
            .putString(KEY_PENDING_ONBOARDING_INTERESTS, JSONArray(info.interests).toString())
            .putString(KEY_PENDING_ONBOARDING_USER_SOURCE, JSONArray(info.userSource).toString())
            .putString(KEY_PENDING_ONBOARDING_REFERRAL, info.referralCode)
            .apply()
    }

    /**
     * 清理临时引导信息缓存。
     */
    private fun clearPendingOnboardingUserInfo() {
        // Removes the EXISTS flag along with every field, so a later read returns null and no
        // stale onboarding data is flushed again.
        appPreferences.edit()
            .remove(KEY_PENDING_ONBOARDING_EXISTS)
            .remove(KEY_PENDING_ONBOARDING_GENDER)
            .remove(KEY_PENDING_ONBOARDING_AGE)
            .remove(KEY_PENDING_ONBOARDING_INTERESTS)
            .remove(KEY_PENDING_ONBOARDING_USER_SOURCE)
            .remove(KEY_PENDING_ONBOARDING_REFERRAL)
            .apply()
    }

    /**
     * 读取临时保存的引导信息。
     */
    private fun readPendingOnboardingUserInfo(): PendingOnboardingUserInfo? {
        // With no EXISTS flag the cache counts as empty even if some field keys are still present.
        if (!appPreferences.getBoolean(KEY_PENDING_ONBOARDING_EXISTS, false)) {
            return null
        }
        // Each list comes back already trimmed and without blanks, so a damaged entry gives an
        // empty list instead of an exception.
        val interests = readPendingStringList(KEY_PENDING_ONBOARDING_INTERESTS)
        val userSource = readPendingStringList(KEY_PENDING_ONBOARDING_USER_SOURCE)
        return PendingOnboardingUserInfo(
            gender = appPreferences.getString(KEY_PENDING_ONBOARDING_GENDER, "").orEmpty(),
            age = appPreferences.getString(KEY_PENDING_ONBOARDING_AGE, "").orEmpty(),
            interests = interests,
            userSource = userSource,
            referralCode = appPreferences.getString(KEY_PENDING_ONBOARDING_REFERRAL, "").orEmpty()
        )
    }

    /**
     * 读取 JSON 字符串数组并转换成列表。
     */
    private fun readPendingStringList(key: String): List<String> {
        // A missing key falls back to the text [] and so gives an empty list.
        val rawJson = appPreferences.getString(key, "[]").orEmpty()
        // Entries are trimmed and blank ones dropped, e.g. the stored text [" a ",""] gives ["a"];
        // text that is not valid JSON falls through to getOrElse.
        return runCatching {
            val jsonArray = JSONArray(rawJson)
            (0 until jsonArray.length())
                .map { index -> jsonArray.optString(index).trim() }
                .filter { value -> value.isNotEmpty() }
        }.getOrElse {
            // Any parse failure ends up here, so callers never see an exception from the cache.
            emptyList()
        }
    }
    /**
     * 观察 FirebaseAuth 状态流
     */
    private fun observeAuthState() {
        // The collector runs in viewModelScope for the whole life of the ViewModel, and every
        // emission is handled in order on the same coroutine.
        viewModelScope.launch {
            authRepository.authStateFlow.collect { user ->
                // No user on the first check: fall back to an anonymous sign-in
                if (!hasCheckedInitialAuth) {
                    // Set before the null check, so only the very first emission can start an
                    // anonymous sign-in; a later null (for example after signOut) goes down the
                    // normal path below.
                    hasCheckedInitialAuth = true
                    // The lambda returns here with the state untouched for this emission;
                    // signInAnonymously does not write the user on success either, so the state
                    // changes only when the auth flow emits again.
                    if (user == null) return@collect signInAnonymously()
                }
                // 先保存旧状态，判断是否从未登录转为已登录
                val previousState = _authState.value
                val wasNotLoggedIn = !previousState.isLoggedIn

                // The state is built fresh, not copied, so any field not listed here (profile,
                // errors, collision, loading flags) returns to UserState's defaults on every auth
                // change.
                _authState.value = UserState(
                    currentUser = user,
                    isLoggedIn = user != null,
                    isAnonymous = user?.isAnonymous == true,
                    displayName = user?.displayName ?: "",
                    email = user?.email ?: "",
                    photoUrl = user?.photoUrl?.toString()
                )
                DebugFlags.logDebug("UserLog") { "[Auth][状态] 认证状态变化 | uid=${user?.uid}" }

                // The new state is written before the branches below run, so the later copy in
                // startObservingUserDocument and the uid read in refreshSubscriptionStatus both
                // see the new user.
                if (user == null) {
                    stopObservingUserDocument()
                    clearUserProfile()
                    // Both membership flags are reset so the next user does not inherit the
                    // previous user's premium or FCM binding status.
                    membershipCacheManager.isPremiumUser = false
                    membershipCacheManager.isHasBindFcm = false
                } else {
                    // The uid is handed to the static logger before anything else for this user
                    // runs.
                    AppsFlyerLogger.syncAppsFlyerUserId(user.uid)
                    // Restarts the listener for this uid, cancelling any listener left from a
                    // previous user.
                    startObservingUserDocument(user.uid)
                    // Launched as its own coroutine, so the collector does not wait for the
                    // subscription refresh.
                    refreshSubscriptionStatus()
                    // 用户从未登录转为已登录时，触发匿名转Google追踪（仅对匿名用户生效）
                    if (wasNotLoggedIn && user.isAnonymous) {
                        // Fires only on a change from a state with isLoggedIn false to an
                        // anonymous user.
                        appsFlyerUtils.trackAnonymousUserConvergedToGoogle()
                    }
                }
            }
        }
    }
    /**
     * 执行 Google 账号登录
     * @param linkWithCurrentUser true=当前为匿名用户时关联到匿名用户，false=直接使用新账号登录(删除匿名用户数据)
     */
    fun signInWithGoogle(activity: Activity, linkWithCurrentUser: Boolean = true) {
        viewModelScope.launch {
            val isDebug = isDebuggable()
            // Loading is set before the repository call; the success branch clears it only when
            // the user is non-null.
            _authState.value = _authState.value.copy(isLoading = true)

            if (linkWithCurrentUser) {
                // This event is sent whenever linking is requested, before the sign-in result is
                // known.
                appsFlyerUtils.trackGoogleLoginLinked()
            }
            if (isDebug) {
                Log.d(
                    "UserLog",
                    "[Auth][登录] 开始执行Google登录 | linkWithCurrentUser=$linkWithCurrentUser"
                )
            }
            // The call suspends until the sign-in ends, and the three AuthState cases below are
            // the only outcomes handled.
            when (val result = authRepository.signInWithGoogle(activity, filterByAuthorized = false)) {
                is AuthState.AuthSuccess -> {
                    val user = result.user
                    if (isDebug) {
                        Log.d("UserLog", "[Auth][登录] Google登录成功，触发用户文档监听 | uid=${user?.uid}")
                    }
                    // 非匿名且关联当前用户时写入首次登录时间
                    val shouldFlushOnboarding = user?.isAnonymous == false && linkWithCurrentUser
                    // isAnonymous == false already rules out a null user, so the uid passed below
                    // is never null when this runs.
                    if (shouldFlushOnboarding) {
                        userDocumentService.upsertUserFirstLoginAt(user?.uid)
                    }
                    if (user != null) {
                        // previousState is taken after the suspending timezone sync, and the
                        // state written afterwards is based on it.
                        syncUserTimezone(user.uid)
                        val previousState = _authState.value
                        _authState.value = previousState.copy(
                            currentUser = user,
                            isLoggedIn = true,
                            isAnonymous = user.isAnonymous,
                            displayName = user.displayName ?: "",
                            email = user.email ?: "",
                            photoUrl = user.photoUrl?.toString(),
                            isLoading = false
                        )
                        // Runs for every non-null user, whether or not shouldFlushOnboarding is
                        // true, and writes any onboarding answers cached while no uid was
                        // available.
                        flushPendingOnboardingUserInfoIfNeeded(user.uid)
                    }
                    // 跟踪Google登录成功事件
                    analyticsManager.trackEvent(
                        "login", mapOf(
                            "login_way" to "Google"
                        )
                    )
                }

                is AuthState.AuthError -> {
                    if (isDebug) {
                        Log.e("UserLog", "[Auth][登录] Google登录失败 | error=${result.errorMessage}")
                    }
                    // Only loading and error change; the current user and profile stay as they
                    // were.
                    _authState.value =
                        _authState.value.copy(isLoading = false, error = result.errorMessage)
                }

                is AuthState.AccountCollision -> {
                    // The Google account belongs to another user: the collision dialog asks to switch to it.
                    if (isDebug) {
                        Log.w(
                            "UserLog",
                            "[Auth][登录] Google账户已被其他用户使用 | email=${result.existingProviderData}"
                        )
                    }
                    // The collision is kept in the state so confirmAccountCollision can later use
                    // its credential, and clearAccountCollision can drop it.
                    _authState.value = _authState.value.copy(
                        isLoading = false,
                        accountCollision = result
                    )
                }
            }
        }
    }



    /**
     * 开始监听用户文档变化
     */
    private fun startObservingUserDocument(uid: String) {
        // 如果已经在监听，先停止
        stopObservingUserDocument()
        // The state shows a loading profile with no profile error until the listener's first
        // result, and the new job replaces the field so a later stop cancels this listener.
        val isDebug = isDebuggable()
        if (isDebug) {
            Log.d("UserLog", "[Doc][ViewModel] 准备监听用户文档 | uid=$uid")
        }
        // 更新状态：开始加载
        _authState.value = _authState.value.copy(
            isProfileLoading = true, profileError = null
        )

        // 启动监听
        userDocumentObserverJob = viewModelScope.launch {
            // Each document becomes a Result: a null document gives a successful null profile, and
            // a conversion error becomes an InvalidData failure, so one bad document only sets
            // profileError and the listener keeps going.
            userDocumentService
                .observeUserDocument(uid)
                .map { data ->
                    runCatching { data?.toUserProfile() }
                        .recoverCatching { e -> throw FirestoreServiceException.InvalidData(e) }
                }
                .catch { e ->
                    // 捕获未处理的异常
                    Log.e("UserLog", "[Doc][ViewModel] 监听流处理异常 | uid=$uid", e)
                    // catch only sees errors thrown by the document flow itself; after it runs the
                    // flow ends and no more updates arrive until startObservingUserDocument or
                    // refreshUserProfile runs again.
                    _authState.value = _authState.value.copy(
                        userProfile = null,
                        profileError = "数据监听失败，请重新登录",
                        isProfileLoading = false
                    )
                }
                .collect { result ->
                    result.fold(
                        onSuccess = { userProfile ->
                            val isDebug = isDebuggable()
                            if (isDebug) {
                                Log.d("UserLog", "[Doc][ViewModel] 收到用户文档更新 | uid=$uid")
                            }
                            _authState.value = _authState.value.copy(
                                showUpdateSubscriptionDialog = _authState.value.showUpdateSubscriptionDialog || (userProfile != null && userProfile.lowSubscriptionCredit && !userProfile.isShowUpdateSubscription),
                                userProfile = userProfile,
                                profileError = null,
                                isProfileLoading = false
                            )
                            membershipCacheManager.isPremiumUser = userProfile?.isPremium ?: false
                            retentionShortcutManager.updatePremium(userProfile?.isPremium ?: false)
                        },
                        onFailure = { exception ->
                            val isDebug = isDebuggable()
                            // 记录详细错误
                            Log.e("UserLog", "[Doc][ViewModel] 用户文档监听失败 | uid=$uid", exception)
                            if (isDebug) {
                                Log.e("UserLog","[Doc][ViewModel] 错误堆栈：${exception.stackTraceToString()}")
                            }

                            // 更新错误状态
                            val errorMessage = when (exception) {
                                is FirestoreServiceException.PermissionDenied -> {
                                    "权限被拒绝，请重新登录"
                                }

                                is FirestoreServiceException.NetworkError -> {
                                    "网络连接失败，请检查网络后重试"
                                }

                                is FirestoreServiceException.InvalidData -> {
                                    "数据格式错误，请联系客服"
                                }

                                is FirestoreServiceException.UnknownError -> {
                                    "加载失败，请下拉刷新重试"
                                }

                                else -> {
                                    "加载失败，请重新登录"
                                }
                            }
                            _authState.value = _authState.value.copy(
                                userProfile = null,
                                profileError = errorMessage,
                                isProfileLoading = false
                            )
                            // 无法获取用户信息时重置状态，允许 UI 重试或重新触发监听
                            membershipCacheManager.isPremiumUser = false

                        })
                }
        }

    }

    /**
     * 刷新订阅状态
     */
    private fun refreshSubscriptionStatus() {
        // Launched separately from the auth collector, so its failure or delay never blocks the
        // auth state handling.
        viewModelScope.launch {
            try {
                val isDebug = isDebuggable()
                // The uid is read only for logging; refreshSubscription itself takes no user
                // argument.
                val uid = _authState.value.currentUser?.uid
                if (isDebug) {
                    Log.d("UserLog", "[Subscription][刷新] 开始刷新订阅状态 | uid=$uid")
                }
                // Any exception is caught below and only logged, so the UI state is not changed by
                // a failed refresh.
                subscriptionRepository.refreshSubscription()
                if (isDebuggable()) {
                    Log.d("UserLog", "[Subscription][刷新] 刷新订阅状态成功 | uid=$uid")
                }
            } catch (e: Exception) {
                val uid = _authState.value.currentUser?.uid
                Log.e("UserLog", "[Subscription][刷新] 刷新订阅状态失败 | uid=$uid", e)
            }
        }
    }

    /**
     * 停止监听用户文档
     */
    private fun stopObservingUserDocument() {
        // Safe to call with no job running; the null check skips cancel and the field is cleared
        // either way.
        userDocumentObserverJob?.cancel()
        userDocumentObserverJob = null
        val isDebug = isDebuggable()
        if (isDebug) {
            Log.d("UserLog", "[Doc][监听] 已停止监听用户文档")
        }
    }

    /**
     * 清除用户详细信息
     */
    private fun clearUserProfile() {
        // Reset so the next user can write the update-subscription mark even if a write for the
        // previous user was still running.
        isMarkingUpdateSubscriptionDialogShown = false
        // Loading and the dialog flag are cleared with the profile, so a new user starts with no
        // dialog showing.
        _authState.value = _authState.value.copy(
            userProfile = null, profileError = null, showUpdateSubscriptionDialog = false,
            isProfileLoading = false
        )
        val isDebug = isDebuggable()
        if (isDebug) {
            Log.d("UserLog", "[Doc][清理] 已清理用户详细信息")
        }
    }

    /**
     * 获取用户积分（快捷方法）
     */
    fun getUserCredits(): CreditInfo? {
        // Reads the current snapshot only; it returns null until the document listener has
        // delivered a profile.
        return _authState.value.userProfile?.creditInfo
    }

    /**
     * 检查是否为付费会员（快捷方法）
     */
    fun isPremiumUser(): Boolean {
        // A missing profile counts as not premium.
        return _authState.value.userProfile?.isPremium ?: false
    }

    /**
     * 检查模板是否已收藏（快捷方法）
     */
    fun isTemplateFavorited(templateId: String): Boolean {
        // A missing profile or a missing favourite list both count as not favourited.
        return _authState.value.userProfile?.favoriteTemplate?.contains(templateId) ?: false
    }

    /**
     * 切换模板收藏状态
     */
    fun toggleFavoriteTemplate(templateId: String) {
        // The choice uses the cached profile, which changes only when the document listener
        // delivers the write, so calls made before then see the old favourite list.
        if (isTemplateFavorited(templateId)) {
            removeFavoriteTemplate(templateId)
        } else {
            addFavoriteTemplate(templateId)
        }
    }

    /**
     * 收藏模板
     */
    fun addFavoriteTemplate(templateId: String) {
        // The local profile is not changed here; the new favourite shows up only when the document
        // listener emits the updated document.
        viewModelScope.launch {
            val isDebug = isDebuggable()

            // With no signed-in user the call does nothing except a debug warning.
            val uid = _authState.value.currentUser?.uid

            if (uid == null) {
                if (isDebug) {
                    Log.w("UserLog", "[Doc][收藏] 无用户ID，无法收藏模板 | templateId=$templateId")
                }
                return@launch
            }

            if (isDebug) {
                Log.d("UserLog", "[Doc][收藏] 准备收藏模板 | uid=$uid | templateId=$templateId")
            }

            // The result is only logged, so a failed write leaves the UI showing the old list with
            // no error in the state.
            val result = userDocumentService.addFavoriteTemplate(uid, templateId)

            result.onSuccess {
                if (isDebug) {
                    Log.d("UserLog", "[Doc][收藏] 收藏模板成功 | uid=$uid | templateId=$templateId")
                }
            }.onFailure { exception ->
                Log.e("UserLog", "[Doc][收藏] 收藏模板失败 | uid=$uid | templateId=$templateId", exception)
            }
        }
    }

    /**
     * 移除模板收藏
     */
    fun removeFavoriteTemplate(templateId: String) {
        // Works like addFavoriteTemplate: no uid means no write, and the change reaches the UI
        // only through the document listener.
        viewModelScope.launch {
            val isDebug = isDebuggable()

            val uid = _authState.value.currentUser?.uid
            if (uid == null) {
                if (isDebug) {
                    Log.w("UserLog", "[Doc][收藏] 无用户ID，无法移除收藏 | templateId=$templateId")
                }
                return@launch
            }

            if (isDebug) {
                Log.d("UserLog", "[Doc][收藏] 准备移除收藏 | uid=$uid | templateId=$templateId")
            }

            // Failures are only logged and do not touch authState.
            val result = userDocumentService.removeFavoriteTemplate(uid, templateId)

            result.onSuccess {
                if (isDebug) {
                    Log.d("UserLog", "[Doc][收藏] 移除收藏成功 | uid=$uid | templateId=$templateId")
                }
            }.onFailure { exception ->
                Log.e("UserLog", "[Doc][收藏] 移除收藏失败 | uid=$uid | templateId=$templateId", exception)
            }
        }
    }

    /**
     * 刷新用户详细信息（手动刷新）
     */
    fun refreshUserProfile() {
        // Does nothing when no user is signed in.
        val user = _authState.value.currentUser
        if (user != null) {
            val isDebug = isDebuggable()
            if (isDebug) {
                Log.d("UserLog", "[Doc][刷新] 手动刷新用户详细信息 | uid=${user.uid}")
            }
            // Restarting the listener cancels the old one and sets isProfileLoading, so the UI
            // sees a fresh load.
            startObservingUserDocument(user.uid)
        }
    }

    /**
     * 清除错误状态
     */
    fun clearError() {
        _authState.value = _authState.value.copy(error = null)
    }

    /**
     * 清除用户资料错误状态
     */
    fun clearProfileError() {
        _authState.value = _authState.value.copy(profileError = null)
    }

    /** 保存内容偏好 */
    fun saveContentPreference(preference: String) {
        // Fire-and-forget: nothing is written back to the state, and contentPreference picks up
        // the change from the DataStore flow.
        viewModelScope.launch {
            appPreferencesDataStore.saveContentPreference(preference)
        }
    }

    /**
     * 任务付费墙返回后，非会员用户写入免费积分浮标资格并请求展示免费积分弹窗。
     */
    fun requestFreeCreditsAfterTaskPaywallReturn() {
        val currentUserProfile = _authState.value.userProfile
        // Premium users with a loaded profile are skipped; a null profile counts as non-premium
        // and goes on.
        if (currentUserProfile != null && currentUserProfile.isPremium) {
            return
        }
        viewModelScope.launch {
            // The eligibility write completes before the dialog request is raised, so the floating
            // button flag is stored by the time the dialog shows.
            appPreferencesDataStore.setFreeCreditsFloatingEligible(true)
            // Stays true until consumeFreeCreditsDialogRequest or one of the clear methods resets
            // it.
            _showFreeCreditsDialogRequest.value = true
        }
    }

    /**
     * 会员用户退出金币购买页后，写入会员免费积分资格并请求展示免费积分弹窗。
     */
    fun requestFreeCreditsAfterCoinPurchaseExit() {
        val currentUserProfile = _authState.value.userProfile
        // The opposite rule to the task paywall case: only a loaded premium profile qualifies, and
        // a null profile does nothing.
        if (currentUserProfile != null && currentUserProfile.isPremium) {
            viewModelScope.launch {
                // Uses the member flag, separate from the non-member flag written by
                // requestFreeCreditsAfterTaskPaywallReturn.
                appPreferencesDataStore.setFreeCreditsFloatingEligibleMember(true)
                _showFreeCreditsDialogRequest.value = true
            }
        }
    }

    /**
     * 会员支付后，
     * 自动清空等待标记。
     */
    fun clearPendingFreeCreditsFlowsAfterPurchase() {
        val currentUserProfile = _authState.value.userProfile
        if (currentUserProfile != null && currentUserProfile.isPremium) {
            // The dialog request is cleared at once, while the member flag is cleared later in the
            // coroutine; the non-member flag is left as it is.
            _showFreeCreditsDialogRequest.value = false
            viewModelScope.launch {
                // Only runs for a loaded premium profile, matching the check in
                // requestFreeCreditsAfterCoinPurchaseExit.
                appPreferencesDataStore.setFreeCreditsFloatingEligibleMember(false)
            }
        }
    }

    /**
     * 清除免费积分浮标资格并取消弹窗请求
     */
    fun clearFreeCreditsFloatingEligibility() {
        viewModelScope.launch {
            // The dialog request is cleared only after the DataStore write finishes, in the same
            // order as the request methods set them.
            appPreferencesDataStore.setFreeCreditsFloatingEligible(false)
            _showFreeCreditsDialogRequest.value = false
        }
    }

    /**
     * 消费免费积分弹窗展示请求
     */
    fun consumeFreeCreditsDialogRequest() {
        // Clears the one-shot request after the UI has shown the dialog, so it is not shown again
        // on the next collection.
        _showFreeCreditsDialogRequest.value = false
    }

//===========================邮箱链接登录========================================================
    /**
     * 发送邮箱登录链接
     * @param email 用户邮箱地址
     */
    fun sendSignInLinkToEmail(email: String) {
        viewModelScope.launch {
            val isDebug = isDebuggable()
            if (isDebug) {
                Log.d("UserLog", "[Auth][邮箱登录] 开始发送登录链接 | email=$email")
            }

            // 更新加载状态
            _authState.value = _authState.value.copy(isLoading = true, error = null)

            // Loading is already on with the old error cleared, so each outcome below must set
            // isLoading back to false.
            val result = authRepository.sendSignInLinkToEmail2(email)

            when (result) {
                is AuthState.AuthSuccess -> {
                    if (isDebug) {
                        Log.d("UserLog", "[Auth][邮箱登录] 登录链接发送成功 | email=$email")
                    }
                    // MainActivity reads it back when the link opens the app.
                    context.getSharedPreferences("email_link_auth", Context.MODE_PRIVATE).edit().putString("pending_email", email).apply()
                    // The pending email is stored before loading is cleared, so it is in place by
                    // the time the UI reacts to the finished send.
                    _authState.value = _authState.value.copy(isLoading = false, error = null)
                }

                is AuthState.AuthError -> {
                    Log.e("UserLog", "[Auth][邮箱登录] 发送登录链接失败 | email=$email | error=${result.errorMessage}")
                    _authState.value = _authState.value.copy(
                        isLoading = false, error = result.errorMessage
                    )
                }

                is AuthState.AccountCollision -> {
                    // 发送登录链接时不会发生冲突，但需要处理
                    if (isDebug) {
                        Log.w("UserLog", "[Auth][邮箱登录] 发送登录链接时不应发生账户冲突 | email=$email")
                    }
                    // The error text comes from a string resource, not from the repository result.
                    _authState.value = _authState.value.copy(
                        isLoading = false,
                        error = context.getString(2131886157)
                    )
                }
            }
        }
    }

    /**
     * 检查邮箱链接是否有效
     * @param emailLink 完整的邮箱登录链接
     */
    fun isSignInWithEmailLink(emailLink: String): Boolean {
        // A synchronous check on the repository's auth instance; no state changes.
        return authRepository.auth.isSignInWithEmailLink(emailLink)
    }

    /**
     * 处理邮箱链接登录
     * @param email 用户邮箱地址
     * @param emailLink 完整的邮箱登录链接
     */
    fun handleEmailLinkSignIn(email: String, emailLink: String) {
        viewModelScope.launch {
            val isDebug = isDebuggable()

            if (isDebug) {
                Log.d("UserLog", "[Auth][邮箱登录] 开始处理邮箱登录 | email=$email")
            }
            // 更新加载状态
            _authState.value = _authState.value.copy(isLoading = true)
            // 使用 signInWithCredential 来处理匿名用户转换
            val result = authRepository.signInWithEmailLink2(email, emailLink)
            // Unlike the Google path, every outcome here clears loading, including a success with
            // a null user.
            when (result) {
                is AuthState.AuthSuccess -> {
                    val user = result.user
                    if (isDebug) {
                        Log.d("UserLog", "[Auth][邮箱登录] 邮箱登录成功 | email=$email | uid=${user?.uid}")
                    }
                    if (user != null) {
                        // The timezone write finishes, or fails and is logged, before the state is
                        // updated.
                        syncUserTimezone(user.uid)

                        // 保留已有的用户资料数据，只更新用户信息
                        val currentState = _authState.value
                        // Only the auth fields change, so the loaded profile stays; displayName,
                        // email and photoUrl are left as they were, and observeAuthState rebuilds
                        // them when the flow reports the user.
                        _authState.value = currentState.copy(
                            currentUser = user,
                            isLoggedIn = true,
                            isAnonymous = false,
                            error = null,
                            isLoading = false
                        )
                    } else {
                        _authState.value = _authState.value.copy(isLoading = false)
                    }
                }

                is AuthState.AuthError -> {
                    Log.e("UserLog", "[Auth][邮箱登录] 邮箱登录失败 | email=$email | error=${result.errorMessage}")

                    _authState.value = _authState.value.copy(
                        error = result.errorMessage, isLoading = false
                    )
                }

                is AuthState.AccountCollision -> {
                    // 账户冲突：自动合并账号
                    if (isDebug) {
                        Log.d("UserLog", "[Auth][邮箱登录] 检测到账户冲突，开始自动合并 | email=$email")
                    }

                    // Unlike signInWithGoogle, a collision here is resolved at once with the
                    // collision's credential instead of waiting for confirmAccountCollision.
                    val resolved = authRepository.resolveAccountConflict(result.credential)
                    val firebaseUser = (resolved as? AuthState.AuthSuccess)?.user
                    // If the resolution returns another collision, both values are null and the
                    // else branch sets a null error, so only loading is cleared.
                    val error = (resolved as? AuthState.AuthError)?.errorMessage

                    // The resolved user's displayName, email and photo replace the current ones;
                    // the profile itself still comes from the document listener.
                    if (firebaseUser != null) {
                        if (isDebug) {
                            Log.d("UserLog", "[Auth][邮箱登录] 账户冲突合并成功 | uid=${firebaseUser.uid}")
                        }

                        _authState.value = _authState.value.copy(
                            currentUser = firebaseUser,
                            isLoggedIn = true,
                            isAnonymous = false,
                            displayName = firebaseUser.displayName ?: "",
                            email = firebaseUser.email ?: "",
                            photoUrl = firebaseUser.photoUrl?.toString(),
                            isLoading = false
                        )
                    } else {
                        if (isDebug) {
                            Log.e("UserLog", "[Auth][邮箱登录] 账户冲突处理失败 | error=$error")
                        }

                        // error may be null here, as noted above, so the UI may show no message.
                        _authState.value = _authState.value.copy(
                            isLoading = false, error = error
                        )
                    }
                }
            }
        }
    }

    // ================= 邮箱登录处理结束 ========================
    fun signInAnonymously() {
        viewModelScope.launch {
            val isDebug = isDebuggable()
            if (isDebug) {
                Log.d("UserLog", "[Auth][匿名登录] 开始匿名登录流程")
            }
            // Loading is cleared only by the error and collision branches; on success
            // observeAuthState rebuilds the whole state when the new user arrives.
            _authState.value = _authState.value.copy(isLoading = true, error = null)

            val result = authRepository.signInAnonymously2()
            when (result) {
                is AuthState.AuthSuccess -> {
                    // Success writes nothing to the state here; the new user reaches the UI only
                    // through authStateFlow.
                    val uid = result.user?.uid
                    if (isDebug) {
                        Log.d("UserLog", "[Auth][匿名登录] 匿名登录成功 | uid=$uid")
                    }
                }

                is AuthState.AuthError -> {
                    _authState.value =
                        _authState.value.copy(isLoading = false, error = result.errorMessage)
                    Log.e("UserLog", "[Auth][匿名登录] 匿名登录失败 | error=${result.errorMessage}")
                }

                is AuthState.AccountCollision -> {
                    // The error text comes from a string resource rather than the result.
                    _authState.value =
                        _authState.value.copy(isLoading = false, error = context.getString(2131886151))
                    if (isDebug) {
                        Log.w(
                            "UserLog",
                            "[Auth][匿名登录] 匿名登录时不应发生账户冲突 | email=${result.existingProviderData}"
                        )
                    }
                }
            }
        }
    }

    /**
     * OnBoarding页 埋点
     * 保存性别与内容偏好，映射为 gender 用户属性并上传 Analytics
     */
    fun saveContentPreferenceAndSyncGender(preference: String) {
        viewModelScope.launch {
            val isDebug = isDebuggable()
            // 先保存到 DataStore，确保本地状态更新
            val changed = appPreferencesDataStore.saveContentPreference(preference)

            // The preference is saved locally before this check, so it is kept even when there is
            // no signed-in user to upload to.
            val uid = _authState.value.currentUser?.uid

            if (isDebug) {
                Log.d("UserLog", "[偏好][保存] 正在保存用户内容偏好 | uid=$uid | preference=$preference | changed=$changed")
            }
            // Logged as a warning even in release builds; nothing is cached for a later upload.
            if (uid == null) {
                Log.w("UserLog", "[偏好][保存] 匿名或未登录，跳过上传到 Firestore")
                return@launch
            }

            // The boolean from upsertUserGender is wrapped in a Result so success and failure run
            // through the same onSuccess and onFailure handling below.
            val result = if (userDocumentService.upsertUserGender(uid, preference)) Result.success(Unit) else Result.failure(IllegalStateException("gender update failed"))

            result.onSuccess {
                if (isDebug) {
                    Log.d("UserLog", "[偏好][上传] 用户内容偏好更新成功 | uid=$uid | preference=$preference")
                }
                // Only the three ContentPreference values map to a gender; any other string gives
                // null and no user property is sent.
                val gender = when (preference) {
                    ContentPreference.MALE.value -> AppsFlyerLogger.GENDER_MALE
                    ContentPreference.FEMALE.value -> AppsFlyerLogger.GENDER_FEMALE
                    ContentPreference.OTHER.value -> AppsFlyerLogger.GENDER_OTHER
                    else -> null
                }
                // The analytics property is set only after the Firestore write succeeded.
                gender?.let {
                    analyticsManager.setUserProperty("gender", it)
                    if (isDebug) {
                        Log.d("UserLog", "[偏好][上传] gender 用户属性已上传 | value=$it")
                    }
                }
            }.onFailure { e ->
                Log.e("UserLog", "[偏好][上传] 用户内容偏好上传失败 | uid=$uid", e)
            }
        }
    }

    /**
     * 保存 OnBoarding 页用户引导信息（gender / age / interests / user_source / referral_code）
     * 合并写入 Firestore user 文档；并同步到 Analytics user properties
     */
    fun saveOnboardingUserInfoOrCache(
        gender: String,
        age: String,
        interests: List<String>,
        userSource: List<String>,
        referralCode: String
    ) {
        // Input is normalised first, e.g. interests [" a", " "] becomes ["a"], so both the cache
        // and Firestore get the same cleaned values.
        val info = PendingOnboardingUserInfo(
            gender = gender.trim(),
            age = age.trim(),
            interests = interests.map { item -> item.trim() }.filter { item -> item.isNotEmpty() },
            userSource = userSource.map { item -> item.trim() }.filter { item -> item.isNotEmpty() },
            referralCode = referralCode.trim()
        )

        viewModelScope.launch {
            // The gender is also saved as the content preference, whether or not a uid exists.
            appPreferencesDataStore.saveContentPreference(info.gender)
            // A blank uid becomes null here, so an empty uid is treated the same as no user.
            val uid = _authState.value.currentUser?.uid?.takeIf { it.isNotBlank() }
            if (uid.isNullOrBlank()) {
                // Cached for flushPendingOnboardingUserInfoIfNeeded, which writes it after a later
                // successful Google sign-in.
                cachePendingOnboardingUserInfo(info)
                if (isDebuggable()) {
                    Log.w("UserLog", "[引导信息] 当前无有效uid，先缓存引导信息等待补写")
                }
                return@launch
            }
            // On failure the info is cached, replacing any earlier cache; on success any older
            // cache is removed so it is not written again.
            val isSaved = persistOnboardingUserInfo(uid, info)
            if (isSaved) {
                clearPendingOnboardingUserInfo()
            } else {
                cachePendingOnboardingUserInfo(info)
            }
        }
    }

    /**
     * 清除账户冲突状态
     */
    fun clearAccountCollision() {
        _authState.value = _authState.value.copy(accountCollision = null)
    }

    /**
     * 用户退出登录
     */
    fun signOut() {
        viewModelScope.launch {
            // The uid is read before anything is cleared, so the log names the user being signed
            // out.
            val uid = _authState.value.currentUser?.uid
            val isDebug = isDebuggable()
            if (isDebug) {
                Log.d("UserLog", "[Auth][退出] 开始退出登录流程 | uid=$uid")
            }

            // 埋点：退出登录事件
            analyticsManager.trackEvent("logout", emptyMap())

            // Loading is set before the subscription logout and the auth sign-out, which both
            // suspend.
            _authState.value = _authState.value.copy(isLoading = true)

            // 退出订阅服务账号
            subscriptionRepository.revenueCatService.logOut2()
            // 清理用户详细信息状态
            clearUserProfile()

            // The subscription account is logged out and the profile cleared before the auth
            // sign-out, so the UI no longer shows the old profile while it runs.
            val result = authRepository.signOut()

            // Success writes nothing here; observeAuthState receives the null user and stops the
            // listener, clears the profile and resets the membership flags.
            when (result) {
                is AuthState.AuthSuccess -> {
                }

                is AuthState.AuthError -> {
                    _authState.value =
                        _authState.value.copy(isLoading = false, error = result.errorMessage)
                }

                is AuthState.AccountCollision -> {
                    _authState.value = _authState.value.copy(
                        isLoading = false,
                        error = context.getString(R.string.error_authentication_state)
                    )
                }
            }
        }
    }

    /**
     * Deletes the account (its user document and Auth user), then goes on with a new anonymous
     * user as [signOut] does.
     */
    fun deleteAccount() {
        viewModelScope.launch {
            // Any exception from deleteAccount is caught and its message, possibly null, becomes
            // the error; on success signOut starts its own coroutine.
            runCatching { authRepository.deleteAccount() }
                .onSuccess { signOut() }
                .onFailure { e -> _authState.value = _authState.value.copy(error = e.message) }
        }
    }

    /**
     * 确认账户冲突处理
     */
    fun confirmAccountCollision() {
        // The collision is read before launching, so the credential used is the one showing when
        // the user confirmed.
        val collision = _authState.value.accountCollision
        if (collision != null) {
            viewModelScope.launch {
                val isDebug = isDebuggable()
                if (isDebug) {
                    Log.d("UserLog", "[Auth][账户冲突解决] 用户确认冲突解决方式")
                }

                // The collision is cleared before resolving, so the dialog closes while the
                // request runs.
                _authState.value = _authState.value.copy(isLoading = true, accountCollision = null)

                // The stored credential is passed as is; a new collision result is treated as an
                // error below.
                when (val result = authRepository.resolveAccountConflict(collision.credential)) {
                    is AuthState.AuthSuccess -> {
                        val user = result.user
                        DebugFlags.logDebug("UserLog") { "[Auth][账户冲突解决] 冲突解决成功 | uid=${user?.uid}" }
                        // A null user leaves isLoading true, since only the branches that set
                        // state clear it.
                        if (user != null) {
                            val previousState = _authState.value
                            _authState.value = previousState.copy(
                                currentUser = user,
                                isLoggedIn = true,
                                isAnonymous = user.isAnonymous,
                                displayName = user.displayName ?: "",
                                email = user.email ?: "",
                                photoUrl = user.photoUrl?.toString(),
                                isLoading = false
                            )
                            DebugFlags.logDebug("UserLog") { "[Auth][账户冲突解决] 已更新登录用户状态 | uid=${user.uid}" }
                        }

                        // The login event is sent with login_way Google on every success,
                        // including a null user.
                        analyticsManager.trackEvent(
                            "login", mapOf(
                                "login_way" to "Google"
                            )
                        )
                    }

                    is AuthState.AuthError -> {
                        Log.e("UserLog", "[Auth][账户冲突解决] 冲突解决失败 | error=${result.errorMessage}")
                        _authState.value =
                            _authState.value.copy(isLoading = false, error = result.errorMessage)
                    }

                    is AuthState.AccountCollision -> {
                        if (isDebuggable()) {
                            Log.w("UserLog", "[Auth][账户冲突解决] 解决账户冲突时再次发生冲突（异常情况）")
                        }
                        // The error message comes from a string resource, not from the result.
                        _authState.value = _authState.value.copy(
                            isLoading = false, error = context.getString(2131886149)
                        )
                    }
                }
            }
        }
    }

    /**
     * 关闭更新订阅弹窗
     */
    fun dismissUpdateSubscriptionDialog() {
        // The document listener ORs this flag in: it becomes true when the profile has
        // lowSubscriptionCredit and isShowUpdateSubscription is false, then stays true across
        // later updates until this method or clearUserProfile resets it.
        _authState.value = _authState.value.copy(showUpdateSubscriptionDialog = false)
    }

    // =======================更新订阅弹窗===========================
    private var isMarkingUpdateSubscriptionDialogShown: Boolean = false

    /**
     * 标记当前用户的更新订阅弹窗已展示，写入 Firestore 该用户文档
     */
    fun markUpdateSubscriptionDialogShown() {
        // Needs both a signed-in user and a loaded profile; without either the call returns and
        // nothing is written.
        val uid = _authState.value.currentUser?.uid ?: return
        val currentProfile = _authState.value.userProfile ?: return

        // 快速检查：正在写入或本地已知已经展示过，直接返回
        if (isMarkingUpdateSubscriptionDialogShown) return
        if (currentProfile.isShowUpdateSubscription) return

        // Set before launching so a second call made while the write runs returns at the guard
        // above.
        isMarkingUpdateSubscriptionDialogShown = true

        viewModelScope.launch {
            // On success the local profile is marked at once, so later calls return early without
            // waiting for the document listener to deliver the change.
            val result = userDocumentService.markUpdateSubscriptionDialogShown(uid)
            result.onSuccess {
                // 写入成功，更新本地用户资料
                _authState.value = _authState.value.copy(
                    userProfile = _authState.value.userProfile
                        ?.copy(isShowUpdateSubscription = true)
                )
                val isDebug = isDebuggable()
                if (isDebug) {
                    Log.d("UserLog", "[订阅][弹窗] 已标记更新订阅弹窗为已展示 | uid=$uid")
                }
            }.onFailure { e ->
                Log.e("UserLog", "[订阅][弹窗] 写入更新订阅弹窗标记失败 | uid=$uid", e)
            }
            // Reset after both success and failure, so a failed write can be retried by the next
            // call.
            isMarkingUpdateSubscriptionDialogShown = false
        }

    }

    /**
     * 合并写入 Firestore 用户引导信息，并写入邀请联接。
     */
    private suspend fun persistOnboardingUserInfo(
        uid: String,
        info: PendingOnboardingUserInfo
    ): Boolean {
        // Only gender, age, interests and user source go into this upsert; the referral code is
        // handled separately below.
        val result = userDocumentService.upsertOnboardingUserInfo(
            uid = uid,
            gender = info.gender,
            age = info.age,
            interests = info.interests,
            userSource = info.userSource
        )
        // The invite record and the analytics properties are written only after the main upsert
        // succeeds.
        result.onSuccess {
            // 填写了邀请码时写入邀请记录
            if (info.referralCode.isNotEmpty()) {
                // An empty referral code skips this write, and its outcome does not affect the
                // value this method returns.
                userDocumentService.createInviteRecord(uid, info.referralCode)
            }
            // Analytics user properties 同步
            syncOnboardingUserProperties(info)
            val isDebug = isDebuggable()
            if (isDebug) {
                Log.d(
                    "UserLog",
                    "[引导信息] 用户引导信息写入成功 | uid=$uid | interestsCount=${info.interests.size} | userSourceCount=${info.userSource.size}"
                )
            }
        }.onFailure { e ->
            Log.e("UserLog", "[引导信息] 用户引导信息写入失败，保留缓存待后续补写 | uid=$uid", e)
        }
        // The result reflects only the onboarding upsert, which callers use to decide between
        // clearing and keeping the cache.
        return result.isSuccess
    }

    /**
     * 检测是否有待补写的引导信息，有则写入。
     */
    private suspend fun flushPendingOnboardingUserInfoIfNeeded(uid: String) {
        // Returns at once when nothing is cached, which is the common case.
        val pendingInfo = readPendingOnboardingUserInfo() ?: return
        val isDebug = isDebuggable()
        if (isDebug) {
            Log.d("UserLog", "[引导信息] 检测到待补写的引导信息，开始补写 | uid=$uid")
        }
        // On failure the cache is kept, so the next Google sign-in tries the write again.
        val isSaved = persistOnboardingUserInfo(uid, pendingInfo)
        if (isSaved) {
            clearPendingOnboardingUserInfo()
        }
    }

    /**
     * 同步引导信息到 Analytics User Properties
     */
    private fun syncOnboardingUserProperties(info: PendingOnboardingUserInfo) {
        // The age and gender strings are sent as they are; lists are sent as JSON array text, e.g.
        // interests ["a","b"] becomes ["a","b"].
        analyticsManager.setUserProperty("gender", info.gender)
        analyticsManager.setUserProperty("age", info.age)
        analyticsManager.setUserProperty("interests", JSONArray(info.interests).toString())
        analyticsManager.setUserProperty("user_source", JSONArray(info.userSource).toString())
    }
    /**
     * 同步用户时区
     */
    private suspend fun syncUserTimezone(uid: String) {
        // The result is only logged, so a failed timezone write never stops the sign-in flow that
        // calls it.
        val result = userDocumentService.upsertUserTimezone(uid)
        result.onFailure { e ->
            Log.e("UserLog", "[Doc][时区] 用户时区同步失败 | uid=$uid", e)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the listener and clears the job field; viewModelScope is also cancelled after
        // this method runs.
        stopObservingUserDocument()
        val isDebug = isDebuggable()
        if (isDebug) {
            Log.d("UserLog", "[Lifecycle][销毁] UserViewModel已清理")
        }
    }

    companion object {
        private const val APP_PREFS_NAME: String = "app_prefs"
        /**
         * These keys live only in the app_prefs file; the EXISTS key decides whether
         * readPendingOnboardingUserInfo returns any cached data at all.
         */
        private const val KEY_PENDING_ONBOARDING_EXISTS: String = "pending_onboarding_exists"
        private const val KEY_PENDING_ONBOARDING_GENDER: String = "pending_onboarding_gender"
        private const val KEY_PENDING_ONBOARDING_AGE: String = "pending_onboarding_age"
        private const val KEY_PENDING_ONBOARDING_INTERESTS: String = "pending_onboarding_interests"
        private const val KEY_PENDING_ONBOARDING_USER_SOURCE: String = "pending_onboarding_user_source"
        private const val KEY_PENDING_ONBOARDING_REFERRAL: String = "pending_onboarding_referral"
        private const val TAG: String = "UserLog"
    }


    /**
     * 待补写的引导信息缓存数据结构。
     */
    private data class PendingOnboardingUserInfo(
        val gender: String,
        val age: String,
        val interests: List<String>,
        val userSource: List<String>,
        val referralCode: String
    )
}
