/*
 * Last setup screen: it shows a completion layout and, after 1.5 seconds, opens MainActivity with
 * FLAG_ACTIVITY_CLEAR_TOP, plays a slide animation and finishes the setup activity. Destroying the
 * view first cancels that delayed jump.
 */
package sollebex.nikunj.nicklock.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import butterknife.BindView;

import knocklock.applock.loker.R;

import sollebex.nikunj.nicklock.MainActivity;

public class FinalizeSetup extends SetupBaseFragment {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    /**
     * Holds the delayed switch to the main screen; onDestroyView drops it.
     */
    Handler handler = new Handler();

    public FinalizeSetup() {
    }

    @Override
    protected int layout() {
        return R.layout.donesetup;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        activity.bc = false;


        // Example: if the view is destroyed at 1.0 s, the runnable scheduled for 1.5 s is removed
        // and never starts MainActivity.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(activity, MainActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                // Must follow startActivity so the custom transition replaces the default one for
                // this switch.
                activity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                activity.finish();
            }
        }, 1500);
    }

    @Override
    public void onDestroyView() {
        // A null token removes every pending runnable and message of this handler, not only the
        // switch posted in init.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    protected void setActionBar() {
    }

}
