/*
 * A compound view that inflates app_viewmonthlygoalprgs: a semicircle donut chart, a sale value
 * label and a sales status label. Every constructor calls initView, so the child references exist
 * however the view is created. Callers then set the chart sections, with their full-scale cap, and
 * both texts.
 */
package com.dn.deepnorth.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.futured.donut.DonutProgressView;
import app.futured.donut.DonutSection;

import com.dn.deepnorth.R;

import java.util.List;

public class GoalCenterSemiCircleView extends RelativeLayout {
    /**
     * These fields are package-visible and are assigned only in initView.
     */
    DonutProgressView donutProgressView;
    TextView saleValue,salesStatus;
    public GoalCenterSemiCircleView(Context context) {
        super(context);
        initView(context);
    }

    public GoalCenterSemiCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GoalCenterSemiCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public GoalCenterSemiCircleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }
    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.app_viewmonthlygoalprgs, this, true);
        donutProgressView = view.findViewById(R.id.semiCircleProgress_view);
        saleValue = view.findViewById(R.id.sale_val);
        salesStatus = view.findViewById(R.id.sales_status);
    }


    /**
     * Sets the cap that the section amounts are drawn against, then replaces the shown sections
     * with the new list.
     */
    public void setDonutSectionList(List<DonutSection> donutSectionList, float fullScaleValue) {
        donutProgressView.setCap(fullScaleValue);
        donutProgressView.submitData(donutSectionList);
    }

    public void setSalesValue(String salesVal)
    {
        saleValue.setText(salesVal);
    }
    public void setSalesStatusText(String status) {
        salesStatus.setText(status);
    }
}
