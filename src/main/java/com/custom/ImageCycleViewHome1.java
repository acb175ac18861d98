/*
 * Wraps a ViewPager that fills the frame and pages through a list of maps, one ImageView per map.
 * Loading images and handling taps are left to the ImageCycleViewListener: displayImage gets each
 * map's "image" value as its page is built, and a tap hands back that page's map and position.
 * Calling setImageResources again installs a new adapter and replaces the pages.
 */
package com.custom;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Map;

/**
 * A carousel: one page a map, whose "image" the listener draws; a tap on a page reports its map
 * and position.
 */
public class ImageCycleViewHome1 extends FrameLayout {
    private ViewPager mPager;

    public interface ImageCycleViewListener {
        void displayImage(String imageURL, ImageView imageView);

        void onImageClick(Map<String, String> info, int postion, View imageView);
    }

    public ImageCycleViewHome1(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageResources(final ArrayList<Map<String, String>> infoList, final ImageCycleViewListener listener) {
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return infoList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView, returned by instantiateItem, so a view
                // matches only its own key.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onImageClick(infoList.get(position), position, v);
                    }
                });
                // A map with no "image" key passes null to displayImage.
                listener.displayImage(infoList.get(position).get("image"), imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removing the view on destroy lets the pager build it again, calling displayImage
                // again, when the page comes back into range.
                container.removeView((View) object);
            }
        });
    }
}
