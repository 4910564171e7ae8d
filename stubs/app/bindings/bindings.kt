// The name XandrAdView gives the banner ad SDK core's host provider (host.HostProvider, a stand-in).
package app.bindings

typealias KeyBindingsHolder = host.HostProvider
