// Stand-in for the pocket SDK's GlideImageLoader (not served by any registry): only lets the app start.
package com.zh.pocket.base.imageloader;

public class GlideImageLoader {
}
