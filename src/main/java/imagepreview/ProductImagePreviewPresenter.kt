package imagepreview

/** Closes the image preview when asked. */
class ProductImagePreviewPresenter {
    private var view: ProductImagePreviewView? = null

    fun attachView(view: ProductImagePreviewView) {
        this.view = view
    }

    fun onCloseRequested() {
        view?.close()
    }
}
