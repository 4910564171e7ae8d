/*
 * Marker interface with no members, usable only as a type.
 */
package be.pellatix.advertising.userprofile.base

interface RemoteIdManager
