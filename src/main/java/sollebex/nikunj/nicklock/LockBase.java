/*
 * Holds two public constants: version number 1 and a name string.
 */
package sollebex.nikunj.nicklock;

public class LockBase {


    public static final int VERSION = 1;
    public static final String NAME = "LockBase";


}
