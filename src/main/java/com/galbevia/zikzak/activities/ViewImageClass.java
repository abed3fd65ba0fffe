/*
 * Shows one image full screen: the URL in the "link" extra is loaded with Picasso into a
 * GifImageView.
 */
package com.galbevia.zikzak.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galbevia.zikzak.R;
import com.squareup.picasso.Picasso;

import pl.droidsonroids.gif.GifImageView;

public class ViewImageClass extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image);

		Intent intent=getIntent();
		// Picasso fetches in the background, so the view stays empty until the image arrives.
		Picasso.with(getApplicationContext()).load(intent.getStringExtra("link")).into((GifImageView)findViewById(R.id.attachmentPic));
	}
}
