/*
 * Stand-in for the maker's service client (com.esports.service.notifications, outside code): the
 * kinds of notification banner that Utils.makeNotification shows, each with its colour.
 */
package com.esports.service.notifications;

public enum GFMinimalNotificationStyle {
    ERROR(0xFFC62828),
    SUCCESS(0xFF2E7D32);

    private final int color;

    GFMinimalNotificationStyle(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
