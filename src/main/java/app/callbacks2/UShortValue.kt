/*
 * Masks the Short with 0xFFFF, so -1 compares and prints as 65535.
 */
package app.callbacks2

@JvmInline
value class UShortValue(val value: Short) : Comparable<UShortValue> {

    override fun compareTo(other: UShortValue): Int =
        (value.toInt() and 0xFFFF).compareTo(other.value.toInt() and 0xFFFF)

    override fun toString(): String = (value.toInt() and 0xFFFF).toString()

    public companion object {
    }
}
