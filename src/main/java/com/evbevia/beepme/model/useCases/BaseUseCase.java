/*
 * Base for the use cases here, holding a name built from the caller's tag and offering a callback
 * null check to subclasses.
 */
package com.evbevia.beepme.model.useCases;

import java.io.Serializable;

public class BaseUseCase implements Serializable {

    private final String name;

    protected BaseUseCase(String name) {
        this.name = name;
    }


    /**
     * Throws an unchecked exception on null, so a request never starts without a callback.
     */
    protected void requireCallback(Object callback) {
        if (callback == null) {
            throw new CallbackNullException();
        }
    }


    private class CallbackNullException extends RuntimeException {
        public CallbackNullException() {
            super("Callback Can't be NULL");
        }
    }
}
