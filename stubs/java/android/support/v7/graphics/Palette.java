// Stand-in for android.support.v7.graphics.Palette (not served in that package): hands on to
// androidx.palette's Palette.
package android.support.v7.graphics;

import android.graphics.Bitmap;

public class Palette {
    private final androidx.palette.graphics.Palette palette;

    private Palette(androidx.palette.graphics.Palette palette) {
        this.palette = palette;
    }

    public static Builder from(Bitmap bitmap) {
        return new Builder(bitmap);
    }

    public Swatch getDarkMutedSwatch() {
        androidx.palette.graphics.Palette.Swatch swatch = palette.getDarkMutedSwatch();
        return swatch == null ? null : new Swatch(swatch);
    }

    public static class Builder {
        private final Bitmap bitmap;

        Builder(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Palette generate() {
            return new Palette(androidx.palette.graphics.Palette.from(bitmap).generate());
        }
    }

    public static class Swatch {
        private final androidx.palette.graphics.Palette.Swatch swatch;

        Swatch(androidx.palette.graphics.Palette.Swatch swatch) {
            this.swatch = swatch;
        }

        public int getRgb() {
            return swatch.getRgb();
        }

        public int getBodyTextColor() {
            return swatch.getBodyTextColor();
        }

        public int getTitleTextColor() {
            return swatch.getTitleTextColor();
        }
    }
}
