package sollebex.nikunj.nicklock.interfaces;

/**
 * Callback with two events and an internet error case.
 */
public interface TextListner {


    public void onStar();
    public void onSto();
    public void onInternetError();

}
