/*
 * Holds one drawer row's title and icon views and turns a tap on the row into an action. The
 * action is chosen by two keys: the adapter's side string and the row's position. On the "left"
 * side, positions 0 to 7 open MaterialDialogs, some of which hand their positive button to
 * callbacks that reach back into this holder's adapter. Any other side maps the same positions to
 * sharing, the store, social profiles and a website through DrawerAdapter's openers. The order of
 * the items list therefore has to match the case numbers.
 */
package com.galbevia.zikzak.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galbevia.zikzak.R;

class MenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Gives the click code and the dialog callbacks access to the adapter's context, items and
     * side.
     */
    final DrawerAdapter adapter;
    TextView titleView; ImageView iconView;

    /**
     * The whole row view receives clicks, not just its text or its icon.
     */
    public MenuViewHolder(DrawerAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        itemView.setOnClickListener(this);
        titleView = (TextView) itemView.findViewById(R.id.ListtextView);
        iconView = (ImageView) itemView.findViewById(R.id.ListimageView);
    }

    /**
     * EXTRA_EMAIL takes an array of addresses. The chooser, titled with title, lists every app
     * that accepts plain-text sends, not only mail apps.
     */
    public void sendEmail(Context context, String[] emails, String title,
                          String subject, String body) {

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, emails);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, body);


        context.startActivity(Intent.createChooser(emailIntent, title));

    }

    @Override
    public void onClick(View v) {

        // An unbound holder reports -1, and positions above 7 also match no case, so such taps do
        // nothing.
        int position = getPosition();

        // Any side value other than "left" selects the second menu.
        if(adapter.side.equals("left")) {

            switch (position) {

                case 0: // Rules

                    // Each dialog reads title and iconBlack from the clicked ItemState, so items must
                    // hold ItemState objects.
                    new MaterialDialog.Builder(adapter.context)
                            .iconRes(((ItemState) adapter.items.get(position)).iconBlack)
                            .negativeColor(Color.BLACK).title(((ItemState) adapter.items.get(position)).title.toUpperCase())
                            .content(R.string.rules).positiveText("I abide.").show();
                    break;

                // Cases 0 to 3 only show text from a string resource with a single acknowledging
                // button and attach no callback.
                case 1: //privacy policy
                    new MaterialDialog.Builder(adapter.context)
                            .iconRes(((ItemState) adapter.items.get(position)).iconBlack)
                            .negativeColor(Color.BLACK).title(((ItemState) adapter.items.get(position)).title.toUpperCase())
                            .content(R.string.privacy_policy).positiveText("I understand.")
                            .show();

                    break;

                case 2: // Legal

                    new MaterialDialog.Builder(adapter.context)
                            .iconRes(((ItemState) adapter.items.get(position)).iconBlack)
                            .negativeColor(Color.BLACK).title(((ItemState) adapter.items.get(position)).title.toUpperCase())
                            .content(R.string.legal).positiveText("I accept.").show();
                    break;


                case 3: // Help

                    new MaterialDialog.Builder(adapter.context)
                            .iconRes(((ItemState) adapter.items.get(position)).iconBlack)
                            .negativeColor(Color.BLACK).title(((ItemState) adapter.items.get(position)).title.toUpperCase())
                            .content(R.string.help).positiveText("Ok").show();
                    break;

                // This dialog has no body text. Its positive button goes to RequestRoomCallback,
                // which composes an email.
                case 4: // Request Room

                    new MaterialDialog.Builder(adapter.context)
                            .iconRes(((ItemState) adapter.items.get(position)).iconBlack)
                            .negativeColor(Color.BLACK)
                            .title(((ItemState) adapter.items.get(position)).title.toUpperCase())
                            .negativeText("cancel").positiveText("Proceed").callback(new RequestRoomCallback(this)).show();
                    break;

                // The feedback_dialogue layout is shown as a custom view wrapped in a scroll view.
                // FeedbackDialogCallback reads its editText_text field.
                case 5: // FeedBack

                    new MaterialDialog.Builder(adapter.context)
                            .title(((ItemState) adapter.items.get(position)).title.toUpperCase())
                            .iconRes(((ItemState) adapter.items.get(position)).iconBlack).negativeColor(Color.BLACK)
                            .negativeText("Cancel")
                            .customView(R.layout.feedback_dialogue, true)
                            .positiveText("Send").callback(new FeedbackDialogCallback(this)).show();
                    break;

                // Only Yes runs LogoutCallback; No just dismisses the dialog.
                case 6: // Logout

                    new MaterialDialog.Builder(adapter.context)
                            .title(((ItemState) adapter.items.get(position)).title.toUpperCase())
                            .content("Do you want to logout your account?")
                            .negativeText("No").iconRes(((ItemState) adapter.items.get(position)).iconBlack).negativeColor(Color.BLACK).positiveText("Yes")
                            .callback(new LogoutCallback(this)).show();
                    break;

                // On Yes, ExitCallback finishes the activity hosting the drawer.
                case 7: // Quit Application

                    new MaterialDialog.Builder(adapter.context)
                            .title(((ItemState) adapter.items.get(position)).title.toUpperCase())
                            .content("Do you want to close the application?")
                            .negativeText("No").iconRes(((ItemState) adapter.items.get(position)).iconBlack).negativeColor(Color.BLACK).positiveText("Yes")
                            .callback(new ExitCallback(this)).show();
                    break;

            }

        }else {

            switch (position) {

                // InviteCallback reads the message typed into the share_dialogue layout and builds
                // the send intent from it.
                case 0 :  // SHARE APP


                    new MaterialDialog.Builder(adapter.context)
                            .title(((ItemState) adapter.items.get(position)).title.toUpperCase())
                            .customView(R.layout.share_dialogue, true)
                            .negativeText("LATER").iconRes(((ItemState) adapter.items.get(position)).iconBlack).negativeColor(Color.BLACK).positiveText("SEND INVITATION")
                            .callback(new InviteCallback(this)).show();

                    break;


                // true selects the Play Store links rather than the Amazon ones.
                case 1 :  // OPEN PLAY STORE

                    adapter.openAppStore(true);
                    break;

                case 2 :  //Twitter

                    adapter.openTwitter("sampleprofile");
                    break;

                case 3 :  //Facebook

                    adapter.openFacebook("100000000000001");
                    break;

                case 4 :  //Google Plus

                    adapter.openGooglePlus("100000000000000000001");
                    break;

                case 5 :  //Instagram

                    adapter.openInstagram("sampleprofile");

                    break;
                case 6 :  //Pinterest

                    adapter.openPinterest("sampleprofile");
                    break;

                // There is no app-then-web fallback here; a plain view intent is started for the
                // address.
                case 7 :  //website

                    Uri uri = Uri.parse("http://studio.example/");
                    Intent intentwebsite = new Intent(Intent.ACTION_VIEW, uri);
                    adapter.context.startActivity(intentwebsite);
                    break;
            }

        }

    }

}
