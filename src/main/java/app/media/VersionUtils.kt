/*
 * Compares dot-separated numeric version strings segment by segment. meetsMinVersion uses that
 * ordering to check a minimum.
 */
package app.media

/*
 * 版本号比较工具
 * 支持语义化版本号比较：major.minor.patch
 * 例如：1.2.3, 2.0.0, 1.10.5
 */

/**
 * 比较两个版本号：version1 较小返回 -1，较大返回 1，相等返回 0；非数字段按 0 处理
 */
fun compareVersions(version1: String, version2: String): Int {
    if (version1 == version2) return 0
    
    // Non-numeric segments become 0, so "1.a" compares equal to "1.0".
    val v1Parts = version1.split(".").map { it.toIntOrNull() ?: 0 }
    val v2Parts = version2.split(".").map { it.toIntOrNull() ?: 0 }
    
    val maxLength = maxOf(v1Parts.size, v2Parts.size)
    
    for (i in 0 until maxLength) {
        // Missing trailing segments count as 0, so "1.2" vs "1.2.0" gives 0. Segments compare as
        // numbers, so "1.10" vs "1.9" gives 1.
        val v1Part = v1Parts.getOrElse(i) { 0 }
        val v2Part = v2Parts.getOrElse(i) { 0 }
        
        when {
            v1Part < v2Part -> return -1
            v1Part > v2Part -> return 1
        }
    }
    
    return 0
}

/**
 * 检查版本是否满足最小版本要求
 * 
 * @param currentVersion 当前版本
 * @param minVersion 最小版本要求
 * @return 当前版本是否满足最小要求
 */
fun meetsMinVersion(currentVersion: String, minVersion: String): Boolean {
    // 如果最小版本为空或为0.0.0，则总是合法
    if (minVersion.isEmpty() || minVersion == "0.0.0") return true
    
    return compareVersions(currentVersion, minVersion) >= 0
}
