// Stand-in for MPAndroidChart's MPPointF: a point (the app names the type only).
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;
}
