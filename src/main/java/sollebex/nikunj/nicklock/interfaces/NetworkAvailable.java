/*
 * Callback that delivers a single availability flag as a boolean.
 */
package sollebex.nikunj.nicklock.interfaces;

public interface NetworkAvailable {

    public void isAvailable(boolean isAvailable);

}
