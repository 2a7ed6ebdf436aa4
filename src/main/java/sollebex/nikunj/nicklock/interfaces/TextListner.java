package sollebex.nikunj.nicklock.interfaces;

/**
 * Progress of the reset-code mail: sending started, sent, or not sent for want of a connection.
 */
public interface TextListner {


    public void onSendStart();
    public void onSent();
    public void onInternetError();

}
