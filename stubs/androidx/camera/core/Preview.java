// Stand-in for CameraX (androidx.camera:camera-core): the preview use case. There is no camera
// device here, so the surface provider is only kept.
package androidx.camera.core;

public final class Preview extends UseCase {
    public interface SurfaceProvider {
    }

    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    public static final class Builder implements ExtendableBuilder<Preview> {
        @Override
        public Preview build() {
            return new Preview();
        }
    }
}
