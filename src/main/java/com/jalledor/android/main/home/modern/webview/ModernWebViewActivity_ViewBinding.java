/*
 * Assigns ModernWebViewActivity's webView field from the layout's web_view, and nulls it again on
 * unbind.
 */
package com.jalledor.android.main.home.modern.webview;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalledor.android.core.R;

public class ModernWebViewActivity_ViewBinding implements Unbinder {
    private ModernWebViewActivity target;

    public ModernWebViewActivity_ViewBinding(ModernWebViewActivity target, View source) {
        this.target = target;

        // Throws if web_view is absent or is not a WebView.
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        ModernWebViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the reference is dropped here; the WebView itself is not stopped or destroyed.
        target.webView = null;
    }
}
