package app.compose.panels

import p7.i0_2
import p7.p1_2
import app.cache2.h_2

object SuspendRunner : i0_2() {
    val sizeMode: h_2 = h_2.a
    val previewSizeMode: p1_2 = p1_2.a

    /**
     * Each call to b runs gk.p1_2.b on PanelComposables.content.
     */
    override suspend fun b() {
        gk.p1_2.b(PanelComposables.content)
    }
}
