/*
 * Holds the SheetContentAction for "Query" plus one LocalListener per argument of each query
 * field, in companion properties named __<field>_<argument>. Each LocalListener is given only the
 * argument name, so the field an argument belongs to shows only in the property name.
 */
package nl.alroren.api.type

import eg.LocalListener
import eg.SheetContentAction
import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class Query {
    companion object {
        val type = SheetContentAction("Query", emptyList(), emptyList(), emptyList())

        /**
         * The next six entries all belong to the advertisementModuleConfig field. Keep the prefix
         * in step with the field name when adding or renaming arguments.
         */
        val __advertisementModuleConfig_contentUrl = LocalListener(name = "contentUrl")

        val __advertisementModuleConfig_adSlots = LocalListener(name = "adSlots")

        val __advertisementModuleConfig_pageType = LocalListener(name = "pageType")

        val __advertisementModuleConfig_navigation = LocalListener(name = "navigation")

        val __advertisementModuleConfig_platform = LocalListener(name = "platform")

        val __advertisementModuleConfig_retailer = LocalListener(name = "retailer")

        val __folderEdition_editionId = LocalListener(name = "editionId")

        /**
         * The names query, orderBy, optionFilters, first and after recur under offersSearch. Each
         * field gets its own instance, so equal names do not mean shared objects.
         */
        val __folderSearch_query = LocalListener(name = "query")

        val __folderSearch_orderBy = LocalListener(name = "orderBy")

        val __folderSearch_optionFilters = LocalListener(name = "optionFilters")

        val __folderSearch_first = LocalListener(name = "first")

        val __folderSearch_after = LocalListener(name = "after")

        val __folderVersion_versionId = LocalListener(name = "versionId")

        val __aisle_aisleId = LocalListener(name = "aisleId")

        /**
         * postalCode appears under localFolders, offersSearch and postalCode, each time as a
         * separate LocalListener with the same name.
         */
        val __localFolders_postalCode = LocalListener(name = "postalCode")

        val __localFolders_distance = LocalListener(name = "distance")

        val __newsletterSubscriptionsForEmail_email = LocalListener(name = "email")

        val __newsletterSubscriptionsForEmail_newsletterIds = LocalListener(name = "newsletterIds")

        val __offer_offerId = LocalListener(name = "offerId")

        val __offersSearch_query = LocalListener(name = "query")

        val __offersSearch_orderBy = LocalListener(name = "orderBy")

        val __offersSearch_optionFilters = LocalListener(name = "optionFilters")

        val __offersSearch_postalCode = LocalListener(name = "postalCode")

        val __offersSearch_first = LocalListener(name = "first")

        val __offersSearch_after = LocalListener(name = "after")

        val __displayProductCategoriesSearch_query = LocalListener(name = "query")

        val __displayProductCategoriesSearch_first = LocalListener(name = "first")

        val __postalCodeSearch_lat = LocalListener(name = "lat")

        val __postalCodeSearch_long = LocalListener(name = "long")

        val __postalCode_postalCode = LocalListener(name = "postalCode")

        val __retailer_retailerId = LocalListener(name = "retailerId")

        val __retailerByPermaname_permaname = LocalListener(name = "permaname")

        val __retailerCategories_orderBy = LocalListener(name = "orderBy")

        val __retailerCategory_retailerCategoryId = LocalListener(name = "retailerCategoryId")

        /**
         * tagSearch has a single argument, query. This is the fourth property with that argument
         * name.
         */
        val __tagSearch_query = LocalListener(name = "query")
    }
}
