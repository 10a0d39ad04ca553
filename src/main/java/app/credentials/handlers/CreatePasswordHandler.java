/*
 * Acts as one Function1 whose invoke branches on kind. Kind 0 starts a password-creation flow, and
 * every other kind passes its three inputs to BorderModifierNode.M. For kind 0, first must be a
 * CancellationSignal (which may be null) and session a CallbackHolder, and the invoke argument a
 * CreateCredentialHandle whose pending intent is handed to HiddenActivity. If the activity cannot
 * be started, the error is reported through CancellableRequests instead of leaving invoke.
 */
package app.credentials.handlers;

import android.content.Context;
import android.content.Intent;
import android.os.CancellationSignal;

import androidx.compose.foundation.BorderModifierNode;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.credentials.playservices.controllers.identityauth.HiddenActivity;

import com.google.android.gms.identitycredentials.CreateCredentialHandle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.credentials.FlowIntentHelper;

import app.credentials.CancellableRequests;

public final class CreatePasswordHandler implements Function1 {
    /**
     * Selects the branch in invoke: 0 launches the password flow, and any other value delegates to
     * BorderModifierNode.M.
     */
    public final int kind;
    /**
     * Cast to CancellationSignal for kind 0 and to Outline.Generic otherwise; the cast happens
     * only inside invoke, so a wrong type fails there and not in the constructor.
     */
    public final Object first;
    /**
     * A CallbackHolder for kind 0, which supplies the context and receiver, and a Brush for every
     * other kind.
     */
    public final Object session;

    public CreatePasswordHandler(int kind, Object first, Object session) {
        this.kind = kind;
        this.first = first;
        this.session = session;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 0:
                final CancellationSignal cancellationSignal = (CancellationSignal) this.first;
                final CallbackHolder callbackHolder = (CallbackHolder) this.session;
                Context context = callbackHolder.context;
                CreateCredentialHandle request = (CreateCredentialHandle) argument;
                // Returns before any intent is built when the signal is already cancelled.
                if (cancellationSignal != null && cancellationSignal.isCanceled()) {
                    return Unit.INSTANCE;
                }
                Intent intent = new Intent(context, HiddenActivity.class);
                // The receiver and the CREATE_PASSWORD flow name are attached before the pending
                // intent extra is added to the same intent.
                FlowIntentHelper.attach(callbackHolder.receiver, intent, "CREATE_PASSWORD");
                intent.putExtra("EXTRA_FLOW_PENDING_INTENT", request.getPendingIntent());
                // Any exception from startActivity is wrapped in an ErrorReporter for the holder
                // and passed with the same signal to reportUnlessCancelled.
                try {
                    context.startActivity(intent);
                } catch (Exception exception) {
                    CancellableRequests.Companion companion = CancellableRequests.Companion;
                    ErrorReporter errorReporter = new ErrorReporter(callbackHolder, 0);
                    companion.getClass();
                    CancellableRequests.Companion.reportUnlessCancelled(cancellationSignal, errorReporter);
                }
                return Unit.INSTANCE;
            default:
                // Reached for every kind except 0, so the argument must be a ContentDrawScope
                // here.
                return BorderModifierNode.M((Outline.Generic) this.first, (Brush) this.session, (ContentDrawScope) argument);
        }
    }
}
