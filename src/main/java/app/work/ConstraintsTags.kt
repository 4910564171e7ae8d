/*
 * Holds the WorkManager logging tag built by prefixing WorkConstraintsTracker.
 */
package app.work

import androidx.work.Logger

object ConstraintsTags {
    val TAG: String = Logger.tagWithPrefix("WorkConstraintsTracker")
}
