// Stands for Coil 3 under the package app.image: DecodeResult is coil3.decode.DecodeResult, BitmapDecoder
// coil3.decode.BitmapFactoryDecoder, ImagePainter coil-compose's AsyncImagePainter.
package app.image

typealias DecodeResult = coil3.decode.DecodeResult
typealias BitmapDecoder = coil3.decode.BitmapFactoryDecoder
typealias ImagePainter = coil3.compose.AsyncImagePainter
