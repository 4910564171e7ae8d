package app.compose.panels

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.provideContent
import p7.i0_2
import p7.p1_2
import app.cache2.h_2
import app.cache2.a
import p7.a

object SuspendRunner : i0_2() {
    override val sizeMode: h_2 = h_2.a
    val previewSizeMode: p1_2 = p1_2.a

    /**
     * Each call to provideGlance provides PanelComposables.content.
     */
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent(PanelComposables.content)
    }
}
