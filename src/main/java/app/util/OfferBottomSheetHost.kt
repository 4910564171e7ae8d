package app.util

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.folder5.OfferId
import app.messages.RetailerOfferViewModel
import app.offers.favorites.SheetBody
import app.offers.favorites.offerImageSheetContent
import nl.galrelor.reclamefolderandroid.R
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/** The offer overlay: a sheet over the current screen with the offer's image, which zooms (offerImageSheetContent). */
object OfferBottomSheetHost {

    /**
     * A non-empty [offerRef] names a digital-native product, whose image is shown instead of the
     * offer's. A spinner turns while the image is looked up; the close button leaves the sheet.
     * The zoom and the pan stay while the sheet is shown.
     */
    @Composable
    internal fun Host(
        offerId: OfferId,
        offerRef: String,
        viewModel: RetailerOfferViewModel = koinViewModel { parametersOf(offerId, offerRef) },
    ) {
        val state by viewModel.publicState.collectAsState()
        val scale = remember { mutableStateOf(1f) }
        val offset = remember { mutableStateOf(Offset.Zero) }
        Column(Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Row(Modifier.fillMaxWidth()) {
                Spacer(Modifier.weight(1f))
                IconButton(onClick = viewModel::onClose) {
                    Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.close_button))
                }
            }
            if (state.isLoading) {
                CircularProgressIndicator(Modifier.padding(32.dp))
            } else if (state.imageUrl != null) {
                SheetBody(offerImageSheetContent(state, scale, offset))
            }
        }
    }
}
