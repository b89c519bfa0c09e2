// Stand-in for CameraX (androidx.camera:camera-core): base of the use cases bound to a camera.
package androidx.camera.core;

public abstract class UseCase {
}
