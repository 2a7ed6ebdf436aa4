/*
 * Declares the Retrofit calls the app makes: createFeedback posts six form-encoded fields to
 * feedback_data.php and returns a FeedBack, and getJSON fetches the promotions list parsed into a
 * Responce.
 */
package sollebex.nikunj.nicklock.api;

import android.support.annotation.NonNull;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface Apiinterface {

    @FormUrlEncoded
    @POST("feedback_data.php")
    Call<FeedBack> createFeedback(@Field("package_name") String packagename,
                                  @Field("app_name") String appname,
                                  @Field("version") String version,
                                  @Field("name") String uname,
                                  @Field("email") @NonNull String uemail,
                                  @Field("feedback") String feedback);

    /**
     * The leading slash makes Retrofit resolve this path from the host root of the base URL,
     * dropping any path the base URL carries.
     */
    @GET("/sampledev/00000000000000000000000000000000/raw/promotions.json")
    Call<Responce> getJSON();
}
