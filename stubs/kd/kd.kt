// Stand-in for the banner ad SDK's environment enum under a minified name (kd.a_2; the SDK is not served):
// its readable name is initconfig.Environment.
package kd

typealias a_2 = initconfig.Environment
