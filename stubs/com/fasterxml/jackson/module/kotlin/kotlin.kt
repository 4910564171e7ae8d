// Stands for Koin's Module.indexPrimaryType (what single/factory do with a new instance factory),
// named declare by the merged Koin definitions that sit in this package (b_2).
package com.fasterxml.jackson.module.kotlin

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
fun org.koin.core.module.Module.declare(factory: org.koin.core.instance.InstanceFactory<*>) = indexPrimaryType(factory)
