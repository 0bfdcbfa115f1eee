package com.galvira;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.File;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the app as its user does: from the launcher entry on, one tap at a time. The working
 * directory stands in for the device's root, where DatabaseAdapter keeps its copy of Alserh.db;
 * each test starts from the shipped file.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void freshDatabase() {
		// The path is relative to the working directory. Deleting the copy makes the app start
		// again from the shipped file, so favourites saved by one test never reach the next.
		File databases = new File("data/data/com.galvira/databases");
		databases.mkdirs();
		new File(databases, "Alserh.db").delete();
	}

	static GalviraMain launch() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.galvira");
		// Starts from the manifest's launcher entry rather than naming the class, so a changed
		// launcher entry fails here.
		assertEquals(GalviraMain.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(GalviraMain.class, intent).setup().get();
	}

	static Menu_Prophattwo menu() {
		GalviraMain start = launch();
		return tap(start, R.id.mainlayout, Menu_Prophattwo.class);
	}

	/** Taps the view and opens the screen that the tap started, which must be of the given class. */
	static <T extends Activity> T tap(Activity on, int id, Class<T> next) {
		on.findViewById(id).performClick();
		return next(on, next);
	}

	static <T extends Activity> T next(Activity from, Class<T> cls) {
		// Each call takes the started intent off the queue, so repeated calls see the screens in
		// the order they were started.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(cls, intent).setup().get();
		// Runs work posted during start-up, such as filling lists and showing dialogs, before the
		// test reads the screen.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}
}
