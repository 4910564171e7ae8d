/*
 * Holds a serializable DSA configuration: a required Int, a PubRender mode, a list of transparency
 * entries and a DataToPub mode. DataToPub and PubRender are import aliases for the DSA-prefixed
 * types.
 */
package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.Serializable
import be.pellatix.advertising.banner.xandr.model.DSADataToPub as DataToPub
import be.pellatix.advertising.banner.xandr.model.DSAPubRender as PubRender

@Serializable
data class DSAConfig(
    val required: Int,

    val pubRender: PubRender,

    val transparencyList: ArrayList<DSATransparency>,

    val dataToPub: DataToPub = DataToPub.SEND_TRANSPARENCY_DATA,

) {

    /**
     * Sets required to 1 and keeps dataToPub at its default, so DSAConfig(render, list) equals
     * DSAConfig(1, render, list, SEND_TRANSPARENCY_DATA).
     */
    constructor(
        pubRender: PubRender,
        transparencyList: ArrayList<DSATransparency>
    ) : this(1, pubRender, transparencyList)

}
