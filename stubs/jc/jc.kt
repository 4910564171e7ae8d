// Stands for Coil 3's ImageLoader.Builder under a minified name: n_2(context) = ImageLoader.Builder(context),
// its field c = the component registry (components(...)), a() = build().
package jc

import android.content.Context
import coil3.ComponentRegistry
import coil3.ImageLoader
import kotlin.reflect.jvm.internal.impl.descriptors.NotFoundClasses

class n_2(context: Context) {
    private val builder = ImageLoader.Builder(context)

    @JvmField
    var c: ComponentRegistry? = null

    fun a(): ImageLoader = builder.apply { c?.let { components(it) } }.build()
}

