/*
 * Binds each Space of a replaceable list into a delta_list_item row: its name and picture, the
 * latest queue figures from its queue space, the latest wait figures from its own metrics, and a
 * red alert when both pass their thresholds. The user, company and property given at construction
 * are handed, with the tapped space, to the checkout-details destination. setSpaceList swaps the
 * list without notifying the view. Each formatting step sits inside nested try blocks, so a bad
 * space leaves only its own row partly filled.
 */
package com.dn.deepnorth.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dn.deepnorth.CheckoutDetailsActivity;
import com.dn.deepnorth.R;
import com.dn.deepnorth.model.delta.DeltaMetric;
import com.dn.deepnorth.model.delta.Space;
import com.dn.deepnorth.model.login.Company;
import com.dn.deepnorth.model.login.LoginInfo;
import com.dn.deepnorth.model.login.Property;
import com.dn.deepnorth.utils.Constants;
import com.dn.deepnorth.utils.helper.AppUtils;
import com.dn.deepnorth.utils.helper.CustomDateOperations;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists spaces with their queue and wait-time figures; tapping a row opens checkout details for
 * that space. A space whose queue space is null, or whose queue metrics are empty, is shown with
 * the no-data texts.
 */
public class DeltaSpaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "DeltaSpaceAdapter";
    /**
     * Must be an Activity, because the row click casts it to one when it sets the background.
     */
    private Context mContext;
    private List<Space> spaceList;
    /**
     * These three values are passed unchanged into the navigation bundle on each row click.
     */
    Company company;
    Property propertyObj;
    LoginInfo user;

    /**
     * Starts with an empty list, so no row is drawn until setSpaceList supplies spaces.
     */
    public DeltaSpaceAdapter(Context context, LoginInfo user, Company company, Property propertyObj) {
        mContext = context;
        this.user=user;
        this.company=company;
        this.propertyObj=propertyObj;
        spaceList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent for its layout params but does not attach, since
        // RecyclerView attaches rows itself.
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.delta_list_item, parent, false);
        return new DeltaSpaceAdapter.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        try {
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            final Space mSpace = spaceList.get(position);

            Space queueSpace = mSpace.getQueueSpace();

            // Drops every "Checkout" from the name, e.g. "Zone 3 Bag Drop Checkout" shows as "Zone
            // 3 Bag Drop " with a trailing space.
            itemHolder.spaceName.setText(mSpace.getName().replace("Checkout", ""));
            // The picture is chosen by substring in this order, so a name containing "Zone 3 Bag
            // Drop" is matched before the later checks run.
            if(mSpace.getName().contains("Zone 3 Bag Drop"))
                itemHolder.spaceImage.setImageDrawable(mContext.getDrawable(R.drawable.zone3bagdropcheckout));
            else if(mSpace.getName().contains("Zone 3 Full Service"))
                itemHolder.spaceImage.setImageDrawable(mContext.getDrawable(R.drawable.zone3fullservice3x));
            else if(mSpace.getName().contains("Zone 4 Bag") )
                itemHolder.spaceImage.setImageDrawable(mContext.getDrawable(R.drawable.zone4bagdrop3x));

            // The alert starts untinted, so a recycled row whose checks below cannot run keeps no
            // red from another space.
            itemHolder.alertImg.setColorFilter(Color.WHITE);
            try {
                // A null queue space is treated like an empty metric list and falls to the no-data
                // branch.
                List<DeltaMetric> metrics=queueSpace != null ? queueSpace.getMetrics() : null;
                if (metrics != null && !metrics.isEmpty()) {

                    // Only the last metric is shown, so the list is taken as oldest first.
                    DeltaMetric queueMetric = queueSpace.getMetrics().get(queueSpace.getMetrics().size() - 1);
                    itemHolder.txtDate.setText("Data as of " + CustomDateOperations.displayFormat(queueMetric.getDatetime()));
                    itemHolder.currentQueueCount.setText("Current Queue Count : " + queueMetric.getLatestQueueCount());

                    // The count timestamp is narrowed to int before formatting, while the wait
                    // timestamp below is a string parsed as long.
                    String timeMaxQueueCount = CustomDateOperations.getTimeFromTimeStamp(queueMetric.getCumuMaxQueueCountTimestamp().intValue());
                    itemHolder.maxQueueCount.setText("Max Queue Count : " + queueMetric.getCumuMaxQueueCount() + " (" + timeMaxQueueCount + ")");

                    // This stays null when the space has no wait metrics, whose wait times then
                    // read as zero. The threshold check below then throws into its own catch, and
                    // the alert stays untinted.
                    DeltaMetric waitMetric=null;
                    // Wait figures come from the space's own metrics, not the queue space's, and
                    // again only the last entry is used.
                    if(mSpace.getMetrics()!=null && mSpace.getMetrics().size()>0) {
                        Log.d(TAG," vvv "+ mSpace.getMetrics().size());
                        waitMetric = mSpace.getMetrics().get(mSpace.getMetrics().size() - 1);
                        itemHolder.currentWaitTime.setText("Current Line Wait Time :" + CustomDateOperations.getSecondToMinute(waitMetric.getLatestAvgQueueTime()));
                        // A wait timestamp that is not a plain number makes parseLong throw; the
                        // outer catch then skips the max wait text and the alert check.
                        String timeMaxWait = CustomDateOperations.getTimeFromTimeStamp(Long.parseLong(waitMetric.getCumuMaxQueueTimeTimestamp()));
                        itemHolder.maxWaitTime.setText("Max. Line Wait Time : " + CustomDateOperations.getSecondToMinute(waitMetric.getCumuMaxQueueTime()) + " (" + timeMaxWait + ")");
                    } else {
                        itemHolder.currentWaitTime.setText("Current Line Wait Time :" + CustomDateOperations.getSecondToMinute(0));
                        itemHolder.maxWaitTime.setText("Max. Line Wait Time : " + CustomDateOperations.getSecondToMinute(0));
                    }
                    try {
                        Log.d(TAG, "vvv Latest QueueCount " +
                                queueMetric.getLatestQueueCount() + " Threshhold count" +
                                queueSpace.getThreshold().getQueueCount());
                        Log.d(TAG, "vvv Latest QueueCount " + waitMetric.getLatestMaxQueueTime() + " Threshhold count" + mSpace.getThreshold().getQueueTime());
                        // Red needs both tests: a latest count of 12 against a queue-space
                        // threshold of 10, with a latest max time of 300 against the space's own
                        // threshold of 240, turns red; a count of 8 leaves it white. The count
                        // threshold comes from the queue space, the time threshold from the space
                        // itself.
                        if ((queueMetric.getLatestQueueCount() >= queueSpace.getThreshold().getQueueCount())&&
                                (waitMetric.getLatestMaxQueueTime() >= mSpace.getThreshold().getQueueTime())) {
                            // MULTIPLY blends the red into the icon's own pixels rather than
                            // painting a flat colour.
                            itemHolder.alertImg.setColorFilter(ContextCompat.getColor(mContext, R.color.circleView_red), android.graphics.PorterDuff.Mode.MULTIPLY);
                        } else
                            itemHolder.alertImg.setColorFilter(Color.WHITE);
                    } catch (Exception e) {
                        Log.d(TAG,"exception 2 "+e.getMessage());
                    }


                } else {
                    // With no queue metrics, the date is shown blank and both queue counts and
                    // both wait times read as zero.
                    itemHolder.txtDate.setText("Data as of ");
                    itemHolder.currentQueueCount.setText("Current Queue Count : 0");
                    itemHolder.maxQueueCount.setText("Max Queue Count : 0");
                    itemHolder.currentWaitTime.setText("Current Line Wait Time :" + CustomDateOperations.getSecondToMinute(0));
                    itemHolder.maxWaitTime.setText("Max. Line Wait Time : " + CustomDateOperations.getSecondToMinute(0));
                }
            } catch (Exception e) {
                Log.d(TAG,"Exception 1 "+e.getMessage());

            }

            // The listener closes over this row's space, so each tap opens the space bound here.
            itemHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG,"OnCLick");
                    Bundle bundle=new Bundle();
                    bundle.putSerializable(Constants.USERDATA,user);
                    bundle.putSerializable(Constants.COMPANY,company);
                    bundle.putSerializable(Constants.PROPERTYOBJ,propertyObj);
                    bundle.putSerializable("selectedSpace",mSpace);
                    // The bundle keys match the extras of gotoCheckoutDetails, with
                    // "selectedSpace" holding the tapped space.
                    Navigation.findNavController(v).navigate(R.id.action_nav_delta_home_to_checkoutDetails,bundle);
                    // Runs after navigate and inside the click, so a context that is not an
                    // Activity throws here, outside the bind's try.
                    AppUtils.setBackground((Activity)mContext,mContext.getDrawable(R.drawable.bgcm_red));
                }
            });

        } catch (Exception e) {
            // Any earlier failure, such as a null name, is only printed, and the row then gets no
            // click listener in this bind.
            e.printStackTrace();
        }
    }

    /**
     * Opens checkout details as a separate activity with the same four values as extras, rather
     * than through the navigation graph.
     */
    private void gotoCheckoutDetails(Space mSpace) {
        Intent i=new Intent(mContext, CheckoutDetailsActivity.class);
        i.putExtra(Constants.USERDATA,user);
        i.putExtra(Constants.COMPANY,company);
        i.putExtra(Constants.PROPERTYOBJ,propertyObj);
        i.putExtra("selectedSpace",mSpace);
        mContext.startActivity(i);
    }

    @Override
    public int getItemCount() {
        return spaceList.size();
    }

    /**
     * Keeps the caller's list by reference and does not notify; each bind reads whichever list is
     * current.
     */
    public void setSpaceList(List<Space> list) {
        this.spaceList = list;
    }

    /**
     * Looks each view up once per inflated row, so binding does no searches.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView spaceName;
        public TextView currentQueueCount;
        public TextView maxQueueCount;
        public TextView currentWaitTime;
        public TextView maxWaitTime;
        public TextView txtDate;
        public LinearLayout mainLayout;
        public ImageView spaceImage;
        public ImageView alertImg;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.main_container);
            txtDate = itemView.findViewById(R.id.txtDate);
            spaceImage = itemView.findViewById(R.id.spaceImage);
            alertImg = itemView.findViewById(R.id.img_alert);
            spaceName = itemView.findViewById(R.id.spaceName);
            currentQueueCount = itemView.findViewById(R.id.currentQueueCount);
            currentWaitTime = itemView.findViewById(R.id.currentWaitTime);
            maxQueueCount = itemView.findViewById(R.id.maxQueueCount);
            maxWaitTime = itemView.findViewById(R.id.maxWaitTime);
        }
    }
}
