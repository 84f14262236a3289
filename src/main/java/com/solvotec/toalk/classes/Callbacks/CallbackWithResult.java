/*
 * Contract for a callback that receives one untyped result object.
 */
package com.solvotec.toalk.classes.Callbacks;

public interface CallbackWithResult {
    public void callbackCall(Object result);
}
