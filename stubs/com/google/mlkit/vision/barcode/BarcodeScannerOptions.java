// Stand-in for ML Kit (com.google.mlkit:barcode-scanning): which formats the scanner looks for.
package com.google.mlkit.vision.barcode;

public class BarcodeScannerOptions {
    private final int formats;

    private BarcodeScannerOptions(int formats) {
        this.formats = formats;
    }

    /** The formats as a bit mask of Barcode.FORMAT_* values; 0 is every format. */
    public int getBarcodeFormats() {
        return formats;
    }

    public static class Builder {
        private int formats;

        public Builder setBarcodeFormats(int format, int... moreFormats) {
            int mask = format;
            for (int more : moreFormats) {
                mask |= more;
            }
            this.formats = mask;
            return this;
        }

        public BarcodeScannerOptions build() {
            return new BarcodeScannerOptions(formats);
        }
    }
}
