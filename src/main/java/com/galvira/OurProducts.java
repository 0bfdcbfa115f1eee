/*
 * Builds a table of six product images at startup and makes each image open its matching web link.
 * onCreate adds one row and one image per index, then calls getbutton for each index. getbutton
 * finds the image by id and attaches a click listener. The listener uses the clicked view's id to
 * pick the link from OurproductsArray and opens it in a viewing app.
 */
package com.galvira;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;

public class OurProducts extends Activity {
	private TableRow getrow;
	private ImageView productImage;
	private TableRow newrow;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.ourproducts);
		Integer[] imageButtons = { R.drawable.prog1, R.drawable.prog2,
				R.drawable.prog3, R.drawable.prog4, R.drawable.prog5,
				R.drawable.prog6 };

		TableRow.LayoutParams tableparameter = new TableRow.LayoutParams(
				LayoutParams.FILL_PARENT, // width
				LayoutParams.FILL_PARENT); // height

		TableLayout tl = findViewById(R.id.MainTableLayout);
		// j starts at 7 and is raised before use, so the rows get ids 8 through 13. These never
		// clash with the image ids 0 through 5, so each findViewById call finds the intended view.
		int j = 7;
		for (int i = 0; i < 6; i++) {
			j += 1;
			newrow = new TableRow(this);
			newrow.setId(j);
			newrow.setLayoutParams(tableparameter);
			tl.addView(newrow);
			// get the created row to the dynamic table
			getrow = findViewById(j);
			getrow.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			getrow.setPadding(0, 1, 0, 1);

			productImage = new ImageView(this);
			// The image id is also its index into imageButtons and OurproductsArray. For example,
			// the third image gets id 2 and opens the third link.
			productImage.setId(i);
			productImage.setImageResource(imageButtons[i]);

			// add the image to the created row
			getrow.addView(productImage);
		}

		for (int i = 0; i < 6; i++) {
			getbutton(i);
		}

	}

	/**
	 * This is called only after onCreate's first loop has added images 0 to 5, so each id passed
	 * here already belongs to an image.
	 */
	public void getbutton(final int j) {
		ImageView buttonfromui;
		buttonfromui = findViewById(j);
		buttonfromui.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// the view id is the index of the product link
				int getid = v.getId();
				Uri uri = Uri.parse(OurproductsArray[getid]);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_up_out);
			}
		});

	}

	private String[] OurproductsArray = {
			"https://play.google.com/store/apps/details?id=com.example.appone",
			"https://play.google.com/store/apps/details?id=com.example.apptwo",
			"https://play.google.com/store/apps/details?id=com.example.appthree",
			"https://play.google.com/store/apps/details?id=com.example.appfour",
			"https://play.google.com/store/apps/details?id=com.example.appfive",
			"https://play.google.com/store/apps/details?id=com.example.appsix" };
}
