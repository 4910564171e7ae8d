// Stands for material-icons-extended's auto-mirrored Feedback icon (newer than the served 1.7.6,
// which has it as Icons.Filled.Feedback).
package androidx.compose.material.icons.automirrored.filled

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Feedback
import androidx.compose.ui.graphics.vector.ImageVector

val Icons.AutoMirrored.Filled.Feedback: ImageVector get() = Icons.Filled.Feedback
