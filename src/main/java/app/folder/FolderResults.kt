package app.folder

import app.database.ReadFolder
import app.folder5.EditionId
import app.folder5.Folder
import app.folder5.RetailerId
import app.folder5.VersionId
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import java.net.URL
import kotlinx.datetime.Instant
import nl.alroren.api.AlrorenApi
import nl.alroren.api.ApiResult
import nl.alroren.api.FolderSearchQuery
import nl.alroren.api.GetHomeFoldersQuery
import nl.alroren.api.LocalFoldersQuery
import nl.alroren.api.RelatedFoldersQuery
import nl.alroren.api.fragment.FolderEditionFragment
import nl.alroren.api.type.FolderHistory
import nl.alroren.api.type.FolderOptionFilter
import nl.alroren.api.type.FolderOrderBy

/**
 * The outcome of a folder query: the value, or the error the API gave instead of data.
 */
sealed interface ValueOrError<out V, out E> {
    data class Value<out V>(val value: V) : ValueOrError<V, Nothing>
    data class Error<out E>(val error: E) : ValueOrError<Nothing, E>
}

/**
 * A failed API call: the [ApiResult] that carried no data.
 */
data class AlrorenApiError(val result: ApiResult<Nothing>) : Exception("api error: ${result::class.java.simpleName}")

/**
 * The data of a successful call, else null.
 */
val <V> ValueOrError<V, *>.dataOrNull: V?
    get() = (this as? ValueOrError.Value)?.value

/**
 * Maps the value with [converter], which may itself fail; an error passes through unchanged.
 */
inline fun <V, R, E> ValueOrError<V, E>.mapResult(converter: (V) -> ValueOrError<R, E>): ValueOrError<R, E> =
    when (this) {
        is ValueOrError.Value -> converter(value)
        is ValueOrError.Error -> this
    }

/**
 * Runs [query] (cached for five minutes when [cache] is set) and wraps its outcome.
 */
suspend fun <D : Query.Data> AlrorenApi.query(query: Query<D>, cache: Boolean): ValueOrError<D, AlrorenApiError> =
    when (val result = query(query, allowCaching = cache)) {
        is ApiResult.Success -> ValueOrError.Value(result.data)
        is ApiResult.BackEndError -> ValueOrError.Error(AlrorenApiError(result))
        is ApiResult.HttpError -> ValueOrError.Error(AlrorenApiError(result))
        is ApiResult.OtherError -> ValueOrError.Error(AlrorenApiError(result))
        ApiResult.NeedsLogin -> ValueOrError.Error(AlrorenApiError(ApiResult.NeedsLogin))
        ApiResult.Unauthenticated -> ValueOrError.Error(AlrorenApiError(ApiResult.Unauthenticated))
    }

/** The visible editions of the home folder search, in the order the server gives them. */
fun GetHomeFoldersQuery.Data.toValues(hiddenIds: List<VersionId>): ValueOrError<List<Folder>, AlrorenApiError> =
    ValueOrError.Value(folderSearch.edges.mapNotNull {
        FragmentMappers.toVisibleEdition(it.folderEdgeFragment.node.folderEditionFragment, hiddenIds)
    })

/** The visible editions of the local folders; entries without an edition are skipped. */
fun LocalFoldersQuery.Data.toValues(hiddenIds: List<VersionId>): ValueOrError<List<Folder>, AlrorenApiError> =
    ValueOrError.Value(localFolders.mapNotNull { local ->
        local.folderEdition?.let { FragmentMappers.toVisibleEdition(it.folderEditionFragment, hiddenIds) }
    })

/** The edges of a folder search. */
val FolderSearchQuery.Data.folders: List<FolderSearchQuery.Edge>
    get() = folderSearch.edges

fun toVisibleEdition(fragment: FolderEditionFragment, hiddenIds: List<VersionId>): Folder? =
    FragmentMappers.toVisibleEdition(fragment, hiddenIds)

fun toVisibleFolder(edge: FolderSearchQuery.Edge, hiddenIds: List<VersionId>): Folder? =
    FragmentMappers.toVisibleEdition(edge.folderEdgeFragment.node.folderEditionFragment, hiddenIds)

/** The folder search by its argument names in this package: text, limit, postal code, order, filters. */
fun FolderSearchQuery(
    searchText: Optional<String?>,
    limit: Optional<Int?>,
    locale: Optional<String?>,
    orderBy: Optional<List<FolderOrderBy>?>,
    filter: Optional<List<FolderOptionFilter>?>,
) = FolderSearchQuery(query = searchText, first = limit, postalCode = locale, orderBy = orderBy, optionFilters = filter)

/** The related editions of [folderEditionId] for the reading [readFolders], near postal code [magazineId]. */
fun RelatedFoldersQuery(folderEditionId: String, readFolders: List<FolderHistory>, magazineId: Optional<String?>) =
    RelatedFoldersQuery(editionId = folderEditionId, history = readFolders, postalCode = magazineId)

/** A Folder by the field names of the API fragments. */
fun Folder(
    id: EditionId,
    versionId: VersionId?,
    validFrom: Instant,
    validThru: Instant,
    name: String?,
    urlName: String?,
    imageUrl: URL?,
    retailerId: RetailerId?,
    showLocationSelector: Boolean,
    visibleOnScreens: List<String>,
    visibleFrom: Instant,
    categoryName: String?,
) = Folder(
    editionId = id,
    versionId = versionId,
    validFrom = validFrom,
    validThru = validThru,
    retailerName = name,
    retailerPermaName = urlName,
    coverUrl = imageUrl,
    retailerId = retailerId,
    showLocationSelector = showLocationSelector,
    visibleOn = visibleOnScreens,
    visibleFrom = visibleFrom,
    retailerCategory = categoryName,
)

/** A read_folders row; the fourth value the caller gives is stored in its categoryId column. */
fun ReadFolder(versionId: String, editionId: String, retailerId: String, locale: String, openedAt: Long) =
    ReadFolder(folderVersionId = versionId, editionId = editionId, retailerId = retailerId, categoryId = locale, clickDate = openedAt)
