/*
 * Holds the prefix that the app's deep link addresses start with.
 */
package nl.alroren.navigation.routes

const val deepLinkBaseUrl = "alroren://"
