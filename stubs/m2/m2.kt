// Stands for Compose material icons: m2.a_2 = androidx.compose.material.icons.Icons.Filled.
package m2

typealias a_2 = androidx.compose.material.icons.Icons.Filled
