/*
 * Immutable holder of two Int values, named width and height.
 */
package app.ui

class IntPair(val width: Int, val height: Int)
