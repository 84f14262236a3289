package com.solvotec.toalk.classes.Callbacks;

/**
 * The result is an untyped Object, so the implementer must cast it.
 */
public interface CallbackWithErrorAndResult {

    // Chiamata al termine del processo con risultato
    public void callbackCall(Object result);

    // Callback in caso di errore
    public void onErrorCall();
}
