/*
 * Start-up activity that hosts the setup or unlock fragment in main_lay. An empty stored knock
 * code means first start, so it shows Welcome1; otherwise it shows LockerFragment_new. Fragments
 * change through changeSupportFragment. Back works only while bc is true.
 */
package sollebex.nikunj.nicklock.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import knocklock.applock.loker.R;

import sollebex.nikunj.nicklock.fragment.LockerFragment_new;
import sollebex.nikunj.nicklock.fragment.Welcome1;
import sollebex.nikunj.nicklock.util.S;

/**
 * Launcher: first start sets up a knock code (Welcome1), later starts ask for it (LockerFragment_new).
 */
public class SetupActivity extends AppCompatActivity {

    /**
     * Whether back is honoured; FinalizeSetup clears it once setup is done.
     */
    public boolean bc = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);
        // Only on a fresh create; after a restart the restored fragment is kept instead of being
        // replaced.
        if (savedInstanceState == null) {
            boolean firstStart = new S(this).getTempPin().isEmpty();
            changeSupportFragment(firstStart ? new Welcome1() : new LockerFragment_new(), false, false);
        }
    }

    public void changeSupportFragment(Fragment frag, boolean addToStack, boolean animate) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The four animations are the enter, exit, pop-enter and pop-exit animations, so back
        // slides the other way.
        if (animate) {
            ft.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                    R.anim.enter_from_left, R.anim.exit_to_right);
        }
        // Replace rather than add, so main_lay only ever shows one fragment.
        ft.replace(R.id.main_lay, frag);
        if (addToStack)
            ft.addToBackStack(null);
        // Allows committing after state is saved, at the cost of losing this change if the
        // activity is then restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // When bc is false the back key is swallowed and nothing pops or closes.
        if (bc)
            super.onBackPressed();
    }
}
