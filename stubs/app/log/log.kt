// Stands for Timber under the name app.log.Logger2: the same tree as y80.Logger (info = Timber.i,
// error = Timber.e).
package app.log

typealias Logger2 = y80.Logger
