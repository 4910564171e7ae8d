/*
 * Serves many small lambdas through one function type, with the branch fixed by classId when the
 * object is constructed. Each invoke casts p0 to the type that branch expects, so a mismatched
 * argument throws ClassCastException. Branches filter page logs, configure navigation arguments,
 * deep links and JSON, format labels, pick images through Converters, handle menu items and query
 * search_queries. An id outside 0..26 throws the Failure built from p0.
 */
package app.motion

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavDeepLinkDslBuilder
import androidx.navigation.NavType
import androidx.sqlite.SQLiteConnection
import app.config2.PreferencesEditor
import app.errors.Failures
import app.folder5.LeveledGoogleTaxonomy
import app.paging.PageLog
import app.shoppinglist.OfferViewData
import app.shoppinglist.ProductViewData
import app.ui3.CanvasDrawer
import kotlinx.serialization.json.JsonBuilder
import nl.alroren.api.greenfield.content.ImageData
import nl.alroren.data.greenfield.Taxonomy
import nl.alroren.data.greenfield.repositories.Converters
import nl.alroren.navigation.menu.MenuItem
import nl.alroren.navigation.menu.ignoreMenuItem
import nl.alroren.navigation.menu.ignoreMenuItemClick
import nl.alroren.navigation.scaffold.AppUiController

// One function object that serves several small lambdas, selected by classId.
class LambdaDispatcher(val classId: Int) : (Any?) -> Any? {
    /**
     * Branches that ignore p0 still cast it, so a wrong argument type fails instead of passing
     * silently.
     */
    override fun invoke(p0: Any?): Any? {
        return when (classId) {
            0 -> {
                p0 as PageLog
                true
            }
            1 -> {
                p0 as Long
                Unit
            }
            // A null log yields true, because null compared with 2 is unequal.
            2 -> (p0 as PageLog?)?.type != 2
            3 -> {
                p0 as Float
                Unit
            }
            4 -> {
                val builder = p0 as NavArgumentBuilder
                // The lambda ends in an assignment, so this branch returns Unit.
                with(builder) {
                    type = NavType.StringType
                }
            }
            5 -> {
                val builder = p0 as NavArgumentBuilder
                with(builder) {
                    type = NavType.IntType
                }
            }
            6 -> {
                val builder = p0 as NavDeepLinkDslBuilder
                with(builder) {
                    uriPattern = "alroren://LoyaltyCardDetails/{cardId}"
                }
            }
            7 -> (p0 as LeveledGoogleTaxonomy).googleTaxonomyId.toString()
            8 -> (p0 as LeveledGoogleTaxonomy).googleTaxonomyId.toString()
            9 -> {
                // For example, amount 2 and name "Milk" produce "2x Milk".
                val offer = (p0 as OfferViewData).item
                "${offer.amount}x ${offer.name}"
            }
            10 -> {
                val product = (p0 as ProductViewData).item
                "${product.amount}x ${product.name}"
            }
            11 -> (p0 as Taxonomy).id
            12 -> {
                (p0 as PreferencesEditor).putString("refresh-token", "invalid-refresh-token")
                Unit
            }
            13 -> Converters.selectBiggestForOffer(p0 as ImageData)
            14 -> Converters.selectBigger(p0 as ImageData)
            15 -> Converters.selectBiggestForDetails(p0 as ImageData)
            16 -> (p0 as MenuItem).ignoreMenuItemClick()
            17 -> (p0 as MenuItem).ignoreMenuItem()
            18 -> AppUiController.formatPairEntry(p0 as Pair<*, *>)
            19 -> {
                // Returns the smallest id, or null when the table is empty or that column is NULL.
                val statement = (p0 as SQLiteConnection).prepare("SELECT id FROM search_queries ORDER BY id ASC LIMIT 1")
                try {
                    if (statement.step() && !statement.isNull(0)) statement.getLong(0) else null
                } finally {
                    // The finally block closes the statement even when step or a getter throws.
                    statement.close()
                }
            }
            20 -> {
                val statement = (p0 as SQLiteConnection).prepare("SELECT COUNT(*) FROM search_queries")
                try {
                    // COUNT returns one row even for an empty table; the toInt conversion
                    // truncates counts beyond Int range.
                    if (statement.step()) statement.getLong(0).toInt() else 0
                } finally {
                    statement.close()
                }
            }
            21 -> {
                val entry = p0 as Map.Entry<*, *>
                "${entry.key}: ${(entry.value as Iterable<*>).joinToString()}"
            }
            22 -> {
                val builder = p0 as JsonBuilder
                with(builder) {
                    encodeDefaults = true
                    ignoreUnknownKeys = true
                    useAlternativeNames = false
                    isLenient = true
                    coerceInputValues = true
                }
            }
            in 23..26 -> {
                // Ids 23 through 26 share this branch and only check the argument type.
                p0 as CanvasDrawer
                Unit
            }
            else -> throw Failures.asThrowable(p0)
        }
    }
}
