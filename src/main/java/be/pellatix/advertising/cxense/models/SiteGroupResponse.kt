/*
 * Wraps the list of site groups returned in one response.
 */
package be.pellatix.advertising.cxense.models

data class SiteGroupResponse(
    val siteGroups: List<SiteGroup>
)
