// Stands for Android's SharedPreferences.Editor under the minified name l20.b_2.
package l20

typealias b_2 = android.content.SharedPreferences.Editor
