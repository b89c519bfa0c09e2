/*
 * Builds a bottom navigation bar on the shared base view, reading its style attributes once during
 * construction. The attributes set horizontal item translation and, when present, a minimum
 * height; afterwards the styled attributes are recycled and a listener is attached.
 */
package com.jalledor.android.core.customviews

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import listeners.ViewListener
import navigation.BaseNavigationBarView
import styles.StyleableAttrs
import theme.EmailScreenEvent

class NoBoldBottomNavigationView(context: Context, attrs: AttributeSet?) : BaseNavigationBarView(context, attrs) {
    
    init {
        // Reads the bottom navigation style attributes
        EmailScreenEvent.obtainStyled(
            context,
            attrs,
            StyleableAttrs.styleable,
            2130903162,
            2131952455
        ).run {
            (this.typedArray as TypedArray).run {
                setItemHorizontalTranslationEnabled(
                    this.getBoolean(
                        2,
                        true
                    )
                )

                // Only overrides the height when the attribute is set, so an unset attribute keeps
                // the view's default instead of zero.
                if (hasValue(0)) {
                    minimumHeight = getDimensionPixelSize(0, 0)
                }

                this.getBoolean(
                    1,
                    true
                )
            }
            recycle()
        }
        EmailScreenEvent.setListener(this, ViewListener(20))
    }
    
}
