// Stand-in for RichTextView (library not served by any registry); written from this app's callers, which use it as a plain TextView.
package com.androidessence.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RichTextView extends TextView {
    /**
     * Only the layout-inflation constructor exists; the library's span-formatting methods are
     * absent.
     */
    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
