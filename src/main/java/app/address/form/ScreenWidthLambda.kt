package app.address.form

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

// Card content sized to 90% of the screen width.
internal fun screenWidthCard(
    index: Int?,
    changeImageSize: CoroutineScope,
    scaleDiff: (Int, Int) -> Unit,
    onReject: () -> Unit,
    tabCount: Int,
    imageOffsetX: MutableState<Int>,
    openAddressForm: (index: Int) -> Unit,
    showPostcode: Ref.BooleanRef,
    triggerCheckout: () -> Unit,
    marketingHandler: f.l<*, *>,
    selectedImageURL: MutableState<String?>,
    fullImageURL: MutableState<String?>,
): @Composable () -> Unit = {
    val maxWidth = LocalConfiguration.current.screenWidthDp
    val modifier = Modifier.width((maxWidth * 0.9f).dp)
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(8),
        content = {
            PostcodeCardContent(
                costInEuros = index,
                changeImageSize = changeImageSize,
                scaleDiff = scaleDiff,
                onReject = onReject,
                tabCount = tabCount,
                imageOffsetX = imageOffsetX,
                openAddressForm = openAddressForm,
                showPostcode = showPostcode,
                triggerCheckout = triggerCheckout,
                marketingHandler = marketingHandler,
                selectedImageURL = selectedImageURL,
                fullImageURL = fullImageURL,
            )
        },
    )
}
