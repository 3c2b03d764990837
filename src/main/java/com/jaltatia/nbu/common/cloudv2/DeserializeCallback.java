/*
 * Callback for a typed async v2 call: it passes completed, failed and cancelled on to the wrapped
 * callback. It is created as an anonymous subclass, new DeserializeCallback<JsonNode>(callback) {},
 * so that the type argument stays on the generic superclass, where the reply's result type is read
 * at run time.
 */
package com.jaltatia.nbu.common.cloudv2;

import org.apache.http.concurrent.FutureCallback;

public abstract class DeserializeCallback<T> implements FutureCallback<T> {

    private final FutureCallback<T> callback;

    public DeserializeCallback(FutureCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void completed(T result) {
        callback.completed(result);
    }

    @Override
    public void failed(Exception ex) {
        callback.failed(ex);
    }

    @Override
    public void cancelled() {
        callback.cancelled();
    }
}
