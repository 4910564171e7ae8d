// Stand-in for the package imageloading, which names Coil 3 compose types: ImageLoadState is the
// state AsyncImage hands to onSuccess (coil3.compose.AsyncImagePainter.State.Success).
package imageloading

typealias ImageLoadState = coil3.compose.AsyncImagePainter.State.Success
