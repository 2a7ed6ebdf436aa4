/*
 * Collects a name and feedback text and posts them to a remote API through Retrofit. A click
 * validates both fields, shows an overlay with a progress bar and sends the request
 * asynchronously. The callback either reports success, clears the form and leaves the screen after
 * a short delay, or shows a Toast and hides the overlay. The overlay and progress bar take the
 * theme color in init.
 */
package sollebex.nikunj.nicklock.fragment;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import java.io.IOException;

import knocklock.applock.loker.R;

import sollebex.nikunj.nicklock.api.ApiClient;
import sollebex.nikunj.nicklock.api.Apiinterface;
import sollebex.nikunj.nicklock.api.FeedBack;
import sollebex.nikunj.nicklock.util.Keyboard;
import sollebex.nikunj.nicklock.util.L;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackFragment extends BaseFragment implements View.OnClickListener{
    @BindView(R.id.et_name)
    TextInputEditText et_name;
    @BindView(R.id.et_feedback)
    TextInputEditText et_feedback;
    @BindView(R.id.btn_submit)
    AppCompatButton btn_submit;
    @BindView(R.id.dialog_lay)
    RelativeLayout dialog_lay;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.tv_dilog)
    TextView tv_dilog;
    /**
     * Retrofit service built once in init and reused for each submit.
     */
    Apiinterface apiInterface;


    @Override
    protected int layout() {
        return R.layout.feedback;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        btn_submit.setOnClickListener(this);
        // Created in init, so onClick must not run before init.
        apiInterface = ApiClient.getClient().create(Apiinterface.class);
        int color = Color.parseColor(s.getthemecolor());
        tv_dilog.setTextColor(color);

        // Tinting the indeterminate progress bar needs API 21; older devices keep the default
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setPrimaryProgressColor(color);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setPrimaryProgressColor(int color) {
        progressbar.setIndeterminateTintList(ColorStateList.valueOf(color));
    }

    @Override
    protected void setActionBar() {
        activity.setTitle("FeedBack");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_submit:
                // Name is checked first, then feedback; trimming rejects whitespace-only input,
                // while the untrimmed text is what gets sent.
                if (et_name.getText().toString().trim().length() == 0){
                    Snackbar snackbar = Snackbar.make(activity.findViewById(R.id.main_lay), "Enter Name First", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    snackbar.setActionTextColor(getResources().getColor(android.R.color.white));
                    snackbar.show();
                    et_name.requestFocus();
                    return;
                }else if (et_feedback.getText().toString().trim().length() == 0){
                    Snackbar snackbar = Snackbar.make(activity.findViewById(R.id.main_lay), "Enter FeedBack", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    snackbar.setActionTextColor(getResources().getColor(android.R.color.white));
                    snackbar.show();
                    et_feedback.requestFocus();
                    return;
                }else {
                    // The overlay covers the form during the request and is hidden again on
                    // failure or 700 ms after success.
                    dialog_lay.setVisibility(View.VISIBLE);
                    Keyboard.hide(activity);
                    submitData(et_name.getText().toString(),et_feedback.getText().toString());
                }
                break;
        }
    }



    private void submitData(String name , String feedback) {
        // Arguments sent: package name, app name, the string "1", the entered name, the stored
        // email and the feedback text.
        Call<FeedBack> feedcall = apiInterface.createFeedback
                (activity.getPackageName(),getResources().getString(R.string.app_name),""+1,name,s.getEmail(),feedback);
        // enqueue runs the request in the background; on Android Retrofit delivers the callbacks
        // on the main thread, so views are touched directly.
        feedcall.enqueue(new Callback<FeedBack>() {
            @Override
            public void onResponse(Call<FeedBack> call, Response<FeedBack> response) {
                // An error status stored nothing: it is reported like a failed call.
                if (!response.isSuccessful()) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                L.e("feedback Submitted");
                // On success the spinner is hidden and the overlay text switches to a confirmation
                // message.
                progressbar.setVisibility(View.GONE);
                tv_dilog.setText("Feedback Submitted");
                et_name.setText("");
                et_feedback.setText("");
                // The Handler posts to the main looper; after 700 ms the overlay closes and the
                // screen pops back.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog_lay.setVisibility(View.GONE);
                        activity.onBackPressed();
                    }
                }, 700);
            }



            @Override
            public void onFailure(Call<FeedBack> call, Throwable t) {
                L.e("call "+call.toString());
                L.e("t "+t.getMessage());
                L.e("t "+t.toString());
                Toast.makeText(activity, "Please Try After Some Times",Toast.LENGTH_SHORT).show();
                // Cancelling a finished call has no effect on the result; the overlay is then
                // hidden so the form can be used again.
                call.cancel();
                dialog_lay.setVisibility(View.GONE);
            }
        });
    }

}
