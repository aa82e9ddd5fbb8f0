/*
 * A compound view that inflates app_circleview into itself: a donut chart, a centre label and a
 * bottom info label. Callers create it from layout XML and then push the chart sections and both
 * texts through its setters. No setter stores state beyond the child views.
 */
package com.dn.deepnorth.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.futured.donut.DonutProgressView;
import app.futured.donut.DonutSection;

import com.dn.deepnorth.R;

import java.util.ArrayList;
import java.util.List;

public class CircleView extends RelativeLayout {
    private DonutProgressView donutProgressView;
    private TextView centerText,bottomInfo;

    /**
     * Unlike the two-argument constructor, this one reads no styled attributes before inflating.
     */
    public CircleView(Context context,AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The TypedArray from circle_view is recycled before inflation, since these arrays are
        // pooled by the platform.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.circle_view);

        a.getString(0);

        a.recycle();

        initView(context);
    }


    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the layout's views become children of this RelativeLayout, and
        // the lookups below find them in it.
        View view = inflater.inflate(R.layout.app_circleview, this, true);
        donutProgressView = view.findViewById(R.id.circleProgress_view);
        centerText = view.findViewById(R.id.textView_center);
        bottomInfo = view.findViewById(R.id.textView_bottomInfo);
    }


    /**
     * The cap is the full-scale value that the section amounts are drawn against. For example,
     * sections of 40 and 15 against a cap of 100 fill 55 percent of the ring.
     */
    public void setDonutSectionList(List<DonutSection> donutSectionList, float fullScaleValue) {
        donutProgressView.setCap(fullScaleValue);
        donutProgressView.submitData(donutSectionList);
    }

    public void setCenterText(String text) {
        centerText.setText(text);
    }

    public void setBottomInfoText(String text)
    {
        bottomInfo.setText(text);
    }
    /**
     * Builds a fresh list of two fixed sections, with amounts 40 and 15, each time it is called.
     */
    private List<DonutSection> getDonutList(){
        final List<DonutSection> donutSections = new ArrayList<>();
        donutSections.add(new DonutSection("section_1", Color.parseColor("#FB1D32"), 40f));
        donutSections.add(new DonutSection("section_2", Color.parseColor("#03BFFA"), 15f));
        return donutSections;
    }
}
