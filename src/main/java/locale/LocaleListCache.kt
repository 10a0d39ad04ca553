/*
 * Keeps the last default LocaleList and its wrapped copy under one lock, rebuilding the copy only
 * when the current default is a different instance.
 */
package locale

import android.os.LocaleList

// 缓存 LocaleList → LocaleWrapperList，仅在默认 LocaleList 实例变化时重建。
class LocaleListCache {
    var cachedLocales: LocaleWrapperList? = null
    var platformLocales: LocaleList? = null
    val cacheLock = Any()

    fun getLocales(): LocaleWrapperList {
        val localeList = LocaleList.getDefault()
        synchronized(cacheLock) {
            var localeWrapperList = cachedLocales
            // Identity comparison: a new LocaleList instance holding the same locales still
            // triggers a rebuild, while the same instance reuses the cached wrapper list.
            if (localeWrapperList == null || localeList !== platformLocales) {
                val size = localeList.size()
                val arrayList = ArrayList<LocaleWrapper>(size)
                for (i in 0 until size) {
                    arrayList.add(LocaleWrapper(localeList[i]))
                }
                localeWrapperList = LocaleWrapperList(arrayList)
                platformLocales = localeList
                cachedLocales = localeWrapperList
            }
            return localeWrapperList
        }
    }
}
