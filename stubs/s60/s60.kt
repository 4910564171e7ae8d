// Stands for the app's push wrapper under a minified package: s60.OneSignalWrapper = push.OneSignalWrapper.
package s60

typealias OneSignalWrapper = push.OneSignalWrapper

/** The push SDK handle under the name the event tracker uses. */
typealias DeviceRegistry = push.OneSignalWrapper
