package app.callbacks2

@JvmInline
value class UIntValue(val value: Int) : Comparable<UIntValue> {

    // Flipping the sign bit makes the signed comparison order the values as unsigned.
    override fun compareTo(other: UIntValue): Int =
        (value xor Int.MIN_VALUE).compareTo(other.value xor Int.MIN_VALUE)

    /**
     * Widening and masking prints the bits as unsigned, e.g. a stored -1 prints 4294967295.
     */
    override fun toString(): String = (value.toLong() and 0xFFFFFFFFL).toString()

    public companion object
}
