/*
 * Loyalty card screens and helpers: the card overview with category tabs and a sync dialog, the
 * retailer picker, the single card view, a CameraX preview whose analyser decodes barcodes with
 * ZXing, a link that opens a card, and a Glance widget body that draws a card's barcode into a
 * bitmap. The selected category's cards and the search query live in MutableState objects owned by
 * the caller, and the tabs and the search field write to them directly. The scanner and the widget
 * both match barcode formats to CardType entries by enum name.
 */
package app.compose.panels

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.text.FontWeight
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import androidx.lifecycle.LifecycleOwner
import app.barcode.CardType
import app.barcode.formatId
import app.address.form.DataSyncedText
import app.category.RetailersViewState
import app.folder5.LoyaltyCard2
import app.loyalty.cards.PrideRelState
import app.theme.AppTypography
import app.ui.cards.barcodeFormatCode
import app.ui.cards.cardSurface
import app.ui.cards.smallCardSurface
import com.google.common.util.concurrent.ListenableFuture
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import nl.alroren.navigation.scaffold.TopAppBar
import nl.galrelor.reclamefolderandroid.R
import retailer.model.RetailerData
import un.k_2
import androidx.glance.text.Text as GlanceText

/** The top bar of the loyalty-card screens: just the back button. */
@Composable
fun BackTopBar(onBackPress: () -> Unit) = TopAppBar(onBackClick = onBackPress)

/**
 * The card overview: a tab per category ([cards] holds their names), the cards of the selected one,
 * the add button, the time of the last sync once logged in and, while the cards are not synced, the
 * dialog that asks to log in.
 */
@Composable
fun PrideRelContent(
    state: PrideRelState,
    cards: List<String>,
    selected: MutableState<List<LoyaltyCard2>>,
    onAddCardClicked: () -> Unit,
    onCardClicked: (LoyaltyCard2) -> Unit,
    onLoginClicked: () -> Unit,
    onDismissDialogClicked: () -> Unit,
    extra: PaddingValues,
) {
    Column(Modifier.fillMaxSize().padding(extra)) {
        // The sync line comes first, above the loading indicator as well as above the cards.
        if (state.syncViewState.isSyncTextVisible) {
            DataSyncedText(stringResource(R.string.klantenkaarten), state.syncViewState.syncDate, Modifier.padding(horizontal = 16.dp))
        }
        // Loading takes precedence over an empty category list. The add button below is drawn in
        // all three cases.
        if (state.isLoading) {
            CircularProgressIndicator(Modifier.padding(16.dp))
        } else if (cards.isEmpty()) {
            Text(stringResource(R.string.loyalty_cards_empty), Modifier.padding(16.dp))
        } else {
            // The selected tab is the first category whose cards equal selected.value as lists.
            // With no match, for example an empty selection at the start, indexOfFirst gives -1
            // and coerceAtLeast turns it into 0, while the list below still shows selected.value.
            val selectedIndex = state.cardsWithCategories.indexOfFirst { it.cards == selected.value }.coerceAtLeast(0)
            // Tab i reads state.cardsWithCategories[i], so cards must not hold more names than
            // cardsWithCategories holds entries.
            ScrollableTabRow(selectedTabIndex = selectedIndex) {
                cards.forEachIndexed { index, category ->
                    Tab(selected = index == selectedIndex, onClick = { selected.value = state.cardsWithCategories[index].cards }, text = { Text(category) })
                }
            }
            // weight(1f) gives the list the space between the tabs and the add button, which keeps
            // the button at the bottom.
            LazyColumn(Modifier.weight(1f), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each item is the card's name above its small surface. Items are keyed by
                // position.
                items(selected.value) { card ->
                    Text(card.name, style = AppTypography.heading)
                    smallCardSurface(card) { onCardClicked(card) }
                }
            }
        }
        Button(onClick = onAddCardClicked, modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Text(stringResource(R.string.loyalty_cards_add))
        }
    }
    // The dialog is drawn outside the Column, over the whole screen, whenever the sync state asks
    // for it, whether the cards are loading or not.
    if (state.syncViewState.isDialogVisible) {
        AlertDialog(
            onDismissRequest = onDismissDialogClicked,
            text = { Text(stringResource(R.string.log_in_to_sync, stringResource(R.string.klantenkaarten))) },
            confirmButton = { TextButton(onClick = onLoginClicked) { Text(stringResource(R.string.menu_item_login)) } },
            dismissButton = { TextButton(onClick = onDismissDialogClicked) { Text(stringResource(android.R.string.cancel)) } },
        )
    }
}

