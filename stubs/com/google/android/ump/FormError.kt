// Stand-in for the User Messaging Platform's FormError (user-messaging-platform is not served): a consent error.
package com.google.android.ump

class FormError(val errorCode: Int, val message: String)
