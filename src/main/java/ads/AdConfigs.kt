package ads

import app.folder5.AdInfo

class AdConfigs(
    val configs: Map<AdInfo, AdConfig>,
) {
    /**
     * Returns null only when the slot is absent; a slot stored with a null json still yields a
     * config whose json is null.
     */
    fun findConfig(
        slot: AdInfo,
        targeting: AdTargeting,
    ): TargetedAdConfig? =
        configs[slot]?.let {
            TargetedAdConfig(
                json = it.json,
                targeting = targeting,
            )
        }

    /**
     * Omitted targeting fields stay null in the AdTargeting passed on.
     */
    fun findConfigForSlot(
        slot: AdInfo,
        retailerName: String? = null,
        retailerCode: String? = null,
        categoryName: String? = null,
        categoryCode: String? = null,
    ): TargetedAdConfig? =
        findConfig(
            slot,
            AdTargeting(
                retailerName = retailerName,
                retailerCode = retailerCode,
                categoryName = categoryName,
                categoryCode = categoryCode,
            ),
        )

    companion object {
        /** [configs]' config for the [format] slot, targeted at the category [category] with id [categoryId]. */
        fun findConfigForSlot(configs: AdConfigs, format: AdInfo, category: String?, categoryId: String?): TargetedAdConfig? =
            configs.findConfigForSlot(format, categoryName = category, categoryCode = categoryId)
    }
}

/** The folder route of an ad request by the names the category page gives its parts. */
fun FolderRoute(formats: List<AdInfo>, target: String, category: List<String>, pageURL: String, pageImage: AdRetailer?) =
    FolderRoute(formats as List<*>, target, category as List<*>, pageURL, pageImage)
