/*
 * Describes one folder edition: its edition id and optional version id, its validity and
 * visibility instants, retailer details, a cover image and the screens it may appear on. Screen
 * checks go through isVisibleOn, which looks up a screen's lowercased name in visibleOn. equals
 * and hashCode cover every constructor field, so two folders that differ in any one of them are
 * distinct keys.
 */
package app.folder5

import java.net.URL
import kotlinx.datetime.Instant

class Folder(
    val editionId: EditionId,
    val versionId: VersionId?,
    val validFrom: Instant,
    val validThru: Instant,
    val retailerName: String?,
    val retailerPermaName: String?,
    val coverUrl: URL?,
    val retailerId: RetailerId?,
    val showLocationSelector: Boolean,

    // Contains a list of lowercase Screen names
    val visibleOn: List<String>,
    val visibleFrom: Instant,
    val retailerCategory: String?
)
{
	/**
	 * True only when there is no versionId and the location selector is off; a versioned folder,
	 * or one that shows the selector, is never unversioned.
	 */
	val isUnversioned:Boolean
		get() = versionId == null && !showLocationSelector
	
	/**
	 * Lowercases the screen's name before the lookup, so a name of "Home" matches the entry
	 * "home"; because contains is case-sensitive, visibleOn entries must already be lowercase to
	 * match.
	 */
	fun isVisibleOn(screen: SlideShowItem):Boolean
	{
		val s = screen.name.lowercase()
		return visibleOn.contains(s)
	}
	
	override fun equals(other:Any?):Boolean
	{
		if(this === other)
			return true
		if(other !is Folder)
			return false
		
		if(editionId != other.editionId)
			return false
		if(versionId != other.versionId)
			return false
		if(validFrom != other.validFrom)
			return false
		if(validThru != other.validThru)
			return false
		if(retailerName != other.retailerName)
			return false
		if(retailerPermaName != other.retailerPermaName)
			return false
		if(coverUrl != other.coverUrl)
			return false
		if(retailerId != other.retailerId)
			return false
		if(showLocationSelector != other.showLocationSelector)
			return false
		if(visibleOn != other.visibleOn)
			return false
		if(visibleFrom != other.visibleFrom)
			return false
		if(retailerCategory != other.retailerCategory)
			return false
		
		return true
	}
	
	override fun hashCode():Int
	{
		// Hashing editionId.value gives the same number as editionId.hashCode(), because EditionId
		// hashes its value; the same holds for retailerId below.
		var result = editionId.value.hashCode()
		result = 31 * result + (versionId?.value?.hashCode() ?: 0)
		result = 31 * result + validFrom.hashCode()
		result = 31 * result + validThru.hashCode()
		result = 31 * result + (retailerName?.hashCode() ?: 0)
		result = 31 * result + (retailerPermaName?.hashCode() ?: 0)
		result = 31 * result + (coverUrl?.hashCode() ?: 0)
		result = 31 * result + (retailerId?.value?.hashCode() ?: 0)
		result = 31 * result + showLocationSelector.hashCode()
		result = 31 * result + visibleOn.hashCode()
		result = 31 * result + visibleFrom.hashCode()
		result = 31 * result + (retailerCategory?.hashCode() ?: 0)
		// Mixes in a constant false, matching the isPersonalizedInterest=false that toString
		// prints; it is the same for every folder, so it changes no equality outcome.
		result = 31 * result + false.hashCode()
		return result
	}
	
	override fun toString():String
	{
		return "Folder(" +
				"editionId=$editionId, " +
				"versionId=$versionId, " +
				"validFrom=$validFrom, " +
				"validThru=$validThru, " +
				"retailerName=$retailerName, " +
				"retailerPermaName=$retailerPermaName, " +
				"coverUrl=$coverUrl, " +
				"retailerId=$retailerId, " +
				"showLocationSelector=$showLocationSelector, " +
				"visibleOn=$visibleOn, " +
				"visibleFrom=$visibleFrom, " +
				"retailerCategory=$retailerCategory, " +
				"isPersonalizedInterest=false)"
	}
}
