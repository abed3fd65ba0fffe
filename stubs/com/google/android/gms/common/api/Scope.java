package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' Scope (a sign-in service, not rebuilt): a token handed to the
 * client builder; nothing reads it.
 */
public final class Scope {
}
