package app.dispatchers

/** The SDK dispatchers (main, io) under the name the ad event tracker uses. */
typealias Dispatchers2 = dispatch.Dispatchers2
