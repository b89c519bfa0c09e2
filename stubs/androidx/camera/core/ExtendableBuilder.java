// Stand-in for CameraX (androidx.camera:camera-core): a use-case builder Camera2Interop can extend.
package androidx.camera.core;

public interface ExtendableBuilder<T> {
    T build();
}
