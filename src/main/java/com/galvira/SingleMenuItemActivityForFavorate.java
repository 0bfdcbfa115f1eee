/*
 * Shows one saved favourite at a time from the favourites table, read through DatabaseAdapter, and
 * lets the user page through the list, add or remove the current entry, copy it, change its font
 * and size, or open other screens. onCreate loads every favourite row and picks the one at the
 * index passed in the intent extra listclicknu. It keeps that row's title, key and body in moname,
 * childName and textdata, which the paging and favourite handlers overwrite and reuse. Each redraw
 * passes the body through getformat and Html.fromHtml, resets the star image, then calls
 * changeiconalpha, which reloads the list and lights the star if the entry is still saved. The
 * chosen font name is kept in the default shared preferences under getfont and applied again on
 * the next launch.
 */
package com.galvira;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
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

public class SingleMenuItemActivityForFavorate extends Activity {

	private String childName = null;
	public FormatText formattext;
	/**
	 * Font file name without extension, read from the preference getfont; an empty value means the
	 * bundled Tahoma font is used.
	 */
	private String getfont; 
	private Animation anim;
    private Animation animright;
    /**
     * Index in getAllFavorates of the entry on screen; it starts from the listclicknu extra and
     * moves by one per paging click.
     */
    private int clickNU;
    private CharSequence facename;
	private ImageView imgalpha;
	DatabaseAdapter daMaster;
	private SharedPreferences preferences ;
	private String moname;
	private String grouptitle;
	private String stringYouExtracted;
	/**
	 * Rows from getAllfavorats; in each row element 1 is the title, element 2 the key compared
	 * when matching favourites, and element 3 the body text. changeiconalpha and the favourite
	 * button clear and refill it.
	 */
	private ArrayList<ArrayList<Object>> getAllFavorates;
	private CharSequence textdata;
	/**
	 * Most recent font popup, null until the font button is first clicked.
	 */
	private PopupWindow popupwindow;
	/**
	 * Set to "1" during the favourite scan when the current entry is already saved, otherwise "0".
	 */
	private String flag;
	private static String getsearchword;
	private AlertDialog alertDialog;
	/**
	 * List size taken once in onCreate and used only for the first enabling of the next button;
	 * later clicks check the live list size.
	 */
	private int myListSize;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.single_list_item);
		AdView mAdView = findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		daMaster = new DatabaseAdapter(this, "Alserh.db", 1);
		getAllFavorates = new ArrayList<ArrayList<Object>>();
		final Intent intent = getIntent();
		grouptitle = intent.getStringExtra("title");
		// parseInt throws NumberFormatException when the extra is missing or not a number, and an
		// index past the list end makes the get calls below throw, so the caller must pass a valid
		// position in the favourites list.
		clickNU = Integer.parseInt( intent.getStringExtra("listclicknu") );
		getAllFavorates.addAll(daMaster.getAllfavorats());
		 anim = AnimationUtils.loadAnimation(this, R.anim.push_left_in);
	     animright = AnimationUtils.loadAnimation(this, R.anim.push_right_in);
	     myListSize = getAllFavorates.size();
		TextView lblName = findViewById(R.id.description_label);
		TextView lblmoName = findViewById(R.id.name_label);
		SharedPreferences.Editor editor;
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		editor = preferences.edit();
		getfont = preferences.getString("getfont", "");
		
		imgalpha = findViewById(R.id.favoratimg);
			// These fields must be set before changeiconalpha runs, because it compares moname and
			// childName against the saved rows.
			textdata = getAllFavorates.get(clickNU).get(3).toString();
			moname = getAllFavorates.get(clickNU).get(1).toString();
			childName = getAllFavorates.get(clickNU).get(2).toString();
			changeiconalpha();
		final ImageView nextbutton = findViewById(R.id.next);
		final ImageView prevousbutton = findViewById(R.id.preveous);
		// Both arrows start disabled and are enabled only when a neighbour exists, so with a
		// single favourite both stay off.
		nextbutton.setEnabled(false);
		prevousbutton.setEnabled(false);
		if (clickNU < myListSize - 1 ){
			nextbutton.setEnabled(true);
		}
		if (clickNU > 0 ){
			prevousbutton.setEnabled(true);
		}
		nextbutton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// At the last entry the click disables next and redraws the current entry
				// unchanged. Moving onto the last entry leaves next enabled, so it is switched off
				// only by one further click.
				if ( clickNU < getAllFavorates.size() - 1 ){
                    
                    prevousbutton.setEnabled(true);
                    
                     clickNU += 1;
					moname = getAllFavorates.get(clickNU).get(1).toString();
						textdata = getAllFavorates.get(clickNU).get(3).toString();
						childName = getAllFavorates.get(clickNU).get(2).toString();
						
                } else {
                  
                    nextbutton.setEnabled(false);
                    prevousbutton.setEnabled(true);
                }
				String str = getformat(textdata).toString(); 
				lblName.setText( Html.fromHtml(str) );
				lblmoName.setText( moname );
				// The star is cleared first because changeiconalpha can only switch it on; for
				// example, paging from a saved entry to one no longer saved leaves the star off.
				imgalpha.setImageDrawable(getResources().getDrawable(R.drawable.favooff));
				
				// changeiconalpha reloads getAllFavorates from the database. Paging afterwards
				// uses that fresh list and its size.
				changeiconalpha();
	
                lblmoName.startAnimation(anim);
                lblName.startAnimation(anim);
                
			}
		});
		
		prevousbutton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
                // check if menu_item is allready at begining
                if (clickNU > 0) {
                    // Mirror of the next handler: at index 0 the click disables previous and
                    // redraws the same entry.
                    nextbutton.setEnabled(true);
                    clickNU -= 1;
					moname = getAllFavorates.get(clickNU).get(1).toString();
						textdata = getAllFavorates.get(clickNU).get(3).toString();
						childName = getAllFavorates.get(clickNU).get(2).toString();
                    
                    
                } else {
                	nextbutton.setEnabled(true);
                    prevousbutton.setEnabled(false);
                }
				String str = getformat(textdata).toString(); 
				lblName.setText( Html.fromHtml(str) );
				lblmoName.setText( moname );
				imgalpha.setImageDrawable(getResources().getDrawable(R.drawable.favooff));
				
				changeiconalpha();
	
                lblmoName.startAnimation(animright);
                lblName.startAnimation(animright);
			}
		});
		
	if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {	
		changeiconalpha();
	}
		
		
		
		
		// displaying the selected favourite
		 lblName.setText( Html.fromHtml(getformat(textdata).toString() )); 
		 lblmoName.setText( moname );
		 // An empty stored name selects fonts/TAHOMA.TTF; otherwise .TTF is appended to the name,
		 // so a stored name X loads fonts/X.TTF.
		 if (getfont == "") {
		 Typeface face=Typeface.createFromAsset(getAssets(), "fonts/TAHOMA.TTF");
		 lblName.setTypeface(face);
		 }else {
		 Typeface face=Typeface.createFromAsset(getAssets(), "fonts/" + getfont+".TTF");
		 lblName.setTypeface(face);
		 }
		 // Hint dialog built once and shown each time the title label is tapped; a touch outside
		 // closes it.
		 alertDialog = new AlertDialog.Builder(this).create();
		 alertDialog.setMessage("لإرسال رسالة يمكنك اختيار جزء من النص بالضغط عليه");
		alertDialog.setCanceledOnTouchOutside(true);
		
		lblmoName.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
					alertDialog.show();
					
			}
		});
		
		Button opensms = findViewById(R.id.opensms);
		// Above GINGERBREAD_MR1 only the title is passed to sendmessage; on older levels the
		// displayed body is also passed, under the extra moatha.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			opensms.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(SingleMenuItemActivityForFavorate.this,
							sendmessage.class);
					intent.putExtra("title",lblmoName.getText().toString() );
					
					startActivity(intent);
					overridePendingTransition(R.anim.push_left_in, R.anim.push_up_out);
				}
			});
		} else {
			opensms.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(SingleMenuItemActivityForFavorate.this,
							sendmessage.class);
					intent.putExtra("title",lblmoName.getText().toString() );
					
					intent.putExtra("moatha",lblName.getText().toString() );
					startActivity(intent);
					overridePendingTransition(R.anim.push_left_in, R.anim.push_up_out);
			
				}
			});
		}
		
	// android.content.ClipboardManager exists only from API 11, the first level above
	// GINGERBREAD_MR1, so tap-to-copy is wired up only there.
	if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
		lblName.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Example: a selection made from offset 7 back to 3 yields the characters at
				// offsets 3 to 6; with no selection both offsets are -1 and the result is empty.
				stringYouExtracted = lblName.getText().toString();
				int startSelection=lblName.getSelectionStart();
				int endSelection=lblName.getSelectionEnd();
				// getSelectionStart and getSelectionEnd return -1 when the text has no selection, and
				// a reversed selection has start greater than end; both are taken as the range they
				// cover.
				stringYouExtracted = stringYouExtracted.substring(Math.max(0, Math.min(startSelection, endSelection)),
						Math.max(0, Math.max(startSelection, endSelection)));
				// the whole text is copied to the clipboard
				ClipboardManager clipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE); 
				clipboard.setText(lblName.getText());
			}
		});
	}
		
		
		Button gohome = findViewById(R.id.homepage);
		
		gohome.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(SingleMenuItemActivityForFavorate.this,
						Menu_Prophattwo.class);
				// CLEAR_TOP removes any activities above an existing Menu_Prophattwo in the task,
				// and finish closes this screen so that back does not return here.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				finish();
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_up_out);
			}
		});
		
		Button zoomout = findViewById(R.id.zoomout);
		zoomout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// getTextSize returns pixels, so the new size is applied in pixels too.
				float pixels = lblName.getTextSize();
				// Each click enlarges the body text by 5 pixels, for example from 40 px to 45 px,
				// with no upper bound.
				pixels +=5;
				 lblName.setTextSize(TypedValue.COMPLEX_UNIT_PX,pixels); 
			} 
		});
		
		Button zoomin = findViewById(R.id.zoomin);
		zoomin.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Sets the body text to a fixed 25 sp, undoing any enlargement.
				lblName.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
				
			}
		});
		
		final Button fontbutton = findViewById(R.id.fontbutton); 
		// Each click inflates a new popup with four font buttons. A button's own label is used as
		// the font file name: it is applied to the body, stored under getfont through the editor
		// created in onCreate, and committed synchronously. The popup is then dismissed and this
		// button is enabled again.
		fontbutton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				LayoutInflater inflater = (LayoutInflater) getBaseContext()
				.getSystemService(LAYOUT_INFLATER_SERVICE);
			
				 final   View layout = inflater.inflate(R.layout.popup,
						null);
				 popupwindow = new PopupWindow(layout,
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				final TextView setfontname= layout.findViewById(R.id.fontname);
				// Shows the font currently in use, or nothing when none was ever chosen.
				setfontname.setText(getfont);
				Button fontone= layout.findViewById(R.id.fontone);
				fontone.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						facename =fontone.getText();
						Typeface face=Typeface.createFromAsset(getAssets(), "fonts/" + facename+".TTF");
						lblName.setTypeface(face);
						getfont = facename.toString();
						setfontname.setText(getfont);
						editor.putString("getfont", getfont); 
						editor.commit();
						popupwindow.dismiss(); 
						fontbutton.setEnabled(true);
					}
				});
				
				Button fonttwo= layout.findViewById(R.id.fonttwo);
				fonttwo.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						facename =fonttwo.getText();
						Typeface face=Typeface.createFromAsset(getAssets(), "fonts/" + facename+".TTF");
						lblName.setTypeface(face);
						getfont = facename.toString();
						setfontname.setText(getfont);
						editor.putString("getfont", getfont); 
						editor.commit();
						popupwindow.dismiss(); 
						fontbutton.setEnabled(true);
					}
				});
				
				
				Button fontthree= layout.findViewById(R.id.fontthree);
				fontthree.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						facename =fontthree.getText();
						Typeface face=Typeface.createFromAsset(getAssets(), "fonts/" + facename+".TTF");
						lblName.setTypeface(face);
						getfont = facename.toString();
						setfontname.setText(getfont);
						editor.putString("getfont", getfont); 
						editor.commit();
						popupwindow.dismiss(); 
						fontbutton.setEnabled(true);
					}
				});
				
				
				Button fontfour= layout.findViewById(R.id.fontfour);
				fontfour.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						facename =fontfour.getText();
						Typeface face=Typeface.createFromAsset(getAssets(), "fonts/" + facename+".TTF");
						lblName.setTypeface(face);
						getfont = facename.toString();
						setfontname.setText(getfont);
						editor.putString("getfont", getfont);
						editor.commit();
						popupwindow.dismiss(); 
						fontbutton.setEnabled(true);
					}
				});
				
				popupwindow.showAsDropDown(fontbutton, -10, 10);
                // Disabled while the popup is open so a second popup cannot be stacked on it; only
                // a font choice enables it again.
                fontbutton.setEnabled(false);
			}
						
		});	
		
		Button favoratebutton = findViewById(R.id.favoratbut); 
		favoratebutton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Reloads from the database so the check sees rows added or removed since the last
				// load.
				getAllFavorates.clear();
				getAllFavorates.addAll(daMaster.getAllfavorats());
				
				int size = getAllFavorates.size();
				
				if ( size > 0 ) {
					 flag = "0";
					 // An entry counts as saved when any row's key equals either childName or
					 // moname; the loop does not stop at the first match.
					 for ( int i = 0; i < size; i++){
						 String savedChildName = getAllFavorates.get(i).get(2).toString();	
						 // Matching uses equality on column 2.
						 if ( savedChildName.equals(childName) || savedChildName.equals(moname) ){
							 flag = "1";
						 }
						
					 }
					 
					 if ( flag == "0" ){
						// The new row's first value is the count plus one, so with 3 saved rows it
						// gets 4. The list is not reloaded after this insert or the delete below,
						// so the next paging click reads the list as it stood before the toggle.
						daMaster.insertrow((size + 1), moname, 
								childName, textdata.toString());
						imgalpha.setImageDrawable(getResources().getDrawable(R.drawable.favoon));
					 } else {
						 
						 // Removal goes by childName alone, even when the match was on moname.
						 daMaster.deleterow(childName);
						 imgalpha.setImageDrawable(getResources().getDrawable(R.drawable.favooff));
						
					 }
					 
					 flag = "0";
					 
				 } else {
					// With no rows saved, the entry is inserted with first value 1.
					daMaster.insertrow((size + 1), moname, 
								childName, textdata.toString());
					 imgalpha.setImageDrawable(getResources().getDrawable(R.drawable.favoon));	
				 }
					 
			}
		});
		
	}
	
	
	/**
	 * This reloads all favourites and lights the star if any row's column 2 equals the current
	 * moname or childName. It never switches the star off; callers reset it first.
	 */
	public void changeiconalpha() { 
		getAllFavorates.clear();
		getAllFavorates.addAll(daMaster.getAllfavorats());
		int size = getAllFavorates.size();
		
		if ( size > 0){
			 for ( int i = 0; i < size; i++){
				 String savedChildName= getAllFavorates.get(i).get(2).toString();
	
				 if ( savedChildName.equals(moname) || savedChildName.equals(childName)  ){
					 imgalpha.setImageDrawable(getResources().getDrawable(R.drawable.favoon));
				 }
			 }
		}
	}
	
	/**
	 * Applies FormatText.setSpanBetweenTokens for seven tokens in a fixed order, each pass taking
	 * the previous pass's output; callers convert the result to a string and parse it with
	 * Html.fromHtml.
	 */
	CharSequence getformat(CharSequence text) {
		formattext = new FormatText();
		CharSequence txts = formattext.setSpanBetweenTokens(text, "/73");
		txts = formattext.setSpanBetweenTokens(txts, "/16");
		txts = formattext.setSpanBetweenTokens(txts, "/69");
		txts = formattext.setSpanBetweenTokens(txts, "/4");
		txts = formattext.setSpanBetweenTokens(txts, "/1");
		txts = formattext.setSpanBetweenTokens(txts, "/75");
		txts = formattext.setSpanBetweenTokens(txts, "/93");
		
		return txts;
	}
	
	 @Override
	    public void onBackPressed() {
		 // Opens SingleMenuItemFavorate before the default back handling finishes this activity,
		 // so back always lands on that screen.
		 Intent intent = new Intent();
			intent.setClass(SingleMenuItemActivityForFavorate.this,
					SingleMenuItemFavorate.class);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_up_out);
			super.onBackPressed();
	    }

	@Override
	protected void onDestroy() {
		// a font popup still open when the screen closes is closed with it
		if (popupwindow != null)
			popupwindow.dismiss();
		super.onDestroy();
	}
	
}
