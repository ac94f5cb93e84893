/*
 * Each page is an ImageView inflated from item_pager that also serves as the page's key object, so
 * isViewFromObject is an identity check and destroyItem removes that same view. Pictures are
 * fetched through RecyclerViewAdapter.loadImage, with the placeholder shown meanwhile.
 */
package com.fennovia.tennis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/** Full-screen pages of WallpaerPagerActivity, one picture a URL. */
public class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    Context context;
    ArrayList<String> allImageList;

    public PagerAdapter(Context context, ArrayList<String> allImageList) {
        this.context = context;
        this.allImageList = allImageList;
    }

    @Override
    public int getCount() {
        return allImageList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated unattached so the addView below attaches it once; the layout's root must be an
        // ImageView for this cast.
        ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_pager, container, false);
        RecyclerViewAdapter.loadImage(imageView, allImageList.get(position));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
