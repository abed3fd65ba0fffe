/*
 * Holds the views of one post row. They are looked up by id once, when the holder is created, so
 * the adapter and click listeners reach them without repeated findViewById calls. The listeners
 * read and write ratingUp and ratingDown as integer text, read objectId to open replies, and
 * switch the arrowUp and arrowDown images to show like state.
 */
package com.galbevia.zikzak.posts;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbevia.zikzak.R;

import pl.droidsonroids.gif.GifImageView;

public class PostViewHolder extends RecyclerView.ViewHolder {
    /**
     * The fields are protected, which lets the listener classes in this package read and change
     * them directly.
     */
    protected TextView ratingUp, ratingDown, title, time, handle, reply, objectId;
    protected ImageView arrowUp, forward, arrowDown, whatsapp, facebook;
    protected GifImageView attachment;

    public PostViewHolder(View view) {
        super(view);
        ratingUp = (TextView) view.findViewById(R.id.txtRatingUp);
        ratingDown = (TextView) view.findViewById(R.id.txtRatingDown);
        title = (TextView) view.findViewById(R.id.tvTitle);
        time = (TextView) view.findViewById(R.id.txtTime);
        handle = (TextView) view.findViewById(R.id.txtHandle);
        reply = (TextView) view.findViewById(R.id.txtReply);
        objectId = (TextView) view.findViewById(R.id.textViewObjId);
        arrowUp = (ImageView) view.findViewById(R.id.imageViewArrow_up);
        forward = (ImageView) view.findViewById(R.id.imageViewForward);
        arrowDown = (ImageView) view.findViewById(R.id.imageViewArrow_down);
        // A GifImageView from the pl.droidsonroids gif library, so an attachment can be shown as
        // an animated GIF.
        attachment = (GifImageView) view.findViewById(R.id.imageViewAttachment);
        whatsapp = (ImageView) view.findViewById(R.id.imageViewWA);
        facebook = (ImageView) view.findViewById(R.id.imageViewFB);
    }
}
