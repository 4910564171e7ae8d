// Stands for the banner ad SDK core's response listener type (the core is not in the tree): the app's
// outcome listeners.
package api

typealias AdResponseListener = ads.internal.AdOutcomeListener
