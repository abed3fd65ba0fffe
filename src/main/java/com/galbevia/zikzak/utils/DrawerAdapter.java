/*
 * Backs a drawer RecyclerView list. Each row is inflated from one layout, shows the title and icon
 * of an ItemState taken from items, and is handed to a MenuViewHolder that reacts to clicks; the
 * side string picks which set of actions that holder runs. The adapter also hosts the actions the
 * holders and dialog callbacks call back into: saving feedback through Parse, and opening the
 * store or social profiles. Each opener tries an app-specific intent first and falls back to a
 * browser URI when no activity handles it.
 */
package com.galbevia.zikzak.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.parse.ParseObject;
import com.parse.ParseUser;
import com.galbevia.zikzak.R;

import java.util.Collections;
import java.util.List;

public class DrawerAdapter extends RecyclerView.Adapter {

    private final LayoutInflater inflater;
    /**
     * This is a raw list, and every element must be an ItemState because bindRow and
     * MenuViewHolder cast to it. The empty default is replaced by the constructor.
     */
    List items = Collections.emptyList();
    /**
     * These are package-private so MenuViewHolder and the dialog callbacks can read them. side is
     * compared with "left" on every click, so it must be non-null.
     */
    Context context; String side;

    /**
     * Needs a logged-in ParseUser, since name and email are read from getCurrentUser. The
     * thank-you toast shows before the save finishes, and FeedbackCallback reports only a failure.
     */
    final void sendFeedback(String feedbacktext) {

        String from = ParseUser.getCurrentUser().getString("name");
        ParseObject feedback = new ParseObject("Feedback");
        feedback.put("feedback", feedbacktext);
        feedback.put("from", from);
        feedback.put("email", ParseUser.getCurrentUser().getEmail());
        Toast.makeText(context, "Thanks for your feedback.", Toast.LENGTH_LONG).show();
        feedback.saveInBackground(new FeedbackCallback(this));

    }

    public DrawerAdapter(Context context, List items, String side) {
        this.inflater=LayoutInflater.from(context);
        this.context = context;
        this.items = items;
        this.side = side;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * viewType is ignored because every row uses the same layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createHolder(parent, viewType);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because holders come from onCreateViewHolder, which always returns
        // createHolder's MenuViewHolder.
        bindRow((MenuViewHolder) holder,position);
    }

    public void bindRow(MenuViewHolder holder,int position){

        // icon is passed as a drawable resource id, not as a list position.
        ItemState current = (ItemState) items.get(position);
        holder.titleView.setText(current.title);
        holder.iconView.setImageResource(current.icon);
    }

    public void openGooglePlus(String googlePlusId) {

        try {

            Intent openGooglePlusIntent = new Intent(Intent.ACTION_VIEW);
            // Targets one activity of the Google+ app by class name. If that activity is absent,
            // startActivity throws ActivityNotFoundException and the web page opens instead.
            openGooglePlusIntent.setClassName("com.google.android.apps.plus",
                    "com.google.android.apps.plus.phone.UrlGatewayActivity");
            openGooglePlusIntent.putExtra("customAppUri", googlePlusId);

            context.startActivity(openGooglePlusIntent);

        } catch (ActivityNotFoundException e) {
            // Open the Google+ page instead

            Intent openWebPageIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://plus.google.com/" + googlePlusId
                            + "/posts"));

            context.startActivity(openWebPageIntent);

        }

    }

    /**
     * isPlayStore chooses between Play Store and Amazon links. The inner catch falls back to the
     * store's web page. The outer catch covers the case where nothing can open that page either,
     * so the method ends with a toast instead of an exception.
     */
    public void openAppStore(boolean isPlayStore) {

        try {
            try {

                context.startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse((isPlayStore ? "market://details?id="
                                : "amzn://apps/android?p=")
                                + context.getPackageName())));

            } catch (android.content.ActivityNotFoundException anfe) {
                // The store app is probably not installed
                // Open the store website instead

                context.startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse((isPlayStore ? "http://play.google.com/store/apps/details?id="
                                : "http://www.amazon.com/gp/mas/dl/android?p=")
                                + context.getPackageName())));

            }
        } catch (android.content.ActivityNotFoundException anfe) {

            Toast.makeText(context,
                    "You don't have any app that can open this link", Toast.LENGTH_SHORT).show();

        }


    }

    /**
     * Here and in the Google+, Instagram, Pinterest and Facebook openers, only the first start is
     * guarded. An ActivityNotFoundException from the browser fallback reaches the caller.
     */
    public void openTwitter(String twitterId) {

        try {
            // get the Twitter app if possible
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("twitter://user?screen_name=" + twitterId)));
        } catch (ActivityNotFoundException e) {
            // no Twitter app, revert to browser
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://twitter.com/#!/" + twitterId)));
        }

    }

    public MenuViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view=inflater.inflate(R.layout.single_row, parent, false);
        // Runs once per inflated row, so recycled rows keep whatever the call set on them.
        FontUtils.applyFont(context, view, "Font.ttf");
        MenuViewHolder holder=new MenuViewHolder(this, view);
        return holder;
    }

    public void openInstagram(String instagramId) {

        Uri uri = Uri.parse("http://instagram.com/_u/" + instagramId);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // setPackage limits the intent to the Instagram app. The fallback drops that limit and
        // uses the plain profile URI.
        intent.setPackage("com.instagram.android");

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://instagram.com/" + instagramId)));
        }

    }

    public void openPinterest(String pinterestId) {

        Uri uri = Uri.parse("https://www.pinterest.com/" + pinterestId);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The fallback reuses the same URI without the package limit, so any handler, such as a
        // browser, can take it.
        intent.setPackage("com.pinterest");

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.pinterest.com/" + pinterestId)));
        }

    }

    public void openFacebook(String facebookId) {

        try {

            // try the Facebook app first

            String facebookUrl = "fb://page/" + facebookId;
            // Succeeds only if some installed app handles the fb scheme; otherwise the catch opens
            // the web profile.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl));
            context.startActivity(intent);

        } catch (ActivityNotFoundException e) {
            // no Facebook app, open the web profile instead


            String url = "https://www.facebook.com/profile.php?id=" + facebookId;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
        }

    }
}
