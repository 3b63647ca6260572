/*
 * Builds NavHostController instances for Jetpack Compose navigation. One static method creates a
 * controller for a given Context and registers the graph, composable and dialog navigators on its
 * provider. The other is called during composition: it reads the current Context from
 * LocalContext, keeps the controller across recomposition and saved state through
 * rememberSaveable, and registers any extra navigators the caller passes.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import android.content.Context;

import androidx.camera.core.CameraX$$ExternalSyntheticLambda0;
import androidx.camera.video.Recorder$4;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.saveable.SaverKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.navigation.NavHostController;
import androidx.navigation.Navigator;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.compose.ComposeNavGraphNavigator;
import androidx.navigation.compose.ComposeNavigator;
import androidx.navigation.compose.DialogNavigator;
import androidx.navigation.internal.NavControllerImpl;

import java.util.Arrays;
import java.util.Objects;

import kotlin.coroutines.CombinedContext$$ExternalSyntheticLambda0;
import kotlin.jvm.functions.Function0;

import org.thoughtcrime.securesms.avatar.AvatarImageKt$$ExternalSyntheticLambda2;

public abstract class zzsp {
    public static final NavHostController createNavController$NavHostControllerKt__NavHostController_androidKt(Context context) {
        // Objects.requireNonNull makes a null context fail with NullPointerException before any
        // controller is built.
        NavHostController navHostController = new NavHostController(Objects.requireNonNull(context));
        NavControllerImpl impl = navHostController.impl;
        NavigatorProvider navigatorProvider = impl._navigatorProvider;
        // The graph navigator is built around the provider it is registered in, so the provider is
        // read from impl first; navigatorProvider2 below reads the same field again.
        navigatorProvider.addNavigator(new ComposeNavGraphNavigator(navigatorProvider));
        NavigatorProvider navigatorProvider2 = impl._navigatorProvider;
        navigatorProvider2.addNavigator(new ComposeNavigator());
        navigatorProvider2.addNavigator(new DialogNavigator());
        return navHostController;
    }

    public static final NavHostController rememberNavController(Navigator[] navigators, Composer composer) {
        // The composer must be a GapComposer; this cast and the later ones throw
        // ClassCastException otherwise.
        Context context = (Context) ((GapComposer) composer).consume(AndroidCompositionLocals_androidKt.LocalContext);
        // The copy becomes the inputs of rememberSaveable, so passing a different set of
        // navigators makes it drop the saved controller and build a new one.
        Object[] inputs = Arrays.copyOf(navigators, navigators.length);

        CombinedContext$$ExternalSyntheticLambda0 save = new CombinedContext$$ExternalSyntheticLambda0((byte) 10);
        AvatarImageKt$$ExternalSyntheticLambda2 restore = new AvatarImageKt$$ExternalSyntheticLambda2(context, (byte) 1);

        final Recorder$4 saver = new Recorder$4(save, restore, (byte) 21);

        GapComposer gapComposer = (GapComposer) composer;
        // The init factory is cached in the composition slot and rebuilt only when the Context
        // instance changes or the slot still holds Composer.Empty, as on first composition.
        boolean changedInstance = gapComposer.changedInstance(context);
        Object rememberedValue = gapComposer.rememberedValue();

        if (changedInstance || rememberedValue == Composer$Companion.Empty) {
            rememberedValue = new CameraX$$ExternalSyntheticLambda0(context, (byte) 1);
            gapComposer.updateRememberedValue(rememberedValue);
        }
        // rememberSaveable calls the cached factory when there is no saved state and otherwise
        // restores through the saver; the value it returns is cast to NavHostController.
        NavHostController navController = (NavHostController) SaverKt.rememberSaveable(inputs, saver, (Function0) rememberedValue, gapComposer, 0, 4);
        // This loop runs on every call, not only when the controller is created, so each
        // recomposition adds the given navigators to the provider again.
        for (Navigator navigator : navigators) {
            navController.impl._navigatorProvider.addNavigator(navigator);
        }
        return navController;
    }
}
