package io.openim.android.sdk.enums;

/** Stand-in for the OpenIM Android SDK's ViewType (see ImServer): which message view a history page is read for. */
public enum ViewType { History, Search }
