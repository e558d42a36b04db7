// Stand-in for uCrop (PictureSelector's io.github.lucksiege:ucrop, not served by any registry):
// there is no crop screen; start() copies the source image to the destination and hands the
// fragment the result that the crop screen would (RESULT_OK with the output uri, or the error).
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class UCrop {
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
    public static final int RESULT_ERROR = 96;

    private final Uri source;
    private final Uri destination;
    private final Bundle options = new Bundle();
    private UCropImageEngine imageEngine;

    /**
     * This stub ignores dataSource, while PictureSelector's uCrop passes it on to its crop screen.
     */
    private UCrop(Uri source, Uri destination, ArrayList<String> dataSource) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination, dataSource);
    }

    public UCrop withOptions(Options options) {
        this.options.putAll(options.getOptionBundle());
        return this;
    }

    /**
     * The engine is only stored here, while uCrop's crop screen uses it to load the image.
     */
    public void setImageEngine(UCropImageEngine engine) {
        imageEngine = engine;
    }

    public void start(Context context, Fragment fragment, int requestCode) {
        Intent data = new Intent();
        int result;
        try (InputStream in = "file".equals(source.getScheme())
                ? new FileInputStream(source.getPath()) : context.getContentResolver().openInputStream(source);
             OutputStream out = "file".equals(destination.getScheme())
                ? new FileOutputStream(destination.getPath()) : context.getContentResolver().openOutputStream(destination)) {
            // The bytes are copied unchanged, so the aspect ratio, maximum size and the other
            // options have no effect here, while uCrop writes the cropped area.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            // Only the output uri is returned, while uCrop's crop screen also returns the crop's
            // aspect ratio, image size and offset.
            data.putExtra(EXTRA_OUTPUT_URI, destination);
            result = Activity.RESULT_OK;
        } catch (Exception e) {
            data.putExtra(EXTRA_ERROR, e);
            result = RESULT_ERROR;
        }
        final int resultCode = result;
        // The result reaches only this fragment's onActivityResult, which is called directly
        // rather than through startActivityForResult.
        new Handler(Looper.getMainLooper()).post(() -> fragment.onActivityResult(requestCode, resultCode, data));
    }

    /** The crop screen's settings, kept as the screen would receive them. */
    public static class Options {
        private final Bundle bundle = new Bundle();

        public Bundle getOptionBundle() { return bundle; }
        public void setHideBottomControls(boolean hide) { bundle.putBoolean("HideBottomControls", hide); }
        public void setFreeStyleCropEnabled(boolean enabled) { bundle.putBoolean("FreeStyleCrop", enabled); }
        public void setCircleDimmedLayer(boolean circle) { bundle.putBoolean("CircleDimmedLayer", circle); }
        public void setShowCropFrame(boolean show) { bundle.putBoolean("ShowCropFrame", show); }
        public void setShowCropGrid(boolean show) { bundle.putBoolean("ShowCropGrid", show); }
        public void withAspectRatio(float x, float y) { bundle.putFloat("AspectRatioX", x); bundle.putFloat("AspectRatioY", y); }
        public void isCropDragSmoothToCenter(boolean smooth) { bundle.putBoolean("DragSmoothToCenter", smooth); }
        public void isForbidSkipMultipleCrop(boolean forbid) { bundle.putBoolean("ForbidSkipCrop", forbid); }
        public void setMaxScaleMultiplier(float multiplier) { bundle.putFloat("MaxScaleMultiplier", multiplier); }
        public void isDarkStatusBarBlack(boolean black) { bundle.putBoolean("DarkStatusBarBlack", black); }
        public void isForbidCropGifWebp(boolean forbid) { bundle.putBoolean("ForbidCropGifWebp", forbid); }
        public void withMaxResultSize(int width, int height) { bundle.putInt("MaxSizeX", width); bundle.putInt("MaxSizeY", height); }
        public void setStatusBarColor(int color) { bundle.putInt("StatusBarColor", color); }
        public void setToolbarColor(int color) { bundle.putInt("ToolbarColor", color); }
        public void setToolbarWidgetColor(int color) { bundle.putInt("ToolbarWidgetColor", color); }
    }
}
