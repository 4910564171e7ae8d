// Stands for Gson's com.google.gson.annotations: b_2 = SerializedName.
package Wb

typealias b_2 = com.google.gson.annotations.SerializedName
