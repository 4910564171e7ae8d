package search

/** A row of the `search_queries` table; the database assigns the id. */
data class SearchQuery(val query: String)
