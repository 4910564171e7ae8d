/*
 * Describes one Apollo GraphQL query that fetches a retailer category's folders and, for each
 * folder, its versions with their ids and retailer ids. The client sends the document text or its
 * id, writes the three variables through the generated variables adapter, and decodes the JSON
 * reply through the response adapter into the nested Data classes, which mirror the selection set
 * level by level.
 */
package nl.alroren.api

import com.apollographql.apollo.api.Adapter
import eg.c_2
import eg.g0_2
import com.apollographql.apollo.api.CustomScalarAdapters
import eg.l
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.adapter.GetSortedRetailerFoldersQuery_ResponseAdapter
import nl.alroren.api.adapter.GetSortedRetailerFoldersQuery_VariablesAdapter
import nl.alroren.api.selections.GetSortedRetailerFoldersQuerySelections
import nl.alroren.api.type.Query

/**
 * retailerCategoryId fills the required ID! variable; orderByRelevance and postalCode fill
 * nullable variables and default to Optional.Absent.
 */
data class GetSortedRetailerFoldersQuery(
	val retailerCategoryId: String,
	val orderByRelevance: Optional<Boolean?> = Optional.Absent,
	val postalCode: Optional<String?> = Optional.Absent
) : com.apollographql.apollo.api.Query<GetSortedRetailerFoldersQuery.Data> {

	/**
	 * The three $ variables in the document correspond one to one to the constructor properties,
	 * and name(), document() and id() return these values.
	 */
	companion object {
		/**
		 * The GraphQL operation name.
		 */
		const val OPERATION_NAME = "getSortedRetailerFolders"

		/**
		 * The GraphQL operation id.
		 */
		const val OPERATION_ID = "68acf74b5b59f388c4f6e55bd346b5813a4ee5fbfad3b8fe5f22184c8b0879a9"

		/**
		 * The GraphQL operation document with any extraneous whitespace, newlines, and comments removed.
		 */
		val OPERATION_DOCUMENT: String
			get() = "query getSortedRetailerFolders(\$retailerCategoryId: ID!, \$orderByRelevance: Boolean, \$postalCode: String) { retailerCategory(retailerCategoryId: \$retailerCategoryId) { folders(orderByRelevance: \$orderByRelevance) { versions(postalCode: \$postalCode) { id folderEdition { retailer { id } } } } } }"
	}

	override fun name(): String = OPERATION_NAME


	override fun document(): String = OPERATION_DOCUMENT


	override fun id(): String = OPERATION_ID


	override fun adapter(): Adapter<Data> = c_2.c(GetSortedRetailerFoldersQuery_ResponseAdapter.Data, false)


	override fun rootField(): l {
		// Root "data" field of type Query, without conditions or arguments
		return l(
			"data",
			Query.type,
			emptyList(),
			emptyList(),
			GetSortedRetailerFoldersQuerySelections.__root
		)
	}


	override fun serializeVariables(
		writer: JsonWriter,
		customScalarAdapters: CustomScalarAdapters,
		withDefaultValues: Boolean
	) {
		// The writer and withDefaultValues are passed straight through, so the variables adapter
		// decides how each Optional property is written.
		GetSortedRetailerFoldersQuery_VariablesAdapter.serializeVariables(writer, this,
			customScalarAdapters, withDefaultValues)
	}


	/**
	 * retailerCategory can be null, while the folders and versions lists are non-null but may be
	 * empty.
	 */
	data class Data(
	  val retailerCategory: RetailerCategory?
	) : g0_2



	data class RetailerCategory(
	  val folders: List<Folder>
	)



	data class Folder(
	  val versions: List<Version>
	)



	/**
	 * id is always present, but folderEdition and its retailer may each be null, so reading a
	 * retailer id needs two null checks.
	 */
	data class Version(
	  val id: String,
	  val folderEdition: FolderEdition?
	)



	data class FolderEdition(
	  val retailer: Retailer?
	)



	data class Retailer(
	  val id: String
	)
}
