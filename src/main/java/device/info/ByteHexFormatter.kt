/*
 * Formats a byte as two lowercase hex digits, so -1 becomes "ff".
 */
package device.info

internal object ByteHexFormatter : (Byte) -> String by { String.format("%02x", it) }
