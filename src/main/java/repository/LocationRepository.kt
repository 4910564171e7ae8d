/*
 * Makes location.LocationRepository reachable under the repository package.
 */
package repository

typealias LocationRepository = location.LocationRepository
