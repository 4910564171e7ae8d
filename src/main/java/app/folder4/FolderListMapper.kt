/*
 * Transforms a page of offers with a converter step built from the list repository and the ids of
 * the given shopping lists, and wraps the transformed offers as Loaded. The impression tracker
 * gets a further transform of that value for the ShoppingList screen.
 */
package app.folder4

import analytics.ImpressionContext
import app.analytics.events.AnalyticsScreen
import app.folder5.ShoppingList
import app.items.ItemList
import app.launch.LaunchBlock
import nl.alroren.navigation.loading.LoadState

class FolderListMapper(private val owner: OfferSearchViewModel) {
    suspend fun invoke(offers: ItemList, listsLambda: List<ShoppingList>): LoadState<ItemList> {
        val loadedState =
            offers.transform(
                owner.offerViewDataConverter.checkOfferOnLists(
                    owner.listRepository,
                    listsLambda.map { it.id },
                )
            )
        owner.impressionTracker.setData(
            loadedState.transform(LaunchBlock(2)),
            ImpressionContext(AnalyticsScreen.ShoppingList),
        )

        return LoadState.Loaded(loadedState)
    }
}
