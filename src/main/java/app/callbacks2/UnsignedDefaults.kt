/*
 * Declares an empty singleton object with no members of its own.
 */
package app.callbacks2

public object UnsignedDefaults
