/*
 * Wraps a LongArray as a read-only collection of ULongValue, with membership tested on the raw
 * Long bits. The iterator wraps each stored Long lazily as it is read.
 */
package app.callbacks2

@JvmInline
public value class ULongArray(val storage: LongArray) : Collection<ULongValue> {

    override val size: Int
        get() = storage.size

    override fun contains(element: ULongValue): Boolean = storage.contains(element.value)

    /**
     * Each element must be a ULongValue present in storage. An empty collection yields true.
     */
    override fun containsAll(elements: Collection<ULongValue>): Boolean =
        (elements as Collection<*>).all { it is ULongValue && storage.contains(it.value) }

    override fun isEmpty(): Boolean = storage.size == 0

    override fun iterator(): Iterator<ULongValue> = ElementIterator(storage)

    class ElementIterator(private val array: LongArray) : Iterator<ULongValue> {
        private var index = 0

        override fun hasNext(): Boolean = index < array.size

        // Reading past the end throws, with the index reported in the message.
        override fun next(): ULongValue =
            if (index < array.size) ULongValue(array[index++])
            else throw NoSuchElementException(index.toString())
    }
}
