/*
 * Gives code outside this package read and write access to the seven package-private fields of
 * GChatRoom, including room_id, club_id and club_name, which GChatRoom exposes through no public
 * getter. Each method is one direct field load or store, with no checks and no side effects.
 * Passing a null GChatRoom throws NullPointerException.
 */
package com.solvotec.toalk.api.Status.GElem;

/**
 * Public static accessors over GChatRoom's package-private fields, used by the Status wrappers in
 * api.Status.Statuses. Each $FG$ method returns one field and each $FS$ method assigns one.
 */
public class GChatRoom$$PackageHelper {

    public static String accessGChatRoom$FG$room_id(GChatRoom s) {
        // Null when the JSON properties lacked room_id, because the GChatRoom constructor copies
        // only keys that are present.
        return s.room_id;
    }

    public static String accessGChatRoom$FG$account_id(GChatRoom s) {
        return s.account_id;
    }

    public static String accessGChatRoom$FG$account_name(GChatRoom s) {
        return s.account_name;
    }

    public static String accessGChatRoom$FG$club_id(GChatRoom s) {
        // GChatRoom itself offers no getter for club_id, so this is its only reader outside the
        // package.
        return s.club_id;
    }

    public static String accessGChatRoom$FG$text(GChatRoom s) {
        return s.text;
    }

    public static String accessGChatRoom$FG$club_name(GChatRoom s) {
        // club_name also has no public getter on GChatRoom.
        return s.club_name;
    }

    public static String accessGChatRoom$FG$account_picture(GChatRoom s) {
        return s.account_picture;
    }

    public static void accessGChatRoom$FS$room_id(GChatRoom s, String v) {
        // Plain assignment. Nothing here parses, validates or keeps other fields consistent.
        s.room_id = v;
    }

    public static void accessGChatRoom$FS$account_id(GChatRoom s, String v) {
        s.account_id = v;
    }

    public static void accessGChatRoom$FS$account_name(GChatRoom s, String v) {
        s.account_name = v;
    }

    public static void accessGChatRoom$FS$club_id(GChatRoom s, String v) {
        s.club_id = v;
    }

    public static void accessGChatRoom$FS$text(GChatRoom s, String v) {
        s.text = v;
    }

    public static void accessGChatRoom$FS$club_name(GChatRoom s, String v) {
        s.club_name = v;
    }

    public static void accessGChatRoom$FS$account_picture(GChatRoom s, String v) {
        s.account_picture = v;
    }

}
