/*
 * Declares an empty class with an empty companion object; neither has members here.
 */
package app.ui

class Defaults {
    companion object
}
