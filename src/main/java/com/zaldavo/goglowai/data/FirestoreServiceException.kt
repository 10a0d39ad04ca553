package com.zaldavo.goglowai.data

import com.google.firebase.firestore.FirebaseFirestoreException

/**
 * Firestore failures sorted by what the user can do about them: sign in again (PermissionDenied),
 * check the network (NetworkError), report broken data (InvalidData) or just retry (UnknownError).
 */
sealed class FirestoreServiceException(
    message: String,
    cause: Throwable? = null
) : Exception(message, cause) {
    class PermissionDenied(cause: Throwable? = null) : FirestoreServiceException("permission denied", cause)
    class NetworkError(cause: Throwable? = null) : FirestoreServiceException("network unavailable", cause)
    class InvalidData(cause: Throwable? = null) : FirestoreServiceException("invalid document data", cause)
    class UnknownError(cause: Throwable? = null) : FirestoreServiceException("unknown Firestore error", cause)

    companion object {
        fun from(error: Throwable): FirestoreServiceException = when {
            error is FirestoreServiceException -> error
            error is FirebaseFirestoreException && error.code == FirebaseFirestoreException.Code.PERMISSION_DENIED ->
                PermissionDenied(error)
            error is FirebaseFirestoreException && error.code == FirebaseFirestoreException.Code.UNAVAILABLE ->
                NetworkError(error)
            error is ClassCastException || error is IllegalArgumentException -> InvalidData(error)
            else -> UnknownError(error)
        }
    }
}
