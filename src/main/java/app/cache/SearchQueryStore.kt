package app.cache

import search.SearchQuery
import tracking.SearchQueryDao

class SearchQueryStore(
    val searchQueriesDao: SearchQueryDao
) {
    suspend fun saveSearchQuery(query: String) {
        val recentSearchesSize = searchQueriesDao.getRecentSearchesSize()
        // Above ten stored searches the oldest one is dropped first
        if (recentSearchesSize > 10) {
            val oldestSearch = searchQueriesDao.getOldestSearch()
            searchQueriesDao.removeSearchQueryById(oldestSearch ?: 0L)
        }
        // The new query is saved only after any removal, so the size check counts earlier searches
        // only.
        searchQueriesDao.saveSearchQuery(
            SearchQuery(query)
        )
    }

    /** [saveSearchQuery] under the name the search screen uses. */
    suspend fun saveQuery(query: String) = saveSearchQuery(query)
}
