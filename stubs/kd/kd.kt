// Stand-in for the banner ad SDK's environment enum under a minified name (kd.a_2; the SDK is not served).
package kd

enum class a_2 { PRODUCTION }
