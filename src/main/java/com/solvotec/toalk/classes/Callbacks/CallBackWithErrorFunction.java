/*
 * Contract for an operation that reports either completion or an error.
 */
package com.solvotec.toalk.classes.Callbacks;

public interface CallBackWithErrorFunction {
    public void callbackCall();
    public void onErrorCall();
}
