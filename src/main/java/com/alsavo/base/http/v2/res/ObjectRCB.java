/*
 * Receives one request's outcome; DDIMRest calls one of the two methods on the main thread.
 */
package com.alsavo.base.http.v2.res;

public abstract class ObjectRCB<T> {

    public abstract void onError(NetCode code);

    public abstract void onSuccess(T result);
}
