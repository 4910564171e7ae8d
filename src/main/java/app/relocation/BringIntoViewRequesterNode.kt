/*
 * Registers with its requester while attached and unregisters when detached.
 */
package app.relocation

import functional.NodeLink

class BringIntoViewRequesterNode : NodeLink() {
    override fun shouldAutoInvalidate(): Boolean = false

    var requester: BringIntoViewRequesterImpl? = null

    override fun onAttach() {
        // Removing first stops a repeated attach from listing the node twice.
        requester?.requesters?.remove(this)
        requester?.requesters?.add(this)
    }

    override fun onDetach() {
        requester?.requesters?.remove(this)
    }
}
