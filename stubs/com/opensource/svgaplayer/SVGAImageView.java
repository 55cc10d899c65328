// Stand-in for the SVGA player's SVGAImageView (not served by any registry): shows the decoded image, no animation engine.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // A still image has nothing to repeat.
    public void setLoops(int loops) {
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageBitmap(videoItem.bitmap);
    }

    // The image shows from setVideoItem on; there are no frames to play.
    public void startAnimation() {
    }
}
