// Stands for Compose ui-graphics vector's PathBuilder under the minified name ck.x1_2 (script.builtin.x1_2).
package ck

typealias x1_2 = script.builtin.x1_2
