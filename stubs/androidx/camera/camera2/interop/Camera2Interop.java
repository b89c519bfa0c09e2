// Stand-in for CameraX (androidx.camera:camera-camera2): capture request options set on a use-case
// builder. The stand-in camera has no capture pipeline, so the options are only kept.
package androidx.camera.camera2.interop;

import android.hardware.camera2.CaptureRequest;
import androidx.camera.core.ExtendableBuilder;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Camera2Interop {
    private Camera2Interop() {
    }

    public static final class Extender<T> {
        private final ExtendableBuilder<T> builder;
        private final Map<CaptureRequest.Key<?>, Object> options = new LinkedHashMap<>();

        public Extender(ExtendableBuilder<T> builder) {
            this.builder = builder;
        }

        public <ValueT> Extender<T> setCaptureRequestOption(CaptureRequest.Key<ValueT> key, ValueT value) {
            options.put(key, value);
            return this;
        }
    }
}
