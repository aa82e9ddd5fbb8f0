/*
 * Shows one media tab of an alert event inside a WebView: a list of image URLs, a list of video
 * URLs, or a list of cameras with live-stream URLs, plus a header describing the event. The
 * factory packs the list, tab title and event into the arguments. onCreate unpacks them, picks the
 * list type from the title and hands the list to the page view model. onCreateView sets up the
 * WebView, header and arrow buttons, then observes the model to load an item. The arrow handlers
 * and the observers share currentPos and the list fields, and step through the list with
 * wrap-around.
 */
package com.dn.deepnorth.ui.main;

import android.os.Build;
import android.os.Bundle;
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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dn.deepnorth.databinding.FragmentMediaBinding;
import com.dn.deepnorth.model.alerts.Camera;
import com.dn.deepnorth.model.alerts.Event;
import com.dn.deepnorth.utils.Constants;
import com.dn.deepnorth.utils.helper.CustomDateOperations;

import java.io.Serializable;
import java.util.List;

public class PlaceholderFragment extends Fragment {

    /**
     * Argument keys. The presence of a title also tells onCreate whether a media list was supplied
     * at all.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    private static final String ARG_OBJECT = "mObject";
    private static final String ARG_TITLE = "mTitle";
    private PageViewModel pageViewModel;
    private FragmentMediaBinding binding;

    WebView mWebView;
    List<String> images;
    List<String> videos;
    List<Camera> liveStreaming;
    String title;
    ImageView rightButton, leftButton;
    private Event mEvent;
    /**
     * Index into whichever list the title selects. An observer resets it to 0 when its list has
     * more than one item, and the arrow buttons move it.
     */
    private int currentPos = 0;

