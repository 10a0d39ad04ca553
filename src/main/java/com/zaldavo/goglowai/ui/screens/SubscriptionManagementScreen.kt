/*
 * Builds the membership page from three SubscriptionViewModel flows (status, loading flag and
 * error), each collected with the lifecycle, and asks the view model once for a fresh status when
 * the page enters composition. Below a back row, one LazyColumn holds every card. Which cards it
 * holds depends on the status: an Active2 status adds the entitlement, customer and management
 * cards, and every other status adds the restore card and a sign-in button that calls
 * onNavigateToAuth. Card bodies come from content builders such as ErrorMessageCardContent,
 * ManagementActionsCardContent and RestorePurchasesCardContent. These builders take the view model
 * and return composable lambdas that the cards invoke.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.subscription.CustomerDetails
import app.subscription.SubscriptionState2
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.ui.viewmodels.SubscriptionViewModel
import java.text.DateFormat

/**
 * The membership page of the account tab: the current subscription, and for a member its
 * entitlements, the customer record and the management tools; otherwise the restore card and a
 * sign-in offer so that a purchase made on another account can be found. The status is refreshed
 * on entry; a running restore shows a progress card and a failure an error card with retry.
 */
@Composable
fun SubscriptionManagementScreen(
    onBack: () -> Unit,
    onNavigateToAuth: () -> Unit,
    subscriptionViewModel: SubscriptionViewModel,
    modifier: Modifier = Modifier,
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so in the
    // background these values stay at the last ones seen until the page starts again.
    val status by subscriptionViewModel.subscriptionStatus.collectAsStateWithLifecycle()
    val isLoading by subscriptionViewModel.isLoading.collectAsStateWithLifecycle()
    val error by subscriptionViewModel.error.collectAsStateWithLifecycle()
    val uriHandler = LocalUriHandler.current

    // Keyed on Unit, so the refresh runs once each time the page enters composition, not on every
    // recomposition. Leaving the page and coming back runs it again.
    LaunchedEffect(Unit) {
        subscriptionViewModel.refreshSubscriptionStatus()
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .windowInsetsPadding(WindowInsets.systemBars)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onBack, content = ComposableSingletonsSubscriptionManagementScreen.lambda2)
            Text(
                text = stringResource(R.string.subscription_management),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold
            )
        }

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The loading item is added first, so when loading, an error and the status are all
            // present it sits above the other two.
            if (isLoading) {
                item(content = SubscriptionManagementScreenLambda10.lambda10)
            }
            // An error card can show at the same time as the loading item. A non-null message adds
            // a card whose body is built from that message and the view model.
            error?.let { message ->
                item {
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = MaterialTheme.shapes.medium,
                        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer),
                        content = ErrorMessageCardContent(message, subscriptionViewModel)
                    )
                }
            }
            // The delegated status is copied into a local val because a property read through by
            // cannot be smart-cast. The is-checks below need the cast to reach Active2 members.
            val currentStatus = status
            // The card gets both the boolean and the status. It takes the active branch only when
            // both agree, and here they are derived from the same value.
            item { SubscriptionStatusCard(currentStatus is SubscriptionState2.Active2, currentStatus) }
            if (currentStatus is SubscriptionState2.Active2) {
                item { ActiveEntitlementsCard(subscriptionViewModel, currentStatus) }
                item {
                    // getCustomerDetails is called while the item composes. When it returns null
                    // the item stays in the list but draws nothing.
                    subscriptionViewModel.getCustomerDetails()?.let { customer ->
                        CustomerDetailsCard(customer)
                    }
                }
                // The URI handler read at the top of the page is passed down, so the management
                // body can open links without reading the composition local itself.
                item { ManagementActionsCard(subscriptionViewModel, uriHandler) }
            } else {
                // Every status that is not Active2, Expired included, gets the restore card and
                // the sign-in link instead of the entitlement and management cards.
                item { RestorePurchasesCard(subscriptionViewModel) }
                item {
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        TextButton(onClick = onNavigateToAuth) {
                            Text(stringResource(R.string.settings_sign_in))
                        }
                    }
                }
            }
        }
    }
}

/**
 * The current subscription: for an active one the active notice and until when it runs (and the
 * cancelled notice when it will not renew); an expired one shows the cancelled notice, anything
 * else the reactivation heading.
 */
