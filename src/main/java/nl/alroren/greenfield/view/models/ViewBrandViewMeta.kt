/*
 * Bundles global meta, view meta and content blocks; the JSON keys "global-meta" and "view-meta"
 * map to camelCase properties.
 */
package nl.alroren.greenfield.view.models

import com.fasterxml.jackson.annotation.JsonProperty

data class ViewBrandViewMeta(
    @JsonProperty("global-meta")
    val globalMeta: ViewBrandViewMetaGlobalMeta,

    @JsonProperty("view-meta")
    val viewMeta: ViewBrandViewMetaViewMeta,

    @JsonProperty("content")
    val content: ViewBrandViewMetaContent
)
