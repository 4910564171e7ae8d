/*
 * Gives app.counter code the location package's LocationRepository under its name.
 */
package app.counter

typealias LocationRepository = location.LocationRepository
