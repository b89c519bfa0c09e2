// Stand-in for CameraX (androidx.camera:camera-core): the camera the use cases are bound to.
package androidx.camera.core;

public interface Camera {
}
