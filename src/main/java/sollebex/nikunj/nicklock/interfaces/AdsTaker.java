/*
 * Callbacks for two ad slots, each given a package name and an app name.
 */
package sollebex.nikunj.nicklock.interfaces;

public interface AdsTaker {


    void onFirstAd(String packagename,String appname);
    void onSecondAd(String packagename,String appname);
}
