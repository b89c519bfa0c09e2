// Stand-in for CameraX (androidx.camera:camera-core): a frame of the stand-in camera, held as a
// bitmap. Closing it lets the analysis take the next frame.
package androidx.camera.core;

import android.graphics.Bitmap;

/**
 * toBitmap returns the one held bitmap on every call, unlike CameraX, which converts the frame
 * into a new Bitmap.
 */
final class BitmapImageProxy implements ImageProxy {
    private final Bitmap bitmap;
    private final int rotationDegrees;
    private final long timestamp;
    private final ImageAnalysis owner;
    private boolean closed;

    BitmapImageProxy(Bitmap bitmap, int rotationDegrees, ImageAnalysis owner) {
        this.bitmap = bitmap;
        this.rotationDegrees = rotationDegrees;
        this.timestamp = System.nanoTime();
        this.owner = owner;
    }

    @Override
    public int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap.getHeight();
    }

    @Override
    public ImageInfo getImageInfo() {
        return new ImageInfo() {
            @Override
            public int getRotationDegrees() {
                return rotationDegrees;
            }

            @Override
            public long getTimestamp() {
                return timestamp;
            }
        };
    }

    @Override
    public Bitmap toBitmap() {
        return bitmap;
    }

    @Override
    public synchronized void close() {
        if (!closed) {
            closed = true;
            owner.frameClosed();
        }
    }
}
