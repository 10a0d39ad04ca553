/*
 * Keeps a sensitive-word configuration read from Firestore in a StateFlow and checks text against
 * it. startListening runs a one-time query for the first document in the collection, then attaches
 * a snapshot listener to that document that rebuilds the config on every change. stopListening
 * removes that listener. A generation counter shared by both methods discards query results that
 * arrive after a later start or stop. checkSensitiveWords reads whatever config is current at call
 * time, including the initial default before any snapshot is parsed.
 */
package com.zaldavo.goglowai.data

import android.content.pm.ApplicationInfo
import android.util.Log
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import logging.DebugFlags as LogSettings

@Singleton
class SensitiveWordRepository @Inject constructor(
    private val firestore: FirebaseFirestore
) {
    companion object {
        private const val TAG = "SensitiveWordRepository"
        private const val COLLECTION_NAME = "ai_prompt_sensitive_word"

        @JvmStatic
        fun emptyWordSetMessage(): String = "敏感词配置集合为空"

        @JvmStatic
        fun logConfigListenError(e: Exception) {
            Log.e(TAG, "获取敏感词配置文档失败: ${e.message}", e)
        }

        /**
         * 应用是否为可调试版本；首次计算后缓存结果，仅在可调试时输出 debug/warn 日志。
         */
        private val isDebugLogging: Boolean
            get() {
                val cached = LogSettings.debuggable
                if (cached != null) return cached
                val appContext = LogSettings.appContext
                // For example, flags with FLAG_DEBUGGABLE set give true, and a null appContext
                // gives false.
                val debuggable = appContext != null &&
                    (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                // The result is stored even when false, so a call made while appContext is still
                // null fixes false for later calls too.
                LogSettings.debuggable = debuggable
                return debuggable
            }
    }

    private val _config = MutableStateFlow(SensitiveWordConfig())
    val config: StateFlow<SensitiveWordConfig> = _config.asStateFlow()

    private var listenerRegistration: ListenerRegistration? = null
    /**
     * Bumped by every start and stop; a pending query callback compares its captured value against
     * it to tell whether it is stale.
     */
    private var listenGeneration = 0

    fun startListening() {
        if (isDebugLogging) Log.d(TAG, "开始监听敏感词配置")
        // Removing any earlier document listener first keeps repeated starts from stacking
        // listeners.
        listenerRegistration?.remove()
        listenerRegistration = null
        // Example: start captures 1, stop raises the counter to 2 before the query returns, and
        // the callback then sees 1 != 2 and exits.
        val generation = ++listenGeneration
        firestore.collection(COLLECTION_NAME)
            .limit(1)
            .get()
            .addOnSuccessListener { snapshot ->
                if (generation != listenGeneration) return@addOnSuccessListener
                if (!snapshot.isEmpty) {
                    // Because of limit(1), at most one document is ever watched.
                    val doc = snapshot.documents[0]
                    if (isDebugLogging) Log.d(TAG, "获取到第一个文档: ${doc.id}")

                    // Assigned only after the one-time query succeeds; a stop or restart before
                    // then makes this result be skipped.
                    listenerRegistration = doc.reference.addSnapshotListener { snapshot2, e ->
                        if (e != null) {
                            Log.e(TAG, "监听敏感词配置失败: ${e.message}", e)
                            return@addSnapshotListener
                        }

                        if (snapshot2 != null && snapshot2.exists()) {
                            try {
                                // A missing or non-boolean field counts as inactive.
                                val isActive = snapshot2.getBoolean("is_active") ?: false
                                val sensitiveWordsRaw = snapshot2.get("sensitive_word") as? List<*>
                                // Non-string entries are dropped, so ["a", 3] becomes ["a"].
                                val sensitiveWords = sensitiveWordsRaw?.filterIsInstance<String>() ?: emptyList()
                                val updatedAt = snapshot2.getLong("updated_at") ?: 0L

                                // Setting a new value emits the rebuilt config to collectors of
                                // config.
                                _config.value = SensitiveWordConfig(
                                    isActive = isActive,
                                    sensitiveWords = sensitiveWords,
                                    updatedAt = updatedAt
                                )

                                if (isDebugLogging) Log.d(TAG, "敏感词配置已更新: isActive=$isActive, 词数=${sensitiveWords.size}")
                            } catch (e2: Exception) {
                                Log.e(TAG, "解析敏感词配置失败: ${e2.message}", e2)
                            }
                        } else {
                            // The previous config value stays in place.
                            if (isDebugLogging) Log.w(TAG, "敏感词配置文档不存在")
                        }
                    }
                } else {
                    if (isDebugLogging) Log.w(TAG, emptyWordSetMessage())
                }
            }
            .addOnFailureListener { e -> logConfigListenError(e) }
    }

    fun stopListening() {
        // Raising the counter makes any query still in flight ignore its result.
        listenGeneration++
        listenerRegistration?.remove()
        listenerRegistration = null
        if (isDebugLogging) Log.d(TAG, "停止监听敏感词配置")
    }

    fun checkSensitiveWords(text: String): String? {
        val cfg = _config.value
        if (cfg.isActive) {
            if (cfg.sensitiveWords.isNotEmpty()) {
                // The match is case-insensitive and by substring, so the word "Foo" matches
                // "xfOOy". The first hit in list order is returned with its stored casing.
                val lowerText = text.lowercase()
                val foundWord = cfg.sensitiveWords.find { lowerText.contains(it.lowercase()) }
                if (foundWord != null) {
                    if (isDebugLogging) Log.d(TAG, "检测到敏感词: $foundWord")
                    return foundWord
                }
            } else {
                if (isDebugLogging) Log.d(TAG, "敏感词列表为空")
            }
        } else {
            if (isDebugLogging) Log.d(TAG, "敏感词检查未激活")
        }
        // Null covers an inactive check, an empty word list, and text with no match.
        return null
    }
}
