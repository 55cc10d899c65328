// Stand-in for the SVGA player's SVGAImageView (not served by any registry): shows the decoded frame, no animation engine.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    public int loops;
    public boolean isAnimating;
    private SVGAVideoEntity videoItem;

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
        setImageBitmap(videoItem.bitmap);
    }

    public void startAnimation() {
        isAnimating = videoItem != null;
    }
}
