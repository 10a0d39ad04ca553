/*
 * Empty singleton object that declares no members or data.
 */
package app.config

object ConfigLoadingState
