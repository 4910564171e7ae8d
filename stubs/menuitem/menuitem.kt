// Stands for androidx.core's SupportMenuItem under the package menuitem.
package menuitem

typealias SupportMenuItem = androidx.core.internal.view.SupportMenuItem
