// Stands for Play services' FusedLocationProviderClient, named location.LocationProvider (what a view model's
// location manager takes as its provider).
package location

typealias LocationProvider = com.google.android.gms.location.FusedLocationProviderClient
