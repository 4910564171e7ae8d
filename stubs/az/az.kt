// Stands for kotlin-reflect's PackageViewDescriptor under a minified name (b0_2).
package az

typealias b0_2 = kotlin.reflect.jvm.internal.impl.descriptors.PackageViewDescriptor
