// Stand-in for the youth Banner library (com.youth.banner), written for this project.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Image loader whose pages are plain ImageViews; subclasses only load the image.
 */
public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {
    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
