package app.ui2

import analytics.ImpressionContext
import app.analytics.events.AnalyticsScreen
import app.folder.AlrorenApiError
import app.folder.ValueOrError
import app.folder5.Ordering
import app.folder5.VersionId
import app.folder6.FolderViewData
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Each query outcome of [source] as a Result of [transform] on its value (see mapResult); a new
 * outcome cancels the transform still running for the one before.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun <V, R> switchMap(source: Flow<ValueOrError<V, AlrorenApiError>>, transform: suspend (V) -> R): Flow<Result<R>> =
    source.flatMapLatest { outcome -> outcome.mapResult(transform) }

/** The version ids of the folders among [items], which impressions are counted by. */
fun toImpressionItems(items: List<Any?>): List<VersionId?> = items.map { (it as? FolderViewData)?.folder?.versionId }

/** Where folder impressions come from: [source] in [ordering], filtered by [search] if given, else by [category]. */
fun impressionContext(search: String?, category: String, ordering: Ordering, source: AnalyticsScreen): ImpressionContext =
    ImpressionContext(source, ordering, search?.takeIf { it.isNotEmpty() } ?: category)
