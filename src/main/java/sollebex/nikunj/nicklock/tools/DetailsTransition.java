/*
 * Transition set for shared elements that moves, transforms and rescales an image as one
 * animation.
 */
package sollebex.nikunj.nicklock.tools;

import android.annotation.TargetApi;
import android.os.Build;
import android.transition.ChangeBounds;
import android.transition.ChangeImageTransform;
import android.transition.ChangeTransform;
import android.transition.TransitionSet;

/**
 * Shared-element transition into the intruder detail: bounds, transform and image matrix together.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class DetailsTransition extends TransitionSet {
    public DetailsTransition() {
        // ORDERING_TOGETHER runs all three child transitions at the same time instead of one after
        // another.
        setOrdering(ORDERING_TOGETHER);
        addTransition(new ChangeBounds())
                .addTransition(new ChangeTransform())
                .addTransition(new ChangeImageTransform());
    }
}
