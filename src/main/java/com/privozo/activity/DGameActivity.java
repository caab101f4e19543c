// Placeholder: the game screen that StartupAvtivity starts. The game engine and its scenes are not
// part of this project, so this screen shows one view filled with a solid colour.
package com.privozo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class DGameActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View placeholder = new View(this);
		placeholder.setBackgroundColor(0xff2e7d32);
		setContentView(placeholder);
	}
}
