package imagepreview

/** The image preview screen, as its presenter drives it. */
interface ProductImagePreviewView {
    fun close()
}
