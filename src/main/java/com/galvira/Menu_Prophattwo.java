package com.galvira;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Main menu screen that opens the table lists, favorites and about pages, and lets the user pick a
 * font that is stored under the "getfont" preference.
 */
public class Menu_Prophattwo extends Activity {
	private PopupWindow popupwindow;
	private CharSequence facename;
	public String getfont = "";

	/**
	 * Every button handler below starts its activity and then applies the same push-left-in /
	 * push-up-out transition.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_prophattwo);

		AdView adView = this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		// keep the soft keyboard hidden
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// ------- code for preferences
		final SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		// One editor is shared by all four font buttons; each commit writes only the "getfont"
		// key.
		final SharedPreferences.Editor editor = preferences.edit();
		// ---end of code ----

		// -----------work on button 1 that go to list of prophtwo
		Button prophtwotable = findViewById(R.id.buttonone);
		prophtwotable.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(Menu_Prophattwo.this, prophattwolist.class);
				// The list screen is chosen by the "getTableName" extra, so buttonone, buttontwo
				// and buttonfive open the same activity on different tables.
				intent.putExtra("getTableName", "prophetthree");
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_up_out);

			}
		});

		// -------------- end of button one

		// -----------work on button 2 that go to list of prophtwo
		final Button prophettwotable = findViewById(R.id.buttontwo);
		prophettwotable.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(Menu_Prophattwo.this, prophattwolist.class);
				intent.putExtra("getTableName", "prophettwo");
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_up_out);

			}
		});
		// -------------- end of button two
		// ---------- work on button five that go to list of prophetone
		Button prophehonetable = findViewById(R.id.buttonfive);
		prophehonetable.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(Menu_Prophattwo.this, prophattwolist.class);
				intent.putExtra("getTableName", "prophetone");
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_up_out);

			}
		});
		// end of work on button five that go to list of prophetone
		// --------- work on button three that go to favorite page
		Button favoritebutton = findViewById(R.id.buttonthree);
		favoritebutton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(Menu_Prophattwo.this,
						SingleMenuItemFavorate.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_up_out);
			}
		});
		// ------------ end of button three that go favorite page
		// start now add work on button sex that about us class
		Button aboutusbutton = findViewById(R.id.buttonsex);
		aboutusbutton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(Menu_Prophattwo.this, AboutUs.class);

				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_up_out);
			}
		});
		// end of adding work

		// ----------work on button four that response to the font list
		final Button prebutton = findViewById(R.id.buttonfour);
		// Opens a popup of four font choices below buttontwo and disables this button until a
		// choice is made.
		prebutton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// We need to get the instance of the LayoutInflater
				// From the layout inflater and the menu file make the other
				// window
				getfont = preferences.getString("getfont", "");

				LayoutInflater layoutInflater = (LayoutInflater) getBaseContext()
						.getSystemService(LAYOUT_INFLATER_SERVICE);

				// Inflated with a null parent, so the popup's root layout params are not applied
				// from a container.
				View popupView = layoutInflater.inflate(R.layout.popup, null);

				popupwindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);

				final TextView setfontname = popupView
						.findViewById(R.id.fontname);
				// This is a reference comparison, so it only catches the exact default "" object
				// that getString returned; an unset preference then shows "TAHOMA" without saving
				// it.
				if (getfont == "")
					getfont = "TAHOMA";
				setfontname.setText(getfont);

				final Button fontone = popupView
						.findViewById(R.id.fontone);
				fontone.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// The stored font name is the button's visible text, so renaming that text
						// in the layout changes what is saved.
						facename = fontone.getText();
						getfont = facename.toString();
						setfontname.setText(getfont);
						editor.putString("getfont", getfont);
						// commit() writes synchronously before the popup closes, so a screen
						// opened next reads the new value.
						editor.commit();
						popupwindow.dismiss();
						// Re-enables the menu button that was disabled while the popup was
						// showing.
						prebutton.setEnabled(true);
					}
				});

				final Button fonttwo = popupView
						.findViewById(R.id.fonttwo);
				fonttwo.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						facename = fonttwo.getText();
						getfont = facename.toString();
						setfontname.setText(getfont);
						editor.putString("getfont", getfont);
						editor.commit();
						popupwindow.dismiss();
						prebutton.setEnabled(true);
					}
				});
				final Button fontthree = popupView
						.findViewById(R.id.fontthree);
				fontthree.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						facename = fontthree.getText();
						getfont = facename.toString();
						setfontname.setText(getfont);
						editor.putString("getfont", getfont);
						editor.commit();
						popupwindow.dismiss();
						prebutton.setEnabled(true);
					}
				});

				final Button fontfour = popupView
						.findViewById(R.id.fontfour);
				fontfour.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						facename = fontfour.getText();
						getfont = facename.toString();
						setfontname.setText(getfont);
						editor.putString("getfont", getfont);
						editor.commit();
						popupwindow.dismiss();
						prebutton.setEnabled(true);
					}
				});
				// Anchored to buttontwo, not to this button, and shifted 10 px left and 10 px
				// down.
				popupwindow.showAsDropDown(prophettwotable, -10, 10);
				// Disabled so a second tap cannot open another popup over this one; only a font
				// choice re-enables it.
				prebutton.setEnabled(false);

			}
		});
		// ---------end of button four

	}

	@Override
	protected void onDestroy() {
		// a font popup still open when the screen closes is closed with it
		if (popupwindow != null)
			popupwindow.dismiss();
		super.onDestroy();
	}
}
