// Stands for kotlin-reflect's NoLookupLocation under a minified name (c_2).
package fz

typealias c_2 = kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
