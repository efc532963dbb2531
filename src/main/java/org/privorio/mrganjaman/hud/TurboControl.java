/*
 * Runs a HUD turbo button with a cooldown counter, all held in static state. Create builds the
 * sprite and a text label on it, sets a 60-second cooldown and calls Reset to start counting.
 * Update is called each frame: it shows the whole seconds left, or a green "T" when the cooldown
 * is over. A press and release on the ready button calls SetReset, which restarts the cooldown and
 * sets mTurboCounterRunnedSec to 15. Update then counts that value down to zero.
 */
package org.privorio.mrganjaman.hud;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.privorio.mrganjaman.BaseActivity;
import org.privorio.mrganjaman.FontManager;
import org.privorio.mrganjaman.Ticker;

public class TurboControl  {
	private static AnimatedSprite turboSprite;
	private static ChangeableText mTurboText;
	/**
	 * Absolute Ticker time, in milliseconds, at which turbo becomes ready again.
	 */
	private static long mTurboCounterTime;
	private static int mTurboTime;
	
	private static boolean buttonDown;
	
	/**
	 * Seconds of turbo still running; it is public so other code can read it, and Update lowers it
	 * toward zero.
	 */
	public static float mTurboCounterRunnedSec;
	

	public static void Create(BaseActivity activity) {
		buttonDown = false;
		mTurboCounterTime = 0;
		mTurboTime = 60;
		turboSprite = new AnimatedSprite(0, 0,
				activity.getTextureContainer().GetTiledTextureByName("txTurbo")){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				
				if (pSceneTouchEvent.isActionDown()) {
					// A release counts only if a press on this button came first.
					buttonDown = true;
					return true;
				}
				else if (pSceneTouchEvent.isActionUp())
				{
					if(buttonDown)
						SetReset();
					buttonDown = false;

					return true;
				}
				return true;
			}
		};
		
		turboSprite.setPosition(0, 80);
		
		turboSprite.setCurrentTileIndex(1);
		activity.mHUD.attachChild(turboSprite);
		activity.mHUD.registerTouchArea(turboSprite);
		
		// The last argument caps the text at 2 characters, which is enough for "60" down to "1"
		// and for "T".
		mTurboText = new ChangeableText(28, 30, 
				FontManager.mDefaultFont, mTurboTime+"",2);
				
		mTurboText.setScale(1.5f);
		turboSprite.attachChild(mTurboText);
		
		Reset();
	}
	

	public static void Hide()
	{
		turboSprite.setVisible(false);
	}

	public static void SetReset() {
		int turboOver = (int)((mTurboCounterTime-Ticker.getTime())/1000);
		// Turbo fires once the button shows "T", by the same test as Update; a press while the
		// counter shows a number is ignored.
		if(turboOver <= 0)
		{
			Reset();
			mTurboCounterRunnedSec = 15;
		}
	}

	public static void Reset() {
		// With mTurboTime at 60, the button becomes ready 60000 ms after this call.
		mTurboCounterTime = Ticker.getTime()+mTurboTime*1000;
		
		mTurboText.setColor(0.5f, 0.5f, 0.5f);
		turboSprite.setCurrentTileIndex(1);
	}

	public static void Update(float pSecondsElapsed) {
		// Integer division truncates, so 1999 ms left shows 1 and 999 ms left already gives 0 and
		// the ready look.
		int turboOver = (int)((mTurboCounterTime-Ticker.getTime())/1000);
		if(turboOver <= 0 && mTurboText.getText() != "T")
		{
			mTurboText.setText("T");
			CenterText();
			mTurboText.setColor(0, 0.9f, 0);
			turboSprite.setCurrentTileIndex(0);
		}
		else if(turboOver > 0)
		{
			mTurboText.setText(turboOver+"");
			CenterText();
		}
		
		// The running time is clamped at 0 so that a large frame step cannot leave it negative.
		if(mTurboCounterRunnedSec > 0)
		{
			mTurboCounterRunnedSec -= pSecondsElapsed;
			if(mTurboCounterRunnedSec < 0)
				mTurboCounterRunnedSec = 0;
		}
	}

	private static void CenterText() {

		float w = mTurboText.getWidthScaled();
		// Centers the text on x 44 inside the sprite; text 30 wide is placed at x 29.
		mTurboText.setPosition(44-w/2.0f, 30);

	}

}
