/*
 * Exposes A/B test assignments as a map from string keys to string values.
 */
package be.pellatix.tracking.config

interface AbTestsProvider {

    val abTests: Map<String, String>
}
