package com.taltetro.app.testing;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * The tests' Toast (robolectric.properties names it): a toast made off the main thread takes the main
 * looper. On a device a screen's coroutine goes on on the main thread after an IM or network call; under
 * the Compose test rule, whose effect dispatcher is unconfined, it goes on on the thread that answered.
 */
@Implements(Toast.class)
public class MainLooperToast extends ShadowToast {
    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        try {
            Toast toast = Toast.class.getConstructor(Context.class, Looper.class).newInstance(context, Looper.getMainLooper());
            toast.setDuration(duration);
            toast.setText(text);
            return toast;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
