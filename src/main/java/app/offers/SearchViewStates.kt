package app.offers

import app.itemlist.ItemList

/** The offers a search found so far, page by page, with the total the server reported. */
typealias SearchData = ItemList

/** A state of the search screen: [InitialSearchState] before any search, then [ResultsSearchViewState]. */
typealias SearchViewState = FolderUiState

/** The search screen before anything is searched. */
object InitialSearchState : SearchViewState
