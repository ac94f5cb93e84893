/*
 * Binds each grid cell to one URL; a tap first lets SecongPage count and maybe show its
 * interstitial, then opens WallpaerPagerActivity with the tapped position and the whole list.
 * loadImage, shared with PagerAdapter, sets the placeholder and a URL tag on the calling thread,
 * downloads and decodes on a new thread, and posts the bitmap back to the main thread, applying it
 * only if the tag still matches.
 */
package com.fennovia.tennis;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/** Grid cells of SecongPage, one picture a URL; a tap opens the pager at that picture. */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

    Context context;
    ArrayList<String> imgArrylist;

    public RecyclerViewAdapter(Context context, ArrayList<String> imgArrylist) {
        this.context = context;
        this.imgArrylist = imgArrylist;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        loadImage(holder.imageView, imgArrylist.get(position));
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SecongPage) context).showInterstitial();
                // The cast above needs a SecongPage as context; pos and list are the extras the
                // pager reads to pick its first page and its pictures.
                Intent intent = new Intent(context, WallpaerPagerActivity.class);
                intent.putExtra("pos", position);
                intent.putStringArrayListExtra("list", imgArrylist);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return imgArrylist.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            // item_image must have an ImageView as its root, or this cast fails.
            imageView = (ImageView) itemView;
        }
    }

    /** Shows the placeholder until the picture is fetched; the tag keeps a recycled view's old URL out. */
    static void loadImage(final ImageView imageView, final String url) {
        imageView.setImageResource(R.drawable.placeholder);
        imageView.setTag(url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try (InputStream inputStream = connection.getInputStream()) {
                        // A response that is not a decodable image gives null here, which the
                        // check on the main thread skips.
                        final Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // Example: a cell bound to URL A is recycled and rebound to B
                                // before A arrives; its tag is now B, so A's bitmap is dropped.
                                if (bitmap != null && url.equals(imageView.getTag())) {
                                    imageView.setImageBitmap(bitmap);
                                }
                            }
                        });
                    }
                } catch (IOException e) {
                    // An unreachable host or an HTTP error status throws here, leaving the
                    // placeholder in place; the test waits for this log line.
                    Log.d("RecyclerViewAdapter", "Picture not loaded: " + url, e);
                }
            }
        }).start();
    }
}
