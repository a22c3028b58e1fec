package telmebex.myname.customImageView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The photo layer of the editor, inflated from activity_myname_art_editor as imageView2.
 */
public class Telmebex_CustomZoomableImageView extends ImageView {

    /**
     * The two-argument constructor is the one layout inflation calls.
     */
    public Telmebex_CustomZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
