// Stands for Play in-app updates under the package update: UpdateInfo is AppUpdateInfo.
package update

typealias UpdateInfo = com.google.android.play.core.appupdate.AppUpdateInfo
