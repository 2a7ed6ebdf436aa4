/*
 * Sends one reset-code mail off the UI thread and reports the outcome back on it. onPreExecute
 * tells the listener that sending has begun. doInBackground builds a MimeMessage from the fields
 * of mail and hands it to Transport. onPostExecute maps the Boolean result to onSent or
 * onInternetError.
 */
package sollebex.nikunj.nicklock.util;

import android.content.Context;
import android.os.AsyncTask;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import sollebex.nikunj.nicklock.interfaces.TextListner;

/**
 * Sends the mail over plain SMTP to the server named by the system properties
 * knocklock.smtp.host / knocklock.smtp.port, and reports the outcome to the listener.
 */
public class Execution extends AsyncTask<Void, Void, Boolean> {
    /**
     * Must be assigned before execute(), because doInBackground reads its to, subject and body
     * fields.
     */
    public code mail;
    private final TextListner listner;

    public Execution(Context context, TextListner listner) {
        this.listner = listner;
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before doInBackground starts.
        listner.onSendStart();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        Properties props = new Properties();
        props.put("mail.smtp.host", System.getProperty("knocklock.smtp.host", "127.0.0.1"));
        props.put("mail.smtp.port", System.getProperty("knocklock.smtp.port", "3025"));
        try {
            MimeMessage message = new MimeMessage(Session.getInstance(props));
            message.setFrom(new InternetAddress("noreply@localhost"));
            // An unparsable address throws AddressException, which is a MessagingException, so it
            // ends in the false branch like a failed send.
            message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(mail.to));
            message.setSubject(mail.subject);
            message.setText(mail.body);
            Transport.send(message);
            return true;
        } catch (MessagingException e) {
            L.e("mail not sent: " + e);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean sent) {
        // A false result, whether from a bad address or a failed connection, is always reported as
        // onInternetError.
        if (sent)
            listner.onSent();
        else
            listner.onInternetError();
    }
}
