package app.flows

import app.folder.FolderDetails
import app.folder4.PageSpreadCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps an upstream flow for one folder through PageSpreadCollector: kind 3 maps the favourite
 * retailers to whether the folder's retailer is one of them, any other kind maps the screen mode
 * to the folder's page items.
 */
class MappedFlow(
    private val kind: Int,
    private val upstream: Flow<*>,
    private val folder: FolderDetails,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(PageSpreadCollector(collector, folder, if (kind == 3) 0 else 1))
    }
}
