// Stands for Coil 3's ImageRequest (what a placeholder factory receives), named ImageRequest.
package app.offers

import coil3.request.ImageRequest


// kotlinx.coroutines' SharingStarted.Eagerly, which the view models here call as SharingStarted.Companion.b.
val kotlinx.coroutines.flow.SharingStarted.Companion.b: kotlinx.coroutines.flow.SharingStarted
    get() = kotlinx.coroutines.flow.SharingStarted.Eagerly
