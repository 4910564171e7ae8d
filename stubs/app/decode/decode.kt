// Stands for Coil 3's decode utilities under app.decode: DecodeUtils is coil3.decode.DecodeUtils.
package app.decode

typealias DecodeUtils = coil3.decode.DecodeUtils
