/*
 * Wraps aisle view data as one entry of the aisle list.
 */
package app.ads5

import app.category.AisleViewData

data class Aisle(val aisle: AisleViewData) : AisleListItem()
