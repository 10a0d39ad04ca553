/*
 * Empty singleton object with no members or state.
 */
package app.config

object ConfigIdleState
