// Stands for the closeable handle Coil 3's file ImageSource takes (hf.g_2 = AutoCloseable).
package hf

typealias g_2 = AutoCloseable
