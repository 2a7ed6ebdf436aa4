package sollebex.nikunj.nicklock.api;

import retrofit2.Retrofit;

/**
 * The promotions server; its base URL is the system property knocklock.promotions.url, read on
 * each call.
 */
public class ApiClient1 {

    public static Retrofit getClient() {
        // Only the base URL differs from ApiClient.
        return ApiClient.build(System.getProperty("knocklock.promotions.url", "http://127.0.0.1:8089/"));
    }
}
