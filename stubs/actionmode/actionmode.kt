// Stands for appcompat's action mode under the package actionmode: SupportActionMode is
// androidx.appcompat.view.ActionMode, ActionModeCallback its Callback, ActionModeWrapper SupportActionModeWrapper.
package actionmode

typealias SupportActionMode = androidx.appcompat.view.ActionMode
typealias ActionModeCallback = androidx.appcompat.view.ActionMode.Callback
typealias ActionModeWrapper = androidx.appcompat.view.SupportActionModeWrapper
