/*
 * Takes free-text feedback from the signed-in user and stores it on Parse. A click on the send
 * button calls sendFeedback, which rejects blank text and otherwise saves a "Feedback" object
 * holding the text, the user's name and email. A progress dialog shows while the save runs, and
 * FeedbackSaveCallback handles the result.
 */
package com.galbevia.zikzak.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.parse.Parse;
import com.parse.ParseObject;
import com.parse.ParseUser;
import com.galbevia.zikzak.R;

public class Feedback extends Activity implements View.OnClickListener {

	private EditText feedbackEdit;
	private Button sendButton;
	ProgressDialog progressDialog;
	public String userName = null;

	// Sending feedback to server end
	private void sendFeedback() {
		String email = ParseUser.getCurrentUser().getString("name");
		new ProgressDialog(getApplicationContext());
		String name = feedbackEdit.getText().toString().trim();
		// The text is trimmed first, so input made only of spaces counts as empty and only shows a
		// toast.
		if (name.equals("")) {
			Toast.makeText(getApplicationContext(), "Please enter your feedback", Toast.LENGTH_LONG).show();
		} else {
			progressDialog = ProgressDialog.show(this, "Sending feedback", "please wait");
			ParseObject object = new ParseObject("Feedback");
			object.put("feedback", name);
            // "from" gets the user's "name" field even though the local variable is called email;
            // the real email goes in "email".
            object.put("from", email);
            object.put("email", ParseUser.getCurrentUser().getEmail());
			object.saveInBackground(new FeedbackSaveCallback(this));
		}
	}
 
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnforgetpass:
			sendFeedback();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		onKeyUp(1, null);

		// initializing parse
		Parse.initialize(this, "YOUR_FEEDBACK_PARSE_APPLICATION_ID", "YOUR_FEEDBACK_PARSE_CLIENT_KEY");
		// permitAll turns off StrictMode's thread checks, so disk or network access on the main
		// thread is not flagged.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);

		feedbackEdit = (EditText) findViewById(R.id.forgetpass_edit);/*feedback content*/
		sendButton = (Button) findViewById(R.id.btnforgetpass);/*Send button*/
		// The activity is its own listener, and onClick acts only on this button's id.
		sendButton.setOnClickListener(this);

	}

	@Override
	public boolean onKeyUp(int KeyCode, KeyEvent event) {
		Log.d("check", "onkey up");
		if (KeyCode == 4) { // KEYCODE_BACK :- handling back press
			onBackPressed();
		}
		return super.onKeyUp(KeyCode, event);
	}

}
