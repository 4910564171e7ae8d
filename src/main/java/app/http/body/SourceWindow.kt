/*
 * Pairs a buffered source with a byte budget for reading header and trailer lines.
 */
package app.http.body

internal class SourceWindow(source: PeekSource) {
    val source: BufferedSource = source
    var windowSize = 0x40000L

    companion object
}
