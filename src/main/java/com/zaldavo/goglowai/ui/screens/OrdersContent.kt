/*
 * Renders the order history screen from the state of OrdersViewModel, choosing between a
 * full-screen spinner, an empty state and a paged list. Content collects uiState and passes its
 * orders, paging flags and a loadMoreOrders callback down to OrdersList. OrdersList draws one
 * OrderListItem per order and, while more pages exist, a trailing LoadMoreItem that asks for the
 * next page when it is composed. Order taps travel back up as a URL through onOrderClick, and
 * button taps, row taps and page shows are each logged to AnalyticsViewModel next to the
 * navigation they accompany.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.data.ShopifyOrder
import com.zaldavo.goglowai.ui.theme.AppShapes
import com.zaldavo.goglowai.ui.theme.Brand
import com.zaldavo.goglowai.ui.theme.GrayedText
import com.zaldavo.goglowai.ui.theme.PureWhite
import com.zaldavo.goglowai.ui.theme.adaptiveMainBodyColor
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.OrdersViewModel
import java.util.Locale
import app.media.debounceClickable
import app.media.TimestampFormatter.formatTimestamp

/**
 * Groups the screen's composables; only Content is public, so callers reach the helpers solely
 * through the state branches Content picks.
 */
class OrdersContent {
    /**
     * Shown by Content when loading has finished and the order list is empty; the fillMaxSize
     * column centres the illustration, texts and button in whatever space the caller's Box gives
     * it.
     */
    @Composable
    private fun EmptyState(
        onClickBrowseCategories: () -> Unit,
        analyticsViewModel: AnalyticsViewModel
    ) {
        // 容器，确保布局居中
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center, // 垂直居中
            horizontalAlignment = Alignment.CenterHorizontally // 水平居中
        ) {
            // 1. 空状态插画/图标
            Image(
                painter = painterResource(id = R.drawable.pic_none_order),
                contentDescription = "Empty orders",
                modifier = Modifier
                    .size(48.dp)
            )

            // The title has no spacer above it, so it sits directly under the 48dp illustration.
            Text(
                text = stringResource(R.string.empty_state_title),
                color = GrayedText,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 28.sp
            )

            // 3. 空状态描述
            Spacer(modifier = Modifier.height(6.dp))
            // The 6dp spacer above separates this description from the title; both texts are
            // centred so wrapped lines stay aligned.
            Text(
                text = stringResource(R.string.empty_state_description),
                color = Color(0xFF828282),
                fontSize = 15.sp,
                textAlign = TextAlign.Center,
                lineHeight = 21.sp
            )

            // 4. 浏览分类按钮
            Spacer(modifier = Modifier.height(16.dp))
            // The button's width comes from its text plus 16dp of horizontal padding, not from the
            // parent, and its height is fixed at 48dp.
            Box(
                modifier = Modifier
                    .height(48.dp)
                    .background(
                        color = Brand,
                        shape = AppShapes.extended.pill
                    )
                    .debounceClickable {
                        // Navigation is requested first and the analytics event is logged
                        // afterwards, inside the same click handler.
                        onClickBrowseCategories()
                        analyticsViewModel.logElementClick(
                            element = "账户页-用户-订单-查看分类"
                        )
                    }
                    .padding(horizontal = 16.dp),
                contentAlignment = Alignment.Center
            ) {
                // maxLines = 1 keeps the pill at its fixed 48dp height even when a translated
                // label is long.
                Text(
                    text = stringResource(R.string.empty_state_button),
                    color = PureWhite,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 21.sp,
                    maxLines = 1
                )
            }
        }
    }

    /**
     * Triggers a page load from inside the list. The effect is keyed on isLoading, so it runs when
     * this item enters composition and again whenever isLoading changes. A request is made each
     * time it runs while isLoading is false.
     */
    @Composable
    private fun LoadMoreItem(
        isLoading: Boolean,
        onLoadMore: () -> Unit
    ) {
        // 触发加载更多（只在非loading状态触发）
        LaunchedEffect(isLoading) {
            // Guarding on isLoading stops the effect's rerun, when loading starts, from issuing a
            // second request while one is in flight.
            if (!isLoading) {
                onLoadMore()
            }
        }
        // The footer keeps the same padded box in both states, so switching between spinner and
        // label does not shift the list.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            // isLoading here is the paging flag passed in by OrdersList, not the full-screen
            // loading flag that Content checks.
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    strokeWidth = 2.dp
                )
            } else {
                Text(
                    text = stringResource(R.string.load_more),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                    fontSize = 14.sp
                )
            }
        }
    }



    /**
     * Full-screen spinner that Content shows in place of everything else while uiState.isLoading
     * is true.
     */
    @Composable
    private fun LoadingState() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    }


    /**
     * One order row: thumbnail on the left, title and date in the middle, price, status and an
     * arrow on the right; a tap on any part of the row calls onClickProduct.
     */
    @Composable
    private fun OrderListItem(order: ShopifyOrder, onClickProduct: () -> Unit) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp)
                .debounceClickable {
                    onClickProduct()
                },
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // 左侧产品图片
            Box(
                modifier = Modifier
                    .size(72.dp)
                    .clip(MaterialTheme.shapes.medium)
            ) {
                // 产品图片
                val imageUrl = order.product_images.firstOrNull()
                // Only the first product image is used; a null or empty URL falls back to the
                // local placeholder drawable instead of asking AsyncImage to load it.
                if (!imageUrl.isNullOrEmpty()) {
                    // ContentScale.Crop fills the 72dp clipped box, trimming the image edges
                    // rather than letterboxing it.
                    AsyncImage(
                        model = imageUrl,
                        contentDescription = "Product image",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    // 无图片时显示占位图
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.pic_none_order),
                            contentDescription = "No image",
                            modifier = Modifier.size(32.dp)
                        )
                    }
                }

            }

            // 中间产品信息
            Column(
                modifier = Modifier
                    .weight(1f)  // 填充剩余空间
                    .height(80.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // 产品名称
                Text(
                    text = order.product_title.ifEmpty { stringResource(R.string.product_name_placeholder) },
                    color = adaptiveMainBodyColor(),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    lineHeight = 24.sp
                )

                // 购买日期（小字）
                val purchaseDate = order.checkout_completed_at?.let {
                    // The checkout completion time is preferred; when checkout_completed_at is
                    // null the product creation time is formatted instead.
                    formatTimestamp(it)
                } ?: formatTimestamp(order.product_created_at)
                // The date line is omitted only when the formatted result is an empty string, so
                // the column then holds just the title.
                if (purchaseDate.isNotEmpty()) {
                    Text(
                        text = purchaseDate,
                        color = GrayedText,
                        fontSize = 13.sp,
                        lineHeight = 18.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }

            // 右侧价格和状态
            Spacer(modifier = Modifier.width(12.dp))
            // This column takes its natural width, and the middle column's weight(1f) absorbs the
            // rest, so long titles ellipsize instead of pushing the price off screen.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {
                // 价格
                Text(
                    text = "$${String.format(Locale.US, "%.2f", order.product_price)}",
                    color = GrayedText,
                    fontSize = 15.sp,
                    lineHeight = 21.sp
                )

                // 订单状态
                val statusText = when (order.order_stage) {
                    "pending_payment" -> stringResource(R.string.order_status_pending_payment)
                    "completed" -> stringResource(R.string.order_status_completed)
                    "payment_success" -> stringResource(R.string.order_status_payment_success)
                    else -> order.order_stage
                }
                // Only pending_payment gets its own colour; every other stage, including ones not
                // listed above, uses GrayedText.
                val statusColor = when (order.order_stage) {
                    "pending_payment" -> Color(0xFFF9423A)
                    else -> GrayedText
                }
                // For a stage without a string resource, the raw order_stage value is shown as is,
                // for example an unlisted value "refunded" would appear verbatim.
                Text(
                    text = statusText,
                    color = statusColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold
                )

                // The fixed 24dp box sizes the arrow icon regardless of the drawable's intrinsic
                // size.
                Box(
                    modifier = Modifier
                        .size(24.dp)
                ) {
                    Icon(
                        modifier = Modifier
                            .graphicsLayer {
                                // Rotating the back icon by 180 degrees turns it to point the
                                // other way, serving as the row's forward arrow.
                                rotationZ = 180f
                            },
                        painter = painterResource(id = R.drawable.ic_back),
                        contentDescription = "",
                        tint = GrayedText,
                    )
                }

            }
        }
    }


    /**
     * Builds the scrollable list; the footer item exists only while hasMore is true, so once the
     * last page arrives no further load requests can be issued from here.
     */
    @Composable
    private fun OrdersList(
        orders: List<ShopifyOrder>,
        onNavigateToWebView: (String) -> Unit,
        hasMore: Boolean,
        isLoadingMore: Boolean,
        analyticsViewModel: AnalyticsViewModel,
        onLoadMore: () -> Unit
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 8.dp)
        ) {
            // Compose requires item keys to be unique within a LazyColumn, so each order_id must
            // appear once in orders; keys also keep row state attached to the right order when
            // pages are appended.
            items(
                orders,
                key = { order -> order.order_id }
            ) { order ->
                OrderListItem(
                    order = order,
                    onClickProduct = {
                        // 处理订单点击事件：待支付订单打开结账页，其余打开订单状态页
                        val url = if (order.order_stage == "pending_payment") {
                            // Unpaid orders open their checkout page so payment can be finished,
                            // for example an order in stage pending_payment yields checkout_url.
                            order.checkout_url
                        } else {
                            // Every other stage, including completed and payment_success, opens
                            // the order status page.
                            order.order_status_url
                        }
                        onNavigateToWebView(url)
                        analyticsViewModel.logElementClick(
                            element = "账户页-用户-订单-查看订单",
                            extraInfo = order.product_title
                        )
                    }
                )
            }

            // 加载更多指示器
            if (hasMore) {
                // LazyColumn composes the footer only when it scrolls into view, so reaching the
                // end of the list is what triggers the next page.
                item {
                    // If the list is short enough that the footer stays visible, each finished
                    // load recomposes it with isLoading false and the effect requests another
                    // page, repeating until hasMore becomes false.
                    LoadMoreItem(
                        isLoading = isLoadingMore,
                        onLoadMore = onLoadMore
                    )
                }
            }
        }
    }


    /**
     * Entry point of the screen; the view models default to Hilt instances, and callers handle
     * navigation through onClickBrowseCategories and onOrderClick, which receives the chosen
     * order's URL.
     */
    @Composable
    fun Content(
        modifier: Modifier = Modifier,
        viewModel: OrdersViewModel = hiltViewModel(),
        onClickBrowseCategories: () -> Unit = {},
        onOrderClick: (String) -> Unit = {},
        analyticsViewModel: AnalyticsViewModel = hiltViewModel()
    ) {
        // The state is collected only while the lifecycle is at least STARTED, and each new
        // emission recomposes the branch choice below.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()

        Box(
            modifier = modifier
        ) {
            // Branch order matters: isLoading is checked first, so during a full reload the
            // spinner replaces the list even when orders are already present.
            when {
                uiState.isLoading -> {
                    LoadingState()
                }
                // Reached only after loading ends, so an empty list here means no orders rather
                // than data still arriving.
                uiState.orders.isEmpty() -> {
                    EmptyState(
                        onClickBrowseCategories = onClickBrowseCategories,
                        analyticsViewModel = analyticsViewModel
                    )
                    // Keyed on Unit, this effect fires once each time the empty branch enters
                    // composition; leaving it for the spinner and coming back logs the page show
                    // again.
                    LaunchedEffect(Unit) {
                        analyticsViewModel.logPageShow(
                            page = "账户页-用户-订单",
                            extraInfo = "无订单信息"
                        )
                    }
                }
                else -> {
                    // isLoadingMore is kept separate from isLoading, so fetching later pages shows
                    // the footer spinner while the existing rows stay visible.
                    OrdersList(
                        orders = uiState.orders,
                        onNavigateToWebView = onOrderClick,
                        hasMore = uiState.hasMore,
                        isLoadingMore = uiState.isLoadingMore,
                        onLoadMore = { viewModel.loadMoreOrders() },
                        analyticsViewModel = analyticsViewModel
                    )
                    // Same rule as the empty branch: the page show is logged whenever this branch
                    // re-enters composition, for example after a reload that passes through the
                    // spinner.
                    LaunchedEffect(Unit) {
                        analyticsViewModel.logPageShow(
                            page = "账户页-用户-订单",
                            extraInfo = "有订单信息"
                        )
                    }
                }
            }
        }
    }
}
