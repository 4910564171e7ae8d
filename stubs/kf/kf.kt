// Stands for Coil 3's GIF decoders (coil3.gif) under a minified name: b_2 = AnimatedImageDecoder.Factory
// (API 28+), h_2 = GifDecoder.Factory.
package kf

typealias b_2 = coil3.gif.AnimatedImageDecoder.Factory

typealias h_2 = coil3.gif.GifDecoder.Factory
