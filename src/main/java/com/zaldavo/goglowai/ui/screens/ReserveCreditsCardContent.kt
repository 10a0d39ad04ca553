/*
 * Renders the reserve-credits card body: a bold title and a grey subtitle from string resources,
 * then an area chosen by the user's one-time purchase credit. The credit is read through
 * authState.userProfile?.creditInfo, and a null anywhere along that chain counts as 0. A positive
 * balance shows a coin icon, the number and a small Buy button. Otherwise a single centered
 * buy-credit button appears. Both buttons call onNavigateToCoinPurchase with the same "Account
 * Page" source string, so the caller decides where navigation goes.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.auth.UserState
import com.zaldavo.goglowai.ui.components.CustomButton
import app.media.rememberDebouncedOnClick
import com.zaldavo.goglowai.ui.theme.AppShapes
import com.zaldavo.goglowai.ui.theme.Coin
import com.zaldavo.goglowai.ui.theme.GrayedText
import com.zaldavo.goglowai.ui.theme.adaptiveFieldColor

/**
 * Keeps no state of its own and reads authState on each recomposition, so the balance shown always
 * follows the UserState the caller passes in.
 */
@Composable
fun ColumnScope.ReserveCreditsCardContent(
    authState: UserState,
    onNavigateToCoinPurchase: (String) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = stringResource(R.string.expected_reserve_credits),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 28.sp,
        )

        Spacer(modifier = Modifier.height(4.dp))

        Text(
            text = stringResource(R.string.quarterly_delivery),
            color = GrayedText,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 18.sp
        )

        // The 32dp gap separates the header from the balance area. The check after it compares the
        // credit with 0L. A missing profile, missing creditInfo or null credit all become 0L, so
        // each of these falls to the buy-credit button. So do a credit of 0 and a negative value.
        // A credit of 150 shows the balance row instead.
        Spacer(modifier = Modifier.height(32.dp))

        // 预留积分显示
        if ((authState.userProfile?.creditInfo?.onetimePurchaseCredit ?: 0L) > 0L) {
            // 有积分时显示积分和购买按钮
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Icon and number share their own row, so SpaceBetween in the parent row keeps
                // them together at the left edge and pushes the Buy button to the right.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_coin),
                        contentDescription = stringResource(R.string.expected_reserve_credits),
                        modifier = Modifier.size(24.dp),
                        tint = Coin
                    )

                    Spacer(modifier = Modifier.width(12.dp))

                    // The balance is printed as the plain number with no grouping or units, so
                    // 1500 reads "1500".
                    Text(
                        text = "${authState.userProfile?.creditInfo?.onetimePurchaseCredit ?: 0}",
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 26.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 26.sp
                    )
                }

                // Here the click goes through rememberDebouncedOnClick. The zero-balance
                // CustomButton below passes its lambda directly. Vertical content padding is 0dp
                // to keep the pill compact beside the 26sp number.
                Button(
                    onClick = rememberDebouncedOnClick(onClick = { onNavigateToCoinPurchase("Account Page") }),
                    modifier = Modifier,
                    shape = AppShapes.extended.pill,
                    colors = ButtonDefaults.buttonColors(containerColor = adaptiveFieldColor(false)),
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 0.dp)
                ) {
                    // The label uses onPrimary over a container from adaptiveFieldColor(false),
                    // the same container color the zero-balance button receives.
                    Text(
                        text = stringResource(R.string.buy),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        color = MaterialTheme.colorScheme.onPrimary
                    )
                }
            }
        } else {
            // 0积分时显示购买积分按钮
            CustomButton(
                text = stringResource(R.string.buy_credit),
                onClick = { onNavigateToCoinPurchase("Account Page") },
                modifier = Modifier.align(Alignment.CenterHorizontally),
                adaptiveFieldColor(false),
                MaterialTheme.colorScheme.onSurface
            )
        }
    }
}
