package sollebex.nikunj.nicklock.util;

import android.content.Context;

import knocklock.applock.loker.R;

/**
 * The reset-code mail: addressed to the stored email, with the six-digit code in its body.
 */
public class code {
    final String to;
    final String subject;
    final String body;

    public code(Context context, String resetCode) {
        // The address is read once, here. A later change of email does not reach this mail. It is
        // empty if none is stored.
        to = new S(context).getEmail();
        subject = context.getString(R.string.app_name) + " reset code";
        body = "Your code to reset your knock code is: " + resetCode;
    }
}
