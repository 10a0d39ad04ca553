/*
 * Receives a pending credential handle and turns it into a launch of HiddenActivity, carrying the
 * handle's PendingIntent and the flow's result receiver under the "BEGIN_SIGN_IN" tag. A
 * cancellation check runs first and can end the call with no launch. If starting the activity
 * throws, the stored fallback is wrapped in an ExecutorRunnable and handed to CancellableRequests,
 * so it runs on the executor unless the signal has been cancelled by then.
 */
package app.auth.credentials;

import android.content.Context;
import android.content.Intent;
import android.os.CancellationSignal;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.credentials.playservices.controllers.identityauth.HiddenActivity;

import com.google.android.gms.identitycredentials.PendingGetCredentialHandle;

import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.credentials.CredentialManagerCallback;
import app.credentialflow.CancellableRequests;
import app.credentialflow.FlowIntentHelper;

public final class SignInResultHandler implements Function1 {
    public final CancellationSignal cancellationSignal;
    public final CredentialFlow flow;
    public final Executor executor;
    public final CredentialManagerCallback fallback;

    public SignInResultHandler(final CancellationSignal cancellationSignal, final CredentialFlow flow, final Executor executor, final CredentialManagerCallback fallback) {
        this.cancellationSignal = cancellationSignal;
        this.flow = flow;
        this.executor = executor;
        this.fallback = fallback;
    }

    @Override
    public final Object invoke(final Object o) {
        final CredentialFlow credentialFlow = this.flow;
        final Context context = credentialFlow.context;
        // The argument must be a PendingGetCredentialHandle; anything else throws
        // ClassCastException here, before the cancellation check is reached.
        final PendingGetCredentialHandle pendingGetCredentialHandle = (PendingGetCredentialHandle)o;
        CredentialProviderPlayServicesImpl.Companion.getClass();
        final CancellationSignal cancellationSignal = this.cancellationSignal;
        // When this call returns true, nothing is launched and the fallback is not scheduled
        // either.
        if (CredentialProviderPlayServicesImpl.Companion.a(cancellationSignal)) {
            return Unit.INSTANCE;
        }
        final Intent intent = new Intent(context, (Class)HiddenActivity.class);
        FlowIntentHelper.prepareIntent(credentialFlow.resultReceiver, intent, "BEGIN_SIGN_IN");
        intent.putExtra("EXTRA_FLOW_PENDING_INTENT", pendingGetCredentialHandle.getPendingIntent());
        try {
            context.startActivity(intent);
            return Unit.INSTANCE;
        }
        catch (final Exception ex) {
            CancellableRequests.Companion.getClass();
            CancellableRequests.Companion.invokeUnlessCancelled(cancellationSignal, new ExecutorRunnable(this.executor, this.fallback));
            return Unit.INSTANCE;
        }
    }
}
