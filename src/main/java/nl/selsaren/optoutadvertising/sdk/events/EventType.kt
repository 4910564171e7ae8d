package nl.selsaren.optoutadvertising.sdk.events

/** Kinds of SDK event sent to the event log. */
enum class EventType {
    ERROR,
}
