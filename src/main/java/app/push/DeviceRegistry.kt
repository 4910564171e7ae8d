package app.push

/** The push service's view of this device: in-app message triggers the app sets. */
interface DeviceRegistry {
    /** Sets trigger [key] to [value]; a null value removes the trigger. */
    fun setTrigger(key: String, value: String?)

    /** Sets the device tag [key] to [value], as segments on the push service see it. */
    suspend fun setTag(key: String, value: String)

    /** Removes the device tag [key]; a registry that keeps no tags has nothing to remove. */
    suspend fun deleteTag(key: String) {}
}
