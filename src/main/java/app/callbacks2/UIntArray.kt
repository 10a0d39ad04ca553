/*
 * Wraps an IntArray as a read-only collection of UIntValue, keeping the raw bits unchanged. Each
 * element is wrapped as a UIntValue only when it is read.
 */
package app.callbacks2

@JvmInline
public value class UIntArray(val storage: IntArray) : Collection<UIntValue> {

    override val size: Int
        get() = storage.size

    override fun contains(element: UIntValue): Boolean = storage.contains(element.value)

    /**
     * True only if every element is a UIntValue whose raw Int appears in storage. An empty
     * argument gives true.
     */
    override fun containsAll(elements: Collection<UIntValue>): Boolean =
        (elements as Collection<*>).all { it is UIntValue && storage.contains(it.value) }

    override fun isEmpty(): Boolean = storage.size == 0

    override fun iterator(): Iterator<UIntValue> = ElementIterator(storage)

    class ElementIterator(private val array: IntArray) : Iterator<UIntValue> {
        private var index = 0

        override fun hasNext(): Boolean = index < array.size

        // Reading past the end throws with the failing index as the message.
        override fun next(): UIntValue =
            if (index < array.size) UIntValue(array[index++])
            else throw NoSuchElementException(index.toString())
    }
}
