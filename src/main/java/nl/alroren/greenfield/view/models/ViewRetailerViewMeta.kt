/*
 * Retailer counterpart of ViewBrandViewMeta, with three parts keyed "global-meta", "view-meta" and
 * "content", each using a retailer-specific type.
 */
package nl.alroren.greenfield.view.models

import com.fasterxml.jackson.annotation.JsonProperty

data class ViewRetailerViewMeta(
    @JsonProperty("global-meta")
    val globalMeta: ViewRetailerViewMetaGlobalMeta,

    @JsonProperty("view-meta")
    val viewMeta: ViewRetailerViewMetaViewMeta,

    @JsonProperty("content")
    val content: ViewRetailerViewMetaContent
)
