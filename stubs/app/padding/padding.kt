// Stands for Compose foundation text under app.padding: KeyboardActionScope is its KeyboardActionScope.
package app.padding

typealias KeyboardActionScope = androidx.compose.foundation.text.KeyboardActionScope
