/*
 * Opens GPhoto's ten package-private fields to callers in other packages through static getters
 * and setters. Each is one direct field load or store, with no validation. A null GPhoto argument
 * throws NullPointerException. Every value, the sizes and counts included, is a String, so callers
 * convert as they need and must cope with null.
 */
package com.solvotec.toalk.api.Status.GElem;

/**
 * Public static accessors over GPhoto's package-private fields, used by the Status wrappers in
 * api.Status.Statuses. Each $FG$ method returns one field and each $FS$ method assigns one.
 */
public class GPhoto$$PackageHelper {

    public static String accessGPhoto$FG$likes_count(GPhoto s) {
        // Returned as the stored string, so a caller needing a number must parse it.
        return s.likes_count;
    }

    public static String accessGPhoto$FG$event_id(GPhoto s) {
        return s.event_id;
    }

    public static String accessGPhoto$FG$photo_id(GPhoto s) {
        return s.photo_id;
    }

    public static String accessGPhoto$FG$comments_count(GPhoto s) {
        return s.comments_count;
    }

    public static String accessGPhoto$FG$width(GPhoto s) {
        // width is a string, not a number, so layout code has to parse it before using it for
        // sizing.
        return s.width;
    }

    public static String accessGPhoto$FG$text(GPhoto s) {
        return s.text;
    }

    public static String accessGPhoto$FG$cloudinary_id(GPhoto s) {
        return s.cloudinary_id;
    }

    public static String accessGPhoto$FG$url(GPhoto s) {
        return s.url;
    }

    public static String accessGPhoto$FG$notlikes_count(GPhoto s) {
        return s.notlikes_count;
    }

    public static String accessGPhoto$FG$height(GPhoto s) {
        // Same as width: a string that may be null.
        return s.height;
    }

    public static void accessGPhoto$FS$likes_count(GPhoto s, String v) {
        // Plain assignment with no numeric check.
        s.likes_count = v;
    }

    public static void accessGPhoto$FS$event_id(GPhoto s, String v) {
        s.event_id = v;
    }

    public static void accessGPhoto$FS$photo_id(GPhoto s, String v) {
        s.photo_id = v;
    }

    public static void accessGPhoto$FS$comments_count(GPhoto s, String v) {
        s.comments_count = v;
    }

    public static void accessGPhoto$FS$width(GPhoto s, String v) {
        // Changing width does not touch height, so callers keep the two consistent themselves.
        s.width = v;
    }

    public static void accessGPhoto$FS$text(GPhoto s, String v) {
        s.text = v;
    }

    public static void accessGPhoto$FS$cloudinary_id(GPhoto s, String v) {
        s.cloudinary_id = v;
    }

    public static void accessGPhoto$FS$url(GPhoto s, String v) {
        s.url = v;
    }

    public static void accessGPhoto$FS$notlikes_count(GPhoto s, String v) {
        s.notlikes_count = v;
    }

    public static void accessGPhoto$FS$height(GPhoto s, String v) {
        // Last setter, matching the last field in the parcel order used by GPhoto$$Parcelable.
        s.height = v;
    }

}
