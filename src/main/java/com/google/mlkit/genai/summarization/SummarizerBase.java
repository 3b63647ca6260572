/*
 * Declares an empty abstract class that adds no state or behavior.
 */
package com.google.mlkit.genai.summarization;

public abstract class SummarizerBase {}
