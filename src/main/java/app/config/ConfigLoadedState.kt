/*
 * Empty singleton the fetch listener assigns after a successful fetch.
 */
package app.config

object ConfigLoadedState
