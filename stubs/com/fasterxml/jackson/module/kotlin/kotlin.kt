// Stands for Koin's Module.indexPrimaryType (what single/factory do with a new instance factory),
// named declare by the merged Koin definitions that sit in this package (b_2). Also a_2, the shape of a
// merged provider lambda (its class is not in the tree) of which the ad container builds kind 7, the
// ad SDK's dp/px converter.
package com.fasterxml.jackson.module.kotlin

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
fun org.koin.core.module.Module.declare(factory: org.koin.core.instance.InstanceFactory<*>) = indexPrimaryType(factory)

class a_2(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = ads.internal.DensityConverter
}
