package com.dn.deepnorth.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dn.deepnorth.databinding.ItemSpinnerBinding;
import com.dn.deepnorth.model.custom.SpaceDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Spinner adapter for choosing several items. The closed spinner shows the title; each drop-down
 * row is an item with a check box. Ticking or unticking a box updates the item, the selected set
 * passed in, and the selected list that getSelectedData delivers.
 */
public class MultiSelectSpinnerAdapter extends ArrayAdapter<SpaceDetails> {

    private final String title;
    private final Set<SpaceDetails> selected;
    private final MutableLiveData<List<SpaceDetails>> selectedData = new MutableLiveData<>();

    public MultiSelectSpinnerAdapter(Context context, String title, List<SpaceDetails> items,
                                     Set<SpaceDetails> selected) {
        super(context, 0, items);
        this.title = title;
        this.selected = selected;
    }

    /**
     * Delivers the selected items after each tick or untick; nothing before the first one.
     */
    public LiveData<List<SpaceDetails>> getSelectedData() {
        return selectedData;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ItemSpinnerBinding row = ItemSpinnerBinding.inflate(LayoutInflater.from(getContext()), parent, false);
        row.checkbox.setVisibility(View.GONE);
        row.text.setText(title);
        return row.getRoot();
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        ItemSpinnerBinding row = ItemSpinnerBinding.inflate(LayoutInflater.from(getContext()), parent, false);
        SpaceDetails item = getItem(position);
        row.text.setText(item.getTitle());
        row.checkbox.setChecked(item.isSelected());
        row.checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            item.setSelected(isChecked);
            if (isChecked) {
                selected.add(item);
            } else {
                selected.remove(item);
            }
            selectedData.setValue(new ArrayList<>(selected));
        });
        return row.getRoot();
    }
}
