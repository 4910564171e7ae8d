package app.ui2

import android.opengl.Matrix
import app.folders.FolderConvertor
import app.folder5.Folder
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

object MatrixUtils {

    @JvmStatic
    fun collectFolders(folders: List<Folder>, convertor: FolderConvertor) = MutableSharedFlow<Any?>().apply {
        // launch returns at once. The flow has no replay or buffer, so values emitted before
        // anyone collects are dropped, so conversion waits for the first collector.
        convertor.scope.launch {
            this@apply.subscriptionCount.first { it > 0 }
            convertor.convert(folders, this@apply)
        }
    }

    @JvmStatic
    fun applyRotationMatrix(matrix: FloatArray, angleDegrees: Float) {
        // Rotates about the texture centre (0.5, 0.5): translate there, rotate about z, translate
        // back.
        Matrix.translateM(matrix, 0, 0.5f, 0.5f, 0f)
        Matrix.rotateM(matrix, 0, angleDegrees, 0f, 0f, 1f)
        Matrix.translateM(matrix, 0, -0.5f, -0.5f, 0f)
    }

    @JvmStatic
    fun applyFlipMatrix(matrix: FloatArray) {
        // Flips about y = 0.5, mapping y to 1 - y.
        Matrix.translateM(matrix, 0, 0f, 0.5f, 0f)
        Matrix.scaleM(matrix, 0, 1f, -1f, 1f)
        Matrix.translateM(matrix, 0, -0f, -0.5f, 0f)
    }
}
