/*
 * Wraps a single immutable profile name string in a class.
 */
package be.pellatix.tracking.config

class Platform(val profileName: String)
