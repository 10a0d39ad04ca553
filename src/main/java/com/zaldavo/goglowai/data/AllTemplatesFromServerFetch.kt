/*
 * Loads every active template from the Firestore server and flags templates that appeared since
 * the last cached list, falling back to the cache when the server call fails. fetch reads the
 * cache first and passes that list to fetchFromServer, and any exception from the server path goes
 * to handleServerError. New-template state lives in repository.newTemplateManager: each template
 * is checked against the known set before all server IDs are added to it, and this order is what
 * lets anything count as new. Debug text is built inside DebugFlags.debugLog lambdas, and warnings
 * are logged only when the app is debuggable, a check that is cached in
 * DebugFlags.cachedDebuggable.
 */
package com.zaldavo.goglowai.data

import android.content.pm.ApplicationInfo
import android.util.Log
import android.widget.Toast
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.Source
import kotlinx.coroutines.tasks.await
import logging.DebugFlags
import java.util.concurrent.CancellationException

class AllTemplatesFromServerFetch(private val repository: TemplateRepository) {
    
    /**
     * A failed cache read does not stop the fetch; it goes on with an empty cached list, so no
     * template is treated as newly found on that run.
     */
    suspend fun fetch(): FetchResult<List<Template>> {
        // 首先尝试获取缓存中的模板数据
        val cachedTemplates = try {
            repository.getAllTemplatesFromCache()
        } catch (e: Exception) {
            // 使用debug模式条件包装调试日志
            debugWarn(buildCacheErrorMessage(e))
            // An empty list makes hasCachedData false in fetchFromServer, which turns off
            // new-template detection for this fetch.
            emptyList()
        }
        
        return try {
            // 尝试从服务器获取最新数据
            fetchFromServer(cachedTemplates)
        } catch (e: Exception) {
            // 服务器获取失败时的详细错误处理
            handleServerError(e)
        }
    }
    
    /**
     * Source.SERVER skips the Firestore local cache, so being offline throws instead of returning
     * stale data. Documents that fromFirestore cannot turn into a Template are dropped, and the
     * rest are sorted by heat value, highest first.
     */
    private suspend fun fetchFromServer(cachedTemplates: List<Template>): FetchResult<List<Template>> {
        // 提取缓存中的模板ID集合用于后续比较
        val cachedTemplateIds = cachedTemplates.map { it.id }.toSet()
        // With no cached data, such as on a first load, nothing is marked new, so a fresh start
        // does not flag every server template.
        val hasCachedData = cachedTemplates.isNotEmpty()
        
        DebugFlags.debugLog { cachedStatusMessage(cachedTemplateIds, hasCachedData) }
        
        // 构建查询：获取所有启用的模板
        val query = repository.firestore.collection("templates")
            .whereEqualTo("is_active", true)
        
        // 执行查询
        val snapshot = repository.buildTemplateQuery(query)
            .get(Source.SERVER)
            .await()
        
        // 解析数据并降序排序
        val templates = snapshot.documents.mapNotNull { document ->
            Template.fromFirestore(document)
        }.sortedByDescending { it.templateHeatValue.toDouble() }
        
        DebugFlags.debugLog { serverTemplateCountMessage(templates) }
        
        // 检测新模板并添加新模板标识
        val newTemplateIds = mutableListOf<String>()
        // Example: the cache holds {a, b} and the server returns {a, b, c}. If c is not yet known,
        // it is really new, goes into newTemplateIds and gets isNewUpdate = true. If c was counted
        // on an earlier run, isReallyNew is false, but isNewUpdate can still be true through
        // isTemplateNew.
        val templatesWithMetadata = templates.map { template ->
            // 检测是否为新模板：在有缓存数据的情况下，且该模板ID之前不存在
            val isNewTemplate = hasCachedData && !cachedTemplateIds.contains(template.id)
            
            // 防止重复统计：使用 NewTemplateManager 检查是否已经处理过这个模板
            val isReallyNew = if (isNewTemplate) {
                // This known-check must run before addToKnownTemplates below. If that call came
                // first, every server ID would already be known and no template would ever be
                // found new.
                !repository.newTemplateManager.isTemplateKnown(template.id)
            } else {
                false
            }
            
            if (isReallyNew) {
                newTemplateIds.add(template.id)
                DebugFlags.debugLog { newTemplateFoundMessage(template) }
            }
            
            // 更新模板的新模板标识
            val templateWithNewFlag = template.copy(
                isNewUpdate = isReallyNew || repository.newTemplateManager.isTemplateNew(template.id)
            )
            
            templateWithNewFlag
        }
        
        // 记录发现新模板
        if (newTemplateIds.isNotEmpty()) {
            // Only IDs found in this fetch are marked; templates marked on earlier runs stay as
            // they were.
            repository.newTemplateManager.markTemplatesAsNew(newTemplateIds)
        }
        
        // 将所有服务器模板ID添加到已知模板列表中
        repository.newTemplateManager.addToKnownTemplates(templates.map { it.id })
        
        // The count is read after marking and adding, so it includes the IDs recorded just above.
        val newTemplateCount = repository.newTemplateManager.getNewTemplateCount()
        DebugFlags.debugLog { newTemplatesFoundMessage(newTemplateIds, newTemplateCount) }
        
        // 应用模板过滤
        val filteredTemplates = repository.filterTemplatesIfNeeded(templatesWithMetadata)
        // Filtering happens after new-template tracking, so templates removed by the filter are
        // still recorded as known and can still be marked new.
        return repository.toFetchResult(filteredTemplates, FetchSource.SERVER)
    }
    
