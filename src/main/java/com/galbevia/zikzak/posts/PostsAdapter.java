/*
 * RecyclerView adapter that binds PostItem objects to inflated card views and attaches per-post
 * listeners to the arrows, handle, attachment, share and reply views. Like and dislike reach the
 * private toggle methods through the static bridges. These query the Posts class on Parse by
 * objectId and hand the result to LikeCallback or DislikeCallback. The username read once in the
 * constructor decides the arrow buttons, the name stored by each toggle and the share button's
 * visibility. setAttachment builds the share intent, and showLoader manages a single progress
 * dialog.
 */
package com.galbevia.zikzak.posts;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.galbevia.zikzak.R;
import com.galbevia.zikzak.utils.FontUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PostsAdapter extends RecyclerView.Adapter
{
    /**
     * Backing list; bindPost casts each element to PostItem, so it must hold only PostItem
     * objects.
     */
    List posts;
    ArrayList<String> cities;
    ArrayList<String> objectIds;
    Context context;
    int index;
    /**
     * Username of the logged-in Parse user. It is compared with each post's senderId and is the
     * value the like and dislike callbacks add or remove.
     */
    String currentUsername;
    /**
     * Holds only the most recently shown loader dialog; see showLoader.
     */
    private ProgressDialog progressDialog;

    /**
     * A Parse user must be logged in, because getCurrentUser is dereferenced at once. The list is
     * kept by reference, so changes made to it by the caller appear after refresh.
     */
    public PostsAdapter(Context context, List list)
    {
        this.currentUsername = ParseUser.getCurrentUser().getUsername();
        this.posts = list;
        this.context = context;
    }

    /**
     * Package-level bridges that let helper classes in this package call the private toggle and
     * loader methods.
     */
    static void sendLike(PostsAdapter adapter, PostItem post)
    {
        adapter.toggleLike(post);
    }

    static void setLoading(PostsAdapter adapter, boolean show)
    {
        adapter.showLoader(show);
    }

    static void sendDislike(PostsAdapter adapter, PostItem post)
    {
        adapter.toggleDislike(post);
    }

    /**
     * Redraws the list after a post was edited or removed.
     */
    void refresh()
    {
        notifyDataSetChanged();
    }

    /**
     * Looks the post up again by objectId rather than using the bound PostItem, so the toggle runs
     * on the lists as stored on the server. The PostItem itself is not changed here.
     */
    private void toggleLike(PostItem post)
    {
        ParseQuery query = ParseQuery.getQuery("Posts");
        query.whereEqualTo("objectId", post.objectId);
        query.findInBackground(new LikeCallback(this));
    }

    private void toggleDislike(PostItem post)
    {
        ParseQuery query = ParseQuery.getQuery("Posts");
        query.whereEqualTo("objectId", post.objectId);
        query.findInBackground(new DislikeCallback(this));
    }

    /**
     * Each show creates and stores a new dialog with the custom loader layout, so every show needs
     * a hide before the next show. A hide with no visible dialog does nothing.
     */
    private void showLoader(boolean show)
    {
        if (show)
        {
            this.progressDialog = ProgressDialog.show(this.context, null, null);
            this.progressDialog.setContentView(R.layout.loader);
            return;
        }
        if ((this.progressDialog != null) && (this.progressDialog.isShowing()))
        {
            this.progressDialog.dismiss();
            return;
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * exception becomes false.
     */
    private boolean isAppInstalled(String packageName, Context context)
    {
        PackageManager packageManager = context.getPackageManager();
        boolean installed;
        try
        {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            installed = false;
        }
        return installed;
    }

    @Override
    public int getItemCount()
    {
        // posts must not be null; an empty list shows no cards.
        return this.posts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        // viewType is ignored because every row uses the same card layout.
        return inflateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Every holder comes from inflateViewHolder, so the cast to PostViewHolder holds.
        bindPost((PostViewHolder)holder, position);
    }

    /**
     * Holders are recycled, so each bind sets every field again. Each setOnClickListener replaces
     * the listener left by the post previously bound to this holder.
     */
    public void bindPost(final PostViewHolder holder, int position)
    {
        PostItem post = (PostItem)this.posts.get(position);
        holder.ratingDown.setText(post.likeCount);
        // the author's own posts get delete and edit buttons instead of like and dislike
        if (post.senderId.equals(currentUsername)) {
            holder.arrowUp.setImageResource(R.drawable.delete_icon);
            holder.arrowDown.setImageResource(R.drawable.edit_post);
        } else {
            if (post.disliked) {
                holder.arrowDown.setImageResource(R.drawable.disliked);
            } else {
                holder.arrowDown.setImageResource(R.drawable.dislike);
            }
            if (post.liked) {
                holder.arrowUp.setImageResource(R.drawable.liked);
            } else {
                holder.arrowUp.setImageResource(R.drawable.like);
            }
        }
        // Hiding the image view when there is no attachment keeps a recycled card from showing an
        // earlier post's picture.
        if (post.attachment != null) {
            holder.attachment.setVisibility(View.VISIBLE);
            Picasso.with(context).load(post.attachment).into(holder.attachment);
        } else {
            holder.attachment.setVisibility(View.GONE);
        }
        holder.ratingDown.setText(post.dislikeCount);
        holder.ratingUp.setText(post.likeCount);
        holder.time.setText(post.time);
        holder.reply.setText(post.replies);
        holder.handle.setText(post.handle);
        // Whitespace is trimmed only for display; the copy and share listeners receive the
        // PostItem with its untrimmed text.
        holder.title.setText(post.text.trim());
        // The copy listener needs the clipboard API that exists from API 11 on.
        if (Build.VERSION.SDK_INT >= 11) {
            holder.title.setOnLongClickListener(new CopyTextListener(this, post));
        }
        holder.objectId.setText(post.objectId);
        // The share button is made visible only for the one account compared here. For every other
        // user, the layout's own visibility stands.
        if ((currentUsername.equals("admin@app.example")) || (currentUsername.equals("admin@app.example")))
        {
            holder.facebook.setVisibility(View.VISIBLE);
        }
        // The share listener is attached whether or not the button is visible.
        holder.facebook.setOnClickListener(new FacebookShareListener(this, post));
        holder.handle.setOnClickListener(new LocationClickListener(this, post));
        holder.attachment.setOnClickListener(new ShowImageListener(this, post));
        holder.whatsapp.setOnClickListener(new LoadAttachmentListener(this, post));
        holder.reply.setOnClickListener(new OpenRepliesListener(this, holder));
        holder.forward.setOnClickListener(new ForwardClickListener(this, post));
        holder.arrowDown.setOnClickListener(new EditOrLikeClickListener(this, post, holder));
        // position is the value at bind time, and it stays accurate only until the list changes
        // and this card is bound again.
        holder.arrowUp.setOnClickListener(new DeleteOrDislikeClickListener(this, post, position, holder));
    }

    /**
     * Adds a store link for this package to the text. With a bitmap, a JPEG at quality 100 is
     * attached from a fixed file name, which each share overwrites, through the app's file
     * provider. Without a bitmap, plain text is sent.
     */
    public void setAttachment(String text, Bitmap bitmap)
    {
        Intent intent;
        ByteArrayOutputStream stream;
        Uri uri;
        intent = new Intent("android.intent.action.SEND");
        // The store link is built from this app's package name, so it follows whatever package the
        // app is built as.
        intent.putExtra("android.intent.extra.TEXT", text + "\n\nShared from Zik Zak App:\nhttps://play.google.com/store/apps/details?id=" + this.context.getPackageName());
        if (bitmap == null)
        {
            intent.setType("text/plain");
        }
        else
        {
            intent.setType("image/jpeg");
            stream = new ByteArrayOutputStream();
            // Quality 100 is the JPEG maximum, and the whole compressed image is held in memory
            // before it is written.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            // the image is written to a temporary file so it can be attached
            File file = new File(Environment.getExternalStorageDirectory() + File.separator + "temporary_file.jpg");
            try
            {
                // createNewFile returns false for an existing file, and the content is still
                // overwritten. A write failure is shown, and nothing is sent.
                file.createNewFile();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(stream.toByteArray());
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
                Toast.makeText(context, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                return;
            }
            // A content URI that the receiving app may read.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.putExtra("android.intent.extra.STREAM", uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // Sharing is limited to the com.whatsapp package. When it is missing, a toast is shown and
        // no intent is sent, even if the image file was already written.
        if (isAppInstalled("com.whatsapp", context))
        {
            intent.setPackage("com.whatsapp");
            // Because setPackage was called, the chooser lists only activities of that one
            // package.
            context.startActivity(Intent.createChooser(intent, "Share from Zik Zak:"));
        }
        else
        {
            Toast.makeText(context, "Whatsapp is not available.", Toast.LENGTH_LONG).show();
        }
    }

    public PostViewHolder inflateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView adds the view itself. The font is applied to
        // the inflated tree before the holder is built.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_layout, parent, false);
        FontUtils.applyFont(this.context, view, "Font.ttf");
        return new PostViewHolder(view);
    }
}
