/*
 * Pairs a domain string with a mutable list of Int parameters for serialization; the Int type is
 * imported under the name DsaParam.
 */
package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.Serializable
import kotlin.Int as DsaParam

@Serializable
data class DSATransparency(

    val domain: String,

    val dsaParams: ArrayList<DsaParam>
)