    /**
     * A cancelled fetch rethrows the cancellation. Firestore and other errors fall back to the
     * cache, and fall back to EMPTY if the cache also fails. Only non-Firestore errors show a
     * toast.
     */
    private suspend fun handleServerError(e: Exception): FetchResult<List<Template>> {
        // This is the CancellationException type that coroutine cancellation throws, so
        // cancellation is rethrown and keeps propagating.
        return when (e) {
            is CancellationException -> {
                // 协程被取消，继续传播取消
                throw e
            }
            is FirebaseFirestoreException -> {
                // 专门处理 Firestore 异常
                when (e.code) {
                    // A permission error is logged only in debuggable builds, while other
                    // Firestore codes are always logged as errors. Both cases then fall through to
                    // the same cache read.
                    FirebaseFirestoreException.Code.PERMISSION_DENIED -> {
                        // 权限问题，直接使用缓存
                        debugWarn(permissionDeniedMessage())
                    }
                    else -> {
                        // 其他 Firebase 错误
                        Log.e("TemplateRepository", firestoreErrorMessage(e), e)
                    }
                }
                
                // 尝试从缓存获取数据
                try {
                    val cachedTemplates = repository.getAllTemplatesFromCache()
                    repository.toFetchResult(cachedTemplates, FetchSource.CACHE)
                } catch (cacheError: Exception) {
                    Log.e("TemplateRepository", cacheFallbackAlsoFailedMessage(cacheError), cacheError)
                    // FetchSource.EMPTY tells callers that neither the server nor the cache
                    // produced data.
                    FetchResult(emptyList(), FetchSource.EMPTY)
                }
            }
            else -> {
                // 其他异常
                Log.e("TemplateRepository", fetchFailedFallbackMessage(e), e)
                
                // 显示 Toast 提示用户
                Toast.makeText(repository.context, "Failed to load templates, using cached data", Toast.LENGTH_SHORT).show()
                
                // 尝试从缓存获取数据
                try {
                    // The toast above is shown before this cache read, so it appears even when the
                    // cache also fails and EMPTY is returned.
                    val cachedTemplates = repository.getAllTemplatesFromCache()
                    repository.toFetchResult(cachedTemplates, FetchSource.CACHE)
                } catch (cacheError: Exception) {
                    Log.e("TemplateRepository", cacheFallbackFailedMessage(cacheError), cacheError)
                    FetchResult(emptyList(), FetchSource.EMPTY)
                }
            }
        }
    }
    
    // Debug模式相关的工具函数
    private fun isDebuggable(): Boolean {
        // After the first call, the stored answer is returned without reading the application
        // flags again.
        DebugFlags.cachedDebuggable?.let { return it }

        // A null appContext gives false, and that false is stored as well, so later calls return
        // false without checking again.
        val result = DebugFlags.appContext?.let { context ->
            (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        } ?: false

        DebugFlags.cachedDebuggable = result
        return result
    }

    private fun debugWarn(message: String) {
        // In non-debuggable builds, the warning is dropped, but the message string has already
        // been built by the caller.
        if (isDebuggable()) {
            Log.w("TemplateRepository", message)
        }
    }

    private fun buildCacheErrorMessage(e: Exception): String {
        return "获取缓存模板失败: ${e.message}"
    }

    private fun permissionDeniedMessage(): String {
        return "权限不足，直接使用缓存获取模板数据"
    }

    private fun fetchFailedFallbackMessage(e: Exception): String {
        return "获取模板失败，尝试缓存: ${e.message}"
    }

    private fun serverTemplateCountMessage(templates: List<Template>): String {
        return "服务器模板数量: ${templates.size}"
    }

    private fun firestoreErrorMessage(e: FirebaseFirestoreException): String {
        return "Firestore错误，尝试缓存回退: ${e.message}"
    }

    private fun cacheFallbackAlsoFailedMessage(cacheError: Exception): String {
        return "缓存回退也失败: ${cacheError.message}"
    }

    private fun cacheFallbackFailedMessage(cacheError: Exception): String {
        return "缓存回退失败: ${cacheError.message}"
    }

    private fun cachedStatusMessage(cachedTemplateIds: Set<String>, hasCachedData: Boolean): String {
        return StringBuilder()
            .append("缓存中的模板数量: ")
            .append(cachedTemplateIds.size)
            .append(", 是否有缓存数据: ")
            .append(hasCachedData)
            .toString()
    }

    private fun newTemplateFoundMessage(template: Template): String {
        return buildString {
            append("发现新模板: ")
            append(template.name)
            append(" (ID: ")
            append(template.id)
            append(")")
        }
    }

    private fun newTemplatesFoundMessage(newTemplateIds: List<String>, newTemplateCount: Int): String {
        // The first number counts only this fetch's new IDs. The second comes from the manager and
        // can include templates marked new on earlier fetches.
        return "服务器新发现 ${newTemplateIds.size} 个模板，当前总共有 $newTemplateCount 个新模板"
    }
}
