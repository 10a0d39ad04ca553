/*
 * Names the task status codes, which are kept as strings, and sorts any code by its text. Only the
 * exact code for completion counts as done. Any code that starts with "5" counts as an error, and
 * any other code that starts with "20" counts as in progress.
 */
package com.zaldavo.goglowai.data

object TaskStatus {
    // 成功状态
    const val COMPLETED = "2000"      // 任务完成
    
    // 进行中状态
    const val AUTHORIZED = "2030"
    const val RECEIVED = "2020"       // 数据接收成功
    const val RUNNING = "2040"        // AI 任务开始处理
    const val CREATED = "2010"        // 任务创建成功
    
    // 错误状态
    const val ERROR_MISSING_USER_ID = "5010"
    const val ERROR_MISSING_TEMPLATE_ID = "5020"
    const val ERROR_TOO_FREQUENT = "5030"
    const val ERROR_NO_SUBSCRIPTION = "5040"
    const val ERROR_SUBSCRIPTION_EXPIRED = "5050"
    const val ERROR_CHECK_SUBSCRIPTION = "5060"
    const val ERROR_USER_NOT_EXIST = "5070"
    const val ERROR_GET_USER_CREDIT = "5080"
    const val ERROR_INSUFFICIENT_CREDIT = "5090"
    const val ERROR_DEDUCT_CREDIT = "5100"
    const val ERROR_AUTH_UNKNOWN = "5120"
    const val ERROR_CREDIT_DEDUCTION = "5110"
    const val ERROR_AUTH_FAILED = "5210"
    const val ERROR_API_FAILED = "5220"
    const val ERROR_WEBHOOK_FAILED = "5230"
    const val ERROR_MAX_RETRIES = "5410"
    const val ERROR_FUNCTION_FAILED = "5640"
    const val ERROR_MISSING_OWNER = "5650"
    const val ERROR_PERMISSION_DENIED = "5660"
    
    /**
     * This is an exact string match, so null or any other code, such as "2010", gives false.
     */
    fun isCompletedStatus(status: String?): Boolean {
        return status == COMPLETED
    }
    
    /**
     * Any code starting with "5" counts, including codes not listed here, while null gives false.
     */
    fun isErrorStatus(status: String?): Boolean {
        return status?.startsWith("5") == true
    }
    
    /**
     * 判断是否需要显示错误通知
     */
    fun isErrorNotificationStatus(status: String?): Boolean {
        // 状态不是 2000 时显示错误通知
        return !isCompletedStatus(status)
    }
    
    /**
     * Unlike isErrorNotificationStatus, which is true for every value except "2000" (null and
     * "2040" included), this gives true for codes like "2030" only. It gives false for null,
     * "2000" and any "5" code.
     */
    fun isProcessingStatus(status: String?): Boolean {
        return status?.startsWith("20") == true && !isCompletedStatus(status)
    }
}
