/*
 * Shows a dialog with a caption, a poster image and an OK button, built from the fragment's
 * arguments. newInstance stores the caption and poster URL in a Bundle, and onCreateDialog reads
 * them back, so the dialog can be rebuilt with the same content when it is re-created.
 */
package presentation

import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide

/** A caption over a poster image, with an OK button: the cart's "about this offer". */
class InfoDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // requireArguments throws when no arguments were set, so the dialog must be created
        // through newInstance.
        content.addView(TextView(context).apply { text = requireArguments().getString(CAPTION) })
        val poster = ImageView(context)
        content.addView(poster)
        val url = requireArguments().getString(POSTER_URL)
        // Glide loads the poster into the view only for a non-empty URL; otherwise the image view
        // stays blank.
        if (!url.isNullOrEmpty()) Glide.with(this).load(url).into(poster)
        // The OK button has no listener, so a tap only dismisses the dialog.
        return AlertDialog.Builder(context)
            .setView(content)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    companion object {
        private const val CAPTION = "caption"
        private const val POSTER_URL = "poster_url"

        @JvmStatic
        fun newInstance(caption: String, posterUrl: String): InfoDialog = InfoDialog().apply {
            arguments = Bundle().apply {
                putString(CAPTION, caption)
                putString(POSTER_URL, posterUrl)
            }
        }
    }
}
