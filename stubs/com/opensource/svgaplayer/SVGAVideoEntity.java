// Stand-in for the SVGA player's SVGAVideoEntity (not served by any registry): one decoded image.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;

public class SVGAVideoEntity {
    public final Bitmap bitmap;

    SVGAVideoEntity(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
