/*
 * Keeps two lists that it shares with PhotoGridAdapter: dataList holds one PicUrl per tile with
 * the add tile always last, and pictures holds the matching PhotoModel at the same index.
 * setPhotoView and clear change both lists together and then notify the adapter. listSize tracks
 * the photo count, set both by these methods and by the adapter's callback.
 */
package com.norlaria.agent.ui.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.photoselector.model.PhotoModel;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.PicUrl;
import com.norlaria.agent.ui.adapter.PhotoGridAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A four-column grid of a house's uploaded photos with an add tile at the end. PhotoGridAdapter
 * binds it: the add tile is the PicUrl whose big url reads "add_photo", and pictures holds the
 * PhotoModel of each photo at the photo's own position, for previewing.
 */
public class PhotoGridView extends RecyclerView {
    private final List<PicUrl> dataList = new ArrayList<>();
    private final List<PhotoModel> pictures = new ArrayList<>();
    private final PhotoGridAdapter adapter;
    /**
     * Whichever of setPhotoView, clear or the adapter callback ran last decides this value.
     */
    private int listSize;

    public PhotoGridView(Context context) {
        this(context, null);
    }

    public PhotoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 4));
        PicUrl addTile = new PicUrl();
        addTile.setBig("add_photo");
        dataList.add(addTile);
        adapter = new PhotoGridAdapter(context, this, pictures, R.layout.item_photo_grid, dataList);
        // The adapter reports the photo count after each bind and each delete.
        adapter.setOnItemPoClickListener(new PhotoGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int size) {
                listSize = size;
            }
        });
        setAdapter(adapter);
    }

    public void setAddPhotoListener(View.OnClickListener listener) {
        adapter.setAddListener(listener);
        adapter.notifyDataSetChanged();
    }

    /**
     * Adds the server's photos before the add tile.
     */
    public void setPhotoView(List<PicUrl> picUrls) {
        for (PicUrl picUrl : picUrls) {
            PhotoModel model = new PhotoModel();
            model.setId(picUrl.getId());
            model.setThumbnailPath(picUrl.getSmall());
            model.setOriginalPath(picUrl.getBig());
            pictures.add(model);
            // Inserting at size - 1 keeps the add tile last, so [add] becomes [p1, add] and then
            // [p1, p2, add]; repeated calls append, with no check for duplicates.
            dataList.add(dataList.size() - 1, picUrl);
        }
        listSize = pictures.size();
        adapter.notifyDataSetChanged();
    }

    /**
     * Removes every photo; the add tile stays.
     */
    public void clear() {
        pictures.clear();
        // Clearing the sublist up to size - 1 removes every tile except the last one, the add
        // tile, so [p1, p2, add] becomes [add].
        dataList.subList(0, dataList.size() - 1).clear();
        listSize = 0;
        adapter.notifyDataSetChanged();
    }

    public int getListSize() {
        return listSize;
    }
}
