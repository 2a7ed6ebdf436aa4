/*
 * Shows a preview of the lock screen with the stored PIN and a clock updated every second, and
 * opens SetupTryFragment when ic_try is tapped. init reads the PIN from s, shows the time in 24-
 * or 12-hour form per the device setting, and starts a self-reposting Runnable on timerHandler
 * that rewrites the time and two minute digits; onStop removes it and onStart posts it again.
 */
package sollebex.nikunj.nicklock.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import knocklock.applock.loker.R;

import sollebex.nikunj.nicklock.util.L;

public class SetupTest extends SetupBaseFragment implements View.OnClickListener{

    @BindView(R.id.tv_demo_pin)TextView tv_demo_pin;
    @BindView(R.id.tv_demo_time)TextView tv_demo_time;
    @BindView(R.id.tv_pass_1)TextView tv_pass_1;
    @BindView(R.id.ic_try)LinearLayout ic_try;
    @BindView(R.id.tv_pass_2)TextView tv_pass_2;
    @BindView(R.id.tv_pass_3)TextView tv_pass_3;
    @BindView(R.id.tv_pass_4)TextView tv_pass_4;
    @BindView(R.id.tv_pass_5)TextView tv_pass_5;
    @BindView(R.id.tv_pass_6)TextView tv_pass_6;
    @BindView(R.id.tv_pass_7)TextView tv_pass_7;
    @BindView(R.id.tv_pass_8)TextView tv_pass_8;
    @BindView(R.id.iv_bg)ImageView iv_bg;
    /**
     * Read once in init from the device setting; picks fulltime or halftime for every tick.
     */
    boolean is24hour;
    SimpleDateFormat halftime;
    SimpleDateFormat fulltime;
    Calendar c;
    Handler timerHandler;
    Runnable updater;

    @Override
    protected int layout() {
        return R.layout.setuptest;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        ic_try.setOnClickListener(this);
        is24hour= DateFormat.is24HourFormat(activity);
        c= Calendar.getInstance();
        halftime= new SimpleDateFormat("hh:mm");
        fulltime= new SimpleDateFormat("HH:mm");
        String temp=getTempPin();
        tv_demo_pin.setText(temp);
        if (is24hour)
            tv_demo_time.setText(fulltime.format(c.getTime()));
        else
            tv_demo_time.setText(halftime.format(c.getTime()));
        updateTime();
        updatePin(temp);
    }

    private void updatePin(String temp) {
        // the demo shows the four pin digits only when a full pin is available
        if (temp.length() < 4)
            return;

        // Only the first four characters are shown; any beyond them are ignored.
        tv_pass_1.setText(""+temp.charAt(0));
        tv_pass_2.setText(""+temp.charAt(1));
        tv_pass_3.setText(""+temp.charAt(2));
        tv_pass_4.setText(""+temp.charAt(3));

    }
    /**
     * The stored pin's digits, e.g. "1204"; empty when no pin is stored, and updatePin then leaves
     * the four pin digit views unchanged.
     */
    private String getTempPin(){
        String temp=TextUtils.join("", s.getTempPin());
        L.e("temp :"+temp);
        return temp;
    }

    @Override
    protected void setActionBar() {

    }




    /**
     * Creates the Handler and Runnable that onStart and onStop use, then posts the first tick at
     * once; each run posts the next tick 1000 ms later.
     */
    void updateTime() {
        timerHandler = new Handler();
        updater = new Runnable() {
            @Override
            public void run() {
                c= Calendar.getInstance();
                // Both patterns yield five characters, e.g. "09:41" at 9:41, whose indexes 3 and 4
                // hold the minute digits '4' and '1' used below.
                String currenttime=(is24hour ? fulltime : halftime).format(c.getTime());
                tv_demo_time.setText(currenttime);
                timerHandler.postDelayed(updater, 1000);
                // minute digits of the current time
                tv_pass_5.setText(""+currenttime.charAt(3));
                tv_pass_6.setText(""+currenttime.charAt(4));
            }
        };
        timerHandler.post(updater);
    }



    @Override
    public void onStart() {
        // timerHandler and updater are set in init, which onCreateView runs before onStart, so
        // they are not null here.
        super.onStart();
        // Restarts the ticking that onStop removed; removing first keeps a single loop.
        timerHandler.removeCallbacks(updater);
        timerHandler.post(updater);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the ticking so it does not write to views after the screen stops; onStart
        // restarts it.
        timerHandler.removeCallbacks(updater);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ic_try:

                activity.changeSupportFragment(new SetupTryFragment(),true,true);
                break;
        }
    }



}
