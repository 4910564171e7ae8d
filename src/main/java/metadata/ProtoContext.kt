/*
 * Gathers a declaration's mutable flags and member lists, each starting empty, together with the
 * extension objects created when the context is built.
 */
package metadata

import extensionimpl.ContextExtension
import extensions.ExtensionProvider

internal class ProtoContext(var flags: Int, name: String) {

    val typeParameters = ArrayList<Any>(0)

    val types = ArrayList<Any>(0)

    val functions = ArrayList<Any>(0)

    val properties = ArrayList<Any>()

    val typeAliases = ArrayList<Any>(0)

    val constructors = ArrayList<Any>(0)

    // One extension for each registered extension provider.
    val extensions = ArrayList<ContextExtension>(ExtensionProvider.instances.map { ContextExtension() })

}
