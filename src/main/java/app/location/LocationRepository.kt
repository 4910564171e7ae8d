/*
 * Makes LocationRepository in app.location the same type as location.LocationRepository.
 */
package app.location

typealias LocationRepository = location.LocationRepository
