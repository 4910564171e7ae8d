// The name the lead form container gives the banner ad SDK core's lead form event listener (nativead.LeadformEventListener).
package zd

typealias LeadformEventListener = nativead.LeadformEventListener
