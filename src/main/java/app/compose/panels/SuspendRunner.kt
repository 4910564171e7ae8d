/*
 * SuspendRunner is a Glance app widget whose provideGlance passes PanelComposables.content to
 * provideContent, with sizeMode set to SizeMode.Exact.a and previewSizeMode to SizeMode.Single.a.
 */
package app.compose.panels

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.provideContent
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import app.cache2.a
import p7.a

object SuspendRunner : GlanceAppWidget() {
    override val sizeMode: SizeMode.Exact = SizeMode.Exact.a
    val previewSizeMode: SizeMode.Single = SizeMode.Single.a

    /**
     * Each call to provideGlance provides PanelComposables.content.
     */
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent(PanelComposables.content)
    }
}
