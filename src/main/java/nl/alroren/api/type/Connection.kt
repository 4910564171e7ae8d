package nl.alroren.api.type

import eg.c0_2
import com.apollographql.apollo.api.InterfaceType

class Connection {
    companion object {
        /**
         * Built with InterfaceType rather than f0_2, unlike the sibling types.
         */
        val type: InterfaceType = c0_2(
            "Connection",
            emptyList(),
            emptyList(),
            emptyList()
        )
    }
}
