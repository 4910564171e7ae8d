/*
 * Lets app.categories code refer to location.LocationRepository without importing it.
 */
package app.categories

typealias LocationRepository = location.LocationRepository
