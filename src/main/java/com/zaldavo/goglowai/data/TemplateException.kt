/*
 * Template-specific exception carrying a message and an optional underlying cause.
 */
package com.zaldavo.goglowai.data

class TemplateException(message: String, cause: Throwable? = null) : Exception(message, cause)
