// Stands for androidx.sqlite's SQLiteConnection under the minified name lb.a_2.
package lb

typealias a_2 = androidx.sqlite.SQLiteConnection
