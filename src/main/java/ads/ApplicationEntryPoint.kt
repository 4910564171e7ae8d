package ads

/**
 * Marks the app's Application class as the entry point the ad views are created from.
 */
interface ApplicationEntryPoint
