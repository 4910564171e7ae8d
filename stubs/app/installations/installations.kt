// Stands for Firebase Installations: InstallationToken is its InstallationTokenResult (token = getToken()).
package app.installations

typealias InstallationToken = com.google.firebase.installations.InstallationTokenResult
