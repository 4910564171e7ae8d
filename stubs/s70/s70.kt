// Stands for okio under the minified package s70: i0_2 is BufferedSink, j0_2 is BufferedSource.
// Stands for Okio: k_2 = Buffer.
package s70

typealias i0_2 = okio.BufferedSink
typealias j0_2 = okio.BufferedSource

typealias k_2 = okio.Buffer
