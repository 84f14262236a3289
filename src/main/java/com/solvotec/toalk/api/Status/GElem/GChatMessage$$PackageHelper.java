/*
 * Gives static read and write access to each of the twelve package-private String fields of
 * GChatMessage, with one method per field in each direction, so callers can reach them without the
 * getters and setters. Each method takes the message instance first and touches exactly one field
 * directly. There is no shared state and no required call order.
 */
package com.solvotec.toalk.api.Status.GElem;

/**
 * Holds no instance state; every member is static.
 */
public class GChatMessage$$PackageHelper {

    /**
     * Each reading method returns the field as stored. That is null when the JSON constructor
     * found no matching key and nothing set it since. A null message argument ends in a
     * NullPointerException.
     */
    public static String accessGChatMessage$FG$room_text(GChatMessage s) {
        return s.room_text;
    }

    public static String accessGChatMessage$FG$room_account_name(GChatMessage s) {
        return s.room_account_name;
    }

    public static String accessGChatMessage$FG$account_id(GChatMessage s) {
        return s.account_id;
    }

    public static String accessGChatMessage$FG$account_picture(GChatMessage s) {
        return s.account_picture;
    }

    public static String accessGChatMessage$FG$message_id(GChatMessage s) {
        return s.message_id;
    }

    public static String accessGChatMessage$FG$room_account_picture(GChatMessage s) {
        return s.room_account_picture;
    }

    public static String accessGChatMessage$FG$club_name(GChatMessage s) {
        return s.club_name;
    }

    public static String accessGChatMessage$FG$room_account_id(GChatMessage s) {
        return s.room_account_id;
    }

    public static String accessGChatMessage$FG$club_id(GChatMessage s) {
        return s.club_id;
    }

    public static String accessGChatMessage$FG$room_id(GChatMessage s) {
        return s.room_id;
    }

    public static String accessGChatMessage$FG$text(GChatMessage s) {
        return s.text;
    }

    public static String accessGChatMessage$FG$account_name(GChatMessage s) {
        return s.account_name;
    }


    /**
     * Each writing method assigns the given value as is, with no checks, so null or empty strings
     * are stored unchanged. The effect matches the public setters on GChatMessage, which also
     * assign directly.
     */
    public static void accessGChatMessage$FS$room_text(GChatMessage s, String v) {
        s.room_text = v;
    }

    public static void accessGChatMessage$FS$room_account_name(GChatMessage s, String v) {
        s.room_account_name = v;
    }

    public static void accessGChatMessage$FS$account_id(GChatMessage s, String v) {
        s.account_id = v;
    }

    public static void accessGChatMessage$FS$account_picture(GChatMessage s, String v) {
        s.account_picture = v;
    }

    public static void accessGChatMessage$FS$message_id(GChatMessage s, String v) {
        s.message_id = v;
    }

    public static void accessGChatMessage$FS$room_account_picture(GChatMessage s, String v) {
        s.room_account_picture = v;
    }

    public static void accessGChatMessage$FS$club_name(GChatMessage s, String v) {
        s.club_name = v;
    }

    public static void accessGChatMessage$FS$room_account_id(GChatMessage s, String v) {
        s.room_account_id = v;
    }

    public static void accessGChatMessage$FS$club_id(GChatMessage s, String v) {
        s.club_id = v;
    }

    public static void accessGChatMessage$FS$room_id(GChatMessage s, String v) {
        s.room_id = v;
    }

    public static void accessGChatMessage$FS$text(GChatMessage s, String v) {
        s.text = v;
    }

    public static void accessGChatMessage$FS$account_name(GChatMessage s, String v) {
        s.account_name = v;
    }

}
