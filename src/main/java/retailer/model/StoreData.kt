/*
 * Holds a store's name, address, city, coordinates and postal code, each of which may be null.
 * Equality and hash cover all six fields, and a null field matches only null.
 */
package retailer.model

class StoreData(
    val name: String?,
    val address: String?,
    val city: String?,
    val latitude: Double?,
    val longitude: Double?,
    val postalCode: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoreData) return false

        if (name != other.name) return false
        if (address != other.address) return false
        if (city != other.city) return false
        // Boxed comparison, so NaN equals NaN and 0.0 differs from -0.0
        if ((latitude as Any?) != other.latitude) return false
        if ((longitude as Any?) != other.longitude) return false
        if (postalCode != other.postalCode) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the name's hash, or 0 when name is null. For example, if all six fields are
        // null the result is 0.
        var result = name?.hashCode() ?: 0
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (city?.hashCode() ?: 0)
        // Double.hashCode agrees with the boxed comparison in equals, so NaN coordinates hash
        // alike.
        result = 31 * result + (latitude?.hashCode() ?: 0)
        result = 31 * result + (longitude?.hashCode() ?: 0)
        result = 31 * result + (postalCode?.hashCode() ?: 0)
        return result
    }

    /**
     * Null fields print as null.
     */
    override fun toString(): String {
        return "StoreData(" +
                "name=$name, " +
                "address=$address, " +
                "city=$city, " +
                "latitude=$latitude, " +
                "longitude=$longitude, " +
                "postalCode=$postalCode)"
    }
}
