/*
 * Robolectric tests that start the launcher's activity from the package manager's launch intent
 * and check its privacy prompt: the Chinese texts shown first, the language toggle, the policy
 * link and both buttons. Within one test, the same shared preferences carry over between launches,
 * so a second launch shows what the first button click saved.
 */
package com.privozo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Process;
import android.text.Spanned;
import android.text.style.URLSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class StartupAvtivityTest {

	/** Starts the activity that the manifest gives the launcher. */
	private StartupAvtivity launch() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.privozo.download");
		// setup() runs the activity through create, start and resume, so its views are bound
		// before any assertion reads them.
		return Robolectric.buildActivity(StartupAvtivity.class, intent).setup().get();
	}

	private SharedPreferences preferences() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("is", Activity.MODE_PRIVATE);
	}

	private void assertTexts(StartupAvtivity activity, String title, String label, String cancel, String confirm, String content) {
		assertEquals(title, activity.titleView.getText().toString());
		assertEquals(label, activity.switchLanguageView.getText().toString());
		assertEquals(cancel, activity.exitGameView.getText().toString());
		assertEquals(confirm, activity.confirmView.getText().toString());
		// The content is matched only by a substring, and it must also contain no '+' character.
		assertTrue(activity.contentView.getText().toString().contains(content));
		assertFalse(activity.contentView.getText().toString().contains("+"));
	}

	@Test
	public void firstLaunchShowsChinesePrompt() {
		StartupAvtivity activity = launch();
		assertTexts(activity, "隐私政策提示", "English", "不同意", "同意并进入", "《隐私政策》");
		assertFalse(activity.isFinishing());
	}

	@Test
	public void switchTurnsTextsToEnglishAndBack() {
		StartupAvtivity activity = launch();
		// Each click toggles the language, so the second click must restore every Chinese text.
		activity.switchLanguageView.performClick();
		assertTexts(activity, "Privacy Policy Tips", "中文", "Disagree", "Agree And Enter", "Privacy Policy section");
		activity.switchLanguageView.performClick();
		assertTexts(activity, "隐私政策提示", "English", "不同意", "同意并进入", "《隐私政策》");
	}

	@Test
	public void policyLinkOpensUrl() {
		StartupAvtivity activity = launch();
		URLSpan[] links = ((Spanned) activity.contentView.getText()).getSpans(0, activity.contentView.length(), URLSpan.class);
		// The content holds exactly two links, and the second one must open activity.url as an
		// ACTION_VIEW intent, which Robolectric records instead of starting.
		assertEquals(2, links.length);
		links[1].onClick(activity.contentView);
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals(activity.url, opened.getDataString());
	}

	@Test
	public void disagreeKillsProcessAndSavesNothing() {
		StartupAvtivity activity = launch();
		activity.exitGameView.performClick();
		// ShadowProcess records the kill, so the test JVM keeps running.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertFalse(preferences().contains("isfer"));
		// Relaunching with no started activity and the prompt shown again confirms that nothing
		// was saved.
		StartupAvtivity next = launch();
		assertNull(shadowOf(next).getNextStartedActivity());
		assertEquals("隐私政策提示", next.titleView.getText().toString());
	}

	@Test
	public void agreeSavesFlagAndStartsGame() {
		StartupAvtivity activity = launch();
		activity.confirmView.performClick();
		// The default of true makes this fail if the key is absent, so it proves that false was
		// stored.
		assertFalse(preferences().getBoolean("isfer", true));
		assertEquals(DGameActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());

		StartupAvtivity next = launch();
		// A null titleView shows that the prompt is never bound once the flag is false; the
		// activity goes straight to DGameActivity.
		assertNull(next.titleView);
		assertEquals(DGameActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
		assertTrue(next.isFinishing());
	}
}
