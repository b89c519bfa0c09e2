// Stand-in for ML Kit (com.google.mlkit:barcode-scanning): the on-device detector needs Play
// services and native code, so this client hands the image to ZXing's core decoder and reports
// what it finds the way ML Kit does (format, raw value, bounding box in the upright image).
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class BarcodeScanning {
    private BarcodeScanning() {
    }

    public static BarcodeScanner getClient() {
        return getClient(new BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_ALL_FORMATS).build());
    }

    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        return new ZxingScanner(options);
    }

    private static final BarcodeFormat[] ZXING = {
        BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODABAR,
        BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.ITF,
        BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.PDF_417,
        BarcodeFormat.AZTEC,
    };

    private static final class ZxingScanner implements BarcodeScanner {
        private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        private final Map<DecodeHintType, Object> rowHints = new EnumMap<>(DecodeHintType.class);
        private boolean closed;

        ZxingScanner(BarcodeScannerOptions options) {
            List<BarcodeFormat> formats = new ArrayList<>();
            for (int bit = 0; bit < ZXING.length; bit++) {
                if (options.getBarcodeFormats() == 0 || (options.getBarcodeFormats() & (1 << bit)) != 0) {
                    formats.add(ZXING[bit]);
                }
            }
            hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
            rowHints.putAll(hints);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        }

        @Override
        public Task<List<Barcode>> process(InputImage image) {
            if (closed) {
                return Tasks.forException(new IllegalStateException("This detector is already closed!"));
            }
            Bitmap bitmap = upright(image);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
            Result result;
            try {
                // Only one barcode per image is decoded, so the returned list holds at most one
                // entry, whereas ML Kit returns every barcode it detects in the image.
                result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            } catch (ReaderException notFound) {
                // The tasks here are already complete when returned, while ML Kit's detector
                // completes them asynchronously.
                return Tasks.forResult(Collections.<Barcode>emptyList());
            }
            Barcode barcode = new Barcode(
                1 << indexOf(result.getBarcodeFormat()), result.getText(), bounds(result, source));
            return Tasks.forResult(Collections.singletonList(barcode));
        }

        @Override
        public void close() {
            closed = true;
        }

        private static Bitmap upright(InputImage image) {
            Bitmap bitmap = image.getBitmapInternal();
            if (image.getRotationDegrees() == 0) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(image.getRotationDegrees());
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }

        private static int indexOf(BarcodeFormat format) {
            for (int i = 0; i < ZXING.length; i++) {
                if (ZXING[i] == format) {
                    return i;
                }
            }
            throw new IllegalArgumentException(format.toString());
        }

        /**
         * The box around the result points. A 1D code gives points on one row only, so its height is
         * found by decoding the rows above and below until they no longer read the same code.
         */
        private Rect bounds(Result result, LuminanceSource source) {
            ResultPoint[] points = result.getResultPoints();
            if (points == null || points.length == 0) {
                return null;
            }
            float left = Float.MAX_VALUE, top = Float.MAX_VALUE, right = 0, bottom = 0;
            for (ResultPoint point : points) {
                left = Math.min(left, point.getX());
                right = Math.max(right, point.getX());
                top = Math.min(top, point.getY());
                bottom = Math.max(bottom, point.getY());
            }
            // A 1D code's height here is only an estimate. It comes from re-reading rows a step
            // apart, and the step is a 64th of the image height (10 rows for a 640-row image), so
            // top and bottom can fall short of the code's edges by less than one step.
            if (points.length == 2 && top == bottom) {
                int row = (int) top;
                int step = Math.max(1, source.getHeight() / 64);
                int first = row;
                while (first - step >= 0 && readsSame(source, first - step, result.getText())) {
                    first -= step;
                }
                int last = row;
                while (last + step < source.getHeight() && readsSame(source, last + step, result.getText())) {
                    last += step;
                }
                top = first;
                bottom = last;
            }
            return new Rect(Math.round(left), Math.round(top), Math.round(right), Math.round(bottom));
        }

        private boolean readsSame(LuminanceSource source, int row, String text) {
            try {
                LuminanceSource line = source.crop(0, row, source.getWidth(), 1);
                return text.equals(new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(line)), rowHints).getText());
            } catch (ReaderException e) {
                return false;
            }
        }
    }
}
