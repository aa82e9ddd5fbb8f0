// Stand-in for MPAndroidChart's ColorTemplate: a palette of pastel colours (own choice of values).
package com.github.mikephil.charting.utils;

public class ColorTemplate {
    public static final int[] PASTEL_COLORS = {
            0xFF8FB8DE, 0xFFF4A6A6, 0xFFB5E0A8, 0xFFF7D794, 0xFFC7A8E0, 0xFF9AD9D1
    };
}
