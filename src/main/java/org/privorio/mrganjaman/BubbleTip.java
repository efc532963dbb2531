package org.privorio.mrganjaman;

import android.graphics.Color;
import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.text.Text;

/**
 * Holds information about Bubble tip texts
 */
public class BubbleTip {
    private int mX, mY;
    public boolean mOld;
    private float mAge;
    public Text mSprite;
    /**
     * Static, so every bubble attaches to the scene of whichever activity called Initialize last;
     * Initialize must run before the first Add or the constructor fails on a null activity.
     */
    private static BaseActivity mActivity;
    private static List<BubbleTip> bubbles = new ArrayList<BubbleTip>();

    public static void Initialize(BaseActivity activity) {
        mActivity = activity;
    }

    /**
     * The color is an Android packed int; the constructor splits it into red, green and blue
     * channels of 0 to 1.
     */
    public static void Add(int x, int y, String text, int color) {
        BubbleTip b = new BubbleTip(x, y, text, color);
        bubbles.add(b);
    }

    /**
     * Only drops the list; the Text sprites stay attached to the scene unless the scene is cleared
     * separately.
     */
    public static void RemoveBubbles(){
        bubbles.clear();
    }

    /**
     * Updates bubble tips
     * @param pSecondsElapsed
     */
    public static void UpdateBubbles(float pSecondsElapsed) {
        // Removing by index inside this loop shifts the next element into slot i, so that element
        // is not updated until the next frame.
        for (int i=0; i<bubbles.size(); i++) {
            BubbleTip b = bubbles.get(i);
            b.Update(pSecondsElapsed);
            if(b.mOld){
                mActivity.getScene().detachChild(b.mSprite);
                bubbles.remove(i);
            }
        }

    }

    /**
     * Attaches to the scene right away, so it must run after the scene exists.
     */
    public BubbleTip(int x, int y, String text, int color) {
        mX = x; mY = y;
        mSprite = new Text(mX, mY, FontManager.mAdvertFont, text);
        mSprite.setColor(Color.red(color)/255f, Color.green(color)/255f, Color.blue(color)/255f);
        mOld=false;
        mAge = 0f;

        mSprite.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        // Over 5 seconds the text drifts 80 pixels up, centred horizontally on x, while fading to
        // fully transparent.
        mSprite.registerEntityModifier(new MoveModifier(5f, mX-mSprite.getWidth()/2, mX-mSprite.getWidth()/2, mY, mY - 80));
        mSprite.registerEntityModifier(new AlphaModifier(5f, 1f, 0f));

        mActivity.getScene().attachChild(mSprite);

    }

    private void Remove(){
        mActivity.getScene().detachChild(mSprite);
    }

    private void Update(float pSecondsElapsed){
        // mAge grows by 0.3 per second, so it passes 1 after about 3.3 seconds; the bubble is
        // detached before the 5-second fade finishes.
        mAge = mAge + (pSecondsElapsed*0.3f);
        if(mAge > 1) mOld=true;
    }
}
