package com.dn.deepnorth.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dn.deepnorth.R;
import com.dn.deepnorth.model.delta.DeltaMetric;
import com.dn.deepnorth.model.login.Company;
import com.dn.deepnorth.model.login.LoginInfo;
import com.dn.deepnorth.model.login.Property;
import com.dn.deepnorth.utils.helper.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per zone DeltaMetric, showing counts and that zone's enter count as a percentage of a
 * shared total.
 */
public class DashboardDetailAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<DeltaMetric> deltaMetricList;
    private LoginInfo user;
    private Company company;
    private Property propertyObj;
    private String type;
    private Integer total;
    private boolean isToday;

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout layout;
        public TextView name;
        public TextView enter;
        public TextView exit;
        public TextView percentage;

        public ItemViewHolder(View v) {
            super(v);
            layout = v.findViewById(R.id.layout);
            name = v.findViewById(R.id.zone_name);
            enter = v.findViewById(R.id.zone_enter);
            exit = v.findViewById(R.id.zone_exit);
            percentage = v.findViewById(R.id.zone_percent);
        }
    }


    // Provide a suitable constructor (depends on the kind of dataset)
    public DashboardDetailAdapter(Context context, LoginInfo user, Company company, Property propertyObj, String type) {
        mContext = context;
        this.user = user;
        this.company = company;
        this.propertyObj = propertyObj;
        deltaMetricList = new ArrayList<>();
        this.type = type;
        // Uses the today layout until setDetailsList says otherwise.
        this.isToday = true;
    }

    /**
     * Returns the adapter's own list field, so callers see the list currently shown.
     */
    public List<DeltaMetric> getList() {
        return deltaMetricList;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {

        View v;

        v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.zone_item, parent, false);
        return new ItemViewHolder(v);

    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder,
                                 final int position) {

        // Get element from your dataset at this position
        // Replace the contents of the view with that element
        ItemViewHolder holder = (ItemViewHolder) viewHolder;

        DeltaMetric deltaMetric = deltaMetricList.get(position);
        holder.name.setText(deltaMetric.getZoneSpaceName());

        // Today: the enter column shows cumulative entries and the exit column shows enter.
        // Otherwise: enter and exit counts, with the exit column hidden.
        if (isToday) {
            holder.exit.setVisibility(View.VISIBLE);
            holder.enter.setText(AppUtils.numberFormat(deltaMetric.getCumuEnter().intValue()));
            holder.exit.setText(AppUtils.numberFormat(deltaMetric.getEnter().intValue()));
        } else {
            holder.enter.setText(AppUtils.numberFormat(deltaMetric.getEnter().intValue()));
            holder.exit.setText(AppUtils.numberFormat(deltaMetric.getExit().intValue()));
            holder.exit.setVisibility(View.GONE);
        }

        // The double cast avoids integer division. For example, enter 25 with total 200 gives
        // 12.5, where int division would give 0. total comes only from setDetailsList, so it must
        // be called before rows bind. A zero total shows 0.
        double percent = total.intValue() > 0 ? ((double) deltaMetric.getEnter().intValue() / total.intValue()) * 100 : 0;
        holder.percentage.setText(AppUtils.decimalFormat(percent)+ " %");

    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return deltaMetricList.size();
    }

    /**
     * Replaces the list, total and mode without notifying the adapter; the caller must refresh the
     * view.
     */
    public void setDetailsList(List<DeltaMetric> deltaMetricList, Integer total, boolean isToday) {
        this.deltaMetricList = deltaMetricList;
        this.total = total;
        this.isToday = isToday;
    }

    /**
     * Keeps total and isToday, so filtered rows still show percentages of the full total.
     */
    public void filterList(List<DeltaMetric> filteredlist) {
        this.deltaMetricList = filteredlist;
    }
}
