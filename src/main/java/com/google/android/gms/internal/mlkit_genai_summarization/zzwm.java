package com.google.android.gms.internal.mlkit_genai_summarization;

public abstract class zzwm {

    /**
     * Prefixes a message with a tag in square brackets. The tag is the given string itself, or
     * else the simple name of the given class or of the given object's class.
     */
    public static final String zbe(Object objectOrString, String message) {

        String typeTag;
        if (objectOrString instanceof String) {
            // then just use that as the class tag.
            typeTag = (String) objectOrString;
        } else {
            // A Class argument uses its own name, so the tag is never just "Class".
            String className = objectOrString instanceof Class ?
                    ((Class)objectOrString).getName() : objectOrString.getClass().getName();

            // Nested classes keep their "$": "a.b.Outer$Inner" gives the tag "Outer$Inner".
            String[] identities = className.split("\\.");
            int len = identities.length;
            // An empty split result gives an empty tag, producing "[] message".
            if (len == 0) {
                typeTag = "";
            } else {
                typeTag = identities[len - 1];
            }
        }

        return "[" + typeTag + "] " + message;
    }
}
