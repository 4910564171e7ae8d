// Stands for Coil 3's network cache types under the minified package qf: t_2(map) builds a NetworkHeaders
// from a name-to-values map.
package qf

import coil3.network.NetworkResponse

fun t_2(data: Map<String, List<String>>): coil3.network.NetworkHeaders =
    coil3.network.NetworkHeaders.Builder().apply { data.forEach { (name, values) -> set(name, values) } }.build()
