/*
 * Checks the start and menu screens. A tap on the start layout opens the menu, and each menu
 * button starts its own screen. The three list buttons pass a table name to prophattwolist. About
 * leads to a products table whose six images open view links. The menu's font button opens a
 * popup, and the chosen font is saved to default preferences.
 */
package com.galvira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TableLayout;

import org.junit.Test;

public class StartTest extends AppTest {

	@Test
	public void startScreenTapOpensMenuAndBackFinishes() {
		GalviraMain start = launch();
		Menu_Prophattwo menu = tap(start, R.id.mainlayout, Menu_Prophattwo.class);
		assertTrue(menu.findViewById(R.id.buttonone).isShown());
		// Back on the start screen finishes it, even though the menu was started from it.
		start.onBackPressed();
		assertTrue(start.isFinishing());
	}

	@Test
	public void menuButtonsStartTheirScreens() {
		Menu_Prophattwo menu = menu();
		int[] lists = { R.id.buttonone, R.id.buttontwo, R.id.buttonfive };
		// buttonone, buttontwo and buttonfive map to prophetthree, prophettwo and prophetone, in
		// that order.
		String[] tables = { "prophetthree", "prophettwo", "prophetone" };
		for (int i = 0; i < lists.length; i++) {
			menu.findViewById(lists[i]).performClick();
			// Each click is checked before the next one, because getNextStartedActivity removes
			// the intent it returns.
			Intent intent = shadowOf(menu).getNextStartedActivity();
			assertEquals(prophattwolist.class.getName(), intent.getComponent().getClassName());
			assertEquals(tables[i], intent.getStringExtra("getTableName"));
		}
		tap(menu, R.id.buttonthree, SingleMenuItemFavorate.class);
		tap(menu, R.id.buttonsex, AboutUs.class);
	}

	@Test
	public void aboutUsOpensOurProductsWhoseImagesOpenTheirLinks() {
		AboutUs about = tap(menu(), R.id.buttonsex, AboutUs.class);
		OurProducts products = tap(about, R.id.ourprodacts, OurProducts.class);
		TableLayout table = products.findViewById(R.id.MainTableLayout);
		assertEquals(6, table.getChildCount());
		for (int i = 0; i < 6; i++) {
			// The product images are found by ids 0 to 5; each click must start an ACTION_VIEW
			// whose data ends with the matching suffix.
			products.findViewById(i).performClick();
			Intent view = shadowOf(products).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertTrue(view.getDataString().endsWith(
					new String[] { "appone", "apptwo", "appthree", "appfour", "appfive", "appsix" }[i]));
		}
	}

	@Test
	public void menuFontChoiceIsStoredAndReenablesTheButton() {
		Menu_Prophattwo menu = menu();
		Button font = menu.findViewById(R.id.buttonfour);
		font.performClick();
		// The font button stays disabled while the popup is open and is enabled again once a
		// choice closes it.
		assertFalse(font.isEnabled());
		PopupWindow popup = shadowOf(menu.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		View choices = popup.getContentView();
		Button mono = choices.findViewById(R.id.fontthree);
		mono.performClick();
		// The stored value is the chosen button's own label text.
		assertEquals(mono.getText().toString(), PreferenceManager
				.getDefaultSharedPreferences(menu).getString("getfont", ""));
		assertFalse(popup.isShowing());
		assertTrue(font.isEnabled());
	}
}
