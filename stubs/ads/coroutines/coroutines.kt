// The name the Xandr view gives the ad SDK's dispatchers (dispatch.Dispatchers2, built).
package ads.coroutines

typealias Dispatchers2 = dispatch.Dispatchers2
