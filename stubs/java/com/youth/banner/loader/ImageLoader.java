// Stand-in for the youth Banner library (com.youth.banner), written for this project.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Shows the image of one banner page (any object the app passed in) in the page's ImageView.
 */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
