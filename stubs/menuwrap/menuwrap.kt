// Stands for appcompat's menu wrappers under the package menuwrap: MenuWrapper is MenuWrapperICS,
// MenuItemWrapper MenuItemWrapperICS, SupportMenu androidx.core's SupportMenu.
package menuwrap

typealias MenuWrapper = androidx.appcompat.view.menu.MenuWrapperICS
typealias MenuItemWrapper = androidx.appcompat.view.menu.MenuItemWrapperICS
typealias SupportMenu = androidx.core.internal.view.SupportMenu
