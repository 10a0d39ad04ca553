/*
 * Reads and updates task documents in the Firestore "mira_tasks" collection through flows and
 * suspend calls. getUserTasks keeps one live query for the latest user id. observeTask streams a
 * single document. In both, the Firestore listener lives only as long as the flow is being
 * collected. Deletion only sets is_delete, which getUserTasks filters out, and write failures are
 * logged and returned as false instead of thrown.
 */
package com.zaldavo.goglowai.data

import android.util.Log
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.tasks.await
import logging.DebugFlags as DebugLog

@Singleton
class TaskRepository @Inject constructor(
    private val firestore: FirebaseFirestore
) {
    // 获取用户任务流
    fun getUserTasks(userIdFlow: Flow<String>): Flow<List<Task>> {
        // flatMapLatest cancels the inner flow for the previous id when a new id arrives, so its
        // listener is removed and only the newest user's tasks are emitted.
        return userIdFlow.flatMapLatest { userId ->
            callbackFlow {
                val listener: ListenerRegistration = firestore.collection("mira_tasks")
                    .whereEqualTo("task_info.user_id", userId)
                    .addSnapshotListener { snapshot, e ->
                        // 如果发生错误，记录并返回空列表
                        if (e != null) {
                            Log.e("MiraLog", "获取用户任务失败: ${userId}, 错误: ${e.message}")
                            // Because an error emits an empty list, collectors cannot tell a
                            // failed query from a user with no tasks.
                            trySend(emptyList())
                            return@addSnapshotListener
                        }

                        // Unparseable documents are skipped instead of failing the whole list.
                        // Null update times sort last, so times [null, t2, t1] with t2 later than
                        // t1 come out as t2, t1, null.
                        val tasks = snapshot?.documents?.mapNotNull { doc ->
                            try {
                                Task.fromFirestore(doc)
                            } catch (e: Exception) {
                                Log.e("MiraLog", "任务转换失败: ${doc.id}")
                                null
                            }
                        }?.filter { !it.is_delete }?.sortedByDescending {
                            // 按更新时间降序排序
                            it.updated_at?.toDate()
                        } ?: emptyList()

                        // 发送任务列表
                        trySend(tasks)
                    }

                // callbackFlow needs awaitClose to stay open, and this block removes the listener
                // when collection stops.
                awaitClose { listener.remove() }
            }
        }
    }

    // 标记任务为已查看
    suspend fun markTaskAsViewed(taskId: String): Boolean {
        return try {
            // Updating a missing document fails, which lands in the catch block and returns false.
            firestore.collection("mira_tasks")
                .document(taskId)
                .update("is_viewed", true)
                .await()
            true
        } catch (e: Exception) {
            Log.e("MiraLog", "标记任务已读失败: $taskId", e)
            false
        }
    }
    
    // 监听单个任务的变化
    fun observeTask(taskId: String): Flow<Task?> = callbackFlow {
        val documentRef = firestore.collection("mira_tasks").document(taskId)
        
        val listenerRegistration = documentRef.addSnapshotListener { snapshot, error ->
            if (error != null) {
                Log.e("MiraLog", "观察任务失败: $taskId, 错误: ${error.message}", error)
                trySend(null)
                return@addSnapshotListener
            }
            
            val task = try {
                // A missing document, an error and a parse failure all emit null, so null does not
                // say which case occurred.
                if (snapshot != null && snapshot.exists()) {
                    Task.fromFirestore(snapshot)
                } else {
                    DebugLog.debug { "任务不存在: $taskId" }
                    null
                }
            } catch (e: Exception) {
                Log.e("MiraLog", "单个任务转换失败: $taskId", e)
                null
            }
            
            trySend(task)
        }
        
        awaitClose { listenerRegistration.remove() }
    }
    
    // 删除任务
    suspend fun deleteTask(taskId: String): Boolean {
        return try {
            // 逻辑删除（设置is_delete=true）
            firestore.collection("mira_tasks")
                .document(taskId)
                .update("is_delete", true)
                .await()
            
            DebugLog.debug { "任务标记为删除成功: $taskId" }
            // After this returns true, getUserTasks drops the task through its is_delete filter.
            true
        } catch (e: Exception) {
            Log.e("MiraLog", "任务标记删除失败: $taskId, 错误: ${e.message}", e)
            false
        }
    }
}
