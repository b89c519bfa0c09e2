// Stand-in for CameraX (androidx.camera:camera-core): the image analysis use case. Frames come from
// ProcessCameraProvider's stand-in camera; with KEEP_ONLY_LATEST a frame that arrives while the
// analyzer still holds the previous one is dropped, as CameraX does.
package androidx.camera.core;

import android.graphics.Bitmap;
import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;
    public static final int STRATEGY_BLOCK_PRODUCER = 1;

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    private final int backpressureStrategy;
    private Executor executor;
    private Analyzer analyzer;
    private boolean frameOpen;

    private ImageAnalysis(int backpressureStrategy) {
        this.backpressureStrategy = backpressureStrategy;
    }

    public int getBackpressureStrategy() {
        return backpressureStrategy;
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        synchronized (this) {
            this.executor = executor;
            this.analyzer = analyzer;
        }
    }

    public void clearAnalyzer() {
        synchronized (this) {
            this.executor = null;
            this.analyzer = null;
        }
    }

    /**
     * The stand-in camera's frame: handed to the analyzer; false when there is none or the previous
     * frame is still open.
     */
    public boolean deliverFrame(Bitmap bitmap, int rotationDegrees) {
        final Executor exec;
        final Analyzer target;
        synchronized (this) {
            if (analyzer == null || (frameOpen && backpressureStrategy == STRATEGY_KEEP_ONLY_LATEST)) {
                return false;
            }
            frameOpen = true;
            exec = executor;
            target = analyzer;
        }
        ImageProxy frame = new BitmapImageProxy(bitmap, rotationDegrees, this);
        exec.execute(() -> target.analyze(frame));
        return true;
    }

    void frameClosed() {
        synchronized (this) {
            frameOpen = false;
        }
    }

    public static final class Builder implements ExtendableBuilder<ImageAnalysis> {
        private int strategy = STRATEGY_KEEP_ONLY_LATEST;

        public Builder setBackpressureStrategy(int strategy) {
            this.strategy = strategy;
            return this;
        }

        @Override
        public ImageAnalysis build() {
            return new ImageAnalysis(strategy);
        }
    }
}
