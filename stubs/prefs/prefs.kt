// Stands for Android's SharedPreferences.Editor, named prefs.PreferenceEditor.
package prefs

typealias PreferenceEditor = android.content.SharedPreferences.Editor
