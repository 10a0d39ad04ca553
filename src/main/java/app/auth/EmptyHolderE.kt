/*
 * A singleton object with no members or state.
 */
package app.auth

object EmptyHolderE
