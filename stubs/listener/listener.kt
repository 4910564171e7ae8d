// Stand-in: the tracking SDK's response listener under another package name; and the name the banner SDK
// gives the ad container's outcome listener (ads.container.AdResponseVisibilityListener).
package listener

typealias EventListener = sdk.EventListener

typealias AdContainerAdResponseListener = ads.container.AdResponseVisibilityListener
