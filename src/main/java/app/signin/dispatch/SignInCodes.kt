/*
 * Declares an empty class whose only member is an empty companion object.
 */
package app.signin.dispatch

class SignInCodes {
    companion object
}
