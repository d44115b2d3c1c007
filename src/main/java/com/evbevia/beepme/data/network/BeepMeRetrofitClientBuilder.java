package com.evbevia.beepme.data.network;

import com.evbevia.beepme.app.EvbeVia;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.annotation.Annotation;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class BeepMeRetrofitClientBuilder {

  /**
   * The date pattern carries no zone, so the device's default zone applies. The exclusion strategy
   * covers serialization only, so responses still fill unmarked fields.
   */
  public static final Gson gson =
      new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
          .addSerializationExclusionStrategy(new BeepMeExclusionStrategy())
          .create();

  private static Retrofit.Builder retrofitBuilder;

  /**
   * Get the current {@link Retrofit.Builder} instance (Singleton)
   *
   * @return {@link Retrofit.Builder}
   */
  public static Retrofit.Builder get() {
    // The builder is built lazily on the first call and reused after that.
    if (retrofitBuilder == null) {
      retrofitBuilder = createBuilder();
    }

    return retrofitBuilder;
  }

  /**
   * Create a new {@link Retrofit.Builder} instance to prepare the {@link Retrofit} factory.
   */
  private static Retrofit.Builder createBuilder() {
    return new Retrofit.Builder()
        .baseUrl(getServerUrl())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .client(EvbeVia.RETROFIT_HTTP_CLIENT.getOkClient());
  }

  /**
   * Get the server base URL
   */
  public static String getServerUrl() {
    // Retrofit requires a base URL that ends in "/".
    return System.getProperty("beepme.api.url", "https://api.rideshare.example/");
  }

  /**
   * Custom {@link ExclusionStrategy} to exclude all the fields that is not marked for
   * {@link BeepMeField} annotation.
   */
  static class BeepMeExclusionStrategy implements ExclusionStrategy {
    @Override public boolean shouldSkipField(FieldAttributes f) {
      for (Annotation ann : f.getAnnotations()) {
        if (ann.annotationType().equals(BeepMeField.class)) {
          return false;
        }
      }

      return true;
    }

    /**
     * No whole type is skipped.
     */
    @Override public boolean shouldSkipClass(Class<?> clazz) {
      return false;
    }
  }
}
