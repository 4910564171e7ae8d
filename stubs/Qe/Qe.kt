// Stands for Moshi's adapter annotations: Qe.FromJson / Qe.ToJson.
package Qe

typealias FromJson = com.squareup.moshi.FromJson
typealias ToJson = com.squareup.moshi.ToJson
