package be.pellatix.advertising.banner.nativerenderer.model

import java.util.ArrayList

import kotlinx.serialization.Serializable

/**
 * Description of the DSA requirements for the markup
 * @param required marks whether the ad is DSA required
 * @param pubRender how the publisher is requested to render the DSA info
 * @param transparencyList transparency entries to be included
 * @param dataToPub how data is sent to the publisher
 */
@Serializable
data class DSAConfig(
    val required: Int,
    val pubRender: DSAPubRender,
    val transparencyList: ArrayList<DSATransparency>,
    val dataToPub: DSADataToPub = DSADataToPub.SEND_TRANSPARENCY_DATA
)
