/*
 * Logging options with fixed contents: every instance equals every other instance, and all of them
 * print the same description.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

/**
 * Options for logging within MLKit.
 */
public final class MlKitLoggingOptions {

@Override
public final boolean equals(Object object) {
    if (object == this) {
      return true;
    } else if (object instanceof MlKitLoggingOptions) {
      return true;
    } else { 
      return false;
    }
}

@Override
public final int hashCode() {
    // A constant hash keeps hashCode consistent with equals, which treats all instances as equal.
    return 1549475590;
}

@Override
public final String toString() {
    return "MLKitLoggingOptions{libraryName=genai-image-description, enableFirelog=true, firelogEventType=1}";
}

}
