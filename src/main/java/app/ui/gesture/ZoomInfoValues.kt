package app.ui.gesture

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize

// The Kotlin face of ZoomInfo, whose pan and size are packed Longs (x or width in the high bits,
// y or height in the low bits, as PackedOffset and PackedSize read them): PageComposables builds
// it from an Offset and an IntSize, copies it by name and reads the pan as [offset].

private fun pack(high: Int, low: Int): Long = (high.toLong() shl 32) or (low.toLong() and 0xFFFFFFFFL)

fun ZoomInfo(zoom: Float, offset: Offset, size: IntSize, isDragging: Boolean): ZoomInfo =
    ZoomInfo(zoom, pack(offset.x.toRawBits(), offset.y.toRawBits()), pack(size.width, size.height), isDragging)

val ZoomInfo.offset: Offset
    get() = Offset(Float.fromBits((pan shr 32).toInt()), Float.fromBits(pan.toInt()))

fun ZoomInfo.copy(
    zoom: Float = this.zoom,
    offset: Offset = this.offset,
    size: IntSize = IntSize((this.size shr 32).toInt(), this.size.toInt()),
    isDragging: Boolean = this.isDragging,
): ZoomInfo = ZoomInfo(zoom, offset, size, isDragging)
