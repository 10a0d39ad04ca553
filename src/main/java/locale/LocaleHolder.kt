package locale

// 共享的 LocaleListCache 实例。
object LocaleHolder {
    /**
     * One process-wide cache, so every caller shares a single rebuild per change of the default
     * list.
     */
    val companionInstance = LocaleListCache()
}
