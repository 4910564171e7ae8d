package nl.alroren.api.type

import eg.CompiledType

class Tag {
    companion object {
        /**
         * Built once when the companion object initialises; every use shares this instance.
         */
        val type = CompiledType("Tag", emptyList(), emptyList(), emptyList())
    }
}
