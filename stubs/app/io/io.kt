// Stands for Okio under the package app.io: Buffer is okio.Buffer; bufferSink/bufferSource are Okio's
// Sink.buffer() and Source.buffer().
package app.io

import okio.buffer

typealias Buffer = okio.Buffer

fun bufferSink(sink: okio.Sink): okio.BufferedSink = sink.buffer()

fun bufferSource(source: okio.Source): okio.BufferedSource = source.buffer()
