/*
 * Reads and writes the six package-level string fields of GStatus through static methods. Each
 * field has one reader ($FG$) and one writer ($FS$). Callers can therefore reach fields that
 * GStatus gives no accessor, such as creation_time. Each method touches exactly one field, with no
 * check or conversion, and a null status throws NullPointerException at the field access.
 */
package com.solvotec.toalk.api.Status.GElem;

public class GStatus$$PackageHelper {
    public static String accessGStatus$FG$text(com.solvotec.toalk.api.Status.GElem.GStatus status) {
        return status.text;
    }

    public static String accessGStatus$FG$status_id(com.solvotec.toalk.api.Status.GElem.GStatus status) {
        return status.status_id;
    }

    public static String accessGStatus$FG$likes_count(com.solvotec.toalk.api.Status.GElem.GStatus status) {
        return status.likes_count;
    }

    public static String accessGStatus$FG$notlikes_count(com.solvotec.toalk.api.Status.GElem.GStatus status) {
        return status.notlikes_count;
    }

    public static String accessGStatus$FG$creation_time(com.solvotec.toalk.api.Status.GElem.GStatus status) {
        return status.creation_time;
    }

    public static String accessGStatus$FG$comments_count(com.solvotec.toalk.api.Status.GElem.GStatus status) {
        return status.comments_count;
    }

    /**
     * Writers store the value exactly as given, null included; a count field accepts any text,
     * since every field is a String.
     */
    public static void accessGStatus$FS$text(com.solvotec.toalk.api.Status.GElem.GStatus status, String value) {
        status.text = value;
    }

    public static void accessGStatus$FS$status_id(com.solvotec.toalk.api.Status.GElem.GStatus status, String value) {
        status.status_id = value;
    }

    public static void accessGStatus$FS$likes_count(com.solvotec.toalk.api.Status.GElem.GStatus status, String value) {
        status.likes_count = value;
    }

    public static void accessGStatus$FS$notlikes_count(com.solvotec.toalk.api.Status.GElem.GStatus status, String value) {
        status.notlikes_count = value;
    }

    public static void accessGStatus$FS$creation_time(com.solvotec.toalk.api.Status.GElem.GStatus status, String value) {
        status.creation_time = value;
    }

    public static void accessGStatus$FS$comments_count(com.solvotec.toalk.api.Status.GElem.GStatus status, String value) {
        status.comments_count = value;
    }
}