/** The retailers to add a card for, by first letter, with a search field and the manual entry. */
@Composable
fun RetailerSelectionContent(
    state: RetailersViewState,
    filterRetailers: (String) -> Unit,
    onAddManuallyClicked: () -> Unit,
    onRetailerClicked: (RetailerData) -> Unit,
    toggleFavorites: (RetailerData) -> Unit,
    queryState: MutableState<String>,
    extra: PaddingValues,
) {
    Column(Modifier.fillMaxSize().padding(extra)) {
        // Each keystroke first stores the query in the caller's state and then filters. The rows
        // come back through state.storeList, not from the query itself.
        OutlinedTextField(
            value = queryState.value,
            onValueChange = { queryState.value = it; filterRetailers(it) },
            label = { Text(stringResource(R.string.loyalty_cards_search_retailer)) },
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        )
        TextButton(onClick = onAddManuallyClicked) { Text(stringResource(R.string.loyalty_cards_add_manually)) }
        LazyColumn(Modifier.weight(1f)) {
            // storeList is walked as pairs of letter and retailers. Each letter adds a header item
            // followed by its retailers.
            state.storeList.forEach { (letter, retailers) ->
                item { Text(letter.toString(), Modifier.padding(horizontal = 16.dp, vertical = 8.dp), style = AppTypography.heading) }
                items(retailers) { retailer ->
                    Row(Modifier.fillMaxWidth().clickable { onRetailerClicked(retailer) }.padding(16.dp)) {
                        Text(retailer.name, Modifier.weight(1f))
                        // The favourite mark is its own clickable inside the clickable row, so
                        // tapping it calls toggleFavorites without opening the retailer.
                        // retailer.selected picks the filled or the empty mark.
                        Text(if (retailer.selected) "\u2605" else "\u2606", Modifier.clickable { toggleFavorites(retailer) })
                    }
                }
            }
        }
    }
}

