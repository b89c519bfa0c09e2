/*
 * Builds an image cache key from a Uri. For android.resource URIs it appends the current
 * night-mode bits, so day and night variants cache separately; every other URI uses its plain
 * string form.
 */
package app.imagekey

import android.net.Uri
import imaging.ImageUtils
import sheet.ProductSheetFragment

class UriCacheKeyer : CacheKeyer {
    public override fun map(data: Any, options: ProductSheetFragment): String {
        val uri = data as Uri;
        return if (uri.scheme == "android.resource") {
            val sb = StringBuilder(uri.toString())
            val configuration = options.context.resources.configuration
            val bitmapConfig = ImageUtils.bitmapConfig
            sb.append('-');
            // Night-mode bits of the UI mode.
            sb.append(configuration.uiMode and 0x30);
            sb.toString();
        } else {
            uri.toString();
        };
    }
}
