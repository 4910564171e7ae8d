// Stands for the OneSignal 5 in-app message click types under a minified name:
// b_2 = IInAppMessageClickEvent, c_2 = IInAppMessageClickListener.
package us

typealias b_2 = com.onesignal.inAppMessages.IInAppMessageClickEvent
typealias c_2 = com.onesignal.inAppMessages.IInAppMessageClickListener
