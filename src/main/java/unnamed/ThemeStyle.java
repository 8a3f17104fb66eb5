/*
 * Holds plain drawing attributes (sizes, colors, gradient, padding, text flags, stroke, alpha)
 * with no behavior.
 */
package unnamed;

import androidx.annotation.ColorInt;

class ThemeStyle {
    int radius;
    int width;
    int height;
    int shadowColor;
    int backgroundColor;
    @ColorInt
    int[] gradientColors;
    int padding;
    boolean bold;
    boolean italic;
    int strokeWidth;
    int alpha;
}
