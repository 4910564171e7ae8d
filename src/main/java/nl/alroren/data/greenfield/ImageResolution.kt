/*
 * Each size label is matched against resource property names by getImageResolution.
 */
package nl.alroren.data.greenfield

enum class ImageResolution(
    val size: String,
) {
    SIZE_64x64("64x64"),
    SIZE_100x100("100x100"),
    SIZE_120x120("120x120"),
    SIZE_144x128("144x128"),
    SIZE_392x320("392x320"),
    SIZE_800x800("800x800"),
}
