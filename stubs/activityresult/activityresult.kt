// Stands for androidx.activity's result callback under the package activityresult: ResultCallback is
// ActivityResultCallback.
package activityresult

typealias ResultCallback = androidx.activity.result.ActivityResultCallback<Any?>
