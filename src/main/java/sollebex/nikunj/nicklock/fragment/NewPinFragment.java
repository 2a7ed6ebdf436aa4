/*
 * Lets the user set a new four-digit PIN by entering it twice. Digit taps go through
 * KeyboardOnclick to manageText and addtoEditor, which append to pinentry or confirmPinentry
 * depending on isConfirm and fill one circle per digit. After the fourth digit of the first entry,
 * confirmHandler switches to the confirmation step. After the fourth digit of the confirmation,
 * CheckPassword compares the lists: on a match it stores the PIN and removes all fragments 500 ms
 * later; on a mismatch it shakes the dots and resets both entries after 700 ms. The back and
 * back-all buttons edit whichever list is current.
 */
package sollebex.nikunj.nicklock.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;

import knocklock.applock.loker.R;

import sollebex.nikunj.nicklock.util.L;

public class NewPinFragment extends BaseFragment implements View.OnClickListener  {

    @BindView(R.id.lay_main)
    RelativeLayout lay_main;
    @BindView(R.id.tv_pin)
    TextView tv_pin;
    @BindView(R.id.num_0)
    TextView num_0;
    @BindView(R.id.num_1)
    TextView num_1;
    @BindView(R.id.num_2)
    TextView num_2;
    @BindView(R.id.num_3)
    TextView num_3;
    @BindView(R.id.num_4)
    TextView num_4;
    @BindView(R.id.num_5)
    TextView num_5;
    @BindView(R.id.num_6)
    TextView num_6;
    @BindView(R.id.num_7)
    TextView num_7;
    @BindView(R.id.num_8)
    TextView num_8;
    @BindView(R.id.num_9)
    TextView num_9;
    @BindView(R.id.lay_pin)
    LinearLayout lay_pin;
    @BindView(R.id.iv_circle_1)
    ImageView iv_circle_1;
    @BindView(R.id.iv_circle_2)
    ImageView iv_circle_2;
    @BindView(R.id.iv_circle_3)
    ImageView iv_circle_3;
    @BindView(R.id.iv_circle_4)
    ImageView iv_circle_4;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.back_all)
    ImageView back_all;
    /**
     * Parsed once in init and reused for the background and both snackbar colours.
     */
    int color;
    KeyboardOnclick keyboard;
    /**
     * Played on the dot row when the confirmation does not match.
     */
    Animation shake;
    /**
     * Chooses which list keypad and back buttons edit: false while entering the PIN, true while
     * confirming it.
     */
    boolean isConfirm = false;
    /**
     * Set once a matching PIN is stored, so taps during the 500 ms before the fragments close are
     * ignored.
     */
    boolean inputLocked = false;

    /**
     * First entry, capped at four digits by manageText.
     */
    ArrayList<Integer> pinentry = new ArrayList<>();
    ArrayList<Integer> confirmPinentry = new ArrayList<>();

    @Override
    protected int layout() {
        return R.layout.changepinfragment;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        shake = AnimationUtils.loadAnimation(activity, R.anim.shake);
        // Color.parseColor throws IllegalArgumentException if the returned string is not a colour
        // format it understands.
        color = Color.parseColor(s.getthemecolor());
        lay_main.setBackgroundColor(color);


        // Must exist before setupUI runs, or the digit keys would get a null listener.
        keyboard = new KeyboardOnclick();
        inputLocked = false;
        setupUI();

        tv_pin.setText("Enter your New Pin");

    }

    @Override
    protected void setActionBar() {

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_all:{
                if(!inputLocked)
                    removeAll();
                break;
            }
            case R.id.back:{
                if(!inputLocked)
                    removeOne();
                break;
            }
        }
    }

    /**
     * Clears only the list for the current step, but resets all four circles, which show only that
     * step's digits.
     */
    private void removeAll(){
        if(isConfirm)
            confirmPinentry.clear();
        else
            pinentry.clear();

        ClearAllText();
    }

    /**
     * Each key's label is read as its digit, so a key labelled "7" adds 7. A non-numeric label
     * would throw NumberFormatException.
     */
    private class KeyboardOnclick implements View.OnClickListener {
        @Override
        public void onClick(View v) {if (!inputLocked)
            manageText(Integer.parseInt(((TextView) v).getText().toString()));
        }
    }

    /**
     * List.equals compares element by element in order, so [1,2,3,4] matches only [1,2,3,4];
     * [1,2,4,3] fails.
     */
    private void CheckPassword(){
        if(pinentry.equals(confirmPinentry)){
            inputLocked=true;
            // Stored as its digits, where ChangePinFragment and the lock screens read the PIN.
            ArrayList<String> pin = new ArrayList<>();
            // For example [0,4,2,7] becomes "0","4","2","7", keeping the leading zero that a
            // single integer would lose.
            for (Integer digit : pinentry)
                pin.add(String.valueOf(digit));
            s.setTempPin(pin);
            Snackbar snackbar = Snackbar.make(lay_main, "New Pin is Successfully Set", Snackbar.LENGTH_LONG);
            snackbar.getView().setBackgroundColor(color);
            snackbar.setActionTextColor(getResources().getColor(android.R.color.white));
            snackbar.show();
            // The 500 ms delay lets the success snackbar appear before all fragments are removed.
            new Handler().postDelayed(new Runnable() {
                public void run() {

                    inputLocked=false;
                    activity.removeallFragment();
                }
            }, 500);
            L.e("same");
        }else{
            // The shake and snackbar start at once, while resetpin clears the dots only 700 ms
            // later, so the filled dots are still visible while shaking.
            lay_pin.startAnimation(shake);
            resetpin();
            Snackbar snackbar = Snackbar.make(lay_main, "Pin not Matched", Snackbar.LENGTH_LONG);
            snackbar.getView().setBackgroundColor(color);
            snackbar.setActionTextColor(getResources().getColor(android.R.color.white));
            snackbar.show();
            L.e("not same");
        }
    }

    /**
     * Returns to the first step, so after a mismatch both the PIN and its confirmation must be
     * typed again.
     */
    private void resetpin(){
        new Handler().postDelayed(new Runnable() {
            public void run() {

                pinentry.clear();
                confirmPinentry.clear();
                ClearAllText();
                isConfirm=false;
                tv_pin.setText("Enter Your New Pin");

            }
        }, 700);

    }


    /**
     * Resets only the dots; callers clear the lists themselves.
     */
    private void ClearAllText(){
        iv_circle_1.setImageResource(R.drawable.num_point);
        iv_circle_2.setImageResource(R.drawable.num_point);
        iv_circle_3.setImageResource(R.drawable.num_point);
        iv_circle_4.setImageResource(R.drawable.num_point);
    }

    /**
     * The circle to clear equals the list size, and the last element is removed. For example, size
     * 3 clears circle 3 and removes index 2. An empty list matches no case and nothing happens.
     */
    private void removeOne(){
        if(isConfirm){
            switch (confirmPinentry.size()){
                case 1:{
                    iv_circle_1.setImageResource(R.drawable.num_point);
                    confirmPinentry.remove(0);
                    break;
                }
                case 2:{
                    iv_circle_2.setImageResource(R.drawable.num_point);
                    confirmPinentry.remove(1);
                    break;
                }
                case 3:{
                    confirmPinentry.remove(2);
                    iv_circle_3.setImageResource(R.drawable.num_point);
                    break;
                }
                case 4:{
                    iv_circle_4.setImageResource(R.drawable.num_point);
                    confirmPinentry.remove(3);
                    break;
                }
            }
        }else {
            switch (pinentry.size()) {
                case 1: {
                    iv_circle_1.setImageResource(R.drawable.num_point);
                    pinentry.remove(0);
                    break;
                }
                case 2: {
                    iv_circle_2.setImageResource(R.drawable.num_point);
                    pinentry.remove(1);
                    break;
                }
                case 3: {
                    iv_circle_3.setImageResource(R.drawable.num_point);
                    pinentry.remove(2);
                    break;
                }
                case 4: {
                    iv_circle_4.setImageResource(R.drawable.num_point);
                    pinentry.remove(3);
                    break;
                }
            }
        }
    }

    /**
     * All ten digit keys share one listener, which reads the digit from the tapped view's text.
     */
    private void setupUI(){
        num_0.setOnClickListener(keyboard);
        num_1.setOnClickListener(keyboard);
        num_2.setOnClickListener(keyboard);
        num_3.setOnClickListener(keyboard);
        num_4.setOnClickListener(keyboard);
        num_5.setOnClickListener(keyboard);
        num_6.setOnClickListener(keyboard);
        num_7.setOnClickListener(keyboard);
        num_8.setOnClickListener(keyboard);
        num_9.setOnClickListener(keyboard);

        back.setOnClickListener(this);
        back_all.setOnClickListener(this);
    }


    /**
     * The size check drops a fifth tap. It also drops taps during the 300 ms before the confirm
     * step starts, because pinentry stays full until then.
     */
    private void manageText(int text){
        if(isConfirm){
            if(confirmPinentry.size() < 4){
                L.e(text + " " + confirmPinentry.size());
                addtoEditor(text);
            }
        }else {
            if(pinentry.size() < 4){
                L.e(text + " " + pinentry.size());
                addtoEditor(text);
            }
        }
    }

    /**
     * Circle n is filled when the list reaches size n. Only the fourth digit moves on, to the
     * confirm step or to the comparison.
     */
    private void addtoEditor(int text){
        if(isConfirm){
            confirmPinentry.add(text);
            switch (confirmPinentry.size()){
                case 1:{
                    iv_circle_1.setImageResource(R.drawable.num_point_check);
                    break;
                }
                case 2:{
                    iv_circle_2.setImageResource(R.drawable.num_point_check);
                    break;
                }
                case 3:{
                    iv_circle_3.setImageResource(R.drawable.num_point_check);
                    break;
                }
                case 4:{
                    iv_circle_4.setImageResource(R.drawable.num_point_check);
                    CheckPassword();
                    break;
                }
            }
        }else{
            pinentry.add(text);
            switch (pinentry.size()){
                case 1:{
                    iv_circle_1.setImageResource(R.drawable.num_point_check);
                    break;
                }
                case 2:{
                    iv_circle_2.setImageResource(R.drawable.num_point_check);
                    break;
                }
                case 3:{
                    iv_circle_3.setImageResource(R.drawable.num_point_check);
                    break;
                }
                case 4:{
                    iv_circle_4.setImageResource(R.drawable.num_point_check);
                    confirmHandler();
                    break;
                }
            }
        }
    }
    // Switches to the confirmation step after a short delay
    private void confirmHandler(){
        // pinentry is kept, not cleared, when switching, because CheckPassword compares against
        // it. The fourth dot stays filled until this runs.
        new Handler().postDelayed(new Runnable() {
            public void run() {

                isConfirm=true;
                tv_pin.setText("Confirm Entered New Pin");
                ClearAllText();

            }
        }, 300);
    }


}
