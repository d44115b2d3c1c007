package com.evbevia.beepme.data.network;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field to be serialized by the Gson instances of the Retrofit client builders,
 * such as {@link com.evbevia.beepme.data.network.BeepMeRetrofitClientBuilder}.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface BeepMeField {
}
