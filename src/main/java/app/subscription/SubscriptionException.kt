package app.subscription

/**
 * Exception that carries a recoverable flag. Both failures raised by RestoreCallback set it to
 * false.
 */
class SubscriptionException(message: String, val recoverable: Boolean) : Exception(message)
