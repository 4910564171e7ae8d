/*
 * Immutable value holding a title, a query and a nullable maxSize.
 */
package nl.alroren.data.greenfield

import bk.c_2
import bk.d_2

data class BlockData(
    val title: String,
    val query: d_2,
    val maxSize: Int?
) {
    /**
     * Copies the three same-named fields across from c_2 unchanged.
     */
    constructor(apiData: c_2) : this(
        title = apiData.title,
        query = apiData.query,
        maxSize = apiData.maxSize
    )
}
