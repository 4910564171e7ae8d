package nl.alroren.api.type

import eg.CompiledScalarType

class URL {
    companion object {
        /**
         * The second argument is a plain class-name string, unchecked at compile time.
         */
        val type = CompiledScalarType("URL", "java.net.URL")
    }
}
