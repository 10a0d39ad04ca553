/*
 * Shows the paywall's premium features as a strip that scrolls sideways on its own and seems to
 * loop forever. PaywallFeatures pairs four icons with strings and repeats them into a 50-item
 * list. A LaunchedEffect moves the LazyRow one pixel about every 10 ms and jumps back toward the
 * start near the end. addFeatureItems gives each entry to PremiumFeatureItem, keyed by featureKey.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.ui.theme.PureWhite
import kotlinx.coroutines.delay

@Composable
fun PaywallFeatures() {

    val features = listOf(
        R.drawable.ic_stars_outline to stringResource(R.string.paywall_feature_stars),
        R.drawable.ic_histogramm to stringResource(R.string.paywall_feature_more),
        R.drawable.ic_stopwatch to stringResource(R.string.paywall_feature_none_ads),
        R.drawable.ic_key to stringResource(R.string.paywall_feature_unlock),
    )

    // remember has no keys, so the list is built once from the strings resolved on first
    // composition. 50 items over 4 features gives 12 full cycles plus 2 extra entries.
    val loopedList = remember {
        List(50) { features[it % features.size] }
    }

    val listState = rememberLazyListState()

    // Endless auto-scroll: jump back to the start of the second cycle when near the end
    LaunchedEffect(Unit) {
        // The loop has no exit of its own; it stops when the effect leaves composition and its
        // coroutine is cancelled, at the latest at delay.
        while (true) {
            listState.scrollBy(1f)
            delay(10)
            val visibleIndex = listState.firstVisibleItemIndex
            // The threshold is 50 - 4 * 2 = 42, so the first index that triggers the jump is 43.
            // That leaves a few spare items past the visible ones before the list would run out.
            if (visibleIndex > loopedList.size - features.size * 2)
                // scrollToItem also resets the scroll offset within the item to zero.
                listState.scrollToItem(features.size)
        }
    }

    LazyRow(
        state = listState,
        modifier = Modifier
            .fillMaxWidth()
            .clipToBounds(),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        addFeatureItems(loopedList, features)
    }
}

private fun LazyListScope.addFeatureItems(
    loopedList: List<Pair<Int, String>>,
    features: List<Pair<Int, String>>
) {
    items(
        count = loopedList.size,
        key = { index -> loopedList.featureKey(index, features) }
    ) { index ->
        val (icon, text) = loopedList[index]
        PremiumFeatureItem(icon, text)
    }
}

private fun List<Pair<Int, String>>.featureKey(
    index: Int,
    features: List<Pair<Int, String>>
): Any {
    // Index 9 gives "1_9". The index alone already makes each key unique within the list.
    return "${index % features.size}_$index"
}


@Composable
private fun PremiumFeatureItem(
    iconRes: Int,
    text: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.padding(horizontal = 12.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription leaves the icon out for screen readers, so the Text below
        // carries the meaning.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(21.dp),
            tint = PureWhite
        )

        Spacer(modifier = Modifier.height(4.dp))

        Text(
            text = text,
            color = Color.White,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 16.sp,
        )
    }
}
