// The names the ad managers give the user-profile SDK's dispatcher and scope holders (built).
package coroutine

typealias Dispatchers2 = be.pellatix.advertising.userprofile.base.coroutine.Dispatchers

typealias ScopeProvider = be.pellatix.advertising.userprofile.base.coroutine.ScopeProvider
