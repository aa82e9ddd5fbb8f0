/*
 * Binds alert events into RecyclerView rows. Each row gets a formatted date and a label built from
 * the event's name, attributes and space, and the first event image is loaded with Picasso,
 * falling back to an HTML page in a web view when Picasso fails. A tap on a row opens
 * MediaActivity with the event as an extra. The adapter keeps two list references: eventList,
 * which is shown, and mainList, which is the list last passed to setEventList. Callers can swap in
 * a filtered list with setFilterEventList and get the earlier list back from resetFilter. Neither
 * setter calls a notify method.
 */
package com.dn.deepnorth.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dn.deepnorth.MediaActivity;
import com.dn.deepnorth.R;
import com.dn.deepnorth.model.alerts.Event;
import com.dn.deepnorth.utils.helper.CustomDateOperations;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AlertEventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG ="AlertEventAdapter";
    private Context mContext;
    String type;
    /**
     * Rows are always read from this list, whether it holds the full or the filtered events.
     */
    private List<Event> eventList;
    /**
     * Holds the list given to setEventList, so resetFilter can return it after a filter has
     * replaced eventList.
     */
    private List<Event> mainList;


    public AlertEventAdapter(Context mContext, String type) {
        this.mContext = mContext;
        this.type = type;
        eventList = new ArrayList<>();
        mainList = new ArrayList<>();
    }

    /**
     * Both fields point at the same list object, so a later setFilterEventList replaces only
     * eventList while mainList still refers to the full list.
     */
    public void setEventList(List<Event> eventList) {
        this.eventList = eventList;
        this.mainList = eventList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed only for layout params; attachToRoot is false because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.alert_event_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ItemViewHolder vh = (ItemViewHolder)holder;
        // Because the position indexes eventList, a filtered list set through setFilterEventList
        // changes which event each row shows.
        final Event mEvent = eventList.get(position);

        // This is the default date line; the airport and curbside branches below overwrite it.
        vh.eventDate.setText(CustomDateOperations.convertDateToFomat(mEvent.getDatetime() ,"dd MMM yyyy | hh:mm a"));

          // These are separate ifs, not else-if, so a name matching several checks shows the text
          // of the last matching block. For example, a name containing both "time" and "count"
          // ends up showing the queue count. A name matching none of them shows no name text.
          vh.eventName.setText("");
          if(mEvent.getName().contains("time")){
              vh.eventName.setText("Queue Time : "+CustomDateOperations.getSecondToMinute(mEvent.getAttribute().getQueueTime())+"\n "+mEvent.getSpace().getName());
          }

          if(mEvent.getName().contains("count")) {
              vh.eventName.setText("Queue Count : "+ mEvent.getAttribute().getQueueCount()+"\n "+mEvent.getSpace().getName());
          }

          // For airport events, the event type replaces the label, and the gate, taken from the
          // space name, is added as a second date line.
          if(mEvent.getName().contains("airport-event")) {
            vh.eventName.setText(""+mEvent.getAttribute().getEventType());

            vh.eventDate.setText(CustomDateOperations.convertDateToFomat(mEvent.getDatetime(), "dd MMM yyyy | hh:mm a") + "\nGate No : " + mEvent.getSpace().getName());

        }

        // Unlike the contains checks above, this match is exact apart from case, and its date
        // format has no "|" separator.
        if(mEvent.getName().equalsIgnoreCase("curbside-event")) {
            vh.eventName.setText(mEvent.getSpace().getName() +" - "+mEvent.getAttribute().getEventType().toUpperCase());

            vh.eventDate.setText(CustomDateOperations.convertDateToFomat(mEvent.getDatetime(),"dd MMM yyyy hh:mm a"));

        }



        if(mEvent.getImages()!=null) {

            Log.d(TAG, "Load images " + mEvent.getImages().get(0));
            // A recycled row may still show the web view of an image that failed before.
            vh.image.setVisibility(View.VISIBLE);
            vh.mWebView.setVisibility(View.GONE);

            // Only the first image is shown, scaled to 130 by 95 pixels before it is set into the
            // ImageView.
            Picasso.get().load(mEvent.getImages().get(0))
                    .resize(130,95).into(vh.image, new Callback() {
                @Override
                public void onSuccess() {
                    Log.d(TAG,"Image load success");
                }

                @Override
                public void onError(Exception e) {
                    Log.d(TAG,"Picasso error "+e.getMessage());
                    // fall back to showing the image inside the web view
                    vh.image.setBackground(mContext.getDrawable(R.drawable.placeholder));
                    vh.mWebView.setVisibility(View.VISIBLE);
                    loadImage(vh.mWebView, mEvent.getImages().get(0));
                    vh.image.setVisibility(View.GONE);
                }
            });
        }

        // The listener is replaced on every bind, so a recycled row opens its current event rather
        // than the one it showed before.
        vh.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoNextActivity(mEvent);
            }
        });
    }


    /**
     * Sets up the web view to fit a single page to its width, then loads a small HTML page whose
     * only content is the image at the given URL.
     */
    private void loadImage(WebView mWebView, String url) {

        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBlockNetworkImage(false);
        // setMixedContentMode exists only from API 21 (Lollipop), so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // escape the url so it cannot break out of the src attribute
        String safeUrl = url == null ? null : TextUtils.htmlEncode(url);
        // The image is centred and stretched to the full page width and 80% of its height.
        String htmlStr = "<html><head><title>Example</title><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><style>img {display: block;}</style></head><body><center><img src=\"" + safeUrl + "\" style=\"width:100%;height:80%;\"/></center></body></html>";
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setSupportZoom(true);
        // Sent as base64, so a "%" or "#" in the URL reaches the page as it is.
        mWebView.loadData(Base64.encodeToString(htmlStr.getBytes(), Base64.NO_PADDING), "text/html", "base64");
    }

    private void gotoNextActivity( Event mEvent) {
        Intent intent=new Intent(mContext, MediaActivity.class);
        // The key "selectedEvent" is the name the receiving activity has to read the event under.
        intent.putExtra("selectedEvent", mEvent);
        mContext.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // The count follows eventList, so it changes as soon as a filtered list is set.
        return eventList.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder{

        public ImageView image;
        public WebView mWebView;
        public TextView eventName, eventDate;
        public LinearLayout layout;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            image= itemView.findViewById(R.id.eventImage);
            mWebView = itemView.findViewById(R.id.web_view_layout);
            layout= itemView.findViewById(R.id.layoutEvent);
            eventName= itemView.findViewById(R.id.eventName);
            eventDate= itemView.findViewById(R.id.eventDate);
        }
    }

    /**
     * Returns whichever list is currently shown, filtered or full; nothing is sorted here.
     */
    public List<Event> getSpaceSortedList() {
         Log.d(TAG,"getSpaceSortedList "+eventList.size());
        return eventList;
    }

    /**
     * Only returns the stored full list; eventList is left unchanged until the caller passes this
     * list back in.
     */
    public List<Event> resetFilter() {
        Log.d(TAG,"getList "+mainList.size());
        return mainList;
    }

    /**
     * Replaces only the shown list, so mainList keeps the list from setEventList for a later
     * resetFilter.
     */
    public void setFilterEventList(List<Event> SortList) {
        Log.d(TAG,"setFilterEventList - SortList "+SortList.size());
        this.eventList = SortList;
    }
}
