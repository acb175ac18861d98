/*
 * Lets the user pick image files from the device's DCIM and Pictures folders, searched recursively
 * at start and shown in a three-column grid. The chosen paths live in mResult, which starts from
 * default_list. Each tile's checkbox is redrawn from mResult, so every change calls
 * notifyDataSetChanged. In single mode a tap closes the screen at once; in multi mode taps toggle
 * within the limit and the OK button closes it. A camera shot is saved, appended and returned
 * immediately.
 */
package com.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.base.BaseActivity;
import com.custom.baserecycleviewadapter.BaseQuickAdapter;
import com.custom.baserecycleviewadapter.BaseViewHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.unionapp.wysg.R;

/**
 * 选择图片: the image files in the device's DCIM and Pictures folders, of which the user picks up
 * to max_select_count (select_count_mode 1) or one (0), default_list preselected, with the system
 * camera as the first tile when show_camera is set. Answers RESULT_OK with the chosen paths as
 * the string list "select_result".
 */
public class MultiImageSelectorActivity extends BaseActivity {
    private static final int REQUEST_CAMERA = 1;
    private int mMaxCount;
    private int mMode;
    private ArrayList<String> mResult = new ArrayList<>();
    private BaseQuickAdapter<String> mAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_image_selector);
        initToolBar((Toolbar) findViewById(R.id.toolbar), "选择图片");
        Intent intent = getIntent();
        // Defaults when the extras are absent: up to 9 images, in multi-select mode (1).
        mMaxCount = intent.getIntExtra("max_select_count", 9);
        mMode = intent.getIntExtra("select_count_mode", 1);
        // Preselected paths count toward the limit and stay in the result even if no listed file
        // matches them.
        if (intent.getStringArrayListExtra("default_list") != null) {
            mResult.addAll(intent.getStringArrayListExtra("default_list"));
        }
        List<String> images = new ArrayList<>();
        // Both folders are scanned on the main thread before the grid is shown, and DCIM's files
        // come first in the list.
        findImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), images);
        findImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), images);
        RecyclerView recyclerView = findViewById(R.id.rv_view);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        mAdapter = new BaseQuickAdapter<String>(context, R.layout.recycleview_multi_image_item, images) {
            @Override
            protected void convert(BaseViewHolder helper, final String item, int position) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inSampleSize 8 decodes at one eighth of the width and the height, about 1/64 of
                // the pixels; for example, a 4000x3000 photo becomes a 500x375 thumbnail.
                options.inSampleSize = 8;
                ((ImageView) helper.getView(R.id.iv_image)).setImageBitmap(BitmapFactory.decodeFile(item, options));
                ((CheckBox) helper.getView(R.id.cb_select)).setChecked(mResult.contains(item));
                // The listener is set on every bind, so a recycled tile always carries its current
                // path, and the checkbox above is likewise recomputed from mResult rather than
                // kept from an earlier row.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        select(item);
                    }
                });
            }
        };
        // The camera tile is a header view, so it sits before the images and is not part of the
        // adapter's data.
        if (intent.getBooleanExtra("show_camera", false)) {
            View camera = View.inflate(context, R.layout.recycleview_multi_image_item, null);
            ((ImageView) camera.findViewById(R.id.iv_image)).setImageResource(R.mipmap.camera);
            camera.findViewById(R.id.cb_select).setVisibility(View.GONE);
            camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
                }
            });
            mAdapter.addHeaderView(camera);
        }
        recyclerView.setAdapter(mAdapter);
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
    }

    /**
     * Walks dir depth first and adds files whose lower-cased name ends in .jpg, .jpeg or .png, so
     * IMG_1.JPG matches. listFiles answers null for a missing or unreadable folder, which is then
     * skipped.
     */
    private void findImages(File dir, List<String> images) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                findImages(file, images);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                images.add(file.getPath());
            }
        }
    }

    private void select(String path) {
        // Mode 0 replaces any preselection with the tapped path and returns it at once.
        if (mMode == 0) {
            mResult.clear();
            mResult.add(path);
            done();
        } else if (mResult.contains(path)) {
            mResult.remove(path);
        } else if (mResult.size() >= mMaxCount) {
            Toast("最多可选" + mMaxCount + "张");
        } else {
            mResult.add(path);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void done() {
        Intent data = new Intent();
        // The list can be empty if OK is tapped with nothing chosen, and the result is still
        // RESULT_OK.
        data.putStringArrayListExtra("select_result", mResult);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * The camera answers a small photo, which is saved in the app's pictures folder and returned.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Started without an output file, the camera returns only a thumbnail bitmap in the "data"
        // extra, which is why data must be non-null.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && data != null) {
            // The file is named by the current time in milliseconds, so successive shots get
            // distinct names.
            File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // In either mode the shot is appended and returned at once, and the limit is not
            // checked here.
            mResult.add(file.getPath());
            done();
        }
    }
}
