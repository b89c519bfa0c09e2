// Stand-in for CameraX (androidx.camera:camera-lifecycle): the camera is a device, so this provider
// binds use cases to a lifecycle and hands frames to the bound ImageAnalysis only when they are
// given: by a test through deliverFrame, or from the image files named by the system property
// "camera.frames" (a file or a folder of images): once bound, each image is filmed for one second,
// 30 frames 33 ms apart, one file after the other.
package androidx.camera.lifecycle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.UseCase;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import com.google.common.util.concurrent.ListenableFuture;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ProcessCameraProvider {
    private static ProcessCameraProvider instance;

    private final List<UseCase> bound = new ArrayList<>();

    private ProcessCameraProvider() {
    }

    public static synchronized ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        if (instance == null) {
            instance = new ProcessCameraProvider();
        }
        // The future is already resolved when returned, unlike CameraX, where it completes only
        // after camera initialization.
        ResolvableFuture<ProcessCameraProvider> future = ResolvableFuture.create();
        future.set(instance);
        return future;
    }

    /**
     * The selector is ignored and the lifecycle is only checked for DESTROYED. CameraX instead
     * throws IllegalArgumentException when no camera matches the selector, and runs the use cases
     * only while the lifecycle is started.
     */
    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            throw new IllegalArgumentException("Trying to create use case group with destroyed lifecycle.");
        }
        final List<UseCase> group = Arrays.asList(useCases);
        synchronized (bound) {
            bound.addAll(group);
        }
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner source) {
                unbind(group.toArray(new UseCase[0]));
            }
        });
        feedFramesFromFiles();
        return new Camera() {
        };
    }

    public boolean isBound(UseCase useCase) {
        synchronized (bound) {
            return bound.contains(useCase);
        }
    }

    public void unbind(UseCase... useCases) {
        synchronized (bound) {
            bound.removeAll(Arrays.asList(useCases));
        }
    }

    public void unbindAll() {
        synchronized (bound) {
            bound.clear();
        }
    }

    /** One frame of the stand-in camera, handed to every bound ImageAnalysis. */
    public int deliverFrame(Bitmap frame, int rotationDegrees) {
        List<UseCase> targets;
        synchronized (bound) {
            targets = new ArrayList<>(bound);
        }
        int taken = 0;
        for (UseCase useCase : targets) {
            if (useCase instanceof ImageAnalysis && ((ImageAnalysis) useCase).deliverFrame(frame, rotationDegrees)) {
                taken++;
            }
        }
        return taken;
    }

    private void feedFramesFromFiles() {
        String path = System.getProperty("camera.frames");
        if (path == null || path.isEmpty()) {
            return;
        }
        File source = new File(path);
        File[] files = source.isDirectory() ? source.listFiles() : new File[] {source};
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        Handler handler = new Handler(Looper.getMainLooper());
        long at = 0;
        for (File file : files) {
            byte[] bytes;
            try {
                bytes = Files.readAllBytes(file.toPath());
            } catch (IOException e) {
                continue;
            }
            Bitmap frame = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (frame == null) {
                continue;
            }
            for (int i = 0; i < FRAMES_PER_FILE; i++, at += FRAME_MILLIS) {
                handler.postDelayed(() -> deliverFrame(frame, 0), at);
            }
        }
    }

    private static final int FRAMES_PER_FILE = 30;
    private static final long FRAME_MILLIS = 33;
}
