package push

/**
 * The app's handle on the push-messaging SDK under the name its callers use: the same thing as
 * app.push.DeviceRegistry (triggers and tags), which app.core.OneSignalManager implements.
 */
interface OneSignalWrapper : app.push.DeviceRegistry
