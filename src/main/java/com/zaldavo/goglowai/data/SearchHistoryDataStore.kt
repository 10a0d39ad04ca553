/*
 * Keeps a recent-search list of at most ten strings, stored as one JSON array under a single key
 * in the search_history DataStore. searchHistoryFlow decodes that array again on every DataStore
 * emission. Each write method decodes, changes and re-encodes the list inside one edit block, so
 * concurrent writes do not interleave. A missing key is read as an empty array. Unparseable
 * content is also read as an empty list, and the next add or remove overwrites it with valid JSON.
 */
package com.zaldavo.goglowai.data

import android.content.Context
import android.util.Log
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import logging.DebugFlags
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

@Singleton
class SearchHistoryDataStore @Inject constructor(
    @ApplicationContext private val context: Context
) {
    private val json = Json { configureJson(this) }

    companion object {
        @JvmStatic
        fun configureJson(builder: JsonBuilder) {
            builder.ignoreUnknownKeys = true
        }

        private val SEARCH_HISTORY_KEY = stringPreferencesKey("search_history_list")
        /**
         * Each add trims at most one entry from the head, so a stored list of ten stays at ten.
         */
        private const val MAX_HISTORY_SIZE = 10
    }

    /**
     * 获取搜索历史
     */
    val searchHistoryFlow: Flow<List<String>> = context.searchHistoryDataStore.data.map { preferences ->
        val jsonString = preferences[SEARCH_HISTORY_KEY] ?: "[]"
        // A decode failure logs the error and emits an empty list, so collectors keep receiving
        // updates instead of the flow ending with an exception.
        try {
            json.decodeFromString(ListSerializer(String.serializer()), jsonString)
        } catch (e: Exception) {
            Log.e("MiraLog", "解析搜索历史失败", e)
            emptyList()
        }
    }

    /**
     * 添加搜索历史 (自动去重并移到列表末尾)
     */
    suspend fun addSearchHistory(query: String) {
        // Empty or whitespace-only queries return early, so nothing is written.
        if (query.isBlank()) return
        
        context.searchHistoryDataStore.edit { preferences ->
            val jsonString = preferences[SEARCH_HISTORY_KEY] ?: "[]"
            val currentList = try {
                json.decodeFromString(ListSerializer(String.serializer()), jsonString).toMutableList()
            } catch (e: Exception) {
                Log.e("MiraLog", "解析搜索历史失败", e)
                mutableListOf()
            }

            // 1. 尝试删除已存在的项（无论位置）
            currentList.remove(query)
            
            // 2. 放在列表最后
            currentList.add(query)

            // 3. 限制数量
            if (currentList.size > MAX_HISTORY_SIZE) {
                // Example: with ten entries a to j, adding k makes eleven and drops a. Re-adding c
                // only moves it to the end, and the size stays ten.
                currentList.removeAt(0) // 移除最早的（也就是列表头部）
            }

            preferences[SEARCH_HISTORY_KEY] = json.encodeToString(ListSerializer(String.serializer()), currentList)
            DebugFlags.log {
                buildString {
                    append("添加搜索历史: ")
                    append(query)
                    append(", 当前数量: ")
                    append(currentList.size)
                }
            }
        }
    }

    /**
     * 清空所有搜索历史
     */
    suspend fun clearAllHistory() {
        context.searchHistoryDataStore.edit { preferences ->
            preferences[SEARCH_HISTORY_KEY] = "[]"
            DebugFlags.log { "清空所有搜索历史" }
        }
    }

    /**
     * 单个删除搜索历史
     */
    suspend fun removeSearchHistory(query: String) {
        context.searchHistoryDataStore.edit { preferences ->
            val jsonString = preferences[SEARCH_HISTORY_KEY] ?: "[]"
            val currentList = try {
                json.decodeFromString(ListSerializer(String.serializer()), jsonString).toMutableList()
            } catch (e: Exception) {
                Log.e("MiraLog", "解析搜索历史失败", e)
                mutableListOf()
            }

            // 移除指定查询
            currentList.remove(query)

            preferences[SEARCH_HISTORY_KEY] = json.encodeToString(ListSerializer(String.serializer()), currentList)
            DebugFlags.log { "删除搜索历史: $query" }
        }
    }
}
