/*
 * Empty singleton object; it holds no fields or behaviour.
 */
package app.config

object ConfigErrorState
