package app.settings

/**
 * Who is told when the consent changes: the tracking SDK's response listener.
 */
typealias ConsentSource = sdk.EventListener
