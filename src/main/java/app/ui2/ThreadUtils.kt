/*
 * Checks for and targets the Android main thread, builds folder impression records, and assembles
 * the impression context for a search.
 */
package app.ui2

import analytics.ImpressionContext
import android.os.Handler
import android.os.Looper
import app.analytics.events.FolderImpressionData
import app.analytics.events.ImpressionSource
import app.folder6.FolderViewData
import app.support.FolderOrdering
import app.util2.wb_2

object ThreadUtils {

    @JvmStatic
    fun assertMainThread() {
        // The boolean from isMainThread is passed to wb_2.f together with the message.
        wb_2.f("Not in application's main thread", isMainThread())
    }

    @JvmStatic
    fun runOnMainThread(runnable: Runnable) {
        // On the main thread the runnable runs synchronously before this returns. Elsewhere it is
        // posted and runs later, and the boolean returned by post goes to wb_2.f.
        if (isMainThread()) {
            runnable.run()
        } else {
            wb_2.f("Unable to post to main thread", Handler(Looper.getMainLooper()).post(runnable))
        }
    }

    @JvmStatic
    fun isMainThread(): Boolean = Looper.getMainLooper().thread == Thread.currentThread()

    @JvmStatic
    fun toSearchResults(folders: List<FolderViewData?>): ArrayList<FolderImpressionData?> {
        // The list is presized and keeps the input order, one record per folder.
        val list = ArrayList<FolderImpressionData?>(folders.size)
        var i = 0
        for (obj in folders) {
            val position = i + 1
            // A null element throws NullPointerException here.
            val folder = obj!!.folder
            list.add(
                FolderImpressionData(
                    editionId = folder.editionId, retailerId = folder.retailerId, retailerName = folder.retailerName, retailerCategory = folder.retailerCategory, position = i
                )
            )
            i = position
        }
        return list
    }

    // Filter parts are joined with "|"; the category "Alle" adds no filter.
    @JvmStatic
    fun buildSearchQuery(query: String?, category: String?, ordering: FolderOrdering, source: ImpressionSource) = ImpressionContext(
        searchScreenName = source, searchOrdering = ordering, searchFilter = listOfNotNull(
            query?.let { "query:$it" }, category?.takeIf { it != "Alle" }?.let { "category:$it" }
        ).takeIf { it.isNotEmpty() }?.joinToString("|")
    )
}
