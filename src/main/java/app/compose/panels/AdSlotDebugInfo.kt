package app.compose.panels

import adview.AdContainerView
import ads.banner.init.BannerComponents
import android.view.View
import app.adconfig2.AdConfig
import app.adconfig2.XandrAdConfig
import app.compose2.DebugInfoProvider
import nl.galrelor.reclamefolderandroid.R

/**
 * Records a slot's debug information when the pipeline has its ad view (kind 4 of the R8-merged
 * DispatchLambda.kt, kept out): for a view that gives none, the container's debug overlay goes;
 * otherwise the config's slot details and the init config's version join the container's debug
 * holder, with the view's own entries.
 */
class DispatchLambda(private val components: BannerComponents, val container: AdContainerView) : (View?, AdConfig) -> Unit {
    override fun invoke(view: View?, action: AdConfig) {
        if (view !is DebugInfoProvider) {
            val layout = container.binding.layout
            layout.findViewById<View>(R.id.adContainerDebugView)?.let { layout.removeView(it) }
            return
        }
        val initConfig = components.configProvider.getConfig()
        val infoMap = mutableMapOf<Any, Any?>().apply {
            // Only Xandr configs add slot details; every config records the slot identifier and
            // the init config's version, both possibly null.
            if (action is XandrAdConfig) {
                put("Slot Name", action.slotName)
                put("Inventory Code", action.inventoryCode)
                put("Sizes", action.sizes.joinToString(", ") { "${it.width.toInt()}x${it.height.toInt()}" })
                val enabledAdTypes = mapOf(
                    "Banner" to action.adType.banner,
                    "Native" to action.adType.native,
                    "Video" to action.adType.video,
                ).filter { it.value }
                put("Ad Types", enabledAdTypes.keys.joinToString(", "))
                put("Renderer Id", action.nativeAdConfig.rendererId?.toString())
                put("Render Config Version", action.adRenderConfigVersion.toString())
                put("Address", "Not available yet")
                put("Creative Id", action.forceCreativeId?.toString() ?: "Not available yet")
                put("Forced Creative Id", action.forceCreativeId?.toString())
            }
            put("Slot Identifier", null)
            put("Init Config Version", initConfig?.configVersion)
        }
        container.debugInfoHolder.run {
            defaults.putAll(infoMap)
            children.add(view)
        }
    }
}
