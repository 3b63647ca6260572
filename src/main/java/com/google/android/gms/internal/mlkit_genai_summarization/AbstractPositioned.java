/*
 * Base type that gives subclasses a mutable integer position field.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

public abstract class AbstractPositioned {
  protected int position;
}
