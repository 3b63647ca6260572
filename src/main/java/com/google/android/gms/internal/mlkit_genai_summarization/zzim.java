/*
 * Abstract contract with an enabled flag, an all-caps setting, a hook returning an adjusted
 * InputFilter array and one wrapping a TransformationMethod; subclasses supply all behavior.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import android.text.InputFilter;
import android.text.method.TransformationMethod;

public abstract class zzim {
    public abstract InputFilter[] getFilters(InputFilter[] filters);

    public abstract boolean isEnabled();

    public abstract void setAllCaps(boolean allCaps);

    public abstract void setEnabled(boolean enabled);

    public abstract TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod);
}
