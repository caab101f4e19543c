/*
 * Shows a privacy-consent screen before the game activity, or skips it once consent is stored. On
 * creation, check reads the "isfer" flag from the "is" preferences. If the flag is true (including
 * first launch), it builds the panel in code. Otherwise it goes straight to startGame. Agreeing
 * stores false and starts the game, while disagreeing kills the process. The language link flips a
 * shared index and refreshes every label from parallel two-entry lists.
 */
package com.privozo.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Process;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StartupAvtivity extends Activity {

	/**
	 * Index 0 holds the Chinese text and index 1 the English; every list here must keep that order
	 * and length, because setLanguageText reads the same index from all of them. Each %1$s refers
	 * to the first format argument, so both links in a text get the same url.
	 */
	private List<String> privacyContentList = new ArrayList<>(
			Arrays.asList(
					"亲爱的用户，感谢您体验本游戏。为了给您提供更优质的游戏体验，我们将会使用您的个人信息，并按法律法规要求，采取严格的安全保护措施，保护您的个人隐私。在此，我们郑重提醒您:" +
							"<br><br>" +
							"1.请您在使用游戏前，务必仔细阅读、充分理解<a href='%1$s'>《隐私政策》</a>，当您点击同意并进入时，即表示您已理解并同意该条款内容，该条款将对您产生法律约束力。如您不同意，将无法进入游戏。" +
							"<br><br>" +
							"2.本游戏内嵌了第三方SDK，用于提供和优化我们的服务。这些第三方SDK在配合我们向您提供更全面的服务时，可能会收集您的个人信息。具体第三方SDK及信息收集内容请详见" +
							"<a href='%1$s'>《隐私政策》</a>第三方SDK一部分。" +
							"<br><br>" +
							"3.我们尊重您的选择权，您可随时访问、更正、删除您的个人信息或获取您的个人信息副本，我们也在隐私政策中为您提供注销账户和更正信息渠道。",
					"Dear user, thank you for experiencing this game. In order to provide you with a better gaming experience, we will use your personal information and take strict security measures in accordance with laws and regulations to protect your personal privacy. Here, we solemnly remind you:\n" +
							"\n" +
							"<br><br>1. Before using the game, please read and fully understand the <a href='%1$s'>Privacy Policy</a>\n" +
							"\n" +
							"When you click 'agree and enter', it means that you have understood and agreed to the content of the terms, which will be legally binding on you. If you do not agree, you will not be able to enter the game\n" +
							"\n" +
							"<br><br>2. This game is embedded with third-party SDKs to provide and optimize our services. These third-party SDKs may collect your personal information when cooperating with us to provide you with more comprehensive services. Please refer to the specific third-party SDKs and information collection content for details\n" +
							"\n" +
							"Open the <a href='%1$s'>Privacy Policy</a> section of the third-party SDK\n" +
							"\n" +
							"<br><br>3. We respect your right to choose. You can access, correct, delete your personal information or obtain a copy of your personal information at any time. We also provide you with channels for account cancellation and information correction in our privacy policy"
			)
	);

	private List<String> titleList = new ArrayList<>(Arrays.asList("隐私政策提示","Privacy Policy Tips"));

	private List<String> cancelList = new ArrayList<>(
			Arrays.asList("不同意","Disagree")
	);

	private List<String> confirmList = new ArrayList<>(
			Arrays.asList("同意并进入","Agree And Enter")
	);

	/**
	 * Each entry names the other language, so while the Chinese text (index 0) is shown, the link
	 * reads "English", and the reverse.
	 */
	private List<String> switchLanguageList = new ArrayList<>(
			Arrays.asList("English","中文")
	);

	/**
	 * Assigned only in check when the panel is shown; the confirm listener relies on it, so it is
	 * set whenever the panel exists.
	 */
	private SharedPreferences.Editor editor;

	TextView titleView;
	TextView contentView;
	TextView exitGameView;
	TextView confirmView;
	TextView switchLanguageView;
	/**
	 * Holds only 0 or 1; starting at 0 means the panel opens in Chinese.
	 */
	int index = 0;

	String url = "https://policy.example:999/public/privacy.html";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		check();
	}

	/**
	 * Builds a vertical tree whose three children split the height by weight 1:8:1 (title area,
	 * scrolling text, button row), each with height 0 so weight decides the size. For example, the
	 * text gets 8 of 10 shares of the space inside the 40px padding.
	 */
	private void initPanel() {
		LinearLayout contentVer = new LinearLayout(this);
		LinearLayout.LayoutParams ver = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		contentVer.setOrientation(LinearLayout.VERTICAL);
		contentVer.setPadding(40, 40, 40, 40);
		contentVer.setBackgroundColor(Color.BLACK);
		this.setContentView(contentVer, ver);

		LinearLayout titlePanel = new LinearLayout(this);
		titlePanel.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams titlePanelLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f);


		switchLanguageView = new TextView(this);
		switchLanguageView.setPadding(10,0,10,0);
		// The language link and the title each take weight 1 inside the title panel, so they split
		// its height equally.
		LinearLayout.LayoutParams switchLanguageLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0, 1f);
		switchLanguageLP.gravity = Gravity.RIGHT;
		switchLanguageView.setGravity(Gravity.CENTER);
		switchLanguageView.setTextSize(20.0f);
		switchLanguageView.setTextColor(0xff54E0FE);
		titlePanel.addView(switchLanguageView,switchLanguageLP);


		titleView = new TextView(this);
		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, 0, 1f);
		titleParams.gravity = Gravity.CENTER;
		titleView.setTextSize(30.0f);
		titleView.setTextColor(Color.WHITE);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titlePanel.addView(titleView, titleParams);
		contentVer.addView(titlePanel, titlePanelLP);


		ScrollView contentScrollView = new ScrollView(this);
		LinearLayout.LayoutParams contentSVLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 8);
		// Keeps the scrollbar visible so the user can see the text runs past the screen.
		contentScrollView.setScrollbarFadingEnabled(false);
		contentScrollView.setLayoutParams(contentSVLP);

		LinearLayout contentLayout = new LinearLayout(this);
		contentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		contentView = new TextView(this);
		LinearLayout.LayoutParams contentLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		contentView.setTextColor(Color.WHITE );
		contentView.setTextSize(20.0f);
		contentView.setLayoutParams(contentLP);
		contentLayout.addView(contentView);

		contentScrollView.addView(contentLayout);
		contentVer.addView(contentScrollView);




		LinearLayout buttonHor = new LinearLayout(this);
		buttonHor.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams hor = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f);
		hor.gravity = Gravity.CENTER;
		buttonHor.setLayoutParams(hor);

		exitGameView = new TextView(this);
		// Both buttons have width 0 and weight 1, so they split the row equally after the 40px
		// right margin on this one.
		LinearLayout.LayoutParams button1LayoutParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
		button1LayoutParam.rightMargin = 40;
		button1LayoutParam.gravity = Gravity.CENTER;
		exitGameView.setBackgroundColor(Color.WHITE);
		exitGameView.setPadding(0, 40, 0, 40);
		exitGameView.setTextColor(Color.GRAY);
		exitGameView.setGravity(Gravity.CENTER);
		exitGameView.setTextSize(20.0f);
        exitGameView.setTypeface(Typeface.DEFAULT_BOLD);
        exitGameView.setLayoutParams(button1LayoutParam);
		buttonHor.addView(exitGameView);


		confirmView = new TextView(this);
		LinearLayout.LayoutParams button2LayoutParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
		button2LayoutParam.gravity = Gravity.CENTER;
		confirmView.setBackgroundColor(Color.WHITE);
		confirmView.setPadding(0, 40, 0, 40);
		confirmView.setTextColor(Color.BLACK);
		confirmView.setGravity(Gravity.CENTER);
		confirmView.setTextSize(20.0f);
        confirmView.setTypeface(Typeface.DEFAULT_BOLD);
        confirmView.setLayoutParams(button2LayoutParam);
		buttonHor.addView(confirmView);
		contentVer.addView(buttonHor);

		exitGameView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Nothing is written to preferences first, so the flag stays true and the panel
				// appears again on the next launch.
				Process.killProcess(Process.myPid());
			}
		});

		confirmView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Storing false makes check skip the panel on later launches. commit writes
				// synchronously, so the value is saved before startGame finishes this activity.
				editor.putBoolean("isfer", false);
				editor.commit();
				startGame();
			}
		});

		switchLanguageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles between the two list positions: 0 becomes 1 and 1 becomes 0.
				if (index == 0){
					index = 1;
				}else {
					index = 0;
				}
				setLanguageText();
			}
		});

		// Runs last because setLanguageText dereferences all five view fields created above.
		setLanguageText();
	}

	private void check() {
		SharedPreferences preferences = getSharedPreferences("is", Activity.MODE_PRIVATE);
		// A missing key yields true, so a fresh install or cleared data shows the panel.
		boolean isfer = preferences.getBoolean("isfer", true);

		// On consent the panel is built and the editor kept for the confirm click. Without
		// consent, no views are created and the game starts at once.
		if (isfer) {
			editor = preferences.edit();
			initPanel();
		} else {
			startGame();
		}
	}

	private void setLanguageText() {
		switchLanguageView.setText(switchLanguageList.get(index));
		titleView.setText(titleList.get(index));
		// String.format puts the url into each %1$s. Html.fromHtml then turns the anchors into
		// link spans and the br tags into line breaks; the plain newlines in the English text are
		// treated as whitespace.
		contentView.setText(Html.fromHtml(String.format(privacyContentList.get(index),url)));
		// Without LinkMovementMethod the link spans would render but taps on them would not open
		// the url.
		contentView.setMovementMethod(LinkMovementMethod.getInstance());
		exitGameView.setText(cancelList.get(index));
		confirmView.setText(confirmList.get(index));
	}

	void startGame () {
				// finish removes this screen so Back from the game does not return to the consent
				// panel.
				startActivity(new Intent(this, DGameActivity.class));
				finish();
	}
}
