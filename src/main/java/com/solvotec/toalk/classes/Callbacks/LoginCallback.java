package com.solvotec.toalk.classes.Callbacks;

/**
 * Three login outcomes without payload; an error carries no detail.
 */
public interface LoginCallback {
    // Viene effettuato il login con un account esistente
    public void loginWithOldAccount();

    // Viene effettuato il login con un nuovo account
    public void loginWithNewAccount();

    // Viene restituito un errore durante il login
    public void loginError();
}
