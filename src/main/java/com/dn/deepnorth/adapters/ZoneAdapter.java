/*
 * Binds a list of zone records to rows of the zone_item layout. Each row shows the zone name, its
 * entry count, a second column and the zone's share of all entries. The second column is the exit
 * count in today mode and the dwell time otherwise. setZoneList supplies the list, the total that
 * percentages are measured against and the mode, and filterList swaps the list alone. Neither
 * refreshes the view, so the caller must notify the adapter afterwards. Tapping a row opens the
 * zone details screen only in the tenant tab outside entrance mode.
 */
package com.dn.deepnorth.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dn.deepnorth.R;
import com.dn.deepnorth.model.custom.ZoneDetail;
import com.dn.deepnorth.model.login.Company;
import com.dn.deepnorth.model.login.LoginInfo;
import com.dn.deepnorth.model.login.Property;
import com.dn.deepnorth.utils.Constants;
import com.dn.deepnorth.utils.helper.AppUtils;
import com.dn.deepnorth.utils.helper.CustomDateOperations;

import java.util.ArrayList;
import java.util.List;

public class ZoneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private Company company;
    private LoginInfo user;
    private Property propertyObj;
    private List<ZoneDetail> zoneList;
    private Integer total;
    private boolean isZoneEntrance;
    private boolean isToday;
    private boolean isTabTenant;
    /**
     * The list starts empty, so no rows show until setZoneList is called. isToday starts true, so
     * exit counts show until a caller says otherwise.
     */
    public ZoneAdapter(Context context,LoginInfo user,Company company,Property propertyObj,boolean isTabTenant, boolean isZoneEntrance) {
        mContext = context;
        this.user=user;
        this.company=company;
        this.propertyObj=propertyObj;
        zoneList = new ArrayList<>();
        this.isTabTenant = isTabTenant;
        this.isZoneEntrance = isZoneEntrance;
        isToday=true;
    }


    public List<ZoneDetail> getZoneList() {
        return zoneList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.zone_item, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // The row's zone is captured as final so the click listener below reads the zone bound at
        // this position, not a later one.
        final ZoneDetail zone = zoneList.get(position);

        itemViewHolder.name.setText(zone.getSpaceName());
        itemViewHolder.enter.setText(AppUtils.numberFormat(zone.getEnter() != null ? zone.getEnter() : 0));
        // Null exit counts and null dwell values are both shown as 0. Dwell is passed as seconds
        // to getSecondToMinute.
        if(isToday){
            itemViewHolder.exit.setText(AppUtils.numberFormat(zone.getExit() != null ? zone.getExit() : 0));
        }else {
            itemViewHolder.exit.setText(CustomDateOperations.getSecondToMinute(zone.getDwell() != null ? zone.getDwell() : 0));
        }
        // total must be non-null once rows bind, since unboxing null throws. A row with null
        // entries or a zero total shows "0 %".
        // Example: 25 entries of 200 gives 12.5, shown with a trailing " %".
        if(zone.getEnter() != null && total>0) {
            double percentage = ((double) zone.getEnter() / total) * 100;
            itemViewHolder.percentage.setText(AppUtils.decimalFormat(percentage) + " %");
        } else {
            itemViewHolder.percentage.setText("0 %");
        }

        // A new listener is set on every bind, replacing the one left by a recycled holder.
        itemViewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In any other mode the tap does nothing.
                if(!isZoneEntrance && isTabTenant) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(Constants.USERDATA,user);
                    bundle.putSerializable(Constants.COMPANY,company);
                    bundle.putSerializable(Constants.PROPERTYOBJ,propertyObj);
                    // The space id goes under the key "selectedSpace", alongside the user, company
                    // and property objects.
                    bundle.putSerializable("selectedSpace", zone.getSpaceId());
                    Navigation.findNavController(v).navigate(R.id.action_nav_zone_to_zoneDetailsFragment, bundle);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return zoneList.size();
    }

    /**
     * The given list is stored as is, not copied, together with the total and mode that every row
     * reads when bound.
     */
    public void setZoneList(List<ZoneDetail> zoneWiseList, Integer total,boolean isToday) {
        zoneList = zoneWiseList;
        this.total = total;
        this.isToday=isToday;
    }
    /**
     * Looks up the row's child views once per inflated layout so binding doesn't search for them
     * again.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView  enter, exit, name, percentage ;
        public LinearLayout layout;
        public ItemViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            name = itemView.findViewById(R.id.zone_name);
            enter = itemView.findViewById(R.id.zone_enter);
            exit =  itemView.findViewById(R.id.zone_exit);
            percentage = itemView.findViewById(R.id.zone_percent);
        }
    }
    /**
     * Only the list changes; total keeps its last value, so filtered rows still show their share
     * of the unfiltered total.
     */
    public void filterList(List<ZoneDetail> filteredlist) {
        this.zoneList = filteredlist;
    }
}
