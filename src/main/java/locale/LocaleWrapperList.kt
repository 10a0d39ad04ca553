package locale

// LocaleListCache 返回的 LocaleWrapper 列表，顺序与默认 LocaleList 相同。
class LocaleWrapperList(val localeList: List<LocaleWrapper>)
