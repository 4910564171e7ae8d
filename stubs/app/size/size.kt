// Stands for Coil 3's size package under app.size: Precision is coil3.size.Precision.
package app.size

typealias Precision = coil3.size.Precision
