// Members the favorites merged code calls on library types under other names: kotlinx-serialization's
// JsonBuilder setters (setExplicitNulls, setIgnoreUnknownKeys, setLenient), Compose's
// LinkAnnotation.styles and Koin's Module.indexPrimaryType (declare).
package favorites

import kotlinx.serialization.json.JsonBuilder

fun JsonBuilder.setExplicitNulls(value: Boolean) { explicitNulls = value }
fun JsonBuilder.setIgnoreUnknownKeys(value: Boolean) { ignoreUnknownKeys = value }
fun JsonBuilder.setLenient(value: Boolean) { isLenient = value }
fun androidx.compose.ui.text.LinkAnnotation.styles(): androidx.compose.ui.text.TextLinkStyles? = styles

// Koin's Module.indexPrimaryType (what single/factory do with a new instance factory), named declare.
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
fun org.koin.core.module.Module.declare(factory: org.koin.core.instance.InstanceFactory<*>) = indexPrimaryType(factory)
