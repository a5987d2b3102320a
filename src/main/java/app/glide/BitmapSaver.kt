/*
 * Writes bitmaps as JPEG at quality 90 into the storage directory, replacing any file that has the
 * same name, and deletes them by name. It also tiles several bitmaps into a single grid bitmap.
 */
package app.glide

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import com.soldatro.soldatro.App
import java.io.File
import kotlin.math.ceil
import kotlin.math.sqrt

/** Results, crops and collages as JPEG files in App.getStorageDir(). */
object BitmapSaver {

    fun save(bitmap: Bitmap, fileName: String): File = saveTo(bitmap, fileName)

    fun saveTo(bitmap: Bitmap, name: String): File =
        File(App.getStorageDir(), name).apply {
            outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }

    fun deleteFile(fileName: String): Boolean = File(App.getStorageDir(), fileName).delete()

    /**
     * The bitmaps in a square grid, row by row, each cell the size of the first bitmap (four make
     * a 2 x 2 collage); null for none.
     */
    fun makeCollage(bitmaps: List<Bitmap>): Bitmap? {
        val first = bitmaps.firstOrNull() ?: return null
        // Columns are the square root of the count rounded up, and rows are just enough to hold
        // the rest: five bitmaps give 3 columns and 2 rows, which leaves one cell empty.
        val columns = ceil(sqrt(bitmaps.size.toDouble())).toInt()
        val rows = (bitmaps.size + columns - 1) / columns
        val collage = Bitmap.createBitmap(first.width * columns, first.height * rows, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(collage)
        bitmaps.forEachIndexed { index, bitmap ->
            val left = index % columns * first.width
            val top = index / columns * first.height
            // Each bitmap is scaled to fill a cell the size of the first one, so a bitmap of
            // another size is stretched rather than cropped.
            canvas.drawBitmap(bitmap, null, Rect(left, top, left + first.width, top + first.height), null)
        }
        return collage
    }
}
