/*
 * An ImageView whose height is measured under the same constraint as its width, keeping it square.
 */
package org.syvirel.app.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {
    public SquareImageView (Context context) {
        super(context);
    }

    public SquareImageView (Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView (Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec) {
        // E.g. an exact width of 120 px is passed as the height spec too, giving a 120 by 120
        // view.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
