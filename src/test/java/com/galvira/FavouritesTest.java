/*
 * Drives the favourites feature through the screens. A reader's star button saves or removes the
 * open item, the menu's third button opens the saved list, and a tapped row opens a separate
 * reader that pages among the saved items. Helpers chain the base class's launch and tap steps, so
 * every test starts from the launcher with a fresh copy of the database. Saved items are counted
 * by reading the database directly, not through the screen.
 */
package com.galvira;

import static com.galvira.ReadingTest.firstReader;
import static com.galvira.ReadingTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.Selection;
import android.text.Spannable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

public class FavouritesTest extends AppTest {

	/**
	 * Opens its own DatabaseAdapter on the same Alserh.db file, so the count shows what the screen
	 * actually stored.
	 */
	static int savedCount(Activity on) {
		return new DatabaseAdapter(on, "Alserh.db", 1).getAllfavorats().size();
	}

	/**
	 * Robolectric's shadow reports which drawable resource the star image was created from, so
	 * tests can compare it with R.drawable.favoon or favooff.
	 */
	static int star(Activity on) {
		return shadowOf(((ImageView) on.findViewById(R.id.favoratimg)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Goes through the home button and then the menu's buttonthree, so the list loads only after
	 * the reader has saved its items.
	 */
	static SingleMenuItemFavorate favourites(Activity reader) {
		return tap(tap(reader, R.id.homepage, Menu_Prophattwo.class), R.id.buttonthree,
				SingleMenuItemFavorate.class);
	}

	/** Saves both sub-items of part one's first chapter, then opens the favourites list. */
	static SingleMenuItemFavorate twoFavourites() {
		SingleMenuItemActivity reader = firstReader();
		reader.findViewById(R.id.favoratbut).performClick();
		// Next moves the reader to the second sub-item, so the second star tap saves a different
		// item.
		reader.findViewById(R.id.next).performClick();
		reader.findViewById(R.id.favoratbut).performClick();
		return favourites(reader);
	}

	static String rowName(SingleMenuItemFavorate list, int position) {
		return text(list.getListView().getChildAt(position), R.id.moName);
	}

	static SingleMenuItemActivityForFavorate tapFavourite(SingleMenuItemFavorate list, int position) {
		ListView rows = list.getListView();
		// performItemClick takes the row view, its position and the adapter's id for that
		// position, the same values a real tap would deliver.
		rows.performItemClick(rows.getChildAt(position), position, rows.getItemIdAtPosition(position));
		return next(list, SingleMenuItemActivityForFavorate.class);
	}

	static void search(SingleMenuItemFavorate list, String name) {
		((EditText) list.findViewById(R.id.search)).setText(name);
		// Idling the main looper lets the filter started by the text change finish before the list
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void favouriteButtonSavesAndRemovesTheItem() {
		SingleMenuItemActivity reader = firstReader();
		// The star starts off; each click toggles both the saved count (0, 1, 0) and the icon.
		assertEquals(R.drawable.favooff, star(reader));
		reader.findViewById(R.id.favoratbut).performClick();
		assertEquals(1, savedCount(reader));
		assertEquals(R.drawable.favoon, star(reader));
		reader.findViewById(R.id.favoratbut).performClick();
		assertEquals(0, savedCount(reader));
		assertEquals(R.drawable.favooff, star(reader));
	}

	@Test
	public void emptyFavouritesListOffersTheWayBackToTheMenu() {
		// With a fresh database nothing is saved, so opening the list shows a dialog right away.
		SingleMenuItemFavorate list = tap(menu(), R.id.buttonthree, SingleMenuItemFavorate.class);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The dialog's positive button must start the menu and finish the list screen.
		next(list, Menu_Prophattwo.class);
		assertTrue(list.isFinishing());
	}

	@Test
	public void favouritesListShowsFiltersAndOpensAnItem() {
		SingleMenuItemFavorate list = twoFavourites();
		assertEquals(2, list.getListView().getCount());
		// Rows appear in the order the items were saved: the first sub-item, then the second.
		assertEquals("عام الفيل", rowName(list, 0));
		assertEquals("الرضاعة", rowName(list, 1));
		search(list, "الفيل");
		assertEquals(1, list.getListView().getCount());
		assertEquals("عام الفيل", rowName(list, 0));
		// Clearing the search brings back both rows, so position 1 is again the second saved item.
		search(list, "");
		SingleMenuItemActivityForFavorate reader = tapFavourite(list, 1);
		assertTrue(text(reader, R.id.description_label).startsWith("الرضاعة\n"));
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void favouriteReaderPagesZoomsAndBackReturnsToTheList() {
		SingleMenuItemActivityForFavorate reader = tapFavourite(twoFavourites(), 0);
		TextView body = reader.findViewById(R.id.description_label);
		float size = body.getTextSize();
		reader.findViewById(R.id.zoomout).performClick();
		// At xhdpi, where density is 2, the size still grows by exactly 5 pixels, so the zoom step
		// is not scaled by density.
		assertEquals(size + 5, body.getTextSize(), 0.01);
		// A reversed selection (start 5, end 2) is in place when the body is clicked; afterwards
		// the title, body and star must stay the same.
		Selection.setSelection((Spannable) body.getText(), 5, 2);
		body.performClick();
		assertEquals("المولد", text(reader, R.id.name_label));
		assertEquals(ReadingTest.FIRST_BODY, text(reader, R.id.description_label));
		assertEquals(R.drawable.favoon, star(reader));
		// On the first saved item, previous is disabled; next and then previous bring the reader
		// back to that item.
		assertFalse(reader.findViewById(R.id.preveous).isEnabled());
		reader.findViewById(R.id.next).performClick();
		assertTrue(text(reader, R.id.description_label).startsWith("الرضاعة\n"));
		reader.findViewById(R.id.preveous).performClick();
		assertEquals(ReadingTest.FIRST_BODY, text(reader, R.id.description_label));
		reader.onBackPressed();
		// Back must start the favourites list again.
		next(reader, SingleMenuItemFavorate.class);
	}

	@Test
	public void favouriteReaderPagesWithinTheReloadedList() {
		SingleMenuItemActivityForFavorate reader = tapFavourite(twoFavourites(), 0);
		reader.findViewById(R.id.favoratbut).performClick();
		reader.findViewById(R.id.favoratbut).performClick();
		// Turning the star off and on again re-saves the same item, so the count stays at two.
		assertEquals(2, savedCount(reader));
		reader.findViewById(R.id.next).performClick();
		// Paging uses the list as reloaded after the re-save; next lands on the first sub-item's
		// body, still starred.
		assertEquals(ReadingTest.FIRST_BODY, text(reader, R.id.description_label));
		assertEquals(R.drawable.favoon, star(reader));
	}

	@Test
	public void favouriteChapterWithoutSubItemsShowsUnderItsTitle() {
		// Flat position 1 in part one's collapsed list is the second chapter, which has no
		// sub-items, so a tap opens the reader directly.
		SingleMenuItemActivity chapter = ReadingTest.tapRow(
				tap(menu(), R.id.buttonfive, prophattwolist.class), 1);
		chapter.findViewById(R.id.favoratbut).performClick();
		chapter.findViewById(R.id.favoratbut).performClick();
		// The first two clicks save and then remove the chapter, leaving the count at 0; the third
		// click saves it again.
		assertEquals(0, savedCount(chapter));
		chapter.findViewById(R.id.favoratbut).performClick();
		assertEquals(R.drawable.favoon, star(chapter));

		SingleMenuItemFavorate list = favourites(chapter);
		assertEquals("النشأة", rowName(list, 0));
		SingleMenuItemActivityForFavorate reader = tapFavourite(list, 0);
		assertEquals("النشأة", text(reader, R.id.name_label));
		assertEquals("فصل بلا أقسام فيه نص ملون", text(reader, R.id.description_label));
		// Saving the chapter must not mark the first chapter's first sub-item; a fresh reader for
		// that sub-item shows the star off.
		assertEquals(R.drawable.favooff, star(firstReader()));
	}

	@Test
	public void tapInAFilteredListOpensTheTappedFavourite() {
		SingleMenuItemFavorate list = twoFavourites();
		search(list, "الرضاعة");
		// After filtering, the second item sits at position 0, and the tap must open that item,
		// not the first row of the unfiltered list.
		SingleMenuItemActivityForFavorate reader = tapFavourite(list, 0);
		assertTrue(text(reader, R.id.description_label).startsWith("الرضاعة\n"));
	}
}
