package sollebex.nikunj.nicklock.interfaces;

/**
 * Callbacks taking a package name and an app name.
 */
public interface AdsTaker {


    void onFirstAd(String pn,String AppName);
    void onSecondAd(String pn,String AppName);
}
