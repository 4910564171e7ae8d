package nl.alroren.api.type

import eg.CompiledType

class TipsNTricks {
    companion object {
        /**
         * The name string is fixed text; renaming this class leaves it unchanged.
         */
        val type = CompiledType("TipsNTricks", emptyList(), emptyList(), emptyList())
    }
}
