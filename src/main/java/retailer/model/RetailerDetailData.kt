/*
 * Extends RetailerData with the retailer's folders and aisles. It overrides each base property and
 * defines equality, hash and text over all nine constructor fields.
 */
package retailer.model

import app.folder5.AisleData
import app.folder5.Folder
import app.folder5.RetailerId
import java.net.URL

class RetailerDetailData(
    override val id: RetailerId,
    override val name: String,
    override val permaName: String?,
    override val logoUrl: URL?,
    override val transparentLogoUrl: URL?,
    override val color: String?,
    override val category: CategoryData?,
    val folders: List<Folder>,
    val aisles: List<AisleData>,
) : RetailerData(id, name, permaName, logoUrl, transparentLogoUrl, color, category) {

    /**
     * Selected is not compared, so two instances that differ only in selection are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A plain RetailerData or a RetailerStoresData never equals this, even when every shared
        // field matches.
        if (other !is RetailerDetailData) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (permaName != other.permaName) return false
        if (logoUrl != other.logoUrl) return false
        if (transparentLogoUrl != other.transparentLogoUrl) return false
        if (color != other.color) return false
        if (category != other.category) return false
        if (folders != other.folders) return false
        if (aisles != other.aisles) return false

        return true
    }

    override fun hashCode(): Int {
        // Fields are combined in the same order equals checks them, multiplying by 31 at each
        // step. For two fields with hashes a and b the result is 31 * a + b, and each null
        // optional field adds 0.
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (permaName?.hashCode() ?: 0)
        result = 31 * result + (logoUrl?.hashCode() ?: 0)
        result = 31 * result + (transparentLogoUrl?.hashCode() ?: 0)
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (category?.hashCode() ?: 0)
        result = 31 * result + folders.hashCode()
        result = 31 * result + aisles.hashCode()
        return result
    }

    /**
     * Lists all nine fields but leaves out selected.
     */
    override fun toString(): String {
        return "RetailerDetailData(" +
                "id=$id, " +
                "name=$name, " +
                "permaName=$permaName, " +
                "logoUrl=$logoUrl, " +
                "transparentLogoUrl=$transparentLogoUrl, " +
                "color=$color, " +
                "category=$category, " +
                "folders=$folders, " +
                "aisles=$aisles" +
                ")"
    }
}
