package app.collage

import android.graphics.Bitmap

/** A loaded result: its bitmap, the file it is stored under and the style it was made with. */
class ImageData(val bitmap: Bitmap, val fileName: String, val styleId: String = "")
