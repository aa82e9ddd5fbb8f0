package com.dn.deepnorth.ui.main;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dn.deepnorth.model.alerts.Camera;

import java.util.List;

/**
 * Holds the media list of one PlaceholderFragment tab. Only the list that was set delivers a
 * value, so only its observer runs.
 */
public class PageViewModel extends ViewModel {

    private final MutableLiveData<List<String>> images = new MutableLiveData<>();
    private final MutableLiveData<List<String>> videos = new MutableLiveData<>();
    private final MutableLiveData<List<Camera>> liveStreamList = new MutableLiveData<>();

    public void setImages(List<String> list) {
        images.setValue(list);
    }

    public LiveData<List<String>> getImages() {
        return images;
    }

    public void setVideo(List<String> list) {
        videos.setValue(list);
    }

    public LiveData<List<String>> getVideos() {
        return videos;
    }

    public void setLiveStreaming(List<Camera> list) {
        liveStreamList.setValue(list);
    }

    public LiveData<List<Camera>> getLiveStreamList() {
        return liveStreamList;
    }
}
