package app.launch

import app.folder5.OfferViewData

/** The mapping steps the list mappers hand to ItemList.transform, by [kind]: 2 gives an offer view's offer id. */
class LaunchBlock(private val kind: Int) : suspend (Any?) -> Any? {
    override suspend fun invoke(item: Any?): Any? = when (kind) {
        2 -> (item as OfferViewData).offer.id
        else -> error("LaunchBlock has no step $kind")
    }
}
