/*
 * Holds one site group from a response; only its id can be read outside the class.
 */
package be.pellatix.advertising.cxense.models

data class SiteGroup(
    val id: String,
    private val name: String,
    private val description: String,
    private val siteIds: List<String>,
    private val childSiteGroupIds: List<String>,
    private val parentSiteGroupIds: List<String>
)
