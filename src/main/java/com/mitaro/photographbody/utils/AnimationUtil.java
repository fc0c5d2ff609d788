/*
 * Builds Android view animations that slide a view vertically while fading it, plus single
 * translate and alpha helpers. The paired in and out builders put a TranslateAnimation and an
 * AlphaAnimation into one AnimationSet with matching durations, so both run together once the
 * caller starts the returned Animation on a view. Every returned animation keeps its end state
 * after finishing, so an out animation leaves the view shifted and fully transparent until another
 * animation replaces it.
 */
package com.mitaro.photographbody.utils;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/**
 * Desc  : 动画工具
 */

public class AnimationUtil {

    /**
     * TranslateAnimation and AlphaAnimation below pass 800L directly, so these constants do not
     * change their duration.
     */
    public static final int ANIMATION_IN_TIME = 800;//入时间
    public static final int ANIMATION_OUT_TIME = 800;//出时间

    /**
     * Slides from the view's current place by distY pixels (positive is down) while alpha goes
     * from 1 to 0; only distY shapes the movement. For example, distY=300 ends 300px lower and
     * invisible.
     */
    public static Animation createOutAnimation(Context context, float offX, float distX, float offY, float distY) {
        //move that view while fading it out
        AnimationSet set = new AnimationSet(context, null);
        // fillAfter on the set holds the final offset and transparency; without it the view would
        // snap back, visible, when the animation ends.
        set.setFillAfter(true);
        TranslateAnimation translate = new TranslateAnimation(0.0F, 0.0F, 0.0F, distY);
        translate.setDuration(ANIMATION_OUT_TIME);
        set.addAnimation(translate);

        Animation alpha = new AlphaAnimation(1F, 0F);
        alpha.setDuration(ANIMATION_OUT_TIME);
        set.addAnimation(alpha);
        return set;
    }

    /**
     * Vertical move only, from the current place to distY pixels away, and held there after it
     * ends.
     */
    public static Animation TranslateAnimation(float distY){
        Animation translate = new TranslateAnimation(0F, 0F, 0F, distY);

        translate.setDuration(800L);
        translate.setFillAfter(true);

        return translate;
    }

    public static Animation AlphaAnimation(float startAlpha,float endAlpha){

        Animation alpha = new AlphaAnimation(startAlpha, endAlpha);
        alpha.setDuration(800L);
        alpha.setFillAfter(true);
        return alpha;
    }

    /**
     * Mirror of createOutAnimation: starts offY pixels away and transparent, then returns to the
     * layout position fully opaque; only offY shapes the movement. For example, offY=300 rises
     * from 300px below.
     */
    public static Animation createInAnimation(Context context, float offX, float distX, float offY,float distY){
        //move that view back while fading it in
        AnimationSet set = new AnimationSet(context, null);
        set.setFillAfter(true);
        TranslateAnimation translate = new TranslateAnimation(0.0F, 0.0F, offY,0.0F);
        translate.setDuration(ANIMATION_IN_TIME);
        set.addAnimation(translate);

        Animation alpha = new AlphaAnimation(0F, 1F);
        alpha.setDuration(ANIMATION_IN_TIME);
        set.addAnimation(alpha);
        return set;
    }


    /**
     * height is taken as the pixel offset below the view's layout position where the slide starts.
     */
    public static Animation createInAnimation(Context context, int height) {
        AnimationSet set = new AnimationSet(context, null);
        set.setFillAfter(true);
        //移动
        TranslateAnimation translate = new TranslateAnimation(0.0F, 0.0F, height, 0.0F);
        translate.setDuration(ANIMATION_IN_TIME);
        set.addAnimation(translate);

        Animation alpha = new AlphaAnimation(0F, 1.0F);
        alpha.setDuration(ANIMATION_IN_TIME);
        set.addAnimation(alpha);
        return set;
    }

    public static Animation createOutAnimation(Context context, int height) {
        AnimationSet set = new AnimationSet(context, null);
        set.setFillAfter(true);
        TranslateAnimation translate = new TranslateAnimation(0.0F, 0.0F, 0.0F, height);
        translate.setDuration(ANIMATION_OUT_TIME);
        set.addAnimation(translate);

        Animation alpha = new AlphaAnimation(1F, 0F);
        alpha.setDuration(ANIMATION_OUT_TIME);
        set.addAnimation(alpha);
        return set;
    }
}
