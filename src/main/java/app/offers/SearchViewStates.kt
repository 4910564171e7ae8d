package app.offers

import app.itemlist.ItemList

/** The offers a search found so far, page by page, with the total the server reported. */
typealias SearchData = ItemList

/** A state of the search screen: [InitialSearchState] before any search (no query), then [ResultsSearchViewState], or [FolderUiStateError] when the search failed. */
typealias SearchViewState = FolderUiState

/** The search screen before anything is searched. */
object InitialSearchState : SearchViewState

/** The search failed: the results body offers to search again. */
object FolderUiStateError : SearchViewState
