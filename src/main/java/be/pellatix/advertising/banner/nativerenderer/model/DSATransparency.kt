package be.pellatix.advertising.banner.nativerenderer.model

import java.util.ArrayList

import kotlinx.serialization.Serializable

/**
 * A transparency entry of a DSA requester
 * @param domain the domain of the DSA requester
 * @param dsaParams list of DSA parameter ids
 */
@Serializable
data class DSATransparency(
    val domain: String,
    val dsaParams: ArrayList<Int>
)
