/*
 * Empty model class with no fields and no methods.
 */
package sollebex.nikunj.nicklock.model;

public class AllLocker {
}
