package app.ui4

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.galrelor.reclamefolderandroid.R

/** The app's logo as a header, centred: what a screen shows while its content loads (a shopping list). */
@Composable
fun logoHeader(modifier: Modifier = Modifier) {
    Box(modifier.fillMaxWidth().padding(vertical = 32.dp), contentAlignment = Alignment.Center) {
        Image(painter = painterResource(R.drawable.rf_logo), contentDescription = null, modifier = Modifier.width(196.dp))
    }
}
