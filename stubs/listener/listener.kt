// Stand-in: the tracking SDK's response listener under another package name.
package listener

typealias EventListener = sdk.EventListener
