/*
 * Produces its value with valueProducer on the first read, reuses it afterwards and ignores the
 * locals map; toProvidedEntry hands off to CompositionLocals.runtimeError instead of building an
 * entry.
 */
package app.compose.runtime

class LazyValueProvider<T>(valueProducer: () -> T) : ValueSource<T> {
    val lazyValue: Lazy<T> = lazy(valueProducer)
    override fun readValue(locals: LocalsMap): T = lazyValue.value
    override fun toProvidedEntry(key: LocalKey<T>): ProvidedEntry<T> = CompositionLocals.runtimeError("Cannot produce a provider from a lazy value holder")
}
