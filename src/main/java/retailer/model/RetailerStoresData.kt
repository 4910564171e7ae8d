/*
 * Retailer record that carries a list of stores. It passes null for the perma name, transparent
 * logo, colour and category to the base class, and its overrides also make permaName and
 * transparentLogoUrl always return null.
 */
package retailer.model

import app.folder5.RetailerId
import java.net.URL
import java.util.ArrayList

class RetailerStoresData(
    override val id: RetailerId,
    override val name: String,
    override val logoUrl: URL?,
    val stores: ArrayList<StoreData>,
) : RetailerData(id, name, null, logoUrl, null, null) {
    /** The stores in the order the list gives them. */
    constructor(id: RetailerId, name: String, logoUrl: URL?, stores: List<StoreData>) :
        this(id, name, logoUrl, ArrayList(stores))


    /**
     * Always null, so equality need not compare it.
     */
    override val permaName: String?
        get() = null

    override val transparentLogoUrl: URL?
        get() = null

    /**
     * Compares only id, name, logoUrl and stores. The other base fields are null for every
     * instance of this class.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RetailerStoresData) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (logoUrl != other.logoUrl) return false
        // ArrayList equality compares the stores in order using StoreData.equals.
        if (stores != other.stores) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        // This and the transparentLogoUrl step always add 0, so each one only multiplies the
        // running result by 31.
        result = 31 * result + (permaName?.hashCode() ?: 0)
        result = 31 * result + (logoUrl?.hashCode() ?: 0)
        result = 31 * result + (transparentLogoUrl?.hashCode() ?: 0)
        result = 31 * result + stores.hashCode()
        return result
    }

    override fun toString(): String {
        return "RetailerStoresData(id=$id, name=$name, permaName=$permaName, logoUrl=$logoUrl, transparentLogoUrl=$transparentLogoUrl, stores=$stores)"
    }
}
