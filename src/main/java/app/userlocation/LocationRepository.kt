/*
 * Makes location.LocationRepository usable under the app.userlocation package.
 */
package app.userlocation

typealias LocationRepository = location.LocationRepository
