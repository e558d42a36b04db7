// Stand-in for tess-two, Tesseract OCR for Android (native code, not served by any registry):
// there is no OCR engine in this build, so init reports that it could not start.
package com.googlecode.tesseract.android;

import android.graphics.Bitmap;

public class TessBaseAPI {
    public boolean init(String dataPath, String language) {
        return false;
    }

    public void setImage(Bitmap bitmap) {
    }

    public String getUTF8Text() {
        return null;
    }

    public void end() {
    }
}