    /**
     * Stores only the section number, so onCreate finds no title and loads no list.
     */
    public static PlaceholderFragment newInstance(int index) {
        PlaceholderFragment fragment = new PlaceholderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SECTION_NUMBER, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The object is cast to Serializable before it is stored, so at run time it must be a
     * serializable list or the cast throws ClassCastException. onCreate and the arrow handlers
     * branch case-insensitively on the title, so it decides how the object is read.
     */
    public static PlaceholderFragment newInstance(Object object, String title, Event mEvent) {
        Log.d("VVV", "Selected Tab " + title);
        PlaceholderFragment fragment = new PlaceholderFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_OBJECT, (Serializable) object);
        bundle.putSerializable(Constants.SELECTED_EVENT, mEvent);
        bundle.putString(ARG_TITLE, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageViewModel = new ViewModelProvider(this).get(PageViewModel.class);

        // The section-number overload gives no title and no list, so no tab list is set.
        if(getArguments()!= null && getArguments().getString(ARG_TITLE) != null){
            Log.d("VVV", "getArguments" );
            Bundle bundle = getArguments();
            title = bundle.getString(ARG_TITLE);
            mEvent = (Event) bundle.getSerializable(Constants.SELECTED_EVENT);
            // Any title other than Images or Videos, such as "Live Streaming", is read as a Camera
            // list. The casts are unchecked, so element types are not verified here.
            if(title.equalsIgnoreCase("Images")){
                images = (List<String>) bundle.getSerializable(ARG_OBJECT);
                Log.d("VVV", "getArguments Images :"+images.size() );
                pageViewModel.setImages(images);
            }else  if(title.equalsIgnoreCase("Videos")){
                videos = (List<String>) bundle.getSerializable(ARG_OBJECT);
                Log.d("VVV", "getArguments Videos :"+videos.size() );
                pageViewModel.setVideo(videos);
            }else{
                liveStreaming = (List<Camera>) bundle.getSerializable(ARG_OBJECT);
                Log.d("VVV", "getArguments Live :"+liveStreaming.size() );
                pageViewModel.setLiveStreaming(liveStreaming);
            }

        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding = FragmentMediaBinding.inflate(inflater, container, false);
        LinearLayout root = binding.getRoot();
        mWebView = binding.webViewLayout;
        rightButton = binding.btnRight;
        leftButton = binding.btnLeft;
        mWebView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = mWebView.getSettings();
        // enable responsive layout
        webSettings.setUseWideViewPort(true);

        // zoom out the view to fit the content to screen
        webSettings.setLoadWithOverviewMode(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBlockNetworkImage(false);
        // setMixedContentMode exists only from API 21 (Lollipop), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getNextMediaFile();
            }
        });

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPreviousMediaFile();
            }
        });

        // The space name with any "Checkout" text removed is the default heading; only the queue
        // branch keeps it, and the other two overwrite it. Example: "queue-time" shows queue time
        // and threshold, "queue-count" shows date and count, "curbside-event" shows space name
        // plus upper-cased event type, and any other name shows event type, date and gate. The
        // queue checks use case-sensitive contains, while the curbside check ignores case.
        if(mEvent != null){
            binding.eventName.setText(mEvent.getSpace().getName().replace("Checkout",""));
            if(mEvent.getName().contains("queue")){
                if(mEvent.getName().contains("-time")){
                    binding.eventDateTime.setText("Current Queue Time : "+
                            CustomDateOperations.getSecondToMinute(mEvent.getAttribute().getQueueTime()));

                    binding.other.setText("Queue time alert threshold : "
                            +CustomDateOperations.getSecondToMinute(mEvent.getSpace().getThreshold().getQueueTime()) );
                }else{
                    binding.eventDateTime.setText(CustomDateOperations
                            .convertDateToFomat(mEvent.getDatetime(),"dd MMM yyyy | hh:mm a"));
                    binding.other.setText("Queue Count : "+mEvent.getAttribute().getQueueCount() );
                }
            }else if(mEvent.getName().equalsIgnoreCase("curbside-event")){
                binding.eventName.setText(mEvent.getSpace().getName()+" \n "+
                        mEvent.getAttribute().getEventType().toUpperCase());
                binding.eventDateTime.setText(CustomDateOperations
                        .convertDateToFomat(mEvent.getDatetime(),"dd MMM yyyy  hh:mm a"));
                binding.other.setText("");
            }else{
                binding.eventName.setText(mEvent.getAttribute().getEventType());
                binding.eventDateTime.setText(CustomDateOperations
                        .convertDateToFomat(mEvent.getDatetime(),"dd MMM yyyy | hh:mm a"));
                binding.other.setText("Gate : "+mEvent.getSpace().getName() );
            }
        }
        // Each observer shows the arrows and restarts at item 0 only when its list has two or more
        // items. With a single item, the arrows keep their layout visibility and currentPos is
        // left unchanged. Example: two images shows the arrows and loads image 0.
        pageViewModel.getImages().observe(getViewLifecycleOwner(), images -> {
                Log.d("VVV", "Load Images" );
                if(images.size()>1) {
                    rightButton.setVisibility(View.VISIBLE);
                    leftButton.setVisibility(View.VISIBLE);
                    currentPos = 0;
                }
                mLoadImageUrl(images.get(currentPos));
        });
        // Only the video observer also sets the WebView visible.
        pageViewModel.getVideos().observe(getViewLifecycleOwner(), videos -> {
            Log.d("VVV", "Load Videos" );
            if(videos.size()>1) {
                rightButton.setVisibility(View.VISIBLE);
                leftButton.setVisibility(View.VISIBLE);
                currentPos = 0;
            }
            mLoadVideoUrl(videos.get(currentPos));
            mWebView.setVisibility(View.VISIBLE);
        });
        pageViewModel.getLiveStreamList().observe(getViewLifecycleOwner(), liveStreaming -> {
            Log.d("VVV", "Load Live Streams" );
            if(liveStreaming.size()>1) {
                rightButton.setVisibility(View.VISIBLE);
                leftButton.setVisibility(View.VISIBLE);
                currentPos = 0;
            }
            mLoadUrl(liveStreaming.get(currentPos).getLiveStreamUrl());
        });

        return root;
    }
    /**
     * Steps back one, wrapping from the first item to the last: with three images, position 0 goes
     * to 2 and position 2 goes to 1. The title branches mirror onCreate, so the list read here is
     * the one filled there.
     */
    private void getPreviousMediaFile(){
       if( title.equalsIgnoreCase("Images")) {
           if (currentPos == 0) {
               currentPos = images.size() - 1;
           } else {
               currentPos = currentPos - 1;
           }
           mLoadImageUrl(images.get(currentPos));
       }else if(title.equalsIgnoreCase("Videos")){
           if (currentPos == 0) {
               currentPos = videos.size() - 1;
           } else {
               currentPos = currentPos - 1;
           }
           mLoadVideoUrl(videos.get(currentPos));
       }else{
           if (currentPos == 0) {
               currentPos = liveStreaming.size() - 1;
           } else {
               currentPos = currentPos - 1;
           }
           mLoadUrl(liveStreaming.get(currentPos).getLiveStreamUrl());
       }
    }

    /**
     * Steps forward one, wrapping from the last item to the first: with three videos, position 2
     * goes to 0. A one-item list stays at 0.
     */
    private void getNextMediaFile(){
        if(title.equalsIgnoreCase("Images")){
            if (currentPos == images.size() - 1) {
                currentPos = 0;
            } else {
                currentPos = currentPos + 1;
            }
            mLoadImageUrl(images.get(currentPos));
        }else if(title.equalsIgnoreCase("Videos")){
            if (currentPos == videos.size() - 1) {
                currentPos = 0;
            } else {
                currentPos = currentPos + 1;
            }
            mLoadVideoUrl(videos.get(currentPos));
        }else{
            if (currentPos == liveStreaming.size() - 1) {
                currentPos = 0;
            } else {
                currentPos = currentPos + 1;
            }
            mLoadUrl(liveStreaming.get(currentPos).getLiveStreamUrl());
        }
    }

    // Escapes a value for use inside a double-quoted HTML attribute
    private static String escapeHtmlAttribute(String value) {
        if (value == null) {
            return null;
        }
        // "&" must be replaced first, or the "&" inside entities added by the later replacements
        // would be escaped again. Example: a"b&c becomes a&quot;b&amp;c. A null value passes
        // through as null.
        return value.replace("&", "&amp;").replace("\"", "&quot;")
                .replace("<", "&lt;").replace(">", "&gt;");
    }

   private void mLoadVideoUrl(String url)
    {
        // Wraps the URL in a small in-memory HTML page with a centred video player, instead of
        // navigating the WebView to the file. Zoom and viewport settings are reapplied on every
        // load.
        String videoHtml = "<html><head><title>Example</title><style>video {display: block; margin-left: auto; margin-right: auto;}</style></head><body><center><video controls><source type=\"video/mp4\" src=\""+escapeHtmlAttribute(url)+"\" ></video></center></body></html>";
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setSupportZoom(true);
        // Sent as base64, so a "%" or "#" in the URL reaches the page as it is.
        mWebView.loadData(Base64.encodeToString(videoHtml.getBytes(), Base64.NO_PADDING), "text/html", "base64");
    }

     private void mLoadImageUrl(String url)
    {
        // The viewport tag and 100% width make the image span the screen width. It is loaded the
        // same way as the video page.
        String imageHtml = "<html><head><title>Example</title><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><style>img {display: block; margin-left: auto; margin-right: auto;}</style></head><body><center><img src=\"" + escapeHtmlAttribute(url) +  "\" style=\"width:100%;\"/></center></body></html>";
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setSupportZoom(true);
        // getBytes uses the platform default charset, which is UTF-8 on Android, matching what the
        // page text is decoded as.
        mWebView.loadData(Base64.encodeToString(imageHtml.getBytes(), Base64.NO_PADDING), "text/html", "base64");
    }

    /**
     * Navigates the WebView straight to the stream URL, so unlike the image and video loaders no
     * wrapper page is built. It is public, so other classes can also switch the page.
     */
    public void  mLoadUrl(String streamUrl) {
        Log.d("Alex", "url " + streamUrl);
        mWebView.loadUrl(streamUrl);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the binding once the view is gone. onCreateView creates a fresh binding when the
        // page view is rebuilt.
        binding = null;
    }
}
