/*
 * Contract for a single callback invoked without arguments.
 */
package com.solvotec.toalk.classes.Callbacks;

public interface CallbackFunction {

    /**
     * Callback generica.
     */
    public void callbackCall();
}
