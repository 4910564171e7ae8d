// Stands for coil-compose's painter states under app.imagestate: ImageState is AsyncImagePainter.State,
// LoadingState its Loading state.
package app.imagestate

typealias ImageState = coil3.compose.AsyncImagePainter.State
typealias LoadingState = coil3.compose.AsyncImagePainter.State.Loading
