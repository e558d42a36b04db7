// Stand-in for BGAQRCode (cn.bingoogolapple:bga-qrcode-zxing, not served by any registry): the
// scanner view. The camera is a device this machine lacks, so no frame is ever decoded here; the
// view keeps its camera, spotting and torch states.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class QRCodeView extends RelativeLayout {
    public interface Delegate {
        void onScanQRCodeSuccess(String result);
        void onScanQRCodeOpenCameraError();
    }

    protected Delegate delegate;
    private boolean cameraOpen;
    private boolean spotting;
    private boolean flashlight;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        cameraOpen = true;
    }

    public void stopCamera() {
        stopSpotAndHiddenRect();
        closeFlashlight();
        cameraOpen = false;
    }

    public void startSpotAndShowRect() {
        startCamera();
        spotting = true;
    }

    public void stopSpotAndHiddenRect() {
        spotting = false;
    }

    public void openFlashlight() {
        if (cameraOpen) flashlight = true;
    }

    public void closeFlashlight() {
        flashlight = false;
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }
}
