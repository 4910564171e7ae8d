/*
 * Holds an optional location, made of coordinates, postal code and city, plus a radius, with
 * equality and hashing over all five nullable fields.
 */
package app.folder5

class LocationData(
	val latitude: Double?,
	val longitude: Double?,
	val postalCode: String?,
	val city: String?,
	val radius: Int?
)
{
	override fun equals(other:Any?):Boolean
	{
		if(this === other)
			return true
		if(other !is LocationData)
			return false
		
		// Casting to Any? makes this use Double.equals instead of IEEE comparison, so NaN equals
		// NaN and 0.0 differs from -0.0; this keeps equals consistent with Double.hashCode.
		if(latitude as Any? != other.latitude)
			return false
		if(longitude as Any? != other.longitude)
			return false
		if(postalCode != other.postalCode)
			return false
		if(city != other.city)
			return false
		if(radius != other.radius)
			return false
		
		return true
	}
	
	override fun hashCode():Int
	{
		var result = latitude?.hashCode() ?: 0
		result = 31 * result + (longitude?.hashCode() ?: 0)
		result = 31 * result + (postalCode?.hashCode() ?: 0)
		result = 31 * result + (city?.hashCode() ?: 0)
		result = 31 * result + (radius?.hashCode() ?: 0)
		return result
	}
	
	override fun toString():String
	{
		return "LocationData(latitude=$latitude, longitude=$longitude, postalCode=$postalCode, city=$city, radius=$radius)"
	}
}
