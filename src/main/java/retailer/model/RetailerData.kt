/*
 * Base retailer record with identity, logo and colour fields, an optional category, and a mutable
 * selected flag.
 */
package retailer.model

import app.folder5.RetailerId
import java.net.URL

open class RetailerData(
    open val id: RetailerId,
    open val name: String,
    open val permaName: String?,
    open val logoUrl: URL?,
    open val transparentLogoUrl: URL?,
    open val color: String?,
    open val category: CategoryData? = null,
) {
    var selected : Boolean = false
}