/** The card itself, large enough to scan at the till (the screen goes to full brightness), and its removal. */
@Composable
fun RetailerDetails(details: LoyaltyCard2?, onRemove: () -> Unit) {
    val context = LocalContext.current
    // The brightness goes up once, when this screen first composes, even if details is null.
    // SelectRetailerCard sets it back on the card overview.
    LaunchedEffect(Unit) { context.setScreenBrightness(true) }
    if (details == null) return
    Column(Modifier.fillMaxSize().padding(top = 64.dp, start = 16.dp, end = 16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(details.name, style = AppTypography.heading)
        // The large surface is given an empty click handler here.
        cardSurface(details) {}
        Text(details.cardNumber)
        TextButton(onClick = onRemove) { Text(stringResource(R.string.loyalty_cards_remove)) }
    }
}

/**
 * The camera preview with an analyser that reads barcodes from its frames; the first one read is
 * handed on with its format number.
 */
fun createBarcodeScannerView(
    context: Context,
    cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    lifecycleOwner: LifecycleOwner,
    onBarcodeSave: (String, String) -> Unit,
): PreviewView {
    val previewView = PreviewView(context)
    val executor = ContextCompat.getMainExecutor(context)
    // A plain local captured by the analyser. The analyser and the binding listener both run on
    // the main executor, so the flag is only touched from one thread, and the first accepted
    // barcode wins.
    var isSaved = false
    // KEEP_ONLY_LATEST drops frames that arrive while one is still being analysed, so decoding
    // never queues up.
    val analysis = ImageAnalysis.Builder().setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build()
    analysis.setAnalyzer(executor) { image ->
        image.use {
            val plane = it.planes[0]
            val bytes = ByteArray(plane.buffer.remaining()).also { b -> plane.buffer.get(b) }
            // Only the first plane is read, as luminance. rowStride is passed as the data width
            // and image.width as the crop width, so padded rows line up.
            val source = PlanarYUVLuminanceSource(bytes, plane.rowStride, it.height, 0, 0, it.width, it.height, false)
            // A frame without a readable barcode throws NotFoundException in ZXing, and that frame
            // just yields null.
            val result = try {
                MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source)))
            } catch (e: NotFoundException) {
                null
            }
            // The ZXing format is matched to a CardType by name. A format with no same-named
            // CardType is ignored, and scanning goes on.
            val type = result?.let { r -> CardType.entries.firstOrNull { t -> t.name == r.barcodeFormat.name } }
            // After the first save, frames are still decoded, but nothing more is reported.
            if (result != null && type != null && !isSaved) {
                isSaved = true
                onBarcodeSave(result.text, type.formatId.toString())
            }
        }
    }
    // Binding waits until the provider future completes. unbindAll first clears any earlier use
    // cases, so the back camera serves only this preview and this analysis, tied to
    // lifecycleOwner.
    cameraProviderFuture.addListener({
        val preview = Preview.Builder().build().also { it.surfaceProvider = previewView.surfaceProvider }
        val provider = cameraProviderFuture.get()
        provider.unbindAll()
        provider.bindToLifecycle(lifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
    }, executor)
    // The view is returned at once. It stays blank until the listener has bound the camera.
    return previewView
}

/** Opens the app at the card (the graph's LoyaltyCardDetails link). */
fun openLoyaltyCard(context: Context, index: Int) {
    // The intent is limited to this app's package. NEW_TASK is needed to start an activity from a
    // context that is not an activity. index goes into the link path unchanged.
    context.startActivity(
        Intent(Intent.ACTION_VIEW, Uri.parse("app://app.example/LoyaltyCardDetails/$index"))
            .setPackage(context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}

/** The widget's card: the retailer's name (left out when small) above the barcode. */
@Composable
fun LoyaltyCardWidgetContent(retailer: String, isSmallSize: Boolean, textColor: Color, cardNumber: String, barcodeFormat: String) {
    if (!isSmallSize) {
        // Only the name uses textColor. The barcode is always drawn in black on white.
        GlanceText(retailer, style = TextStyle(color = ColorProvider(textColor), fontWeight = FontWeight.Bold), modifier = GlanceModifier.padding(bottom = 8.dp))
    }
    // If barcodeFormat matches no CardType by name, or its code is 0, no barcode is drawn and only
    // the name remains (when the widget is not small).
    val code = CardType.entries.firstOrNull { it.name == barcodeFormat }?.barcodeFormatCode() ?: 0
    if (code != 0) {
        val matrix = k_2().l(code, cardNumber, emptyMap<com.google.zxing.EncodeHintType, Any>())
        // A one-row (linear) barcode is drawn a quarter of its width high, as the card's screen draws it (4:1).
        val height = if (matrix.b == 1) matrix.a / 4 else matrix.b
        val bitmap = Bitmap.createBitmap(matrix.a, height, Bitmap.Config.ARGB_8888)
        // Every pixel is set one by one. The source row is y * matrix.b / height, which stays
        // below matrix.b because y < height. For example, with matrix.b of 1 and matrix.a of 400,
        // height is 100 and every y reads row 0.
        for (x in 0 until matrix.a) for (y in 0 until height) {
            bitmap.setPixel(x, y, if (matrix.a(x, y * matrix.b / height)) android.graphics.Color.BLACK else Color.White.toArgb())
        }
        // The barcode image fills the widget's width, with the card number as its content
        // description.
        Image(ImageProvider(bitmap), contentDescription = cardNumber, modifier = GlanceModifier.fillMaxWidth())
    }
}
