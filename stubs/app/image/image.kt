// Stands for Coil 3 under the package app.image: DecodeResult is coil3.decode.DecodeResult.
package app.image

typealias DecodeResult = coil3.decode.DecodeResult
