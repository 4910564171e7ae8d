// Stand-in for app.offers: a kotlinx.coroutines SharingStarted member under its minified name.
package app.offers

import coil3.request.ImageRequest

// kotlinx.coroutines' SharingStarted.Eagerly, which the view models here call as SharingStarted.Companion.b.
val kotlinx.coroutines.flow.SharingStarted.Companion.b: kotlinx.coroutines.flow.SharingStarted
    get() = kotlinx.coroutines.flow.SharingStarted.Eagerly
