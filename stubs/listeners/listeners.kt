// Stands for Play services tasks' listeners under the package listeners: ResultSuccessListener is
// OnSuccessListener, ResultFailureListener OnFailureListener.
package listeners

typealias ResultSuccessListener = com.google.android.gms.tasks.OnSuccessListener<Any?>
typealias ResultFailureListener = com.google.android.gms.tasks.OnFailureListener
