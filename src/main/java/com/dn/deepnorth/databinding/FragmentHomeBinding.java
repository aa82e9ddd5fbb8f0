/*
 * Finds every view that the fragment_home layout must contain and keeps each one as a typed final
 * reference, so callers reach the charts, cards, detail rows and text fields without searching the
 * view tree themselves. Either inflate overload inflates R.layout.fragment_home and passes the
 * resulting root to bind. bind looks up each ID under that root in a fixed order and calls the
 * private constructor only when all 38 lookups succeed. If any lookup returns null, bind throws
 * rather than returning a partial object, so every public field is non-null once an instance
 * exists. The references are assigned once and never changed, while the views themselves stay in
 * the hierarchy under getRoot().
 */
package com.dn.deepnorth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dn.deepnorth.R;
import com.dn.deepnorth.customview.HeaderCalendarView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;

public final class FragmentHomeBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot(); its type is ConstraintLayout because bind casts
     * the root it was given to that class before constructing.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The three chart fields use three different MPAndroidChart classes (combined, bar and line),
     * so each must be given the data type its own class accepts.
     */
    @NonNull
    public final CombinedChart chart;

    @NonNull
    public final BarChart chartCrosswalk;

    @NonNull
    public final LineChart chartVehicle;

    @NonNull
    public final CardView crosspath;

    @NonNull
    public final LinearLayout dwellCard;

    @NonNull
    public final LinearLayout dwellPosCard;

    @NonNull
    public final CardView footfall;

    /**
     * Typed as an app-specific view class, so the view found under headerCalendarView must be that
     * exact class or a subclass, or the lookup in bind fails with a cast error.
     */
    @NonNull
    public final HeaderCalendarView headerCalendarView;

    @NonNull
    public final LinearLayout layoutCxDetails;

    @NonNull
    public final LinearLayout layoutDwlDetails;

    @NonNull
    public final LinearLayout layoutOcDetails;

    @NonNull
    public final LinearLayout layoutOneIsc;

    @NonNull
    public final LinearLayout layoutPdDetails;

    @NonNull
    public final LinearLayout layoutPosDetails;

    @NonNull
    public final LinearLayout layoutTwoIsc;

    @NonNull
    public final LinearLayout layoutVehDetails;

    @NonNull
    public final LinearLayout posCard;

    @NonNull
    public final TextView tvCrosswalkCount;

    @NonNull
    public final TextView tvCxDiff;

    @NonNull
    public final TextView tvCxWeek;

    @NonNull
    public final TextView tvDwellDiff;

    @NonNull
    public final TextView tvDwellTime;

    @NonNull
    public final TextView tvDwellWeekAgo;

    @NonNull
    public final TextView tvOccDiff;

    @NonNull
    public final TextView tvOccWeekAgo;

    @NonNull
    public final TextView tvOccupancyCount;

    @NonNull
    public final TextView tvPedDiff;

    @NonNull
    public final TextView tvPedEntryWeek;

    @NonNull
    public final TextView tvPedToVeh;

    @NonNull
    public final TextView tvPedXwalkVeh;

    @NonNull
    public final TextView tvPedestrianCount;

    @NonNull
    public final TextView tvPosCon;

    @NonNull
    public final TextView tvPosDiff;

    @NonNull
    public final TextView tvPosWeekAgo;

    @NonNull
    public final TextView tvVehDiff;

    @NonNull
    public final TextView tvVehEntryWeek;

    @NonNull
    public final TextView tvVehicleCount;

    @NonNull
    public final CardView vehicle;

    private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull CombinedChart chart,
            @NonNull BarChart chartCrosswalk, @NonNull LineChart chartVehicle,
            @NonNull CardView crosspath, @NonNull LinearLayout dwellCard,
            @NonNull LinearLayout dwellPosCard, @NonNull CardView footfall,
            @NonNull HeaderCalendarView headerCalendarView, @NonNull LinearLayout layoutCxDetails,
            @NonNull LinearLayout layoutDwlDetails, @NonNull LinearLayout layoutOcDetails,
            @NonNull LinearLayout layoutOneIsc, @NonNull LinearLayout layoutPdDetails,
            @NonNull LinearLayout layoutPosDetails, @NonNull LinearLayout layoutTwoIsc,
            @NonNull LinearLayout layoutVehDetails, @NonNull LinearLayout posCard,
            @NonNull TextView tvCrosswalkCount, @NonNull TextView tvCxDiff, @NonNull TextView tvCxWeek,
            @NonNull TextView tvDwellDiff, @NonNull TextView tvDwellTime,
            @NonNull TextView tvDwellWeekAgo, @NonNull TextView tvOccDiff,
            @NonNull TextView tvOccWeekAgo, @NonNull TextView tvOccupancyCount,
            @NonNull TextView tvPedDiff, @NonNull TextView tvPedEntryWeek,
            @NonNull TextView tvPedToVeh, @NonNull TextView tvPedXwalkVeh,
            @NonNull TextView tvPedestrianCount, @NonNull TextView tvPosCon,
            @NonNull TextView tvPosDiff, @NonNull TextView tvPosWeekAgo, @NonNull TextView tvVehDiff,
            @NonNull TextView tvVehEntryWeek, @NonNull TextView tvVehicleCount,
            @NonNull CardView vehicle) {
        // Plain one-to-one assignment in declaration order; adding a view means adding a field, a
        // parameter here, an assignment, and a lookup plus argument in bind.
        this.rootView = rootView;
        this.chart = chart;
        this.chartCrosswalk = chartCrosswalk;
        this.chartVehicle = chartVehicle;
        this.crosspath = crosspath;
        this.dwellCard = dwellCard;
        this.dwellPosCard = dwellPosCard;
        this.footfall = footfall;
        this.headerCalendarView = headerCalendarView;
        this.layoutCxDetails = layoutCxDetails;
        this.layoutDwlDetails = layoutDwlDetails;
        this.layoutOcDetails = layoutOcDetails;
        this.layoutOneIsc = layoutOneIsc;
        this.layoutPdDetails = layoutPdDetails;
        this.layoutPosDetails = layoutPosDetails;
        this.layoutTwoIsc = layoutTwoIsc;
        this.layoutVehDetails = layoutVehDetails;
        this.posCard = posCard;
        this.tvCrosswalkCount = tvCrosswalkCount;
        this.tvCxDiff = tvCxDiff;
        this.tvCxWeek = tvCxWeek;
        this.tvDwellDiff = tvDwellDiff;
        this.tvDwellTime = tvDwellTime;
        this.tvDwellWeekAgo = tvDwellWeekAgo;
        this.tvOccDiff = tvOccDiff;
        this.tvOccWeekAgo = tvOccWeekAgo;
        this.tvOccupancyCount = tvOccupancyCount;
        this.tvPedDiff = tvPedDiff;
        this.tvPedEntryWeek = tvPedEntryWeek;
        this.tvPedToVeh = tvPedToVeh;
        this.tvPedXwalkVeh = tvPedXwalkVeh;
        this.tvPedestrianCount = tvPedestrianCount;
        this.tvPosCon = tvPosCon;
        this.tvPosDiff = tvPosDiff;
        this.tvPosWeekAgo = tvPosWeekAgo;
        this.tvVehDiff = tvVehDiff;
        this.tvVehEntryWeek = tvVehEntryWeek;
        this.tvVehicleCount = tvVehicleCount;
        this.vehicle = vehicle;
    }

    /**
     * Returns the same root view object that bind received, i.e. the inflated layout root, not the
     * parent it may have been attached to.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching, so the inflater has no parent from which to
     * build layout params for the root; whoever adds the root to a container later decides its
     * layout params.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, otherwise parent.addView
     * below throws a NullPointerException; with false, parent is only used to size the root's
     * layout params.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false so the inflater returns the layout root itself rather than the
        // parent, and attaching is done explicitly on the next lines when requested.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            // Happens before bind, so if bind then throws for a missing view, the root has already
            // been added to parent and remains there.
            parent.addView(root);
        }
        // The binding is built from the inflated root in both branches, so getRoot() returns the
        // layout root whether or not it was attached.
        return bind(root);
    }

    /**
     * Can also be used on a view that was inflated elsewhere, as long as that view is a
     * ConstraintLayout containing all the required IDs.
     */
    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress; it is updated before each findViewById, so after
        // a break it names exactly the view that was not found.
        int id;
        // A labeled block used as a jump target: each break missingId leaves the block and falls
        // through to the throw at the end, and the block only completes through the return
        // statement.
        missingId: {
            id = R.id.chart;
            // findViewById checks rootView itself and then its descendants and returns the first
            // match; because the result is assigned to a typed local, a view with this ID but
            // another class throws ClassCastException here instead of returning null.
            CombinedChart chart = rootView.findViewById(R.id.chart);
            if (chart == null) {
                // Lookups stop at the first missing ID, so when several views are absent only the
                // earliest one in this order is reported.
                break missingId;
            }

            id = R.id.chart_crosswalk;
            BarChart chartCrosswalk = rootView.findViewById(R.id.chart_crosswalk);
            if (chartCrosswalk == null) {
                break missingId;
            }

            id = R.id.chart_vehicle;
            LineChart chartVehicle = rootView.findViewById(R.id.chart_vehicle);
            if (chartVehicle == null) {
                break missingId;
            }

            id = R.id.crosspath;
            CardView crosspath = rootView.findViewById(R.id.crosspath);
            if (crosspath == null) {
                break missingId;
            }

            id = R.id.dwell_card;
            LinearLayout dwellCard = rootView.findViewById(R.id.dwell_card);
            if (dwellCard == null) {
                break missingId;
            }

            id = R.id.dwell_pos_card;
            LinearLayout dwellPosCard = rootView.findViewById(R.id.dwell_pos_card);
            if (dwellPosCard == null) {
                break missingId;
            }

            id = R.id.footfall;
            CardView footfall = rootView.findViewById(R.id.footfall);
            if (footfall == null) {
                break missingId;
            }

            // This ID is camelCase while the others use underscores; the lookup key must match the
            // layout's ID exactly, whatever the field is called.
            id = R.id.headerCalendarView;
            HeaderCalendarView headerCalendarView = rootView.findViewById(R.id.headerCalendarView);
            if (headerCalendarView == null) {
                break missingId;
            }

            id = R.id.layout_cx_details;
            LinearLayout layoutCxDetails = rootView.findViewById(R.id.layout_cx_details);
            if (layoutCxDetails == null) {
                break missingId;
            }

            id = R.id.layout_dwl_details;
            LinearLayout layoutDwlDetails = rootView.findViewById(R.id.layout_dwl_details);
            if (layoutDwlDetails == null) {
                break missingId;
            }

            id = R.id.layout_oc_details;
            LinearLayout layoutOcDetails = rootView.findViewById(R.id.layout_oc_details);
            if (layoutOcDetails == null) {
                break missingId;
            }

            id = R.id.layout_one_isc;
            LinearLayout layoutOneIsc = rootView.findViewById(R.id.layout_one_isc);
            if (layoutOneIsc == null) {
                break missingId;
            }

            id = R.id.layout_pd_details;
            LinearLayout layoutPdDetails = rootView.findViewById(R.id.layout_pd_details);
            if (layoutPdDetails == null) {
                break missingId;
            }

            id = R.id.layout_pos_details;
            LinearLayout layoutPosDetails = rootView.findViewById(R.id.layout_pos_details);
            if (layoutPosDetails == null) {
                break missingId;
            }

            id = R.id.layout_two_isc;
            LinearLayout layoutTwoIsc = rootView.findViewById(R.id.layout_two_isc);
            if (layoutTwoIsc == null) {
                break missingId;
            }

            id = R.id.layout_veh_details;
            LinearLayout layoutVehDetails = rootView.findViewById(R.id.layout_veh_details);
            if (layoutVehDetails == null) {
                break missingId;
            }

            id = R.id.pos_card;
            LinearLayout posCard = rootView.findViewById(R.id.pos_card);
            if (posCard == null) {
                break missingId;
            }

            id = R.id.tv_crosswalk_count;
            TextView tvCrosswalkCount = rootView.findViewById(R.id.tv_crosswalk_count);
            if (tvCrosswalkCount == null) {
                break missingId;
            }

            id = R.id.tv_cx_diff;
            TextView tvCxDiff = rootView.findViewById(R.id.tv_cx_diff);
            if (tvCxDiff == null) {
                break missingId;
            }

            id = R.id.tv_cx_week;
            TextView tvCxWeek = rootView.findViewById(R.id.tv_cx_week);
            if (tvCxWeek == null) {
                break missingId;
            }

            id = R.id.tv_dwell_diff;
            TextView tvDwellDiff = rootView.findViewById(R.id.tv_dwell_diff);
            if (tvDwellDiff == null) {
                break missingId;
            }

            id = R.id.tv_dwell_time;
            TextView tvDwellTime = rootView.findViewById(R.id.tv_dwell_time);
            if (tvDwellTime == null) {
                break missingId;
            }

            id = R.id.tv_dwell_week_ago;
            TextView tvDwellWeekAgo = rootView.findViewById(R.id.tv_dwell_week_ago);
            if (tvDwellWeekAgo == null) {
                break missingId;
            }

            id = R.id.tv_occ_diff;
            TextView tvOccDiff = rootView.findViewById(R.id.tv_occ_diff);
            if (tvOccDiff == null) {
                break missingId;
            }

            id = R.id.tv_occ_week_ago;
            TextView tvOccWeekAgo = rootView.findViewById(R.id.tv_occ_week_ago);
            if (tvOccWeekAgo == null) {
                break missingId;
            }

            id = R.id.tv_occupancy_count;
            TextView tvOccupancyCount = rootView.findViewById(R.id.tv_occupancy_count);
            if (tvOccupancyCount == null) {
                break missingId;
            }

            id = R.id.tv_ped_diff;
            TextView tvPedDiff = rootView.findViewById(R.id.tv_ped_diff);
            if (tvPedDiff == null) {
                break missingId;
            }

            id = R.id.tv_ped_entry_week;
            TextView tvPedEntryWeek = rootView.findViewById(R.id.tv_ped_entry_week);
            if (tvPedEntryWeek == null) {
                break missingId;
            }

            id = R.id.tv_ped_to_veh;
            TextView tvPedToVeh = rootView.findViewById(R.id.tv_ped_to_veh);
            if (tvPedToVeh == null) {
                break missingId;
            }

            id = R.id.tv_ped_xwalk_veh;
            TextView tvPedXwalkVeh = rootView.findViewById(R.id.tv_ped_xwalk_veh);
            if (tvPedXwalkVeh == null) {
                break missingId;
            }

            id = R.id.tv_pedestrian_count;
            TextView tvPedestrianCount = rootView.findViewById(R.id.tv_pedestrian_count);
            if (tvPedestrianCount == null) {
                break missingId;
            }

            id = R.id.tv_pos_con;
            TextView tvPosCon = rootView.findViewById(R.id.tv_pos_con);
            if (tvPosCon == null) {
                break missingId;
            }

            id = R.id.tv_pos_diff;
            TextView tvPosDiff = rootView.findViewById(R.id.tv_pos_diff);
            if (tvPosDiff == null) {
                break missingId;
            }

            id = R.id.tv_pos_week_ago;
            TextView tvPosWeekAgo = rootView.findViewById(R.id.tv_pos_week_ago);
            if (tvPosWeekAgo == null) {
                break missingId;
            }

            id = R.id.tv_veh_diff;
            TextView tvVehDiff = rootView.findViewById(R.id.tv_veh_diff);
            if (tvVehDiff == null) {
                break missingId;
            }

            id = R.id.tv_veh_entry_week;
            TextView tvVehEntryWeek = rootView.findViewById(R.id.tv_veh_entry_week);
            if (tvVehEntryWeek == null) {
                break missingId;
            }

            id = R.id.tv_vehicle_count;
            TextView tvVehicleCount = rootView.findViewById(R.id.tv_vehicle_count);
            if (tvVehicleCount == null) {
                break missingId;
            }

            // Last lookup: reaching past this check means every local above was assigned a
            // non-null view, which the constructor call below relies on.
            id = R.id.vehicle;
            CardView vehicle = rootView.findViewById(R.id.vehicle);
            if (vehicle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout, even when
            // every ID resolved. Arguments must follow the constructor's parameter order, and
            // since many are TextViews, swapping two of them would compile and silently bind the
            // wrong views to those fields.
            return new FragmentHomeBinding((ConstraintLayout) rootView, chart, chartCrosswalk,
                chartVehicle, crosspath, dwellCard, dwellPosCard, footfall, headerCalendarView,
                layoutCxDetails, layoutDwlDetails, layoutOcDetails, layoutOneIsc, layoutPdDetails,
                layoutPosDetails, layoutTwoIsc, layoutVehDetails, posCard, tvCrosswalkCount,
                tvCxDiff, tvCxWeek, tvDwellDiff, tvDwellTime, tvDwellWeekAgo, tvOccDiff,
                tvOccWeekAgo, tvOccupancyCount, tvPedDiff, tvPedEntryWeek, tvPedToVeh,
                tvPedXwalkVeh, tvPedestrianCount, tvPosCon, tvPosDiff, tvPosWeekAgo, tvVehDiff,
                tvVehEntryWeek, tvVehicleCount, vehicle);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its
        // package:type/entry name; for example, if chart_crosswalk is absent, id still holds
        // R.id.chart_crosswalk and the name ends in id/chart_crosswalk.
        String missingId = rootView.getResources().getResourceName(id);
        // The resource name is put into the message so the failure names the missing view rather
        // than an opaque integer ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
