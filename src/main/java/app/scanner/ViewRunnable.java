/*
 * Runs one of three updates on a target object and a boolean, picked by the mode given at
 * construction. Mode 0 gives a ShapeableImageView equal corners, a one-dp stroke and a stroke
 * colour chosen by the flag. Mode 1 stores an enabled flag on a camera controller and refreshes it
 * when it is enabled in state 4. Any other mode switches a camera control state between active and
 * inactive. The target is cast to the type its mode expects, so a mismatched pair throws
 * ClassCastException when run.
 */
package app.scanner;

import app.dispatch.CanceledOperationException;
import app.futures.ResultUtils;
import app.invalidation.ControlState;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.widget.ImageView;

import androidx.concurrent.futures.k_2;

import callbacks.IndexedCallback;

import camera.CameraController;
import camera.CameraImpl;

import com.google.android.material.imageview.ShapeableImageView;

import config.RadarConfig;

import corners.CornerStyle;

import executors.ControlExecutor;

import futureutil.FutureUtils;

import shape.AbsoluteSize;
import shape.EdgeSpec;
import shape.ShapeBuilder;
import shape.ShapeModel;

import tasks.IndexedResolver;

public final class ViewRunnable implements Runnable {
    public final int mode;

    public final Object target;

    public final boolean flag;

    public ViewRunnable(Object obj, boolean z, int i) {
        this.mode = i;
        this.target = obj;
        this.flag = z;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ShapeableImageView imageView = (ShapeableImageView) this.target;
                boolean isDarkTheme = this.flag;
                // One density-independent pixel is converted with the system display density, so a
                // density of 3.0 gives a 3 px stroke.
                float strokeWidth = 1.0f * Resources.getSystem().getDisplayMetrics().density;
                int width = imageView.getWidth();
                int height = imageView.getHeight();
                // Half the shorter side minus half the stroke: for a 100 by 60 px view with a 3 px
                // stroke, this is 30 − 1.5 = 28.5 px. Before layout, width and height are 0, and
                // the radius is minus half the stroke.
                float overlayCornerRadius = (((float) Math.min(width, height)) / 2.0f) - (strokeWidth / 2.0f);
                EdgeSpec topLeftCornerSize = new EdgeSpec(0);
                EdgeSpec topRightCornerSize = new EdgeSpec(0);
                EdgeSpec bottomRightCornerSize = new EdgeSpec(0);
                EdgeSpec bottomLeftCornerSize = new EdgeSpec(0);
                CornerStyle cornerStyle = RadarConfig.cornerFor(0);
                ShapeBuilder.cornerSizeOf(cornerStyle);
                ShapeBuilder.cornerSizeOf(cornerStyle);
                ShapeBuilder.cornerSizeOf(cornerStyle);
                ShapeBuilder.cornerSizeOf(cornerStyle);
                AbsoluteSize topLeftRadius = new AbsoluteSize(overlayCornerRadius);
                AbsoluteSize topRightRadius = new AbsoluteSize(overlayCornerRadius);
                AbsoluteSize bottomRightRadius = new AbsoluteSize(overlayCornerRadius);
                AbsoluteSize bottomLeftRadius = new AbsoluteSize(overlayCornerRadius);
                // All four corners get the same style and the same radius, and the four edges take
                // the EdgeSpec(0) values built above.
                ShapeModel shapeModel = new ShapeModel(0);
                shapeModel.topLeftCorner = cornerStyle;
                shapeModel.topRightCorner = cornerStyle;
                shapeModel.bottomRightCorner = cornerStyle;
                shapeModel.bottomLeftCorner = cornerStyle;
                shapeModel.topLeftSize = topLeftRadius;
                shapeModel.topRightSize = topRightRadius;
                shapeModel.bottomRightSize = bottomRightRadius;
                shapeModel.bottomLeftSize = bottomLeftRadius;
                shapeModel.topEdge = topLeftCornerSize;
                shapeModel.rightEdge = topRightCornerSize;
                shapeModel.bottomEdge = bottomRightCornerSize;
                shapeModel.leftEdge = bottomLeftCornerSize;
                imageView.setShapeAppearanceModel(shapeModel);
                imageView.setStrokeWidth(strokeWidth);
                // The flag selects between two fixed ARGB stroke colours.
                imageView.setStrokeColor(ColorStateList.valueOf(isDarkTheme ? -16777216 : -3355444));
                // CENTER_CROP scales the image to fill the view and crops whatever overflows.
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return;

            case 1:
                CameraController controller = (CameraController) this.target;
                boolean enabled = this.flag;
                // The flag is stored in every case. A refresh with false follows only when
                // enabling while the controller's state is 4, and disabling never triggers one
                // here.
                controller.enabled = enabled;
                if (enabled && controller.state == 4) {
                    controller.refresh(false);
                    return;
                }
                return;

            default:
                ControlState controlState = (ControlState) this.target;
                boolean active = this.flag;
                // When the requested value equals the current one nothing happens, so repeated
                // calls with the same flag have no effect.
                if (controlState.active != active) {
                    controlState.active = active;
                    if (active) {
                        // On becoming active with pendingUpdate set, an IndexedResolver over the
                        // camera is turned into a future whose IndexedCallback listener runs on
                        // the control's executor. The flag is then cleared so the update is sent
                        // only once.
                        if (controlState.pendingUpdate) {
                            CameraImpl camera = (CameraImpl) controlState.camera;
                            FutureUtils.wrap(ResultUtils.toFuture(new IndexedResolver(camera, 2)))
                                    .addListener(new IndexedCallback(controlState, 11), (ControlExecutor) controlState.executor);
                            controlState.pendingUpdate = false;
                            return;
                        }
                        return;
                    }
                    // On becoming inactive, the stored completer, if any, is handed a
                    // CanceledOperationException and then set to null, so the same completer is
                    // not handed a second exception.
                    CanceledOperationException exception = new CanceledOperationException("The camera control has became inactive.");
                    k_2 completer = (k_2) controlState.completer;
                    if (completer != null) {
                        completer.d(exception);
                        controlState.completer = null;
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
