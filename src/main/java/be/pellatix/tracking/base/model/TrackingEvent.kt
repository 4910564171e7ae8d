/*
 * Tags a parameter map with one of four event kinds; being sealed, a when over them needs no else.
 */
package be.pellatix.tracking.base.model

sealed class TrackingEvent {
    /**
     * Keeps Java signatures as Map<String, Object>, without wildcards.
     */
    abstract val parameters: Map<String, @JvmSuppressWildcards Any>

    data class Structured(override val parameters: Map<String, Any>) : TrackingEvent()
    data class DeepLink(override val parameters: Map<String, Any>) : TrackingEvent()
    data class PageView(override val parameters: Map<String, Any>) : TrackingEvent()
    data class Unstructured(override val parameters: Map<String, Any>) : TrackingEvent()
}
