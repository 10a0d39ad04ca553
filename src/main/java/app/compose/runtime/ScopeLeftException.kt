package app.compose.runtime

import app.compose.internal.BaseException

internal class ScopeLeftException : BaseException("The coroutine scope left the composition")
