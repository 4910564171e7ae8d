// Stands for androidx.savedstate under app.savedstate: SavedStateOwner is SavedStateRegistryOwner.
package app.savedstate

typealias SavedStateOwner = androidx.savedstate.SavedStateRegistryOwner
