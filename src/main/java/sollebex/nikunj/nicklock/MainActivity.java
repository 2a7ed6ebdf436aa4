/*
 * Hosts the app's main screen: a toolbar with an animated burger/arrow icon, a navigation drawer,
 * and a content area whose fragments are swapped in and out. onCreate applies the theme position
 * read from s, inflates the layout, sets up the toolbar and drawer, shows FragmentMain as the
 * root, and starts AppPromotions with this activity as its AdsTaker. Drawer items open fragments
 * through ChangeFromNavFragment and changeSupportFragment, which push a back stack entry and lock
 * the drawer, or they open dialogs and store links. The fm field is assigned by each transaction
 * method, and back handling, the toolbar icon and getFragmentCount read it afterwards.
 */
package sollebex.nikunj.nicklock;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.util.List;

import knocklock.applock.loker.R;

import sollebex.nikunj.nicklock.adapter.IntruderAdapter;
import sollebex.nikunj.nicklock.detectors.AppPromotions;
import sollebex.nikunj.nicklock.fragment.ChangePassword_new;
import sollebex.nikunj.nicklock.fragment.FeedbackFragment;
import sollebex.nikunj.nicklock.fragment.FragmentMain;
import sollebex.nikunj.nicklock.fragment.FragmentSetting;
import sollebex.nikunj.nicklock.interfaces.AdsTaker;
import sollebex.nikunj.nicklock.util.General;
import sollebex.nikunj.nicklock.util.L;
import sollebex.nikunj.nicklock.util.S;
import sollebex.nikunj.nicklock.util.SeviceChecker;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, CompoundButton.OnCheckedChangeListener, ViewPropertyAnimatorListener, AdsTaker {

    /**
     * Created anew by each loadads call; its listener decides when the settings screen opens.
     */
    com.google.android.gms.ads.InterstitialAd interstitialAds;
    Runnable mPendingRunnable;
    Handler mHandler;
    FragmentManager fm;
    FragmentTransaction ft;
    TextView tv_account;
    S s;
    Dialog dialog;
    InterstitialAd interstitialAd;
    ProgressDialog dilogads;
    /**
     * True when a fragment change began with the drawer visible; onDrawerClosed reads it once to
     * turn the icon into the arrow, then clears it.
     */
    boolean fromNavigation = false;
    DrawerLayout drawer;
    NavigationView navigationView;
    Toolbar toolbar;
    Switch switchCompat;
    SharedPreferences preferences;
    /**
     * Set while the drawer is open, so the closing slide carries the icon transformation on from 1
     * toward 2 instead of running back to 0.
     */
    private boolean direction;

    public WindowManager windowManager;
    /**
     * Package names delivered by onFirstAd and onSecondAd, used by openinPlay for the two promoted
     * drawer items; each stays null until its callback arrives.
     */
    String pkg1, pkg2;

    /**
     * Only valid after initToolbar has installed a MaterialMenuDrawable as the navigation icon;
     * any other icon makes this cast throw ClassCastException.
     */
    private static MaterialMenuDrawable getMaterialMenu(Toolbar toolbar) {
        return (MaterialMenuDrawable) toolbar.getNavigationIcon();
    }

    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_intersial_id));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        interstitialAd.loadAd();
    }


    /**
     * Called 1000 ms after the settings item shows dilogads; on load failure, and after a loaded
     * ad is closed, FragmentSetting is opened.
     */
    public void loadads() {
        interstitialAds = new com.google.android.gms.ads.InterstitialAd(getBaseContext());
        interstitialAds.setAdUnitId(getResources().getString(R.string.intersial_id));
        AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
        interstitialAds.loadAd(adRequest);
        interstitialAds.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                // Shows the ad and dismisses the progress dialog; closing the ad later leads to
                // the settings fragment through onAdClosed.
                if (interstitialAds.isLoaded()) {
                    interstitialAds.show();
                    dilogads.dismiss();
                }
            }

            @Override
            public void onAdClosed() {
                Log.e("aaaaa", "aaaa");
                ChangeFromNavFragment(new FragmentSetting(), true);
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // Without an ad the settings screen still opens, so the tap is not lost; the error
                // code is only logged.
                Log.e("aaaaa", "aaaa" + i);
                ChangeFromNavFragment(new FragmentSetting(), true);
                dilogads.dismiss();
                super.onAdFailedToLoad(i);
            }
        });
    }

    /**
     * Returns the first visible fragment in fm's list, or null when the list is null, empty or
     * holds no visible fragment.
     */
    public Fragment getVisibleFragment() {
        List<Fragment> fragments = fm.getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.isVisible()) return fragment;
            }
        }
        return null;
    }

    @Override
    protected void onStop() {
        // Dismissing the rate dialog first keeps its window from outliving the activity; finish
        // then ends the activity on every stop, so coming back runs onCreate again, and the zero
        // animations suppress the exit transition.
        super.onStop();
        Log.e("nikss", "stop");
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        this.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: s must exist before updatecolor reads the theme position, setTheme only
        // applies before setContentView, and initToolbar must run before initNavigationDrawer
        // because updatenavigationmenu colors the toolbar and the drawer listener animates its
        // icon.
        s = new S(this);
        updatecolor(false);
        setContentView(R.layout.activity_main);
        SeviceChecker.serviceStart(this);

        mHandler = new Handler();
        initToolbar();
        initNavigationDrawer();
        // The root fragment goes in without a back stack entry, which leaves the drawer unlocked.
        changeSupportFragment(new FragmentMain(), false);
        new AppPromotions(this, this);

    }

    private void initNavigationDrawer() {
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(final View drawerView, final float slideOffset) {
                // While opening, slideOffset runs 0 to 1 and the icon goes from burger to arrow;
                // once opened, direction is true, so closing maps slideOffset 1 to 0 onto 1 to 2,
                // for example 0.25 gives 1.75, and the icon keeps moving forward instead of
                // reversing.
                getMaterialMenu(toolbar).setTransformationOffset(MaterialMenuDrawable.AnimationState.BURGER_ARROW, direction ? 2 - slideOffset : slideOffset);
            }

            @Override
            public void onDrawerOpened(final View drawerView) {
                direction = true;
            }

            @Override
            public void onDrawerClosed(final View drawerView) {
                // Posting and then nulling the pending runnable makes it run once, after the
                // drawer has fully closed.
                if (mPendingRunnable != null) {
                    mHandler.post(mPendingRunnable);
                    mPendingRunnable = null;
                }
                // Only changes that started with the drawer visible turn the icon to the arrow
                // here, once the closing animation has ended.
                if (fromNavigation) {
                    fromNavigation = false;
                    setNavigationToogle(MaterialMenuDrawable.IconState.ARROW);
                }
                direction = false;
            }
        });

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(MainActivity.this);
        // The app-state switch is the action view of the nav_app_state menu item, so toggling it
        // goes through onCheckedChanged rather than onNavigationItemSelected.
        switchCompat = (Switch) navigationView.getMenu().findItem(R.id.nav_app_state).getActionView();
        tv_account = navigationView.getHeaderView(0).findViewById(R.id.tv_account);
        tv_account.setText(s.getEmail());
        updatenavigationmenu();
        // The saved state is set before the listener is attached, so restoring it does not call
        // onCheckedChanged and write the value back.
        setCheckSwitch(s.getAppState());
        switchCompat.setOnCheckedChangeListener(MainActivity.this);

    }

    /**
     * Marks the change as coming from the drawer, then swaps the fragment 300 ms later; when the
     * drawer has already closed (Settings, after the ad), the icon turns to the arrow at once.
     */
    public void ChangeFromNavFragment(final Fragment frag, final Boolean addToStack) {
        // From the drawer menu this is true, because onNavigationItemSelected closes the drawer
        // only after this call returns; the ad path runs with the drawer closed and gets the arrow
        // straight away.
        fromNavigation = drawer.isDrawerVisible(GravityCompat.START);
        if (!fromNavigation)
            setNavigationToogle(MaterialMenuDrawable.IconState.ARROW);
        // The delay lets the drawer's closing slide run before the transaction starts;
        // changeSupportFragment still closes the drawer if it is open.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                changeSupportFragment(frag, addToStack);
            }
        }, 300);
    }

    /**
     * Replaces whatever is in content_main. With addToStack, the change animates, can be undone
     * with Back, and locks the drawer shut so only the toolbar arrow or Back leaves it; without
     * it, the drawer is unlocked again. commitAllowingStateLoss lets delayed handler calls commit
     * even after state has been saved, at the cost that such a transaction may not survive a
     * restore.
     */
    public void changeSupportFragment(Fragment frag, Boolean addToStack) {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
        fm = getSupportFragmentManager();
        ft = fm.beginTransaction();

        if (addToStack) {
            ft.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                    R.anim.enter_from_left, R.anim.exit_to_right);
        }
        ft.replace(R.id.content_main, frag);
        if (addToStack) {
            ft.addToBackStack(null);
            lockDrawer(true);
        } else {
            lockDrawer(false);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Detaching and reattaching the same fragment rebuilds its view in place without adding a back
     * stack entry.
     */
    public void refeshFragment(Fragment frag) {
        fm = getSupportFragmentManager();
        ft = fm.beginTransaction();
        // With optimization off, the detach and attach are not collapsed into a no-op, so the view
        // really is destroyed and recreated.
        ft.setAllowOptimization(false);

        ft.detach(frag).attach(frag).commitAllowingStateLoss();

    }

    public void lockDrawer(boolean locked) {
        if (locked) {
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    public void setCheckSwitch(boolean check) {
        switchCompat.setChecked(check);
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(new MaterialMenuDrawable(this, Color.WHITE, MaterialMenuDrawable.Stroke.THIN));
        toolbar.setNavigationOnClickListener(new ToogleListner());
    }
    /**
     * Set by the first Back at the root and cleared by a timer 2000 ms later; a second Back within
     * that window exits.
     */
    boolean doubleBackToExitPressedOnce = false;
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. With fragments on the back stack it pops one; only at
        // the root does it ask for a second press. For example, Back at 0 ms shows the snackbar
        // and Back at 1500 ms exits, while a second Back at 2500 ms shows the snackbar again.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
            } else {
                if (fm.getBackStackEntryCount() == 0) {
                    this.doubleBackToExitPressedOnce = true;
                                Snackbar snackbar = Snackbar.make(findViewById(R.id.content_main), "Please click BACK again to exit", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                                snackbar.setActionTextColor(getResources().getColor(android.R.color.white));
                                snackbar.show();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            doubleBackToExitPressedOnce = false;
                        }
                    }, 2000);
                } else {
                    super.onBackPressed();
                }
            }
        }
    }

    /**
     * Popping with a null name and POP_BACK_STACK_INCLUSIVE clears every entry, back to the root
     * fragment; fm must already be set, which onCreate's first transaction ensures.
     */
    public void removeallFragment() {
        this.fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    protected int getFragmentCount() {
        return fm.getBackStackEntryCount();
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // The state row is driven by its switch, so selecting the row itself does nothing here.
        if (id == R.id.nav_app_state) {

        } else if (id == R.id.nav_setting) {

            // Settings opens only after the ad step: the progress dialog is shown now,
            // LoadAdsRunnable starts loadads 1000 ms later, and its listener opens
            // FragmentSetting.
            dilogads = ProgressDialog.show(MainActivity.this, "Please Wait", "Ad loads");
            new Handler().postDelayed(new LoadAdsRunnable(), 1000);


        } else if (id == R.id.nav_password) {
            ChangeFromNavFragment(new ChangePassword_new(), true);
        } else if (id == R.id.nav_feedback) {
            ChangeFromNavFragment(new FeedbackFragment(), true);
        } else if (id == R.id.nav_rate) {
            showRateUs();
        } else if (id == R.id.nav_ads1) {
            openinPlay(pkg1);
        } else if (id == R.id.nav_ads2) {
            openinPlay(pkg2);
        }
        // Every item closes the drawer; returning true marks the item as selected.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Asks for confirmation, then tries the Play Store app's market URI; if no activity handles
     * it, the ActivityNotFoundException path opens the web page for the same package.
     */
    private void openinPlay(final String packagename) {
        new AlertDialog.Builder(MainActivity.this)
                .setCancelable(true)
                .setMessage("Are you want to open play store ??")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packagename)));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packagename)));
                        }
                    }
                }).show();
    }


    class LoadAdsRunnable implements Runnable {
        @Override
        public void run() {
            loadads();
        }
    }

    private void showRateUs() {
        // Kept in the dialog field so onStop can dismiss it.
        dialog = new Dialog(MainActivity.this);
        // requestFeature has to come before setContentView or the window throws; the transparent
        // background leaves only rate_layout's own drawing visible.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.rate_layout);
        // Sized after setContentView, so the window wraps the inflated layout.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        Window window = dialog.getWindow();
        AppCompatButton rate_later = window.findViewById(R.id.rate_later);
        AppCompatButton rate_now = window.findViewById(R.id.rate_now);

        rate_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        rate_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                General.openplaystore(MainActivity.this);
            }
        });
        dialog.show();
    }

    public void setNavigationToogle(MaterialMenuDrawable.IconState state) {
        getMaterialMenu(toolbar).animateIconState(state);
    }

    /**
     * Positions 0 to 11 select a NoActionBar theme, and any other value leaves the current theme.
     * onCreate passes false because the navigation view does not exist before setContentView, and
     * setTheme only affects views inflated afterwards.
     */
    public void updatecolor(boolean updateMenu) {

        int pos = s.getThemePosition();
        switch (pos) {
            case 0:
                this.setTheme(R.style.AppTheme_NoActionBar);
                break;
            case 1:
                this.setTheme(R.style.AppTheme_NoActionBar_One);
                break;
            case 2:
                this.setTheme(R.style.AppTheme_NoActionBar_two);
                break;
            case 3:
                this.setTheme(R.style.AppTheme_NoActionBar_three);
                break;
            case 4:
                this.setTheme(R.style.AppTheme_NoActionBar_four);
                break;
            case 5:
                this.setTheme(R.style.AppTheme_NoActionBar_five);
                break;
            case 6:
                this.setTheme(R.style.AppTheme_NoActionBar_six);
                break;
            case 7:
                this.setTheme(R.style.AppTheme_NoActionBar_seven);
                break;
            case 8:
                this.setTheme(R.style.AppTheme_NoActionBar_eight);
                break;
            case 9:
                this.setTheme(R.style.AppTheme_NoActionBar_nine);
                break;
            case 10:
                this.setTheme(R.style.AppTheme_NoActionBar_ten);
                break;
            case 11:
                this.setTheme(R.style.AppTheme_NoActionBar_11);
                break;
        }
        if (updateMenu)
            updatenavigationmenu();
    }

    private void updatenavigationmenu() {
        // The string must be one Color.parseColor accepts, such as #RRGGBB, or it throws
        // IllegalArgumentException; the same color tints the menu, the drawer header and the
        // toolbar.
        String color = s.getthemecolor();
        navigationView.setItemIconTintList(ColorStateList.valueOf(Color.parseColor(color)));
        navigationView.setItemTextColor(ColorStateList.valueOf(Color.parseColor(color)));
        LinearLayout layout = navigationView.getHeaderView(0).findViewById(R.id.nav_header);
        layout.setBackgroundColor(Color.parseColor(color));
        toolbar.setBackgroundColor(Color.parseColor(color));
        // Switch thumb and track tint lists need API 23. ColorStateList takes the first state set
        // that matches, so the empty catch-all set comes last: a checked thumb gets the theme
        // color and any other thumb white, while an unchecked track is gray and a checked one
        // takes the theme color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_checked},
                    new int[]{}
            };
            int[][] trackStateSet = new int[][]{
                    new int[]{-android.R.attr.state_checked},
                    new int[]{}
            };
            int[] thumbColors = new int[]{
                    Color.parseColor(color),
                    Color.WHITE
            };
            int[] trackColors = new int[]{
                    Color.GRAY,
                    Color.parseColor(color)
            };
            ColorStateList thumbStates = new ColorStateList(states, thumbColors);
            ColorStateList trackStates = new ColorStateList(trackStateSet, trackColors);
            switchCompat.setTrackTintList(trackStates);
            switchCompat.setTrackTintMode(PorterDuff.Mode.OVERLAY);
            switchCompat.setThumbTintList(thumbStates);
        } else {
            // Older versions get a drawable thumb with fixed ARGB constants that do not follow the
            // theme; the checked state is tested first, then disabled, then the catch-all.
            int colorChecked = 0xFF323E46;
            int colorUnCheck = 0xFF666666;
            int colorNormal = 0xFF333333;
            StateListDrawable thumbStates = new StateListDrawable();
            thumbStates.addState(new int[]{android.R.attr.state_checked}, new ColorDrawable(colorChecked));
            thumbStates.addState(new int[]{-android.R.attr.state_enabled}, new ColorDrawable(colorUnCheck));
            thumbStates.addState(new int[]{}, new ColorDrawable(colorNormal));
            switchCompat.setThumbDrawable(thumbStates);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the drawer switch's id is handled; its new state is written through s.setAppState.
        switch (buttonView.getId()) {
            case R.id.drawer_switch:
                if (isChecked) {
                    s.setAppState(true);
                } else {
                    s.setAppState(false);
                }
                break;
        }
    }

    /**
     * Works like changeSupportFragment with a back stack entry, but without custom animations and
     * with the holder's image as a shared element; the new fragment has to give its view the
     * transition name imageeee for the image to animate across.
     */
    public void changewithTransition(IntruderAdapter.Viewholder holder, Fragment frag) {

        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
        fm = getSupportFragmentManager();
        ft = fm.beginTransaction();
        ft.addSharedElement(holder.images, "imageeee");
        ft.replace(R.id.content_main, frag);
        ft.addToBackStack(null);
        lockDrawer(true);
        ft.commitAllowingStateLoss();

    }

    @Override
    public void onAnimationStart(View view) {

    }

    @Override
    public void onAnimationEnd(View view) {
        // Removing only a view that still has a parent avoids asking windowManager to remove one
        // that is no longer attached.
        if (view.getParent() != null) {
            windowManager.removeView(view);
        }
    }

    @Override
    public void onAnimationCancel(View view) {

    }

    /**
     * Renames the first promoted drawer item and keeps its package for openinPlay.
     */
    @Override
    public void onFirstAd(String Packagename, String appname) {
        L.e(Packagename + " : " + appname);
        navigationView.getMenu().findItem(R.id.nav_ads1).setTitle(appname);
        pkg1 = Packagename;
    }

    @Override
    public void onSecondAd(String Packagename, String appname) {
        navigationView.getMenu().findItem(R.id.nav_ads2).setTitle(appname);
        pkg2 = Packagename;
    }

    /**
     * With the burger icon, the tap toggles the drawer; whenever the back stack has entries, as
     * after any stacked fragment change, the tap acts as Back and pops one.
     */
    private class ToogleListner implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            MaterialMenuDrawable.IconState state = getMaterialMenu(toolbar).getIconState();
            if (state == MaterialMenuDrawable.IconState.BURGER) {
                if (!drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.openDrawer(GravityCompat.START);
                } else {
                    drawer.closeDrawer(GravityCompat.START);
                }
            }
            Log.e("entry", fm.getBackStackEntryCount() + ":");
            if (fm.getBackStackEntryCount() != 0)
                onBackPressed();
        }
    }
}
