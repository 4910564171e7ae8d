// Stands for the builder call of Apollo Kotlin's CompiledArgumentDefinition as the decompiler left it
// (CompiledArgumentDefinition.Builder(name).build()).
package app.closeable

import com.apollographql.apollo.api.CompiledArgumentDefinition
import androidx.sqlite.SQLiteConnection

object GeneralUtils {
    fun createNamedInstance(name: String, member: String): CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(name).build()
}

