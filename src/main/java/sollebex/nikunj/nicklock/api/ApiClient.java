package sollebex.nikunj.nicklock.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The feedback server; its base URL is the system property knocklock.feedback.url, read on each
 * call.
 */
public class ApiClient {

    /**
     * A new Retrofit is built on every call, using the default when the property is unset.
     */
    public static Retrofit getClient() {
        return build(System.getProperty("knocklock.feedback.url", "http://127.0.0.1:8089/"));
    }

    /**
     * Retrofit rejects a base URL that does not end in "/".
     */
    static Retrofit build(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
