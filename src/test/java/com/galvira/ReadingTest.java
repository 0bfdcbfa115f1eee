/*
 * Walks the chapter lists and the reader screen. Lists opened from the menu show chapters as
 * groups and their sub-items as children. A tapped row opens SingleMenuItemActivity with extras
 * for the table, group, child and title. The reader tests cover coloured text, paging with buttons
 * that disable at the ends, zoom, copying, the title dialog, font choice kept in default
 * preferences, and sharing. Taps use flat positions, so a child's position depends on which groups
 * are expanded at the time.
 */
package com.galvira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ReadingTest extends AppTest {

	/**
	 * The first sub-item's title, a newline, then its text, exactly as the reader's body shows it.
	 */
	static final String FIRST_BODY = "عام الفيل\nنص تجريبي عن عام الفيل ومثال آخر";

	/** Taps the row at the list's flat position. */
	static void tapListRow(prophattwolist list, int position) {
		ExpandableListView view = list.findViewById(R.id.laptop_list);
		// Idling first lets the list lay out its rows, so getChildAt returns a view for the
		// position.
		shadowOf(Looper.getMainLooper()).idle();
		view.performItemClick(view.getChildAt(position), position, view.getItemIdAtPosition(position));
	}

	/** Taps the row at the list's flat position and returns the reader that it started. */
	static SingleMenuItemActivity tapRow(prophattwolist list, int position) {
		tapListRow(list, position);
		return next(list, SingleMenuItemActivity.class);
	}

	/** The reader of the first sub-item of the first chapter of part one. */
	static SingleMenuItemActivity firstReader() {
		prophattwolist list = tap(menu(), R.id.buttonfive, prophattwolist.class);
		// Expanding group 0 at flat position 0 puts its first child at flat position 1.
		tapListRow(list, 0);
		return tapRow(list, 1);
	}

	static String text(android.view.View on, int id) {
		return ((TextView) on.findViewById(id)).getText().toString();
	}

	static String text(android.app.Activity on, int id) {
		// Searching from the decor view lets any view in the activity's window be read by its id.
		return text(on.getWindow().getDecorView(), id);
	}

	@Test
	public void eachListShowsItsChaptersAndTheirSubItems() {
		Menu_Prophattwo menu = menu();
		int[] buttons = { R.id.buttonfive, R.id.buttontwo, R.id.buttonone };
		String[][] chapters = { { "المولد", "عام الفيل", "الرضاعة", "النشأة" },
				{ "البعثة", "نزول الوحي", "الدعوة السرية", "الهجرة" },
				{ "الغزوات", "غزوة بدر", "غزوة أحد", "الوفاة" } };
		for (int i = 0; i < buttons.length; i++) {
			prophattwolist list = tap(menu, buttons[i], prophattwolist.class);
			ExpandableListView view = list.findViewById(R.id.laptop_list);
			// This is the platform ExpandableListAdapter interface, so the checks run on whatever
			// adapter the list holds.
			ExpandableListAdapter adapter = view.getExpandableListAdapter();
			// Each of the three parts has two chapters: the first has two sub-items and the second
			// has none.
			assertEquals(2, adapter.getGroupCount());
			assertEquals(chapters[i][0], adapter.getGroup(0));
			assertEquals(2, adapter.getChildrenCount(0));
			assertEquals(chapters[i][1], adapter.getChild(0, 0));
			assertEquals(chapters[i][2], adapter.getChild(0, 1));
			assertEquals(chapters[i][3], adapter.getGroup(1));
			assertEquals(0, adapter.getChildrenCount(1));
			// With both groups collapsed, the second chapter's row is at flat position 1 and shows
			// its title in text1.
			TextView row = view.getChildAt(1).findViewById(android.R.id.text1);
			assertEquals(chapters[i][3], row.getText().toString());
		}
	}

	@Test
	public void chapterWithoutSubItemsAndSubItemOpenTheReader() {
		prophattwolist list = tap(menu(), R.id.buttonfive, prophattwolist.class);
		SingleMenuItemActivity chapter = tapRow(list, 1);
		Intent extras = chapter.getIntent();
		// The group index arrives as a string extra, together with the chapter title and part
		// one's table name.
		assertEquals("1", extras.getStringExtra("IDpressedgroup"));
		assertEquals("النشأة", extras.getStringExtra("title"));
		assertEquals("prophetone", extras.getStringExtra("getTableName"));
		assertEquals("النشأة", text(chapter, R.id.name_label));
		assertEquals("فصل بلا أقسام فيه نص ملون", text(chapter, R.id.description_label));

		// Expanding the first chapter shifts the rows: its second sub-item moves to flat position
		// 2, after the group row and the first child.
		tapListRow(list, 0);
		SingleMenuItemActivity subItem = tapRow(list, 2);
		extras = subItem.getIntent();
		assertEquals("0", extras.getStringExtra("IDpressedgroup"));
		assertEquals(1, extras.getIntExtra("IDpressedchild", -1));
		// The child index is an int extra, and the title extra holds the chapter's title, not the
		// sub-item's.
		assertEquals("المولد", extras.getStringExtra("title"));
		assertTrue(text(subItem, R.id.description_label).startsWith("الرضاعة\n"));
	}

	@Test
	public void readerShowsColouredTextAndPagesThroughSubItems() {
		SingleMenuItemActivity reader = firstReader();
		TextView body = reader.findViewById(R.id.description_label);
		assertEquals("المولد", text(reader, R.id.name_label));
		assertEquals(FIRST_BODY, body.getText().toString());
		ForegroundColorSpan[] colours = ((Spanned) body.getText()).getSpans(0, body.length(),
				ForegroundColorSpan.class);
		// The formatted body keeps three colour spans, and the first one is plain blue.
		assertEquals(3, colours.length);
		assertEquals(Color.BLUE, colours[0].getForegroundColor());

		android.view.View next = reader.findViewById(R.id.next);
		android.view.View previous = reader.findViewById(R.id.preveous);
		assertTrue(next.isEnabled());
		assertFalse(previous.isEnabled());
		next.performClick();
		assertTrue(body.getText().toString().startsWith("الرضاعة\n"));
		assertTrue(previous.isEnabled());
		next.performClick();
		// On the last of the two sub-items, next leaves the body unchanged and disables itself;
		// previous does the same at the start.
		assertTrue(body.getText().toString().startsWith("الرضاعة\n"));
		assertFalse(next.isEnabled());
		previous.performClick();
		assertEquals(FIRST_BODY, body.getText().toString());
		assertTrue(next.isEnabled());
		previous.performClick();
		assertEquals(FIRST_BODY, body.getText().toString());
		assertFalse(previous.isEnabled());
	}

	@Test
	public void readerZoomsCopiesShowsTheHintAndGoesHome() {
		SingleMenuItemActivity reader = firstReader();
		TextView body = reader.findViewById(R.id.description_label);
		float size = body.getTextSize();
		reader.findViewById(R.id.zoomout).performClick();
		assertEquals(size + 5, body.getTextSize(), 0.01);
		reader.findViewById(R.id.zoomin).performClick();
		// Zoom-in does not undo one step: it sets the size to 25 sp, converted to pixels with the
		// display metrics.
		assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 25,
				reader.getResources().getDisplayMetrics()), body.getTextSize(), 0.01);

		Selection.setSelection((Spannable) body.getText(), 5, 2);
		body.performClick();
		ClipboardManager clipboard = (ClipboardManager) reader.getSystemService(Context.CLIPBOARD_SERVICE);
		// Even with a reversed selection (5 back to 2), clicking the body copies the whole body to
		// the clipboard.
		assertEquals(FIRST_BODY, clipboard.getText().toString());

		reader.findViewById(R.id.name_label).performClick();
		// Clicking the title shows a dialog.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		tap(reader, R.id.homepage, Menu_Prophattwo.class);
		// The home button starts the menu and finishes the reader.
		assertTrue(reader.isFinishing());
	}

	@Test
	public void readerFontChoiceSetsTheTypefaceAndIsKeptForTheNextReader() {
		SingleMenuItemActivity reader = firstReader();
		TextView body = reader.findViewById(R.id.description_label);
		Button font = reader.findViewById(R.id.fontbutton);
		font.performClick();
		// The font choices appear in a popup window; Robolectric's application shadow returns the
		// latest one shown.
		shadowOf(reader.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.fontfour).performClick();
		// The body's typeface is compared for equality with one built from the same asset file.
		Typeface condensed = Typeface.createFromAsset(reader.getAssets(), "fonts/CONDENSED.TTF");
		assertEquals(condensed, body.getTypeface());
		// The choice is stored under the key getfont as the font's name, without the file
		// extension.
		assertEquals("CONDENSED", PreferenceManager.getDefaultSharedPreferences(reader)
				.getString("getfont", ""));
		assertTrue(font.isEnabled());

		// A reader opened later reads the stored choice and applies the same typeface.
		SingleMenuItemActivity nextReader = firstReader();
		assertEquals(condensed, ((TextView) nextReader.findViewById(R.id.description_label)).getTypeface());
	}

	@Test
	public void shareMessageCarriesTheTitleAndTheCopiedText() {
		SingleMenuItemActivity reader = firstReader();
		// Clicking the body copies it first, so the share screen has copied text to include.
		reader.findViewById(R.id.description_label).performClick();
		sendmessage share = tap(reader, R.id.opensms, sendmessage.class);
		assertEquals("المولد", text(share, R.id.messagetitle));
		String message = ((EditText) share.findViewById(R.id.messagebox)).getText().toString();
		// The message is the copied body, a newline, and then a fixed closing line.
		assertTrue(message.startsWith(FIRST_BODY + "\n"));
		assertTrue(message.endsWith("شركة نموذج للبرمجيات - مصر"));

		share.findViewById(R.id.sharmessage).performClick();
		// Share starts a chooser that wraps an ACTION_SEND plain-text intent, with the edited
		// message as its text and the title as its subject.
		Intent chooser = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(message, send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("المولد", send.getStringExtra(Intent.EXTRA_SUBJECT));
	}
}
