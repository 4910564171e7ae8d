// Stands for Play services' FusedLocationProviderClient, named geo.LocationProvider.
package geo

typealias LocationProvider = com.google.android.gms.location.FusedLocationProviderClient
