/*
 * Fills a RecyclerView with either companies or properties, always followed by one footer row. The
 * caller picks the mode with the constructor, supplies the list through setCompanyList or
 * setPropertyList, and may add curbside counts with setCurbsideData. When a property row binds,
 * text is built from the newest metric in each list, formatted as a date and counts. Tapping a row
 * starts a new activity, passing the stored user and company as extras.
 */
package com.dn.deepnorth.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dn.deepnorth.MapsActivity;
import com.dn.deepnorth.PreHomeActivity;
import com.dn.deepnorth.PropertiesActivity;
import com.dn.deepnorth.R;
import com.dn.deepnorth.model.delta.DeltaMetric;
import com.dn.deepnorth.model.delta.Space;
import com.dn.deepnorth.model.login.Company;
import com.dn.deepnorth.model.login.LoginInfo;
import com.dn.deepnorth.model.login.Property;
import com.dn.deepnorth.model.objectcounting.ObjMetric;
import com.dn.deepnorth.model.objectcounting.ObjectCountingResponse;
import com.dn.deepnorth.model.objectcounting.Scope;
import com.dn.deepnorth.utils.Constants;
import com.dn.deepnorth.utils.helper.AppUtils;
import com.dn.deepnorth.utils.helper.CustomDateOperations;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CompanyAdapter extends
                        RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "CompanyAdapter";

    /**
     * View type returned for the extra last row; it must differ from the default type 0 that
     * getItemViewType returns for data rows.
     */
    private static final int FOOTER_VIEW = 111110;
    private Context mContext;
    private List<Property> propertyList;
    private List<Company> companyList;
    /**
     * Set only by the four-argument setPropertyList, and read when a dated property row binds, so
     * that overload must run first in property mode.
     */
    private String scope;
    private LoginInfo user;
    /**
     * Sent as the COMPANY extra when a property is opened; gotoPropertyList and gotoMapView
     * overwrite it before use.
     */
    private Company company;
    /**
     * Chooses which list backs the rows, the count and the click target; it stays false with the
     * one-argument constructor.
     */
    private boolean isProperties;
    /**
     * Optional curbside counts; when null, curbside scopes add no text at all.
     */
    private ObjectCountingResponse cubsideData;

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Row container that receives the click listener in onBindViewHolder.
         */
        public LinearLayout mainLayout;
        public TextView companyName;
        public TextView date;
        public TextView details;

        public ItemViewHolder(View v) {
            super(v);
            mainLayout = v.findViewById(R.id.main_container);
            companyName = v.findViewById(R.id.item_name);
            date = v.findViewById(R.id.item_date);
            details = v.findViewById(R.id.item_details);
        }
    }

    /**
     * Holds the inflated footer layout and nothing is bound to it.
     */
    private static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View v) {
            super(v);
        }
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public CompanyAdapter(Context context) {
        // Only companyList is created here, so propertyList stays null in company mode and
        // getItemViewType skips it.
        mContext = context;
        companyList = new ArrayList<>();
    }

    /**
     * Only propertyList is created here, so companyList stays null in property mode.
     */
    public CompanyAdapter(Context context, boolean isProperties) {
        mContext = context;
        this.isProperties = isProperties;
        propertyList = new ArrayList<>();
    }

    public void setCurbsideData(ObjectCountingResponse cubsideData) {
        this.cubsideData = cubsideData;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {

        View v;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        Log.d(TAG, "onCreateViewHolder " + viewType);
        // The footer uses its own layout; every other type gets list_item.
        if (viewType == FOOTER_VIEW) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.my_list_item_footer, parent, false);
            return new FooterViewHolder(v);
        }

        v = inflater.inflate(R.layout.list_item, parent, false);
        return new ItemViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder,
                                 final int position) {

        // Any exception while binding is only printed, leaving the recycled row with whatever it
        // showed before.
        try {
            if (viewHolder instanceof ItemViewHolder) {
                // Get element from your dataset at this position
                // Replace the contents of the view with that element
                ItemViewHolder holder = (ItemViewHolder) viewHolder;
                // The name comes from whichever list the mode selects.
                holder.companyName.setText(isProperties ?
                        propertyList.get(position).getName() :
                        companyList.get(position).getName());

                if (isProperties) {

                    // Properties with a position and scopes get dated detail text in the accent
                    // colour; the others fall to the else branch and show only the name, in white.
                    if (propertyList.get(position).getPosition() != null && propertyList.get(position).getScopes() != null) {
                            // Visibility and colour are set again on every bind because holders
                            // are recycled and the else branch hides these views.
                            holder.date.setVisibility(View.VISIBLE);
                            holder.details.setVisibility(View.VISIBLE);
                            holder.companyName.setTextColor(mContext.getColor(R.color.colorAccent));
                            // The queue scope lists per-space queue counts; any other scope shows
                            // entry and occupancy totals.
                            if (scope.equalsIgnoreCase("queue")) {
                                String date = null;
                                StringBuilder sb = new StringBuilder();
                                // Only the first scope's spaces are read. The date comes from the
                                // first space that has a metric, and every space adds a line. For
                                // example, space A with no metrics and space B whose newest count
                                // is 4 give "A : 0\nB : 4\n", dated from B.
                                for (Space space : propertyList.get(position).getScopes().get(0).getSpaces()) {
                                    DeltaMetric deltaMetric = getDeltaMetric(space.getMetrics());
                                    if (date == null) {
                                        if (deltaMetric != null) {
                                            date = "Data as of " + CustomDateOperations.convertDateToFomat(deltaMetric.getDatetime(), "dd MMM yyyy | hh:mm a");
                                        }
                                    }
                                    sb.append(space.getName() + " : " + ((deltaMetric != null) ? deltaMetric.getCumuMaxQueueCount().intValue() : 0) + "\n");
                                }

                                // A null date means no space had a metric, so fixed zero text is
                                // shown instead of the per-space lines.
                                if (date != null) {
                                    holder.date.setText(date);
                                    holder.details.setText(sb.toString());
                                } else {
                                    holder.date.setText("- No Data available -");
                                    holder.details.setText("Queue : 0");
                                }

                            } else {
                                StringBuilder sb = new StringBuilder();
                                // Details start hidden and are shown again only for the fallback
                                // text below.
                                holder.details.setVisibility(View.GONE);
                                // For one company name, each scope named pedestrian, drive-thru or
                                // curbside adds its own block; other names are ignored.
                                if (company.getName().equalsIgnoreCase("Panera Bread")) {
                                    for (Scope scope : propertyList.get(position).getScopes()) {
                                        if (scope.getName().equalsIgnoreCase("pedestrian")) {
                                            ObjMetric metric = getMetric(scope.getTotalMetrics());
                                            if (metric != null) {
                                                sb.append("\nStore Data as of " + CustomDateOperations.convertDateToFomat(metric.getDatetime(), "dd MMM yyyy | hh:mm a") + "\nCumulative Entries : " + AppUtils.numberFormat((metric.getCumuEnter() != null ? metric.getCumuEnter().intValue() : 0)) + " | Occupancy : " +
                                                        AppUtils.numberFormat((metric.getEndOccu() != null ? metric.getEndOccu().intValue() : 0)));
                                            } else {
                                                sb.append("\nStore Data - Not available \nCumulative Entries : 0 | Occupancy : 0");
                                            }
                                        } else if (scope.getName().equalsIgnoreCase("drive-thru")) {
                                            ObjMetric metric = getMetric(scope.getTotalMetrics());
                                            if (metric != null) {
                                                sb.append("\n\nDrive Thru Data as of " + CustomDateOperations.convertDateToFomat(metric.getDatetime(), "dd MMM yyyy | hh:mm a") + "\nCumulative Entries : " + AppUtils.numberFormat((metric.getCumuEnter() != null ? metric.getCumuEnter().intValue() : 0)) + " | Occupancy : " +
                                                        AppUtils.numberFormat((metric.getEndOccu() != null ? metric.getEndOccu().intValue() : 0)));
                                            } else {
                                                sb.append("\n\nDrive Thru Data - Not available \nCumulative Entries : 0 | Occupancy : 0");
                                            }
                                        } else if (scope.getName().equalsIgnoreCase("curbside")) {
                                            // The context cast below needs the adapter to live in
                                            // a PropertiesActivity; a failure is caught here, so
                                            // only the curbside block is lost.
                                            try {
                                                ObjMetric metric = getMetric(scope.getTotalMetrics());
                                                if (cubsideData != null) {
                                                    // Curbside entries come from the activity, matched
                                                    // against this property, while occupancy still comes
                                                    // from the scope's own totals.
                                                    ObjMetric curbsideIN = ((PropertiesActivity) mContext).getCubsideEntries(propertyList.get(position), cubsideData);

                                                    // Both values are needed; if either is missing, a
                                                    // zero block is appended instead.
                                                    if (curbsideIN != null && metric != null) {
                                                        sb.append("\n\nCurbside Data as of " + CustomDateOperations.convertDateToFomat(curbsideIN.getDatetime(), "dd MMM yyyy | hh:mm a") + "\nCumulative Entries : " + AppUtils.numberFormat(curbsideIN.getCumuServiceCount().intValue()) + " | Occupancy : " +
                                                                AppUtils.numberFormat((metric.getEndOccu() != null ? metric.getEndOccu().intValue() : 0)));
                                                    } else {
                                                        sb.append("\n\nCurbside -Data not available \nCumulative Entries : 0 | Occupancy : 0");
                                                    }
                                                }
                                            } catch (Exception e){
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                } else {
                                    // Other companies read only the first scope's newest total
                                    // metric.
                                    ObjMetric metric = getMetric(propertyList.get(position).getScopes().get(0).getTotalMetrics());
                                    // Without totals the builder stays empty and the zero fallback below is shown.
                                    if (metric != null) {
                                        sb.append("Data as of " + CustomDateOperations.convertDateToFomat(metric.getDatetime(), "dd MMM yyyy | hh:mm a"));
                                        sb.append("\nEnter today : " + AppUtils.numberFormat((metric.getCumuEnter() != null ? metric.getCumuEnter().intValue() : 0)) + " | Occupancy : " +
                                                AppUtils.numberFormat((metric.getEndOccu() != null ? metric.getEndOccu().intValue() : 0)));
                                    }
                                }

                                // Every block appended above is longer than 10 characters, so this
                                // really tests for an empty builder.
                                if (sb.toString() != null && sb.toString().length() > 10) {
                                    holder.date.setText(sb.toString());
                                } else {
                                    holder.details.setVisibility(View.VISIBLE);
                                    holder.date.setText("- No Data available -");
                                    holder.details.setText("Enter today : 0 | Occupancy : 0");
                                }

                            }
                    } else {
                        // Rows without position or scopes show only the name in white.
                        holder.date.setVisibility(View.GONE);
                        holder.details.setVisibility(View.GONE);
                        holder.companyName.setTextColor(mContext.getColor(R.color.white));
                    }
                }

                // The listener keeps the bound position and reads the current list when tapped.
                holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A company tap may open a property list; a property tap always opens the
                        // details screen.
                        if (!isProperties) {
                            gotoPropertyList(companyList.get(position));
                        } else {
                            gotoPropertyDetails(propertyList.get(position));
                        }
                    }
                });
            } else if (viewHolder instanceof FooterViewHolder) {

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the last entry, taken as the newest, or null for a null or empty list.
     */
    private DeltaMetric getDeltaMetric(List<DeltaMetric> metrics) {
        if (metrics != null && metrics.size() > 0) {
            return metrics.get(metrics.size() - 1);
        } else {
            return null;
        }
    }

    /**
     * Same rule as getDeltaMetric: the last total, or null when there are none.
     */
    private ObjMetric getMetric(List<ObjMetric> totalMetrics) {
        if (totalMetrics != null && totalMetrics.size() > 0) {
            return totalMetrics.get(totalMetrics.size() - 1);
        } else {
            return null;
        }
    }

    /**
     * Opens the map only when the company has properties; otherwise it just remembers the company.
     */
    private void gotoMapView(Company company) {
        if (company.getProperties().size() > 0) {
            Log.d(TAG, "Property List size " + company.getProperties().size());
            Intent mapActivity = new Intent(mContext, MapsActivity.class);
            mapActivity.putExtra(Constants.USERDATA, user);
            mapActivity.putExtra(Constants.COMPANY, company);
            mapActivity.putExtra(Constants.PROPERTIESLIST, (Serializable) company.getProperties());
            mContext.startActivity(mapActivity);
        } else {
            Log.d(TAG, "Property List size " + company.getProperties().size());
            this.company = company;
        }
    }

    /**
     * Sends the current company field, so callers must set it before this runs.
     */
    private void gotoPropertyDetails(Property property) {

        Intent prehome = new Intent(mContext, PreHomeActivity.class);
        prehome.putExtra(Constants.USERDATA, user);
        prehome.putExtra(Constants.COMPANY, company);
        prehome.putExtra(Constants.PROPERTYOBJ, property);
        mContext.startActivity(prehome);
    }

    /**
     * With more than one property the list screen opens; the position check only changes the log
     * text. One property skips the list, and zero does nothing.
     */
    private void gotoPropertyList(Company company) {
        if (company.getProperties().size() > 1 && company.getProperties().get(0).getPosition() != null) {
            Log.d(TAG, "Property List size " + company.getProperties().size() + " with lat lng available");
            Intent propertiesActivity = new Intent(mContext, PropertiesActivity.class);
            propertiesActivity.putExtra(Constants.USERDATA, user);
            propertiesActivity.putExtra(Constants.COMPANY, company);
            propertiesActivity.putExtra(Constants.PROPERTIESLIST, (Serializable) company.getProperties());
            mContext.startActivity(propertiesActivity);
        } else if (company.getProperties().size() > 1) {
            Log.d(TAG, "Property List size " + company.getProperties().size());
            Intent propertiesActivity = new Intent(mContext, PropertiesActivity.class);
            propertiesActivity.putExtra(Constants.USERDATA, user);
            propertiesActivity.putExtra(Constants.COMPANY, company);
            propertiesActivity.putExtra(Constants.PROPERTIESLIST, (Serializable) company.getProperties());
            mContext.startActivity(propertiesActivity);
        } else if (!company.getProperties().isEmpty()) {
            Log.d(TAG, "Property List size " + company.getProperties().size());
            // Stored before the call below, because gotoPropertyDetails reads this field for the
            // COMPANY extra.
            this.company = company;
            gotoPropertyDetails(company.getProperties().get(0));
        }
    }

    @Override
    public int getItemViewType(int position) {
        Log.d(TAG, "getItemViewType " + position);
        // The position equal to the list size is the footer added by getItemCount. Each list is
        // checked only if it exists, so only the active one counts.
        if (propertyList != null) {
            if (position == propertyList.size()) {
                return FOOTER_VIEW;
            }
        }
        if (companyList != null) {
            if (position == companyList.size()) {
                return FOOTER_VIEW;
            }
        }
        // Data rows fall through to the default type.
        return super.getItemViewType(position);
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {

        // One is added for the footer, so an empty list still shows one row.
        if (isProperties) {
            return propertyList.size() + 1;
        }

        return companyList.size() + 1;
    }

    /**
     * Leaves scope unchanged, so a dated property row needs the four-argument overload instead.
     */
    public void setPropertyList(LoginInfo user, Company company, List<Property> properties) {
        this.user = user;
        this.company = company;
        this.propertyList = properties;
    }

    /**
     * Replaces the list reference; it does not copy it and does not notify the RecyclerView.
     */
    public void setPropertyList(LoginInfo user, Company company, List<Property> properties, String scope) {
        this.user = user;
        this.company = company;
        this.propertyList = properties;
        this.scope = scope;
    }

    /**
     * Replaces the list reference as given; the caller must refresh the view.
     */
    public void setCompanyList(LoginInfo user, List<Company> list) {
        this.user = user;
        companyList = list;
    }
}
