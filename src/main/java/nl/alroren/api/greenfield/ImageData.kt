package nl.alroren.api.greenfield

import Wb.b_2

/**
 * All six sizes are required with no defaults, and the field names rank them from smallest to
 * biggest.
 */
data class ImageData(
    @b_2("64x64")
    val smallest: String,
    @b_2("100x100")
    val small: String,
    @b_2("120x120")
    val normal: String,
    @b_2("144x128")
    val big: String,
    @b_2("392x320")
    val bigger: String,
    @b_2("800x800")
    val biggest: String
)
