// Stand-in for uCrop (PictureSelector's io.github.lucksiege:ucrop, not served by any registry):
// how the crop screen loads an image.
package com.yalantis.ucrop;

import android.content.Context;
import android.widget.ImageView;

public interface UCropImageEngine {
    void loadImage(Context context, String url, ImageView imageView);
}
