// Stand-in for the pocket SDK's GlideImageLoader (not served by any registry): only the members this app calls.
package com.zh.pocket.base.imageloader;

public class GlideImageLoader {
    public GlideImageLoader() {
    }
}
