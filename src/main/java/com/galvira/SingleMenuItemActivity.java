/*
 * Shows one entry of a group read through DatabaseAdapter, chosen by the group id, child index,
 * title and table name in the starting Intent, and lets the user step through the group's children
 * with next and previous arrows. Each step rebuilds textdata from the child's name and
 * description, passes it through getformat and Html.fromHtml into the description label, then
 * resets and rechecks the favourite icon through changeiconalpha. The fields clickNU, childName,
 * moname and textdata carry the current item between listeners, and the favourite button toggles
 * that same item in the favourites table. Other buttons change the label's font or size, open the
 * message screen, or return to the home menu; the chosen font is kept in default SharedPreferences
 * under "getfont".
 */
package com.galvira;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class SingleMenuItemActivity extends Activity {
	// database array
	private ArrayList<ArrayList<Object>> getAllchildforarray;
	/**
	 * Column 0 of each row is a child's description, read at the same index as that child's name
	 * in getAllchildforarray; its size becomes myListSize and decides whether the screen works per
	 * child or per group.
	 */
	private ArrayList<ArrayList<Object>> getAllchildDescription;
	/**
	 * Only row 0, column 0 is read: the group's own text, shown when the group has no child
	 * descriptions.
	 */
	private ArrayList<ArrayList<Object>> getAllgroubDescription;
	/**
	 * Refilled from the favourites table before every check; column 1 is compared with the group
	 * title and column 2 with the child name.
	 */
	private ArrayList<ArrayList<Object>> getAllFavorates;
	// database adapter
	DatabaseAdapter daMaster;
	// integars
	private int clickNU, myListSize, idchild;
	/**
	 * moname is the group title, shown in the header label and saved as a favourite's group;
	 * idgroup and gettableName select the rows read in onCreate.
	 */
	private String moname, flag, idgroup, grouptitle, stringYouExtracted,
			gettableName;
	/**
	 * Static, so one value is shared by every instance; onCreate only sets it to null.
	 */
	private static String getsearchword;
	/**
	 * childName names the item on screen: the current child's name or, for a group without
	 * children, the group title; favourites are matched and deleted by it.
	 */
	private String spantext, getfont, childName = null;
	/**
	 * textdata is the current item's raw text, with "<br>" between name and description; it is
	 * both displayed and stored in a new favourite row.
	 */
	private CharSequence facename, textdata;
	private SharedPreferences preferences;
	/**
	 * Holds the last font popup opened, so onDestroy can dismiss it.
	 */
	private PopupWindow popupwindow;
	private AlertDialog alertDialog;
	/**
	 * Replaced by a new instance on every getformat call.
	 */
	public FormatText formattext;

	private Animation anim, animright;
	/**
	 * Favourite star: favoon marks a saved item, favooff an unsaved one.
	 */
	private ImageView imgalpha;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.single_list_item);
		// get Banner ad
		AdView mDefaultBanner = findViewById(R.id.adView);
		// load Banner ad
		AdRequest adRequest = new AdRequest.Builder().build();
		mDefaultBanner.loadAd(adRequest);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// initialize database
		daMaster = new DatabaseAdapter(SingleMenuItemActivity.this,
				"Alserh.db", 1);

		// initialize the array list
		getAllchildforarray = new ArrayList<ArrayList<Object>>();
		getAllchildDescription = new ArrayList<ArrayList<Object>>();
		getAllgroubDescription = new ArrayList<ArrayList<Object>>();
		getAllFavorates = new ArrayList<ArrayList<Object>>();

		// IDpressedgroup is a string parsed as an int for each query, IDpressedchild is the
		// starting child index (-1 if absent), title is the group title and getTableName is the
		// table name passed to each query.
		final Intent in = getIntent();
		idgroup = in.getStringExtra("IDpressedgroup");
		idchild = in.getIntExtra("IDpressedchild", -1);
		grouptitle = in.getStringExtra("title");
		gettableName = in.getStringExtra("getTableName");
		// clickNU starts at idchild and then moves with the arrows, while idchild keeps the
		// starting index used for the first textdata.
		clickNU = idchild;
		anim = AnimationUtils.loadAnimation(this, R.anim.push_left_in);
		animright = AnimationUtils.loadAnimation(this, R.anim.push_right_in);

		// Read from database
		getAllchildforarray.addAll(daMaster.getAllchildforarray(
				Integer.parseInt(idgroup), gettableName));
		getAllchildDescription.addAll(daMaster.getAllchilddescription(
				Integer.parseInt(idgroup), gettableName));
		getAllgroubDescription.addAll(daMaster.getAllgroubdescription(
				Integer.parseInt(idgroup), gettableName));
		// size of list
		myListSize = getAllchildDescription.size();
		// A group without child descriptions is saved as a favourite under its own title, which the
		// favourite code then matches and deletes by moname.
		if (myListSize != 0) {
			childName = getAllchildforarray.get(clickNU).get(0).toString();

		} else {
			childName = grouptitle;
		}
		final TextView lblName = findViewById(R.id.description_label);
		final TextView lblmoName = findViewById(R.id.name_label);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		final SharedPreferences.Editor editor = preferences.edit();
		getfont = preferences.getString("getfont", "");
		imgalpha = findViewById(R.id.favoratimg);
		// Follows the same rule as childName: with no child descriptions the group's text is
		// shown; otherwise the starting child's name and description are joined by "<br>", which
		// Html.fromHtml turns into a line break.
		if (getAllchildDescription.size() == 0) {
			textdata = getAllgroubDescription.get(0).get(0).toString();
		} else {
			textdata = getAllchildforarray.get(idchild).get(0).toString()
					+ "<br>"
					+ getAllchildDescription.get(idchild).get(0).toString();
		}
		moname = grouptitle;
		getsearchword = null;
		final ImageView nextbutton = findViewById(R.id.next);
		final ImageView prevousbutton = findViewById(R.id.preveous);
		// Both arrows start disabled, and each is enabled only if a neighbour exists; for example,
		// with 5 children and clickNU 4 only previous is enabled.
		nextbutton.setEnabled(false);
		prevousbutton.setEnabled(false);
		if (clickNU < myListSize - 1) {
			nextbutton.setEnabled(true);
		}
		if (clickNU > 0) {
			prevousbutton.setEnabled(true);
		}
		nextbutton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reaching the last child leaves next enabled; the tap after that fails this test,
				// and the else branch disables it. With 5 children, a tap at index 3 moves to 4,
				// and a further tap disables next.
				if (clickNU < myListSize - 1) {
					prevousbutton.setEnabled(true);
					if (getAllchildDescription.size() == 0) {
						textdata = getAllgroubDescription.get(0).get(0)
								.toString();
					} else {
						clickNU = clickNU + 1;
						childName = getAllchildforarray.get(clickNU).get(0)
								.toString();
						textdata = getAllchildforarray.get(clickNU).get(0)
								.toString()
								+ "<br>"
								+ getAllchildDescription.get(clickNU).get(0)
										.toString();
					}
					// put format on text
					spantext = getformat(textdata).toString();
					lblName.setText(Html.fromHtml(spantext));
					lblmoName.setText(moname);
					// reset the favourite icon, then mark it if already saved
					imgalpha.setImageDrawable(getResources().getDrawable(
							R.drawable.favooff));
					// changeiconalpha can only turn the icon on, so the favooff reset just above
					// is what clears it for an unsaved item.
					changeiconalpha();
					// Forward steps slide in from the left and backward steps use the right-in
					// animation.
					lblmoName.startAnimation(anim);
					lblName.startAnimation(anim);
				} else {
					nextbutton.setEnabled(false);
					prevousbutton.setEnabled(true);
				}
			}
		});

		prevousbutton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Mirrors the next handler: a tap at index 1 moves back to 0 and keeps previous
				// enabled until a tap at 0 disables it.
				if (clickNU > 0) {
					nextbutton.setEnabled(true);
					if (getAllchildDescription.size() == 0) {
						textdata = getAllgroubDescription.get(0).get(0)
								.toString();
					} else {
						clickNU = clickNU - 1;
						childName = getAllchildforarray.get(clickNU).get(0)
								.toString();
						textdata = getAllchildforarray.get(clickNU).get(0)
								.toString()
								+ "<br>"
								+ getAllchildDescription.get(clickNU).get(0)
										.toString();
					}
					// put format on text
					spantext = getformat(textdata).toString();
					lblName.setText(Html.fromHtml(spantext));
					lblmoName.setText(moname);
					// reset the favourite icon, then mark it if already saved
					imgalpha.setImageDrawable(getResources().getDrawable(
							R.drawable.favooff));
					changeiconalpha();
					lblmoName.startAnimation(animright);
					lblName.startAnimation(animright);
				} else {
					nextbutton.setEnabled(true);
					prevousbutton.setEnabled(false);
				}
			}
		});

		// Up to GINGERBREAD_MR1 the icon is not checked on open and keeps its initial drawable
		// until the user navigates.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			changeiconalpha();
		}

		// First render of the starting item, using the same steps as the arrow handlers.
		spantext = getformat(textdata).toString();
		lblName.setText(Html.fromHtml(spantext));
		lblmoName.setText(moname);
		if (getfont == "") {
			lblName.setTypeface(Typeface.createFromAsset(getAssets(),
					"fonts/" + "TAHOMA" + ".TTF"));
		} else {
			// A saved font name comes from a popup button's label and becomes the asset path
			// fonts/<name>.TTF.
			lblName.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/"
					+ getfont + ".TTF"));

		}
		// Built once and reused: tapping the title label shows it, and touching outside closes it.
		alertDialog = new AlertDialog.Builder(SingleMenuItemActivity.this)
				.create();
		alertDialog.setMessage("لإرسال رسالة يمكنك اختيار جزء من النص بالضغط عليه");
		alertDialog.setCanceledOnTouchOutside(true);
		lblmoName.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.show();
			}
		});

		// for send button if sdk is >10
		final Button sendmassage = findViewById(R.id.opensms);
		// Above GINGERBREAD_MR1 only the title is passed to sendmessage; older versions also pass
		// the label's full text under "moatha".
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			sendmassage.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// open message Activity
					Intent message = new Intent();
					message.setClass(SingleMenuItemActivity.this,
							sendmessage.class);
					message.putExtra("title", lblmoName.getText().toString());
					startActivity(message);
					overridePendingTransition(R.anim.push_left_in,
							R.anim.push_up_out);

				}
			});
		} else {
			sendmassage.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// open message Activity
					Intent message = new Intent();
					message.setClass(SingleMenuItemActivity.this,
							sendmessage.class);
					message.putExtra("title", lblmoName.getText().toString());
					message.putExtra("moatha", lblName.getText().toString());
					startActivity(message);
					overridePendingTransition(R.anim.push_left_in,
							R.anim.push_up_out);

				}
			});
		}

		// Above GINGERBREAD_MR1, tapping the description puts the label's text on the clipboard.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			lblName.setOnClickListener(new OnClickListener() {
				@SuppressWarnings("deprecation")
				@Override
				public void onClick(View v) {
					stringYouExtracted = lblName.getText().toString();
					int start = lblName.getSelectionStart();
					int end = lblName.getSelectionEnd();
					// No selection gives -1 for both ends, and a selection made backwards has its
					// start after its end; both are taken as the range they cover.
					stringYouExtracted = stringYouExtracted.substring(Math.max(0, Math.min(start, end)),
							Math.max(0, Math.max(start, end)));
					ClipboardManager clipboard = (ClipboardManager) getSystemService(Activity.CLIPBOARD_SERVICE);
					clipboard.setText(lblName.getText());
				}
			});
		} // end of check sdk

		// button home page key
		final Button home = findViewById(R.id.homepage);
		home.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// go to home page
				Intent backScreen = new Intent();
				backScreen.setClass(SingleMenuItemActivity.this,
						Menu_Prophattwo.class);
				// CLEAR_TOP closes any activities above a Menu_Prophattwo already in the task
				// instead of stacking another copy; this screen finishes first.
				backScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				finish();
				startActivity(backScreen);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_up_out);
			}
		});
		Button zoomout = findViewById(R.id.zoomout);
		zoomout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// getTextSize() is in pixels, so grow it in pixels too
				float fontsize = lblName.getTextSize();
				// Each tap adds 5 px with no upper bound: 40 px becomes 45, then 50.
				fontsize += 5;
				lblName.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontsize);

			}
		});
		Button zoomin = findViewById(R.id.zoomin);
		zoomin.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sets a fixed 25 sp, undoing any growth from the other button at once rather than
				// shrinking in steps.
				lblName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);

			}
		});
		final Button font = findViewById(R.id.fontbutton);
		font.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				LayoutInflater layoutInflater = (LayoutInflater) getBaseContext()
						.getSystemService(LAYOUT_INFLATER_SERVICE);

				View popupView = layoutInflater.inflate(R.layout.popup, null);

				popupwindow = new PopupWindow(popupView,
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				final TextView setfontname = popupView
						.findViewById(R.id.fontname);
				// The popup header shows the font now in use.
				setfontname.setText(getfont);
				final Button fontone = popupView
						.findViewById(R.id.fontone);
				// Each of the four buttons uses its own label text as the font name, so the label
				// must match an asset file fonts/<label>.TTF.
				fontone.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						facename = fontone.getText();
						Typeface myTypeface = Typeface.createFromAsset(
								getAssets(), "fonts/" + facename + ".TTF");
						lblName.setTypeface(myTypeface);
						getfont = facename.toString();
						setfontname.setText(getfont);
						// commit writes synchronously, so the choice is stored before the popup
						// closes, and the next onCreate reads it back.
						editor.putString("getfont", getfont);
						editor.commit();

						popupwindow.dismiss();
						// Re-enables the font button that was disabled when the popup opened.
						font.setEnabled(true);
					}
				});
				final Button fonttwo = popupView
						.findViewById(R.id.fonttwo);
				fonttwo.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						facename = fonttwo.getText();
						Typeface myTypeface = Typeface.createFromAsset(
								getAssets(), "fonts/" + facename + ".TTF");
						lblName.setTypeface(myTypeface);
						getfont = facename.toString();
						setfontname.setText(getfont);
						editor.putString("getfont", getfont);
						editor.commit();

						popupwindow.dismiss();
						font.setEnabled(true);
					}
				});
				final Button fontthree = popupView
						.findViewById(R.id.fontthree);
				fontthree.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						facename = fontthree.getText();
						Typeface myTypeface = Typeface.createFromAsset(
								getAssets(), "fonts/" + facename + ".TTF");
						lblName.setTypeface(myTypeface);
						getfont = facename.toString();
						setfontname.setText(getfont);
						editor.putString("getfont", getfont);
						editor.commit();

						popupwindow.dismiss();
						font.setEnabled(true);
					}
				});
				final Button fontfour = popupView
						.findViewById(R.id.fontfour);
				fontfour.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						facename = fontfour.getText();
						Typeface myTypeface = Typeface.createFromAsset(
								getAssets(), "fonts/" + facename + ".TTF");
						lblName.setTypeface(myTypeface);
						getfont = facename.toString();
						setfontname.setText(getfont);
						editor.putString("getfont", getfont);
						editor.commit();
						popupwindow.dismiss();
						font.setEnabled(true);
					}
				});
				popupwindow.showAsDropDown(font, -10, 10);
				// Disabled while the popup is open, so a second popup cannot replace the
				// popupwindow reference; each font choice re-enables it.
				font.setEnabled(false);
			}

		});// end of font button
			// favorate button
		final Button favoratbut = findViewById(R.id.favoratbut);
		favoratbut.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// toggle the current item in the favourites table
				getAllFavorates.clear();
				getAllFavorates.addAll(daMaster.getAllfavorats());
				int size = getAllFavorates.size();
				// Favourites are matched by equal names. Column 2 holds the child name and column 1
				// the group title.
				if (size > 0) {
					// flag becomes "1" when the scan finds a match; the test depends on whether
					// the group has child descriptions, as in changeiconalpha.
					flag = "0";
					for (int i = 0; i < size; i++) {
						if (getAllchildDescription.size() != 0) {

							if (getAllFavorates.get(i).get(2).toString()
									.equals(childName)) {
								flag = "1";
							}
						} else {

							if (getAllFavorates.get(i).get(1).toString()
									.equals(moname)) {
								flag = "1";
							}

						}
					}
					// With no match the row is inserted with id size + 1, so three saved
					// favourites give id 4. With a match it is deleted by childName or, for a
					// group without children, by moname.
					if (flag == "0") {
						daMaster.insertrow(size + 1, moname, childName,
								textdata.toString());

						imgalpha.setImageDrawable(getResources().getDrawable(
								R.drawable.favoon));

					} else {
						// delete
						if (getAllchildDescription.size() != 0) {

							daMaster.deleterow(childName);
						} else {

							daMaster.deleterow(moname);
						}
						flag = "0";
						imgalpha.setImageDrawable(getResources().getDrawable(
								R.drawable.favooff));

					}

				} else {
					// An empty table gives the first favourite id 1.
					daMaster.insertrow(size + 1, moname, childName,
							textdata.toString());

					imgalpha.setImageDrawable(getResources().getDrawable(
							R.drawable.favoon));
				}
			}
		});

	}// end of onCreate
		// method to change icon image alpha

	public void changeiconalpha() {
		// Sets favoon when the current item is found in the favourites table, comparing column 2
		// with childName for groups with children and column 1 with moname otherwise. It never
		// sets favooff, so callers reset the icon first when the item may have changed.
		getAllFavorates.clear();
		getAllFavorates.addAll(daMaster.getAllfavorats());
		int size = getAllFavorates.size();
		if (size > 0) {

			for (int i = 0; i < size; i++) {
				if (getAllchildDescription.size() != 0) {
					if (getAllFavorates.get(i).get(2).toString()
							.equals(childName)) {
						imgalpha.setImageDrawable(getResources().getDrawable(
								R.drawable.favoon));
					}
				} else {

					if (getAllFavorates.get(i).get(1).toString()
							.equals(moname)) {
						imgalpha.setImageDrawable(getResources().getDrawable(
								R.drawable.favoon));
					}

				}

			}

		}

	}

	/**
	 * Passes the text through FormatText.setSpanBetweenTokens once per token, in a fixed order,
	 * with each call taking the previous result; a fresh FormatText is created on every call.
	 */
	CharSequence getformat(CharSequence text) {
		CharSequence textOut = text;
		formattext = new FormatText();
		// apply each formatting token in turn
		textOut = formattext.setSpanBetweenTokens(textOut, "/73");
		textOut = formattext.setSpanBetweenTokens(textOut, "/16");
		textOut = formattext.setSpanBetweenTokens(textOut, "/69");
		textOut = formattext.setSpanBetweenTokens(textOut, "/4");
		textOut = formattext.setSpanBetweenTokens(textOut, "/1");
		textOut = formattext.setSpanBetweenTokens(textOut, "/75");
		textOut = formattext.setSpanBetweenTokens(textOut, "/93");
		return textOut;
	}// end of getformat

	@Override
	protected void onDestroy() {
		// a font popup still open when the screen closes is closed with it
		if (popupwindow != null)
			popupwindow.dismiss();
		super.onDestroy();
	}
}// end of class
