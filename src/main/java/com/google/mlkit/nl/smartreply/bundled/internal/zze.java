/*
 * Empty type that serves as the key of the component set shared by the two registrars.
 */
package com.google.mlkit.nl.smartreply.bundled.internal;

public final class zze {}
