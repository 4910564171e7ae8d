// Stands for androidx.viewbinding's ViewBindings (findChildViewById), which the code names views.ViewLookup.
package views

typealias ViewLookup = androidx.viewbinding.ViewBindings