@Composable
internal fun SubscriptionStatusCard(isActive: Boolean, status: SubscriptionState2) {
    Card(modifier = Modifier.fillMaxWidth(), shape = MaterialTheme.shapes.medium) {
        Column(modifier = Modifier.padding(16.dp)) {
            SubscriptionManagementScreenLambda1.lambda1()
            Spacer(modifier = Modifier.height(8.dp))
            // Both checks are needed: isActive alone does not smart-cast status, and the is-check
            // is what gives access to customerInfo.
            if (isActive && status is SubscriptionState2.Active2) {
                SubscriptionManagementScreenLambda3.lambda3()
                // A null latest expiration date adds no date line. Otherwise the date is formatted
                // with the default locale's default date style before it goes into valid_until.
                status.customerInfo.latestExpirationDate?.let { expiration ->
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = stringResource(R.string.valid_until, DateFormat.getDateInstance().format(expiration)),
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
                // willRenew is true when at least one active entitlement renews. With no active
                // entitlements, any returns false, so the cancelled notice also shows.
                val willRenew = status.customerInfo.entitlements.active.values.any { it.willRenew }
                if (!willRenew) {
                    SubscriptionManagementScreenLambda12.lambda12(this)
                }
            } else if (status is SubscriptionState2.Expired) {
                SubscriptionManagementScreenLambda12.lambda12(this)
            } else {
                Text(
                    text = stringResource(R.string.reactivate_subscription_section),
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
    }
}

/** One row per entitlement of the active subscription, with its state badge and renewal date. */
@Composable
internal fun ActiveEntitlementsCard(subscriptionViewModel: SubscriptionViewModel, status: SubscriptionState2.Active2) {
    Card(modifier = Modifier.fillMaxWidth(), shape = MaterialTheme.shapes.medium) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Each entitlement id from the status is looked up through the view model. An id with
            // no details is skipped: return@forEach leaves only this lambda, not the composable.
            status.entitlements.forEach { entitlementId ->
                val details = subscriptionViewModel.getEntitlementDetails(entitlementId) ?: return@forEach
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text(text = details.identifier, fontWeight = FontWeight.SemiBold)
                        Text(
                            text = details.productIdentifier,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 12.sp
                        )
                        // This expiration value goes into valid_until as it is, without the
                        // DateFormat step that the status card applies.
                        details.expirationDate?.let { expiration ->
                            Text(
                                text = stringResource(R.string.valid_until, expiration),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                fontSize = 12.sp
                            )
                        }
                    }
                    // The badge background is primaryContainer for an active entitlement and
                    // errorContainer otherwise. EntitlementItemContent(details) builds the badge
                    // body, which is invoked inside the Box.
                    Box(
                        modifier = Modifier.background(
                            if (details.isActive) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.errorContainer,
                            MaterialTheme.shapes.small
                        )
                    ) {
                        EntitlementItemContent(details)()
                    }
                }
            }
        }
    }
}

/** The RevenueCat customer record: user id, first seen and the latest expiration. */
@Composable
internal fun CustomerDetailsCard(customer: CustomerDetails) {
    Card(modifier = Modifier.fillMaxWidth(), shape = MaterialTheme.shapes.medium) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // The user id and firstSeen are always shown as given. Only the latest expiration is
            // optional, and it is left out when null.
            Text(text = customer.originalAppUserId, fontWeight = FontWeight.SemiBold, fontSize = 13.sp)
            Text(text = customer.firstSeen, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
            customer.latestExpirationDate?.let { expiration ->
                Text(
                    text = stringResource(R.string.valid_until, expiration),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.sp
                )
            }
        }
    }
}

@Composable
internal fun ManagementActionsCard(subscriptionViewModel: SubscriptionViewModel, uriHandler: UriHandler) {
    // The body is built from the view model and the handler on each composition. It is then run
    // inside the card, where the card's ColumnScope is the receiver.
    val content = ManagementActionsCardContent(subscriptionViewModel, uriHandler)
    Card(modifier = Modifier.fillMaxWidth(), shape = MaterialTheme.shapes.medium) {
        with(content) { invoke() }
    }
}

@Composable
internal fun RestorePurchasesCard(subscriptionViewModel: SubscriptionViewModel) {
    // Built the same way as the management card: the body is made from the view model, then
    // invoked inside the card with the card's ColumnScope available.
    val content = RestorePurchasesCardContent(subscriptionViewModel)
    Card(modifier = Modifier.fillMaxWidth(), shape = MaterialTheme.shapes.medium) {
        with(content) { invoke() }
    }
}

/** The body of the error card: the message with a retry that refreshes the status. */
internal fun ErrorMessageCardContent(
    errorMessage: String,
    subscriptionViewModel: SubscriptionViewModel,
): @Composable ColumnScope.() -> Unit {
    // The returned lambda is what the error Card takes as content. It runs the ErrorCardContent
    // body with the card's ColumnScope as receiver.
    val content = ErrorCardContent(errorMessage, subscriptionViewModel)
    return { with(content) { invoke() } }
}
