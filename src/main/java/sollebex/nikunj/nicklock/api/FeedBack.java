package sollebex.nikunj.nicklock.api;

/**
 * The feedback server's answer, e.g. {"status":"ok"}.
 */
public class FeedBack {
    /**
     * Gson fills this from the "status" key; it is null if the key is absent.
     */
    String status;
}
