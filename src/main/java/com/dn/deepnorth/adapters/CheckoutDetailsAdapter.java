/*
 * Binds per-interval metrics (DeltaMetric) into RecyclerView rows whose columns are filled
 * differently depending on the company name. For the company named Delta a row shows a time of day
 * plus queue figures. For any other company it shows a date, POS conversion, kiosk count, max
 * queue time and rapid pickup count in the same text views. Delta rows in space mode can be tapped
 * to navigate with the user, company, property and the row's datetime in a bundle. Each bind runs
 * inside a catch-all, so an error is logged and leaves the row partly filled.
 */
package com.dn.deepnorth.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dn.deepnorth.R;
import com.dn.deepnorth.model.delta.DeltaMetric;
import com.dn.deepnorth.model.login.Company;
import com.dn.deepnorth.model.login.LoginInfo;
import com.dn.deepnorth.model.login.Property;
import com.dn.deepnorth.utils.Constants;
import com.dn.deepnorth.utils.helper.AppUtils;
import com.dn.deepnorth.utils.helper.CustomDateOperations;

import java.util.ArrayList;
import java.util.List;

public class CheckoutDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG ="CheckoutDetailsAdapter";
    private Context mContext;
    LoginInfo user;
    Company company;
    Property propertyObj;
    private List<DeltaMetric> metricList;
    /**
     * For Delta only, true selects per-space queue statistics with tap-through; false shows a
     * plain queue count with the two wait columns hidden.
     */
    boolean isSpace;

    public CheckoutDetailsAdapter(Context mContext, LoginInfo user, Company company, Property propertyObj, boolean isSpace) {
        this.mContext = mContext;
        this.user =user;
        this.company = company;
        this.propertyObj = propertyObj;
        metricList = new ArrayList<>();
        this.isSpace = isSpace;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.delta_details_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any exception, for example from a null company name or an unparsable datetime, is logged
        // here and the row keeps whatever text was already set.
        try {
            final ItemViewHolder vh = (ItemViewHolder)holder;
            final DeltaMetric metric =  metricList.get(position);

            // company is Delta
            if(company.getName().equalsIgnoreCase("Delta")) {
                // Delta rows show only the time of day, in hh:mm a format.
                vh.serviceTime.setText(CustomDateOperations.convertDateToFomat(metric.getDatetime(),"hh:mm a"));

                if(isSpace) {
                    // A null max queue count marks a row without data: all three columns show "--"
                    // and a tap only shows a toast.
                    if(metric.getMaxQueueCount() != null) {
                        vh.maxQueueCount.setText("" + metric.getMaxQueueCount());
                        vh.avgLineWait.setText(CustomDateOperations.getSecondToMinute(metric.getAvgQueueTime()));
                        vh.maxLineWait.setText(CustomDateOperations.getSecondToMinute(metric.getMaxQueueTime()));
                    } else {
                        vh.maxQueueCount.setText("--");
                        vh.avgLineWait.setText("--");
                        vh.maxLineWait.setText("--");
                    }
                    vh.layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The same null check is repeated at tap time to decide between
                            // navigating and showing the toast.
                            if(metric.getMaxQueueCount() != null) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable(Constants.USERDATA, user);
                                bundle.putSerializable(Constants.COMPANY, company);
                                bundle.putSerializable(Constants.PROPERTYOBJ, propertyObj);
                                bundle.putSerializable("selectedDateTime", metric.getDatetime());
                                // The bundle keys from Constants plus "selectedDateTime" are what
                                // the destination of this action reads.
                                Navigation.findNavController(v).navigate(R.id.action_checkoutDetails_self, bundle);
                                // mContext must be an Activity for this cast; the outer try does
                                // not cover this line because the listener runs later, after the
                                // bind has returned.
                                AppUtils.setBackground((Activity) mContext, mContext.getDrawable(R.drawable.bgcm_red));
                            } else {
                                AppUtils.showToast(mContext, "Details not available");
                            }
                        }
                    });
                } else {
                    vh.avgLineWait.setVisibility(View.GONE);
                    vh.maxLineWait.setVisibility(View.GONE);
                    // A null queue count is shown as "0" rather than "--".
                    vh.maxQueueCount.setText(""+(metric.getQueueCount() == null ? "0" : metric.getQueueCount()));
                }
            } else {
                // any other company
                vh.rapidCount.setVisibility(View.VISIBLE);
                // The datetime is parsed as yyyy-MM-dd here, so for non-Delta companies each row
                // is a whole day, shown as dd MMM yyyy.
                vh.serviceTime.setText(CustomDateOperations.convertDate(metric.getDatetime(),"yyyy-MM-dd","dd MMM yyyy"));
                // The Delta column views are reused: maxQueueCount shows POS conversion and
                // maxLineWait shows kiosk count, with "-" when a value is null.
                vh.maxQueueCount.setText("" + (metric.getPosConversion() != null ? metric.getPosConversion() : "-"));
                vh.maxLineWait.setText("" + (metric.getKioskCount() != null ? metric.getKioskCount() : "-"));
                Log.d(TAG,"date "+metric.getDatetime()+" -> "+(metric.getMaxQueueTime() != null ? metric.getMaxQueueTime() : 0));
                // A null max queue time is passed on as 0 seconds, so this column is never shown
                // as "-".
                vh.avgLineWait.setText(CustomDateOperations.getSecondToMinute(metric.getMaxQueueTime() != null ? metric.getMaxQueueTime() : 0));
                vh.rapidCount.setText(""+(metric.getRapidPickupCount() != null ? metric.getRapidPickupCount() : "-"));
            }
        } catch (Exception e) {
            Log.d(TAG,"date "+e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // This logs on every call, and RecyclerView calls it often during layout.
        Log.d(TAG,"List size "+metricList.size());
        return metricList.size();
    }

    public List<DeltaMetric> getMetricList() {
        return metricList;
    }

    /**
     * Does not call notifyDataSetChanged, so the caller has to refresh the RecyclerView after
     * setting a new list.
     */
    public void setMetricList(List<DeltaMetric> metricList) {
        this.metricList = metricList;
    }

    /**
     * Caches the five text views and the clickable layout, so the lookups run once per inflated
     * row.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder{

        public TextView serviceTime, maxQueueCount, avgLineWait, maxLineWait, rapidCount;
        public LinearLayout layout;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            layout = itemView.findViewById(R.id.layout_filter);
            serviceTime = itemView.findViewById(R.id.serviceTime);
            maxQueueCount = itemView.findViewById(R.id.maxQueueCount);
            avgLineWait = itemView.findViewById(R.id.avgLineWait);
            maxLineWait = itemView.findViewById(R.id.maxLineWait);
            rapidCount = itemView.findViewById(R.id.rapidCount);
        }
    }
}
