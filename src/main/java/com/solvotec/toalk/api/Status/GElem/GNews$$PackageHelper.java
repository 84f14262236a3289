/*
 * Exposes the eleven package-private fields of GNews to code in other packages through static
 * getters and setters. Each method is a single direct load or store, with no checks. A null GNews
 * argument throws NullPointerException. Values pass through as the raw strings the GNews JSON
 * constructor stored, null wherever a key was absent.
 */
package com.solvotec.toalk.api.Status.GElem;

/**
 * Public static accessors over GNews's package-private fields, used by the Status wrappers in
 * api.Status.Statuses. Each $FG$ method returns one field and each $FS$ method assigns one.
 */
public class GNews$$PackageHelper {

    public static String accessGNews$FG$likes_count(GNews s) {
        // Counts are returned as stored strings. A caller needing a number has to parse them and
        // handle null.
        return s.likes_count;
    }

    public static String accessGNews$FG$creation_time(GNews s) {
        // Returned unparsed, exactly as held.
        return s.creation_time;
    }

    public static String accessGNews$FG$comments_count(GNews s) {
        return s.comments_count;
    }

    public static String accessGNews$FG$link(GNews s) {
        return s.link;
    }

    public static String accessGNews$FG$description(GNews s) {
        return s.description;
    }

    public static String accessGNews$FG$source_picture(GNews s) {
        return s.source_picture;
    }

    public static String accessGNews$FG$title(GNews s) {
        return s.title;
    }

    public static String accessGNews$FG$news_id(GNews s) {
        return s.news_id;
    }

    public static String accessGNews$FG$picture(GNews s) {
        return s.picture;
    }

    public static String accessGNews$FG$notlikes_count(GNews s) {
        // GNews has no public getter for notlikes_count, so outside the package this accessor is
        // how it is read.
        return s.notlikes_count;
    }

    public static String accessGNews$FG$source_name(GNews s) {
        return s.source_name;
    }

    public static void accessGNews$FS$likes_count(GNews s, String v) {
        // Plain assignment. Nothing is parsed or checked, so a non-numeric count is accepted as
        // is.
        s.likes_count = v;
    }

    public static void accessGNews$FS$creation_time(GNews s, String v) {
        // Replaces the stored time string without validating its format.
        s.creation_time = v;
    }

    public static void accessGNews$FS$comments_count(GNews s, String v) {
        s.comments_count = v;
    }

    public static void accessGNews$FS$link(GNews s, String v) {
        s.link = v;
    }

    public static void accessGNews$FS$description(GNews s, String v) {
        s.description = v;
    }

    public static void accessGNews$FS$source_picture(GNews s, String v) {
        s.source_picture = v;
    }

    public static void accessGNews$FS$title(GNews s, String v) {
        s.title = v;
    }

    public static void accessGNews$FS$news_id(GNews s, String v) {
        s.news_id = v;
    }

    public static void accessGNews$FS$picture(GNews s, String v) {
        s.picture = v;
    }

    public static void accessGNews$FS$notlikes_count(GNews s, String v) {
        s.notlikes_count = v;
    }

    public static void accessGNews$FS$source_name(GNews s, String v) {
        // Setters touch only their own field. Other fields, such as the counts, are not adjusted.
        s.source_name = v;
    }

}
