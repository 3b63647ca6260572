package com.google.android.gms.internal.mlkit_genai_summarization;

import j$.util.Objects;

import java.io.IOException;
import java.util.AbstractList;
import java.util.Iterator;

import okio.Path$$ExternalSyntheticBUOutline0;

/**
 * Internal utils for joining list.
 */
public abstract class zzwn {

  /**
   * Joins the string representations of the contents of the supplied list, separated by line
   * breaks.
   */
  public static String zbb(AbstractList<?> elements) {
    // An empty list yields "". Separators go only between elements, so [a, b] gives "a\nb" with no
    // trailing break.
    Iterator<?> iterator = elements.iterator();
    StringBuilder result = new StringBuilder();
    try {
      if (iterator.hasNext()) {
        // Null elements are rejected here with NullPointerException instead of being printed as
        // "null".
        Object element = Objects.requireNonNull(iterator.next());
        ((Appendable) result)
            .append(element instanceof CharSequence ? (CharSequence) element : element.toString());
        while (iterator.hasNext()) {
          ((Appendable) result).append("\n");
          Object next = Objects.requireNonNull(iterator.next());
          ((Appendable) result)
              .append(next instanceof CharSequence ? (CharSequence) next : next.toString());
        }
      }
    } catch (IOException e) {
      // Appendable declares IOException, though a StringBuilder never throws it.
      Path$$ExternalSyntheticBUOutline0.m((Object) e);
      // Null is returned only on IOException and never for an empty list.
      return null;
    }
    return result.toString();
  }

}
