/*
 * Helper methods that animate views: a delayed reveal using the grow_from_middle animation, alpha
 * fades and background colour changes driven by ValueAnimator with ArgbEvaluator, and a short grow
 * effect on a selected view. Every method needs the context given to the constructor only to load
 * the animation resource.
 */
package welronex.anand.cambridgesubjects;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class animation {

    Context context;
    public animation(Context context) {
        this.context = context;
    }

    public void showItems(final View v, final int duration) {
        if(v==null){
            Log.e("animation","view ==null");
            return;
        }
        if(context==null){
            Log.e("animation","context == null");
            return;
        }

        // The view stays hidden until the delayed reveal, and the delay is duration times 100 ms,
        // so a duration of 3 waits 300 ms.
        v.setVisibility(View.INVISIBLE);
        // new Handler() binds to the calling thread's Looper, so this method must be called from a
        // thread that has one, such as the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                v.setVisibility(View.VISIBLE);
                v.startAnimation(AnimationUtils.loadAnimation(context, R.animator.grow_from_middle));
            }
        },duration*100);
    }

    public void animateAlpha(float toAlpha,int time, final View v) {
        if(v!=null){
            // Alpha is scaled to whole hundredths, for example 0.5 becomes 50, so a fade from 1.0
            // to 0.5 animates from 100 to 50 and ends at alpha 0.5.
            int a1 = (int) (100 * v.getAlpha());
            int a2 = (int) (100* toAlpha);
            ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), a1, a2);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The evaluator produces Integer values, which are divided by 100 here to turn
                    // them back into an alpha fraction.
                    int c = (int) animation.getAnimatedValue();
                    v.setAlpha(c / 100f);
                }
            });
            animator.setDuration(time);
            animator.start();
        }
    }

    public void animateColor(int fromColor, int toColor, int time, final View v) {
        if(v!=null){
            // fromColor and toColor are packed ARGB ints, and each animation frame sets the
            // interpolated colour as the view's background.
            ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int c = (int) animation.getAnimatedValue();
                    v.setBackgroundColor(c);
                }
            });
            animator.setDuration(time);
            animator.start();
        }
    }

    /**
     * Plays the same grow_from_middle resource as showItems, but over 200 ms and without hiding
     * the view first.
     */
    public void animateSelectView(View view) {
        Animation grow = AnimationUtils.loadAnimation(context, R.animator.grow_from_middle);
        grow.setDuration(200);
        view.startAnimation(grow);
    }

}
