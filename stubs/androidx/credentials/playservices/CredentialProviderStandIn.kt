// Stand-in for the Credential Manager provider of Google Play services (credentials-play-services-auth needs Play
// services, which are not here). It answers a Google ID token request with an ID token for the device's Google
// account (the first AccountManager account of type "com.google"); with no such account there is no credential.
// Credential Manager finds it as it finds Play services' provider: a service whose meta-data
// androidx.credentials.CREDENTIAL_PROVIDER_KEY names this class.
package androidx.credentials.playservices

import android.accounts.AccountManager
import android.content.Context
import android.os.CancellationSignal
import android.util.Base64
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialProvider
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialUnsupportedException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import java.util.UUID
import java.util.concurrent.Executor
import org.json.JSONObject

class CredentialProviderStandIn(private val context: Context) : CredentialProvider {
    /**
     * Always true here; the Play services provider checks whether Play services can be used on the
     * device.
     */
    override fun isAvailableOnDevice(): Boolean = true

    override fun onGetCredential(
        context: Context,
        request: GetCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>
    ) {
        val option = request.credentialOptions.firstOrNull { it.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL }
        // The first Google account is used with no account chooser, unlike the Play services
        // provider.
        val account = AccountManager.get(context).getAccountsByType("com.google").firstOrNull()
        executor.execute {
            if (option == null || account == null) {
                callback.onError(NoCredentialException("No Google account on this device"))
            } else {
                val email = account.name
                val name = email.substringBefore('@')
                val audience = (option as? GetGoogleIdOption)?.serverClientId ?: ""
                val claims = JSONObject().put("iss", "https://accounts.google.com").put("aud", audience)
                    .put("sub", UUID.nameUUIDFromBytes(email.lowercase().toByteArray()).toString())
                    .put("email", email).put("email_verified", true).put("name", name)
                // A Google ID token is signed by Google; this one has alg none and an encoded
                // fixed text in place of a signature, and its sub comes from the e-mail.
                val idToken = listOf(JSONObject().put("alg", "none").put("typ", "JWT"), claims, "stand-in")
                    .joinToString(".") { encode(it.toString()) }
                callback.onResult(GetCredentialResponse(GoogleIdTokenCredential(email, idToken, name, null, null, null, null)))
            }
        }
    }

    override fun onCreateCredential(
        context: Context,
        request: CreateCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>
    ) {
        executor.execute { callback.onError(CreateCredentialUnsupportedException("Not offered by this provider")) }
    }

    override fun onClearCredential(
        request: ClearCredentialStateRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<Void?, ClearCredentialException>
    ) {
        executor.execute { callback.onResult(null) }
    }

    private fun encode(text: String): String =
        Base64.encodeToString(text.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
}
