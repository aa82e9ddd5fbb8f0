/*
 * Shows one report_item row per key in typeList, labelled from the key and filled with up to six
 * dated report slots from the list that listMap holds under that key. Tapping a slot, or picking a
 * date in the calendar opened by tapping the label, hands the chosen Details to the listener set
 * through setOnItemClickListner. The calendar path reads the first Report under the "All" key and
 * searches its daily, weekly or monthly list for the picked date. setListMap must be called before
 * rows are shown and the listener set before any tap, since both start unset.
 */
package com.dn.deepnorth.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dn.deepnorth.R;
import com.dn.deepnorth.model.login.Company;
import com.dn.deepnorth.model.login.LoginInfo;
import com.dn.deepnorth.model.login.Property;
import com.dn.deepnorth.model.reports.Details;
import com.dn.deepnorth.model.reports.Report;
import com.dn.deepnorth.utils.helper.AppUtils;
import com.dn.deepnorth.utils.helper.CustomDateOperations;
import com.github.ashishr.customcalendarpickermodule.dialog.SingleDateAndTimePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class ReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static String TAG = ReportAdapter.class.getCanonicalName();
    /**
     * Row keys in display order; each must also be a key of listMap.
     */
    private List<String> typeList;
    /**
     * Maps each row key to its dated entries; the "All" key must hold a Report first, for the
     * calendar lookup.
     */
    private Map<String, List<? extends Details>> listMap;
    private Context mContext;
    private Company company;
    private Property propertyObj;
    private LoginInfo user;
    /**
     * Set to today when the calendar opens, then replaced by the pick, as "yyyy-MM" for monthly
     * rows or "yyyy-MM-dd" otherwise.
     */
    private String selectedDate;
    private onItemClickListner onItemClickListner;

    public void setOnItemClickListner(onItemClickListner listner) {
        onItemClickListner = listner;
    }

    /**
     * typeList starts empty and listMap null, so no row binds until setListMap.
     */
    public ReportAdapter(Context mContext, LoginInfo user, Company company, Property propertyObj) {
        this.mContext = mContext;
        this.company = company;
        this.propertyObj = propertyObj;
        this.user = user;
        this.typeList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.report_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // Keys carry a letter before the period word; the label swaps that token for plain text,
        // e.g. "BWeekly pedestrian" shows as "Weekly pedestrian".
        final String type = typeList.get(position);
        List<? extends Details> list = listMap.get(type);
        if (type.contains("AMonthly")) {
            itemHolder.name.setText(type.replace("AMonthly", "Monthly"));
        } else if (type.contains("BWeekly")) {
            itemHolder.name.setText(type.replace("BWeekly", "Weekly"));
        } else if (type.contains("CDaily")) {
            itemHolder.name.setText(type.replace("CDaily", "Daily"));
        } else if (type.contains("DOthers")) {
            itemHolder.name.setText(type.replace("DOthers", "Others"));
            itemHolder.v1.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }
        else if (type.contains("EOthers")) {
            itemHolder.name.setText(type.replace("EOthers", "Dynamic-Reports"));
            itemHolder.v1.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }

        // The label opens the calendar with the "All" entry, not with this row's list.
        itemHolder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCalenderView(type, listMap.get("All"));
            }
        });


        setDetails(itemHolder, type, list);

    }

    private void openCalenderView(String type, List<? extends Details> list) {
        try {
            // DOthers and EOthers keys both contain "Others", so their label taps open no picker.
            if (!type.contains("Others"))
                customCalendarView(type, list);
        } catch (ParseException e) {
            e.printStackTrace();
        }


    }

    private void customCalendarView(String type, List<? extends Details> list) throws ParseException {
        Log.d(TAG, "customCalendarView " + type);
        try {
            // Today's date seeds the dialog's default below, parsed back with the same pattern.
            selectedDate = CustomDateOperations.getTodaysDate("yyyy-MM-dd");
            final SingleDateAndTimePickerDialog.Builder builder = new SingleDateAndTimePickerDialog
                    .Builder(mContext);

            builder.bottomSheet();
            builder.backgroundColor(Color.BLACK);
            builder.mainColor(Color.WHITE);
            // The pick is formatted to match stored Details dates: a monthly row keeps only year
            // and month, so it can equal a monthly entry's date string, while other rows keep the
            // day.
            builder.listener(date -> {
                Log.d(TAG, "onDateSelected: " + date);
                selectedDate=new SimpleDateFormat(type.contains("Monthly")?"yyyy-MM":"yyyy-MM-dd").format(date);
                Log.d(TAG,"Selected type " + type + " date " +selectedDate);
                Details details = getCustomDateReport(type, selectedDate);
                if (details != null) {
                    gotoViewer(details);

                } else {
                    // Shown when the Report's type is not in the row key, or no entry in the
                    // chosen period list has the picked date.
                    AppUtils.showAlert("Report not available", mContext);
                }


            });
            builder.curved();

            builder.displayMinutes(false);
            builder.displayHours(false);
            builder.displayDays(false);
            builder.displayMonth(true);
            builder.displayYears(true);
            // The latest date that can be picked is yesterday.
            Calendar yesterday = Calendar.getInstance();
            yesterday.add(Calendar.DATE,-1);
            builder.maxDateRange(yesterday.getTime());
            builder.displayDaysOfMonth(false);
            // Monthly rows get a month-only picker; the day columns stay hidden for every row.
            builder.setMonthlyModeOnly(type.contains("Monthly") ? true : false);
            builder.title(type.contains("Monthly") ? "Select Month" : "Select Date");

            SingleDateAndTimePickerDialog timeDialog = builder.build();
            timeDialog.setDefaultDate(new SimpleDateFormat("yyyy-MM-dd").parse(selectedDate));
            timeDialog.display();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Casts the first element of the "All" list to Report; the row key must contain that report's
     * type. The period list is then chosen by the word in the key, and the first entry whose date
     * equals the pick, ignoring case, is returned; null means no match.
     */
    private Details getCustomDateReport(String type, String selectedDate) {
        List<? extends Details> details = null;
        Report report = (Report) listMap.get("All").get(0);
        if (type.contains(report.getType())) {

            if (type.contains("Daily")) {
                details = report.getDaily();
            } else if (type.contains("Weekly")) {
                details = report.getWeekly();
            } else if (type.contains("Monthly")) {
                details = report.getMonthly();
            }
            if (details != null) {
                for (Details detail : details) {
                    if (detail.getDate().equalsIgnoreCase(selectedDate)) {
                        Log.d(TAG, "Report found " + detail.getDate());
                        return detail;
                    }
                }
            }
        }

        return null;
    }

    /**
     * The list must be non-null, since its size is logged first. Icon and tint are chosen by
     * substring, pedestrian before tenant before inbound; inbound changes only the icon and keeps
     * the vehicle colour.
     */
    private void setDetails(ItemViewHolder vh, String type, List<? extends Details> list) {
        Log.d("TAG", type + " " + list.size());
        int resColor = R.color.colorVehicle;
        int resIcon = R.drawable.ic_pos;


        if (type.contains("pedestrian")) {
            resIcon = R.drawable.ic_pedestrian;
            resColor = R.color.colorPedestrian;
        } else if (type.contains("tenant")) {
            resIcon = R.drawable.ic_tenant_1;
            resColor = R.color.colorTenant;
        } else if (type.contains("inbound"))
            resIcon = R.drawable.ic_inbound;

        // A recycled row may have shown more dates; only the slots filled below are shown.
        vh.v1.setVisibility(View.GONE);
        vh.v2.setVisibility(View.GONE);
        vh.v3.setVisibility(View.GONE);
        vh.v4.setVisibility(View.GONE);
        vh.v5.setVisibility(View.GONE);
        vh.v6.setVisibility(View.GONE);

        String strDate = "";
        // ln counts down per entry, so slots fill from the highest index down: with three entries
        // the first lands in v3, the second in v2 and the last in v1. With eight, the first two
        // reach the default case and only the last six are shown.
        int ln = list.size();

        for (Details details : list) {
            Log.d("TAG", type + "  -  " + details.getDate());
            boolean isMonth = false;
            if (type.contains("Monthly")) {
                isMonth = true;
            }
            // Others dates are shown as stored; the rest are formatted, in month form for Monthly
            // rows.
            if (type.contains("Other"))
                strDate = details.getDate();
            else
                strDate = CustomDateOperations.formatDateHomePage(details.getDate(), isMonth);

            switch (ln) {
                case 1:
                    vh.v1.setText(strDate);
                    vh.v1.setVisibility(View.VISIBLE);
                    // Each listener captures its own entry, so a slot opens the report whose date
                    // it shows.
                    vh.v1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            gotoViewer(details);
                        }
                    });
                    break;
                case 2:
                    vh.v2.setText(strDate);
                    vh.v2.setVisibility(View.VISIBLE);
                    vh.v2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            gotoViewer(details);
                        }
                    });
                    break;
                case 3:
                    vh.v3.setText(strDate);
                    vh.v3.setVisibility(View.VISIBLE);
                    vh.v3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            gotoViewer(details);
                        }
                    });
                    break;
                case 4:
                    vh.v4.setText(strDate);
                    vh.v4.setVisibility(View.VISIBLE);
                    vh.v4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            gotoViewer(details);
                        }
                    });
                    break;
                case 5:
                    vh.v5.setText(strDate);
                    vh.v5.setVisibility(View.VISIBLE);
                    vh.v5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            gotoViewer(details);
                        }
                    });
                    break;
                case 6:
                    vh.v6.setText(strDate);
                    vh.v6.setVisibility(View.VISIBLE);
                    vh.v6.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            gotoViewer(details);
                        }
                    });
                    break;

                default:
            }

            ln--;


        }
        // All six slots get the row colour, hidden or not.
        vh.v1.setBackgroundTintList(ContextCompat.getColorStateList(mContext, resColor));
        vh.v2.setBackgroundTintList(ContextCompat.getColorStateList(mContext, resColor));
        vh.v3.setBackgroundTintList(ContextCompat.getColorStateList(mContext, resColor));
        vh.v4.setBackgroundTintList(ContextCompat.getColorStateList(mContext, resColor));
        vh.v5.setBackgroundTintList(ContextCompat.getColorStateList(mContext, resColor));
        vh.v6.setBackgroundTintList(ContextCompat.getColorStateList(mContext, resColor));

        // The Others rows keep the first slot without an icon, as onBindViewHolder set it.
        vh.v1.setCompoundDrawablesWithIntrinsicBounds(0, 0, type.contains("Others") ? 0 : resIcon, 0);
        vh.v2.setCompoundDrawablesWithIntrinsicBounds(0, 0, resIcon, 0);
        vh.v3.setCompoundDrawablesWithIntrinsicBounds(0, 0, resIcon, 0);
        vh.v4.setCompoundDrawablesWithIntrinsicBounds(0, 0, resIcon, 0);
        vh.v5.setCompoundDrawablesWithIntrinsicBounds(0, 0, resIcon, 0);
        vh.v6.setCompoundDrawablesWithIntrinsicBounds(0, 0, resIcon, 0);


    }

    /**
     * Forwards to the listener, which must be set before any slot is tapped or a picked date
     * matches.
     */
    private void gotoViewer(Details details) {
        onItemClickListner.onClick(details);

    }

    /**
     * Holds the label and six date slots; v1 is the slot that shows the last entry of a row's
     * list.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout layout;
        public TextView name;
        public TextView v1;
        public TextView v2;
        public TextView v3;
        public TextView v4;
        public TextView v5;
        public TextView v6;

        public ItemViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            name = itemView.findViewById(R.id.txt_label);
            v1 = itemView.findViewById(R.id.txt_1);
            v2 = itemView.findViewById(R.id.txt_2);
            v3 = itemView.findViewById(R.id.txt_3);
            v4 = itemView.findViewById(R.id.txt_4);
            v5 = itemView.findViewById(R.id.txt_5);
            v6 = itemView.findViewById(R.id.txt_6);
        }
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }

    /**
     * Keeps both references as given and does not notify the view; a key in typeList with no entry
     * in listMap fails when its row binds, on the null list's size.
     */
    public void setListMap(List<String> typeList, Map<String, List<? extends Details>> listMap) {
        this.typeList = typeList;
        this.listMap = listMap;
    }

    /**
     * Receives the Details of a tapped slot or of a matched calendar pick.
     */
    public interface onItemClickListner {
        void onClick(Details details);
    }
}
