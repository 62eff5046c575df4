// Stand-in for the photo picker module (com.photoselector.ui.PhotoSelectorActivity): a grid of
// the device's pictures built in code; the user ticks pictures and taps 完成. The result intent
// carries the chosen pictures as an ArrayList<PhotoModel> under the extra "photos".
// The most pictures allowed: extra KEY_MAX (CommonUtils), else extra "size"; an extra "code"
// (the caller has a single slot) allows one. Without any of them there is no limit.
package com.photoselector.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.photoselector.domain.PhotoSelectorDomain;
import com.photoselector.model.PhotoModel;

import java.util.ArrayList;
import java.util.List;

public class PhotoSelectorActivity extends Activity {

    public static final String KEY_MAX = "key_max";
    private static final int REQUEST_READ = 1;

    private final List<PhotoModel> photos = new ArrayList<>();
    private final ArrayList<PhotoModel> selected = new ArrayList<>();
    private int max;
    private int cellSize;
    private GridView grid;
    private Button done;
    private PhotoSelectorDomain domain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        max = intent.getIntExtra(KEY_MAX, intent.getIntExtra("size", Integer.MAX_VALUE));
        if (intent.hasExtra("code")) {
            max = 1;
        }
        cellSize = getResources().getDisplayMetrics().widthPixels / 3;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button back = new Button(this);
        back.setText("返回");
        TextView title = new TextView(this);
        title.setText("选择图片");
        title.setGravity(Gravity.CENTER);
        done = new Button(this);
        bar.addView(back);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(done);
        root.addView(bar);
        grid = new GridView(this);
        grid.setNumColumns(3);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("photos", new ArrayList<>(selected));
                data.putExtras(bundle);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PhotoModel photo = photos.get(position);
                if (!selected.remove(photo)) {
                    if (selected.size() >= max) {
                        Toast.makeText(PhotoSelectorActivity.this, "最多选择" + max + "张图片", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    selected.add(photo);
                }
                updateDone();
                adapter.notifyDataSetChanged();
            }
        });
        updateDone();

        domain = new PhotoSelectorDomain(getApplicationContext());
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? "android.permission.READ_MEDIA_IMAGES"
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{permission}, REQUEST_READ);
        } else {
            domain.getReccent(loaded);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_READ) {
            domain.getReccent(loaded);
        }
    }

    private final OnLocalReccentListener loaded = new OnLocalReccentListener() {
        @Override
        public void onPhotoLoaded(List<PhotoModel> list) {
            photos.clear();
            photos.addAll(list);
            adapter.notifyDataSetChanged();
        }
    };

    private void updateDone() {
        done.setText(selected.isEmpty() ? "完成" : "完成(" + selected.size() + ")");
    }

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(PhotoSelectorActivity.this);
                cell.setLayoutParams(new AbsListViewParams(cellSize));
                ImageView image = new ImageView(PhotoSelectorActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                TextView tick = new TextView(PhotoSelectorActivity.this);
                tick.setText("✓");
                tick.setTextColor(Color.WHITE);
                tick.setBackgroundColor(Color.rgb(0x2E, 0x9B, 0x5F));
                tick.setGravity(Gravity.CENTER);
                int size = cellSize / 5;
                cell.addView(tick, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT));
            }
            PhotoModel photo = photos.get(position);
            ImageView image = (ImageView) cell.getChildAt(0);
            if (!photo.getOriginalPath().equals(image.getTag())) {
                ImageLoading.load(image, photo.getOriginalPath(), cellSize);
            }
            cell.getChildAt(1).setVisibility(selected.contains(photo) ? View.VISIBLE : View.GONE);
            return cell;
        }
    };

    private static class AbsListViewParams extends android.widget.AbsListView.LayoutParams {
        AbsListViewParams(int size) {
            super(ViewGroup.LayoutParams.MATCH_PARENT, size);
        }
    }

    /** Receives the device's pictures. */
    public interface OnLocalReccentListener {
        void onPhotoLoaded(List<PhotoModel> photos);
    }
}
