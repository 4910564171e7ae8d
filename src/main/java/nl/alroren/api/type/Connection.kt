package nl.alroren.api.type

import eg.c0_2

class Connection {
    companion object {
        /**
         * Built with c0_2 rather than f0_2, unlike the sibling types.
         */
        val type: c0_2 = c0_2(
            "Connection",
            emptyList(),
            emptyList(),
            emptyList()
        )
    }
}
