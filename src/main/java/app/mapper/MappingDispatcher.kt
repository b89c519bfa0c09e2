/*
 * Converts an input object into another form chosen by the kind passed at construction: a
 * ByteBuffer from bytes, a File from a file Uri, a DismissEvent's value, an android.resource Uri
 * from a resource id or from a type/name Uri, or a Uri parsed from a String. Inputs a branch
 * cannot handle give null, while an input of the wrong type throws ClassCastException at the cast.
 */
package app.mapper

import lists.ListUtils
import sheet.ProductSheetFragment
import imaging.ImageUtils
import android.content.res.Resources
import android.net.Uri
import java.io.File
import java.nio.ByteBuffer
import strings.StringUtils
import events.DismissEvent
import common.CommonUtils

class MappingDispatcher(val kind: Int) {
    public fun map(data: Any, fragment: ProductSheetFragment): Any? {
        // Any kind outside 0 to 4 falls to the String branch.
        when (this.kind) {
            0 -> return ByteBuffer.wrap(data as ByteArray);
            1 -> {
                val uri = data as Uri;
                if (ImageUtils.isAssetUri(uri)) {
                    return null;
                };
                // A null scheme passes this check, and the Uri is then treated as a bare path.
                val scheme = uri.scheme;
                if (scheme != null && !scheme.equals("file")) {
                    return null;
                };
                var path = uri.path;
                if (path == null) {
                    path = "";
                };
                return if (path.length <= 0 || !CommonUtils.charEquals(path[0], '/', false) || ListUtils.firstOrNull(uri.pathSegments) == null) {
                    null;
                } else {
                    if (uri.scheme == "file") {
                        val path2 = uri.path;
                        if (path2 != null) File(path2) else null;
                    } else {
                        // Reached only when the scheme is null, so the whole Uri string is used as
                        // the path.
                        File(uri.toString());
                    };
                };
            }
            2 -> return (data as DismissEvent).value;
            3 -> {
                val context = fragment.context;
                val resId = (data as Number).toInt();
                var resName: Any? = null;
                // The entry name is looked up only to confirm that the id exists; the name itself
                // is not used.
                try {
                    resName = context.resources.getResourceEntryName(resId);
                } catch (e: Resources.NotFoundException) {
                    resName = null;
                };
                return if (resName == null) {
                    null;
                } else {
                    Uri.parse(("android.resource://" + context.packageName + "/" + resId));
                };
            }
            4 -> {
                val uri = data as Uri;
                val authority = uri.authority;
                return if (uri.scheme == "android.resource" && !(authority == null || StringUtils.isBlank(authority))) {
                    if (uri.pathSegments.size == 2) {
                        val res_pkg = if (uri.authority != null) uri.authority else "";
                        val resources = fragment.context.packageManager.getResourcesForApplication(res_pkg);
                        val identifier = resources.getIdentifier(uri.pathSegments.get(1), uri.pathSegments.get(0), res_pkg);
                        // getIdentifier returns 0 when nothing matches, and that is treated as a
                        // malformed URI and thrown rather than returned as null.
                        if (identifier == 0) {
                            throw IllegalStateException(("Invalid android.resource URI: " + uri).toString());
                        };
                        Uri.parse(("android.resource://" + res_pkg + "/" + identifier));
                    } else {
                        null;
                    };
                } else {
                    null;
                };
            }
            else -> return Uri.parse(data as String);
        }
    }
}
