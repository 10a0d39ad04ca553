/*
 * Keeps two sets of template IDs in private SharedPreferences, the "known" templates and the
 * templates flagged as new, each stored as one comma-joined string. The new set is also mirrored
 * in a StateFlow so observers can react to changes. Each read method re-reads and re-splits the
 * stored string rather than using the in-memory value. Each mutator loads the set, changes it,
 * writes it back with apply() and publishes the same set to the flow, skipping both steps when
 * nothing changed. Batch marking also merges its IDs into the known set.
 */
package com.zaldavo.goglowai.data

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import logging.DebugFlags as DebugLog

/**
 * 新模板管理器
 * 用于标记和管理新增的模板
 * 
 * 功能：
 * 1. 维护历史已知模板ID列表
 * 2. 维护新模板标记列表（哪些模板需要标记为"新"）
 * 3. 判断模板是否为新模板
 * 4. 管理新模板的生命周期（标记、清除）
 */
@Singleton
class NewTemplateManager @Inject constructor(
    @ApplicationContext private val context: Context
) {
    companion object {
        private const val PREFS_NAME = "new_template_prefs"
        private const val KEY_KNOWN_TEMPLATE_IDS = "known_template_ids"
        private const val KEY_NEW_TEMPLATE_IDS = "new_template_ids"

        @JvmStatic
        fun viewedLogMessage(templateId: String): String = "移除新模板标记: $templateId"

        @JvmStatic
        fun clearAllLogMessage(): String = "清除所有新模板标记"
    }

    /**
     * Both keys live in this one private preferences file.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    
    // 内存中的新模板ID集合（用于快速访问和响应式更新）
    private val _newTemplateIds = MutableStateFlow<Set<String>>(emptySet())
    
    /**
     * Seeds the flow from storage so collectors see the persisted marks as soon as the singleton
     * is created.
     */
    init {
        // 初始化时加载新模板ID
        _newTemplateIds.value = getNewTemplateIds()
    }

    /**
     * 获取历史已知模板ID集合
     */
    private fun getKnownTemplateIds(): Set<String> {
        val idsString = prefs.getString(KEY_KNOWN_TEMPLATE_IDS, "") ?: ""
        // The empty check is needed because "".split(",") yields [""], which would give a set
        // holding one empty ID.
        return if (idsString.isEmpty()) {
            emptySet()
        } else {
            // Duplicates collapse here, so "a,b,a" becomes {a, b}; an ID that itself contains a
            // comma would come back as two separate IDs.
            idsString.split(",").toSet()
        }
    }

    /**
     * 保存历史已知模板ID集合
     */
    private fun saveKnownTemplateIds(ids: Set<String>) {
        // An empty set joins to "", which the reader maps back to an empty set.
        val idsString = ids.joinToString(",")
        prefs.edit().putString(KEY_KNOWN_TEMPLATE_IDS, idsString).apply()
    }

    /**
     * 获取新模板ID集合
     */
    fun getNewTemplateIds(): Set<String> {
        val idsString = prefs.getString(KEY_NEW_TEMPLATE_IDS, "") ?: ""
        return if (idsString.isEmpty()) {
            emptySet()
        } else {
            idsString.split(",").toSet()
        }
    }

    /**
     * 获取新模板数量
     */
    fun getNewTemplateCount(): Int = getNewTemplateIds().size

    /**
     * 获取新模板ID的StateFlow（响应式）
     */
    fun getNewTemplateIdsFlow(): StateFlow<Set<String>> = _newTemplateIds.asStateFlow()

    /**
     * 保存新模板ID集合
     */
    private fun saveNewTemplateIds(ids: Set<String>) {
        val idsString = ids.joinToString(",")
        prefs.edit().putString(KEY_NEW_TEMPLATE_IDS, idsString).apply()
    }

    /**
     * 将多个模板ID添加到历史已知模板列表
     */
    fun addToKnownTemplates(templateIds: List<String>) {
        val currentKnown = getKnownTemplateIds().toMutableSet()
        val beforeCount = currentKnown.size
        currentKnown.addAll(templateIds)
        val afterCount = currentKnown.size
        
        // Comparing sizes tells whether any ID was actually added. For example, known {a, b} plus
        // [b, c] goes from 2 to 3, is saved, and logs one added; an all-duplicate list writes
        // nothing.
        if (afterCount > beforeCount) {
            saveKnownTemplateIds(currentKnown)
            DebugLog.log { "更新历史已知模板: 新增${currentKnown.size - beforeCount}个, 总计${currentKnown.size}个" }
        }
    }

    /**
     * 判断模板是否为新模板
     * 
     * @param templateId 模板ID
     * @return true 如果模板是新模板，false 否则
     */
    fun isTemplateNew(templateId: String): Boolean = getNewTemplateIds().contains(templateId)

    /**
     * 标记模板为新模板
     * 
     * @param templateId 模板ID
     */
    fun markTemplateAsNew(templateId: String) {
        val currentIds = getNewTemplateIds().toMutableSet()
        // add returns false for an ID that is already marked, so no write, emission or log
        // happens.
        if (currentIds.add(templateId)) {
            saveNewTemplateIds(currentIds)
            // The flow only emits when the new set differs from its current value.
            _newTemplateIds.value = currentIds
            DebugLog.log { "标记新模板: $templateId" }
        }
    }

    /**
     * 从新模板列表中移除模板（标记为已查看）
     * 
     * @param templateId 模板ID
     */
    fun markTemplateAsViewed(templateId: String) {
        val currentIds = getNewTemplateIds().toMutableSet()
        if (currentIds.remove(templateId)) {
            saveNewTemplateIds(currentIds)
            _newTemplateIds.value = currentIds
            DebugLog.log { viewedLogMessage(templateId) }
        }
    }

    /**
     * 批量标记多个模板为新模板
     * 
     * @param templateIds 模板ID列表
     */
    fun markTemplatesAsNew(templateIds: List<String>) {
        val currentIds = getNewTemplateIds().toMutableSet()
        val beforeCount = currentIds.size
        currentIds.addAll(templateIds)
        val afterCount = currentIds.size
        
        if (afterCount > beforeCount) {
            saveNewTemplateIds(currentIds)
            _newTemplateIds.value = currentIds
            DebugLog.log { "批量标记新模板: ${templateIds.size}个, 新增${currentIds.size - beforeCount}个" }
        }
        
        // 同时添加到历史已知列表
        addToKnownTemplates(templateIds)
    }

    /**
     * 批量标记多个模板为已查看（从新模板列表中移除）
     * 
     * @param templateIds 模板ID列表
     */
    fun markTemplatesAsViewed(templateIds: List<String>) {
        val currentIds = getNewTemplateIds().toMutableSet()
        val beforeCount = currentIds.size
        templateIds.forEach { currentIds.remove(it) }
        val afterCount = currentIds.size
        
        // For example, new {a, b, c} with [b, x] removed goes from 3 to 2 and is saved; IDs that
        // are not present are ignored.
        if (afterCount < beforeCount) {
            saveNewTemplateIds(currentIds)
            _newTemplateIds.value = currentIds
            DebugLog.log { "批量移除新模板标记: ${templateIds.size}个, 移除${beforeCount - currentIds.size}个" }
        }
    }

    /**
     * 清除所有新模板标记
     */
    fun clearAllNewTemplates() {
        // Removing the key reads back as an empty set, and the known list is left untouched.
        prefs.edit().remove(KEY_NEW_TEMPLATE_IDS).apply()
        _newTemplateIds.value = emptySet()
        DebugLog.log { clearAllLogMessage() }
    }

    /**
     * 判断模板是否在历史已知模板列表中
     * 
     * @param templateId 模板ID
     * @return true 如果模板在历史已知列表中，false 否则
     */
    fun isTemplateKnown(templateId: String): Boolean = getKnownTemplateIds().contains(templateId)
}
