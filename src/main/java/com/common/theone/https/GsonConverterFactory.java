/*
 * Wraps Retrofit's own Gson converter factory under the platform's name, handing every body
 * conversion straight to it.
 */
package com.common.theone.https;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/** Gson for the platform clients. */
public class GsonConverterFactory extends Converter.Factory {

    /**
     * One Gson with default settings serves every request and response this factory converts.
     */
    private final retrofit2.converter.gson.GsonConverterFactory gson = retrofit2.converter.gson.GsonConverterFactory.create(new Gson());

    public static GsonConverterFactory create() {
        return new GsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The delegate returns a converter for any type, so converter factories added after this
        // one are never asked for response bodies.
        return gson.responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Request bodies are likewise always turned into JSON by the delegate.
        return gson.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
