// Stands for RxBinding 2's SearchView binding (served only for the old support-library SearchView,
// which the app does not have): query text events of an androidx SearchView as an Observable.
package com.jakewharton.rxbinding2.support.v7.widget

import androidx.appcompat.widget.SearchView
import io.reactivex.Observable

class SearchViewQueryTextEvent(private val view: SearchView, private val queryText: CharSequence, private val submitted: Boolean) {
    fun view(): SearchView = view
    fun queryText(): CharSequence = queryText
    fun isSubmitted(): Boolean = submitted
}

object RxSearchView {
    /** Emits the current query first, then every change and submit, until disposed. */
    @JvmStatic
    fun queryTextChangeEvents(view: SearchView): Observable<SearchViewQueryTextEvent> = Observable.create { emitter ->
        emitter.setCancellable { view.setOnQueryTextListener(null) }
        view.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                emitter.onNext(SearchViewQueryTextEvent(view, query, true))
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                emitter.onNext(SearchViewQueryTextEvent(view, newText, false))
                return true
            }
        })
        emitter.onNext(SearchViewQueryTextEvent(view, view.query, false))
    }
}
