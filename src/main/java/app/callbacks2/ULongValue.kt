package app.callbacks2

@JvmInline
value class ULongValue(val value: Long) : Comparable<ULongValue> {

    // Flipping the sign bit makes the signed comparison order the values as unsigned.
    override fun compareTo(other: ULongValue): Int =
        (value xor Long.MIN_VALUE).compareTo(other.value xor Long.MIN_VALUE)

    /**
     * Prints the value in unsigned decimal, e.g. a stored -1 gives 18446744073709551615.
     */
    override fun toString(): String = java.lang.Long.toUnsignedString(value)

    public companion object
}
