/* Stand-in for BGAQRCode (cn.bingoogolapple.qrcode), which no registry serves: the members this app calls, written
   from its callers. The camera is a device feature, so no preview runs; pictures are decoded with the served zxing core. */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A scanner view: where the camera preview would run, with the scan box over it; results go to the Delegate. */
public abstract class QRCodeView extends FrameLayout {

    /** Told what the scanner found. */
    public interface Delegate {
        /** The text of the code found, or null when none was found. */
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    protected Delegate mDelegate;
    private final ScanBoxView mScanBoxView;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mScanBoxView = new ScanBoxView(context);
        mScanBoxView.setVisibility(GONE);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    /** Opens the camera preview; there is no camera here, so nothing is previewed or spotted. */
    public void startCamera() {
    }

    /** Closes the camera preview and hides the scan box. */
    public void stopCamera() {
        mScanBoxView.setVisibility(GONE);
    }

    /** Starts spotting codes in the preview and shows the scan box. */
    public void startSpotAndShowRect() {
        showScanRect();
    }

    public void showScanRect() {
        mScanBoxView.setVisibility(VISIBLE);
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }
}
