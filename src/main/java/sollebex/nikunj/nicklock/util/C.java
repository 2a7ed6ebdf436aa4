package sollebex.nikunj.nicklock.util;

import java.util.Arrays;
import java.util.List;

/**
 * Constants.
 */
public class C {
    /**
     * Matches the package of the generated R class and the id in the store link.
     */
    public static final String Packagename = "knocklock.applock.loker";
    // Error counts at which no alarm sounds: the first two slips.
    public static final List<Integer> noAlarmErrors = Arrays.asList(1, 2);
}
