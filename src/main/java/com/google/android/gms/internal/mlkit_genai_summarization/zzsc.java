/*
 * Provides one class whose instances act as several small helpers, chosen by a byte id fixed at
 * construction: a static map merge, an identity byte-array transform, a routine that registers
 * encoders on a firebase encoder configuration, a class-to-zzadk lookup, and a set of empty
 * callbacks. The id matters only in apply, zzb(Class) and zzc(Class). The merge, configure and the
 * empty callbacks behave the same for every instance. Three shared instances exist: zza (id 0) and
 * zza$2 (id 2) are built when the class loads, while zza$1 (id 1) stays null until the
 * synchronized zza$1() method creates it. zzc(Class) and zzb(Class) work as a pair: the first says
 * whether a class is a zzacc subtype, and the second fetches its zzadk only for such classes.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import androidx.credentials.internal.ConversionUtilsKt;
import androidx.customview.poolingcontainer.PoolingContainer;
import androidx.customview.widget.FocusStrategy;
import androidx.customview.widget.ViewDragHelper$Callback;
import androidx.datastore.preferences.protobuf.TextFormatEscaper;
import androidx.datastore.preferences.protobuf.Utf8$DecodeUtil;
import androidx.datastore.preferences.protobuf.Utf8$SafeProcessor;
import androidx.documentfile.provider.DocumentsContractApi19;
import androidx.dynamicanimation.animation.FloatPropertyCompat;
import androidx.emoji2.text.ConcurrencyHelpers;
import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.EmojiCompat$InitCallback;
import androidx.emoji2.text.EmojiCompat$MetadataRepoLoaderCallback;
import androidx.emoji2.text.MetadataListReader;
import androidx.exifinterface.media.ExifInterfaceUtils;
import androidx.fragment.app.FragmentAnim;
import androidx.fragment.compose.AndroidFragmentKt;
import androidx.fragment.compose.FragmentStateKt;
import androidx.gridlayout.widget.GridLayout$Alignment;
import androidx.lifecycle.compose.FlowExtKt;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.lifecycle.compose.RememberLifecycleOwnerKt;
import androidx.lifecycle.serialization.SavedStateHandleDelegateKt;
import androidx.lifecycle.viewmodel.compose.ViewModelKt__ViewModelKt;
import androidx.lifecycle.viewmodel.internal.JvmViewModelProviders;
import androidx.media3.common.text.SpanUtil;
import androidx.media3.exoplayer.drm.DrmUtil;
import androidx.media3.exoplayer.video.spherical.ProjectionDecoder;
import androidx.media3.extractor.heif.HeifSniffer;
import androidx.media3.extractor.metadata.SimpleMetadataDecoder;
import androidx.media3.extractor.text.LegacySubtitleUtil;
import androidx.media3.extractor.text.ttml.TtmlRenderUtil;
import androidx.media3.extractor.ts.MpeghUtil;
import androidx.media3.extractor.ts.TsUtil;
import androidx.media3.muxer.AnnexBUtils;
import androidx.media3.muxer.Av1ConfigUtil;
import androidx.media3.muxer.BoxUtils;
import androidx.media3.session.legacy.LegacyParcelableUtil;
import androidx.media3.ui.HtmlUtils;
import androidx.media3.ui.SubtitleViewUtils;
import androidx.media3.ui.compose.PlayerSurfaceKt;
import androidx.navigation.NavArgumentKt;
import androidx.navigation.NavControllerViewModel$Companion;
import androidx.navigation.NavDestination$Companion;
import androidx.navigation.NavInflater$Companion;
import androidx.navigation.Navigation;
import androidx.navigation.NavigatorProvider$Companion;
import androidx.navigation.compose.DialogHostKt;
import androidx.navigation.compose.NavBackStackEntryProviderKt;
import androidx.navigation.compose.NavGraphBuilderKt;
import androidx.navigation.compose.NavHostKt;
import androidx.navigation.fragment.FragmentKt;
import androidx.navigation3.runtime.DecoratedNavEntriesKt;
import androidx.navigation3.ui.NavDisplayKt__NavDisplayKt;
import androidx.navigationevent.compose.NavigationEventHandlerKt;
import androidx.savedstate.SavedStateReader;
import androidx.savedstate.SavedStateReaderKt__SavedStateReaderKt;
import androidx.savedstate.SavedStateWriter;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;
import androidx.sqlite.db.SupportSQLiteQueryBuilder$Companion;
import androidx.tracing.Trace;
import androidx.viewbinding.ViewBindings;

import arrow.core.NonFatalOrThrowKt;
import arrow.core.raise.RaiseKt__FoldKt;

import com.airbnb.lottie.L;
import com.airbnb.lottie.compose.LottieAnimationKt;
import com.airbnb.lottie.compose.RememberLottieCompositionKt;
import com.airbnb.lottie.parser.AnimatableValueParser;
import com.airbnb.lottie.utils.GammaEvaluator;
import com.android.billingclient.api.BillingClientKotlinKt;
import com.bumptech.glide.RegistryFactory;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.module.ManifestParser;
import com.github.chrisbanes.photoview.Util;
import com.google.accompanist.permissions.MultiplePermissionsStateKt;
import com.google.accompanist.permissions.PermissionStateKt;
import com.google.accompanist.permissions.PermissionsUtilKt;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.cct.StringMerger;
import com.google.android.datatransport.runtime.logging.Logging;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.common.zzr;
import com.google.android.gms.internal.common.zzx;
import com.google.android.gms.internal.mlkit_common.zzt;
import com.google.android.gms.internal.mlkit_common.zzu;
import com.google.android.gms.internal.mlkit_language_id_bundled.zbc;
import com.google.android.gms.internal.mlkit_language_id_bundled.zbd;
import com.google.android.gms.internal.mlkit_language_id_common.zzl;
import com.google.android.gms.internal.mlkit_smart_reply_bundled.zza;
import com.google.android.gms.internal.mlkit_translate.zzaa;
import com.google.android.gms.internal.mlkit_translate.zzb;
import com.google.android.gms.internal.mlkit_translate.zzcv;
import com.google.android.gms.internal.mlkit_translate.zzcx;
import com.google.android.gms.internal.mlkit_translate.zzdb;
import com.google.android.gms.internal.mlkit_translate.zzm;
import com.google.android.gms.internal.mlkit_vision_text_common.zzbu;
import com.google.android.gms.internal.mlkit_vision_text_common.zzcl;
import com.google.android.gms.internal.mlkit_vision_text_common.zzv;
import com.google.android.gms.internal.play_billing.zzbj;
import com.google.android.gms.internal.play_billing.zzbm;
import com.google.android.gms.internal.play_billing.zzbs;
import com.google.android.gms.internal.play_billing.zzcn$zza;
import com.google.android.gms.internal.play_billing.zzek;
import com.google.android.gms.internal.play_billing.zzew;
import com.google.android.gms.internal.play_billing.zzhz;
import com.google.android.gms.internal.play_billing.zzij;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.signin.zaa;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.animation.AnimatorSetCompat;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.math.MathUtils;
import com.google.android.material.motion.MotionUtils;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.MaterialShapeUtils;
import com.google.android.material.sidesheet.LeftSheetDelegate;
import com.google.android.material.textfield.IconHelper;
import com.google.common.base.Ascii;
import com.google.common.base.MoreObjects;
import com.google.common.base.Platform;
import com.google.common.base.Strings;
import com.google.common.base.Suppliers;
import com.google.common.base.Verify;
import com.google.common.math.DoubleUtils;
import com.google.common.math.IntMath;
import com.google.common.math.LongMath;
import com.google.common.math.MathPreconditions;
import com.google.common.primitives.Ints;
import com.google.common.primitives.Longs;
import com.google.common.primitives.UnsignedBytes;
import com.google.common.util.concurrent.Futures;
import com.google.firebase.components.CycleDetector;
import com.google.firebase.components.Preconditions;
import com.google.firebase.datastorage.JavaDataStorageKt;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import java.util.AbstractMap;

import okio.Path$$ExternalSyntheticBUOutline0;

import org.signal.core.util.tracing.Tracer$$ExternalSyntheticLambda0;

/**
 * Implements three interfaces at once, but which methods give useful results depends on
 * $r8$classId, so callers must pick the shared instance whose id matches the behaviour they need.
 */
public final class zzsc implements zzacz, Transformer, zzbd {
    // Selects which of the merged behaviours this instance provides.
    public final byte $r8$classId;
    /**
     * Built during class initialisation with id 2, the only id for which zzb(Class) attempts a
     * lookup instead of throwing and zzc(Class) can return true.
     */
    public static final zzsc zza$2 = new zzsc((byte) 2);
    /**
     * Built during class initialisation with id 0; for it zzc(Class) always returns false,
     * zzb(Class) throws IllegalStateException, and apply still returns its byte array unchanged.
     */
    public static final zzsc zza = new zzsc((byte) 0);
    /**
     * Null until zza$1() runs once, after which it holds an instance with id 1; code reading this
     * field must call zza$1() first or it sees null.
     */
    public static zzsc zza$1;

    // Merges the second map into the first, copying the first when it is not mutable.
    public static final zzacv zza(Object obj, Object obj2) {
        // Both arguments must be zzacv instances or the casts throw ClassCastException; the first
        // is the base map and the second supplies the entries to add.
        zzacv zzacvVar = (zzacv) obj;
        // Held as an AbstractMap because only isEmpty and putAll are used on the second map, which
        // this method only reads.
        AbstractMap map = (zzacv) obj2;
        // An empty second map leaves nothing to add, so the first argument comes back as the same
        // object with no copy and no zzg() call; merging {} into {a=1} returns that original {a=1}
        // instance.
        if (!map.isEmpty()) {
            // When zzb is already true on the first map, that map is filled in place and returned;
            // otherwise the entries go into a new map and the caller's first argument is left
            // unchanged.
            if (!zzacvVar.zzb) {
                if (zzacvVar.isEmpty()) {
                    // An empty first map without zzb is replaced by a fresh zzacv instead of a
                    // copy, since there are no entries to carry over; zzb is not set on this new
                    // map here.
                    zzacvVar = new zzacv();
                } else {
                    // A non-empty first map is copied with its entries and the copy gets zzb =
                    // true; for example, a first map {x=1} with zzb false and a second map {y=2}
                    // give a new map {x=1, y=2}, while the first stays {x=1}.
                    zzacvVar = new zzacv(zzacvVar);
                    zzacvVar.zzb = true;
                }
            }
            // zzg() runs on whichever map will receive the entries and before putAll, so the
            // in-place, fresh and copied paths all pass through it.
            zzacvVar.zzg();
            if (!map.isEmpty()) {
                // Entries arrive through putAll, so for a key found in both maps the result holds
                // whatever zzacv's put keeps; under the standard Map contract that is the second
                // map's value, as in {k=1} merged with {k=2} giving {k=2}.
                zzacvVar.putAll(map);
            }
        }
        // The result is either the first argument itself or a new map, so callers must use the
        // returned value and not rely on their first map having changed.
        return zzacvVar;
    }

    /**
     * Returns its argument unchanged after a cast to byte[], so any input that is not a byte array
     * fails with ClassCastException; case 3 and every other id take identical paths, making this
     * an identity transform for all instances.
     */
    @Override // com.google.android.datatransport.Transformer
    public Object apply(Object obj) {
        switch (this.$r8$classId) {
            case 3:
                return (byte[]) obj;
            default:
                return (byte[]) obj;
        }
    }

    /**
     * Fills the given firebase encoder configuration with one encoder per key class, each encoder
     * read from a static field of a holder class. The instance id plays no part, so every zzsc
     * instance makes the same registrations. The return value of each registerEncoder call is
     * ignored, because every call goes to the same config object that was passed in.
     */
    public void configure(com.google.firebase.encoders.config.EncoderConfig encoderConfig) {
        // Each line pairs a key class with an encoder read from a static field of another class;
        // reading those fields here triggers initialisation of their holder classes if it has not
        // happened yet.
        encoderConfig.registerEncoder(zzuh.class, zznk.zza);
        encoderConfig.registerEncoder(zzyx.class, zzrs.zza);
        encoderConfig.registerEncoder(zaa.class, zznl.zza);
        encoderConfig.registerEncoder(zzul.class, zznn.zza);
        encoderConfig.registerEncoder(TaskUtil.class, zznm.zza);
        encoderConfig.registerEncoder(zzuk.class, zzno.zza);
        encoderConfig.registerEncoder(NavDisplayKt__NavDisplayKt.class, zzma.zza);
        encoderConfig.registerEncoder(zzsv.class, zzlz.zza);
        encoderConfig.registerEncoder(zzts.class, zzmz.zza);
        encoderConfig.registerEncoder(zzcn$zza.class, zzqm.zza);
        encoderConfig.registerEncoder(zzsu.class, zzly.zza);
        encoderConfig.registerEncoder(DecoratedNavEntriesKt.class, zzlx.zza);
        encoderConfig.registerEncoder(zzvr.class, zzow.zza);
        encoderConfig.registerEncoder(LibraryVersionComponent.class, zzms.zza);
        encoderConfig.registerEncoder(GammaEvaluator.class, zzmv.zza);
        encoderConfig.registerEncoder(RememberLottieCompositionKt.class, zzmr.zza);
        encoderConfig.registerEncoder(zzvs.class, zzox.zza);
        // Two different zzbb classes are used in this method, this play_billing one and one from
        // mlkit_vision_text_common, so both are written fully qualified to keep them apart.
        encoderConfig.registerEncoder(com.google.android.gms.internal.play_billing.zzbb.class, zzqj.zza);
        encoderConfig.registerEncoder(zzbs.class, zzqk.zza);
        encoderConfig.registerEncoder(zzbm.class, zzqi.zza);
        encoderConfig.registerEncoder(zzr.class, zznu.zza);
        encoderConfig.registerEncoder(JavaDataStorageKt.class, zzlh.zza);
        encoderConfig.registerEncoder(zzx.class, zznv.zza);
        encoderConfig.registerEncoder(zzb.class, zzpf.zza);
        encoderConfig.registerEncoder(com.google.android.gms.internal.mlkit_translate.zzcw.class, zzpi.zza);
        encoderConfig.registerEncoder(zzcv.class, zzph.zza);
        encoderConfig.registerEncoder(com.google.android.gms.internal.mlkit_translate.zzcg.class, zzpg.zza);
        encoderConfig.registerEncoder(zzwm.class, zzpr.zza);
        encoderConfig.registerEncoder(zzwn.class, zzps.zza);
        encoderConfig.registerEncoder(zzwp.class, zzpu.zza);
        encoderConfig.registerEncoder(zzwo.class, zzpt.zza);
        encoderConfig.registerEncoder(com.google.android.gms.internal.common.zzj.class, zznt.zza);
        encoderConfig.registerEncoder(zzwq.class, zzpv.zza);
        encoderConfig.registerEncoder(zzwr.class, zzpw.zza);
        encoderConfig.registerEncoder(zzws.class, zzpx.zza);
        encoderConfig.registerEncoder(zzwt.class, zzpy.zza);
        encoderConfig.registerEncoder(zzcl.class, zzqb.zza);
        encoderConfig.registerEncoder(zzbu.class, zzqc.zza);
        encoderConfig.registerEncoder(zzwl.class, zzpn.zza);
        encoderConfig.registerEncoder(MultiplePermissionsStateKt.class, zzne.zza);
        encoderConfig.registerEncoder(com.google.android.gms.internal.mlkit_vision_common.zzf.class, zzpp.zza);
        encoderConfig.registerEncoder(zzm.class, zzpo.zza);
        encoderConfig.registerEncoder(com.google.android.gms.internal.mlkit_vision_common.zzg.class, zzpq.zza);
        encoderConfig.registerEncoder(com.google.android.gms.internal.play_billing.zzcc.class, zzql.zza);
        encoderConfig.registerEncoder(Suppliers.class, zzry.zza);
        encoderConfig.registerEncoder(NavDestination$Companion.class, zzlm.zza);
        encoderConfig.registerEncoder(NavArgumentKt.class, zzlk.zza);
        encoderConfig.registerEncoder(PlayerSurfaceKt.class, zzlj.zza);
        encoderConfig.registerEncoder(NavControllerViewModel$Companion.class, zzll.zza);
        encoderConfig.registerEncoder(Navigation.class, zzlo.zza);
        encoderConfig.registerEncoder(NavInflater$Companion.class, zzln.zza);
        encoderConfig.registerEncoder(NavigatorProvider$Companion.class, zzlp.zza);
        encoderConfig.registerEncoder(DialogHostKt.class, zzlq.zza);
        encoderConfig.registerEncoder(NavBackStackEntryProviderKt.class, zzlr.zza);
        encoderConfig.registerEncoder(NavGraphBuilderKt.class, zzls.zza);
        encoderConfig.registerEncoder(zzsp.class, zzlt.zza);
        encoderConfig.registerEncoder(Av1ConfigUtil.class, zzld.zza);
        encoderConfig.registerEncoder(LegacyParcelableUtil.class, zzlf.zza);
        encoderConfig.registerEncoder(BoxUtils.class, zzle.zza);
        encoderConfig.registerEncoder(ManifestParser.class, zznc.zza);
        encoderConfig.registerEncoder(NavigationEventHandlerKt.class, zzmb.zza);
        encoderConfig.registerEncoder(PoolingContainer.class, zzjp.zza);
        encoderConfig.registerEncoder(zzhx.class, zzjq.zza);
        encoderConfig.registerEncoder(L.class, zzmp.zza);
        encoderConfig.registerEncoder(ViewDragHelper$Callback.class, zzjr.zza);
        encoderConfig.registerEncoder(FocusStrategy.class, zzjs.zza);
        encoderConfig.registerEncoder(zzim.class, zzkd.zza);
        encoderConfig.registerEncoder(MetadataListReader.class, zzke.zza);
        encoderConfig.registerEncoder(Utf8$DecodeUtil.class, zzjt.zza);
        encoderConfig.registerEncoder(TextFormatEscaper.class, zzju.zza);
        encoderConfig.registerEncoder(GridLayout$Alignment.class, zzkj.zza);
        encoderConfig.registerEncoder(FragmentStateKt.class, zzkk.zza);
        encoderConfig.registerEncoder(SavedStateHandleDelegateKt.class, zzkn.zza);
        encoderConfig.registerEncoder(RememberLifecycleOwnerKt.class, zzko.zza);
        encoderConfig.registerEncoder(MpeghUtil.class, zzkz.zza);
        encoderConfig.registerEncoder(TtmlRenderUtil.class, zzla.zza);
        encoderConfig.registerEncoder(JvmViewModelProviders.class, zzkp.zza);
        encoderConfig.registerEncoder(ViewModelKt__ViewModelKt.class, zzkq.zza);
        encoderConfig.registerEncoder(SpanUtil.class, zzkr.zza);
        encoderConfig.registerEncoder(zziz.class, zzks.zza);
        encoderConfig.registerEncoder(UnsignedBytes.class, zzqp.zza);
        encoderConfig.registerEncoder(Verify.class, zzmc.zza);
        encoderConfig.registerEncoder(MathPreconditions.class, zzns.zza);
        encoderConfig.registerEncoder(LongMath.class, zznr.zza);
        encoderConfig.registerEncoder(DoubleUtils.class, zzmt.zza);
        encoderConfig.registerEncoder(Longs.class, zzqo.zza);
        encoderConfig.registerEncoder(Ints.class, zzqn.zza);
        encoderConfig.registerEncoder(zzzm.class, zzqq.zza);
        encoderConfig.registerEncoder(IntMath.class, zzna.zza);
        // This is the firebase Preconditions imported above; the Guava Preconditions registered
        // further down is a separate key class with its own encoder.
        encoderConfig.registerEncoder(Preconditions.class, zzsa.zza);
        encoderConfig.registerEncoder(CycleDetector.class, zzsb.zza);
        encoderConfig.registerEncoder(Futures.class, zzrz.zza);
        encoderConfig.registerEncoder(com.google.android.gms.internal.play_billing.zzcp.class, zzqs.zza);
        encoderConfig.registerEncoder(AppGlideModule.class, zznb.zza);
        encoderConfig.registerEncoder(PermissionStateKt.class, zznf.zza);
        encoderConfig.registerEncoder(SubtitleViewUtils.class, zzli.zza);
        encoderConfig.registerEncoder(BillingClientKotlinKt.class, zzmw.zza);
        encoderConfig.registerEncoder(Util.class, zznd.zza);
        encoderConfig.registerEncoder(LottieAnimationKt.class, zzmq.zza);
        encoderConfig.registerEncoder(SavedStateReaderKt__SavedStateReaderKt.class, zzme.zza);
        encoderConfig.registerEncoder(zzta.class, zzmf.zza);
        encoderConfig.registerEncoder(SavedStateReader.class, zzmd.zza);
        encoderConfig.registerEncoder(SavedStateWriter.class, zzmg.zza);
        encoderConfig.registerEncoder(zbc.class, zzop.zza);
        encoderConfig.registerEncoder(AnnexBUtils.class, zzlc.zza);
        encoderConfig.registerEncoder(TsUtil.class, zzlb.zza);
        encoderConfig.registerEncoder(com.google.android.gms.internal.common.zzai.class, zznq.zza);
        encoderConfig.registerEncoder(zzum.class, zznp.zza);
        encoderConfig.registerEncoder(ConversionUtilsKt.class, zzjo.zza);
        encoderConfig.registerEncoder(Platform.class, zzrv.zza);
        encoderConfig.registerEncoder(Strings.class, zzrx.zza);
        // The Guava Preconditions is spelled out in full because the simple name Preconditions
        // already refers to the firebase class in this file.
        encoderConfig.registerEncoder(com.google.common.base.Preconditions.class, zzrw.zza);
        encoderConfig.registerEncoder(HtmlUtils.class, zzlg.zza);
        encoderConfig.registerEncoder(FragmentKt.class, zzlw.zza);
        encoderConfig.registerEncoder(zzsr.class, zzlv.zza);
        encoderConfig.registerEncoder(NavHostKt.class, zzlu.zza);
        encoderConfig.registerEncoder(zza.class, zzot.zza);
        encoderConfig.registerEncoder(zzvq.class, zzov.zza);
        encoderConfig.registerEncoder(zzvp.class, zzou.zza);
        encoderConfig.registerEncoder(zzik.class, zzkb.zza);
        encoderConfig.registerEncoder(EmojiCompat$MetadataRepoLoaderCallback.class, zzkc.zza);
        encoderConfig.registerEncoder(zzvt.class, zzoy.zza);
        encoderConfig.registerEncoder(com.google.android.gms.internal.mlkit_smart_reply_bundled.zzh.class, zzpb.zza);
        encoderConfig.registerEncoder(com.google.android.gms.internal.mlkit_smart_reply_bundled.zzd.class, zzoz.zza);
        encoderConfig.registerEncoder(com.google.android.gms.internal.mlkit_smart_reply_bundled.zze.class, zzpa.zza);
        encoderConfig.registerEncoder(FragmentAnim.class, zzkf.zza);
        encoderConfig.registerEncoder(ExifInterfaceUtils.class, zzkg.zza);
        encoderConfig.registerEncoder(MaterialResources.class, zzrn.zza);
        encoderConfig.registerEncoder(MaterialAttributes.class, zzrm.zza);
        encoderConfig.registerEncoder(Ascii.class, zzrt.zza);
        encoderConfig.registerEncoder(MoreObjects.class, zzru.zza);
        encoderConfig.registerEncoder(zzcx.class, zzpj.zza);
        encoderConfig.registerEncoder(com.google.android.gms.internal.mlkit_translate.zzi.class, zzpm.zza);
        encoderConfig.registerEncoder(zzdb.class, zzpk.zza);
        encoderConfig.registerEncoder(com.google.android.gms.internal.mlkit_translate.zzf.class, zzpl.zza);
        encoderConfig.registerEncoder(ImageHeaderParserUtils.class, zzmy.zza);
        encoderConfig.registerEncoder(LifecycleEffectKt.class, zzkl.zza);
        encoderConfig.registerEncoder(FlowExtKt.class, zzkm.zza);
        encoderConfig.registerEncoder(RegistryFactory.class, zzmx.zza);
        encoderConfig.registerEncoder(AnimatableValueParser.class, zzmu.zza);
        encoderConfig.registerEncoder(com.google.android.gms.internal.mlkit_smart_reply_common.zzj.class, zzpc.zza);
        encoderConfig.registerEncoder(zzaa.class, zzpe.zza);
        encoderConfig.registerEncoder(com.google.android.gms.internal.mlkit_smart_reply_common.zzk.class, zzpd.zza);
        encoderConfig.registerEncoder(AndroidFragmentKt.class, zzkh.zza);
        // The androidx.fragment.app FragmentKt is written fully qualified because the imported
        // FragmentKt, registered earlier, is the navigation.fragment one.
        encoderConfig.registerEncoder(androidx.fragment.app.FragmentKt.class, zzki.zza);
        encoderConfig.registerEncoder(zzve.class, zzoj.zza);
        encoderConfig.registerEncoder(zzvf.class, zzok.zza);
        encoderConfig.registerEncoder(zzvg.class, zzol.zza);
        encoderConfig.registerEncoder(ConcurrencyHelpers.class, zzjx.zza);
        encoderConfig.registerEncoder(FloatPropertyCompat.class, zzjy.zza);
        encoderConfig.registerEncoder(zzvb.class, zzog.zza);
        encoderConfig.registerEncoder(zzvc.class, zzoh.zza);
        encoderConfig.registerEncoder(zzvd.class, zzoi.zza);
        encoderConfig.registerEncoder(DocumentsContractApi19.class, zzjv.zza);
        encoderConfig.registerEncoder(Utf8$SafeProcessor.class, zzjw.zza);
        encoderConfig.registerEncoder(zzvh.class, zzom.zza);
        encoderConfig.registerEncoder(zzvi.class, zzon.zza);
        encoderConfig.registerEncoder(zzvj.class, zzoo.zza);
        encoderConfig.registerEncoder(EmojiCompat$InitCallback.class, zzjz.zza);
        encoderConfig.registerEncoder(DefaultEmojiCompatConfig.class, zzka.zza);
        encoderConfig.registerEncoder(MathUtils.class, zzrj.zza);
        encoderConfig.registerEncoder(MaterialColors.class, zzrk.zza);
        encoderConfig.registerEncoder(PermissionsUtilKt.class, zzng.zza);
        encoderConfig.registerEncoder(Logging.class, zzni.zza);
        encoderConfig.registerEncoder(StringMerger.class, zznh.zza);
        encoderConfig.registerEncoder(Identity.class, zznj.zza);
        encoderConfig.registerEncoder(zzv.class, zzqd.zza);
        encoderConfig.registerEncoder(com.google.android.gms.internal.mlkit_vision_text_common.zzw.class, zzqe.zza);
        encoderConfig.registerEncoder(HeifSniffer.class, zzkv.zza);
        encoderConfig.registerEncoder(ProjectionDecoder.class, zzkw.zza);
        encoderConfig.registerEncoder(CornerTreatment.class, zzro.zza);
        encoderConfig.registerEncoder(com.google.android.gms.internal.mlkit_vision_text_common.zzbb.class, zzpz.zza);
        encoderConfig.registerEncoder(com.google.android.gms.internal.mlkit_vision_text_common.zzbc.class, zzqa.zza);
        encoderConfig.registerEncoder(zzjc.class, zzkt.zza);
        encoderConfig.registerEncoder(DrmUtil.class, zzku.zza);
        encoderConfig.registerEncoder(MotionUtils.class, zzrl.zza);
        encoderConfig.registerEncoder(zzva.class, zznx.zza);
        encoderConfig.registerEncoder(zzuz.class, zzof.zza);
        encoderConfig.registerEncoder(zzuw.class, zzoc.zza);
        encoderConfig.registerEncoder(com.google.android.gms.internal.mlkit_common.zzy.class, zzob.zza);
        encoderConfig.registerEncoder(zzux.class, zzod.zza);
        encoderConfig.registerEncoder(zzuy.class, zzoe.zza);
        encoderConfig.registerEncoder(zzu.class, zzoa.zza);
        encoderConfig.registerEncoder(com.google.android.gms.internal.mlkit_common.zzaa.class, zznw.zza);
        encoderConfig.registerEncoder(zzt.class, zznz.zza);
        encoderConfig.registerEncoder(com.google.android.gms.internal.mlkit_common.zzak.class, zzny.zza);
        encoderConfig.registerEncoder(com.google.android.gms.internal.mlkit_language_id_common.zzk.class, zzor.zza);
        encoderConfig.registerEncoder(NonFatalOrThrowKt.class, zzmn.zza);
        encoderConfig.registerEncoder(zbd.class, zzoq.zza);
        encoderConfig.registerEncoder(zzl.class, zzos.zza);
        encoderConfig.registerEncoder(ViewBindings.class, zzmm.zza);
        encoderConfig.registerEncoder(RaiseKt__FoldKt.class, zzmo.zza);
        encoderConfig.registerEncoder(com.google.android.gms.internal.play_billing.zzco.class, zzqr.zza);
        encoderConfig.registerEncoder(com.google.android.gms.internal.mlkit_vision_text_common.zzx.class, zzqf.zza);
        encoderConfig.registerEncoder(IconHelper.class, zzrr.zza);
        encoderConfig.registerEncoder(zzbj.class, zzqh.zza);
        encoderConfig.registerEncoder(com.google.android.gms.internal.mlkit_vision_text_common.zzy.class, zzqg.zza);
        encoderConfig.registerEncoder(MaterialShapeUtils.class, zzrp.zza);
        encoderConfig.registerEncoder(LegacySubtitleUtil.class, zzkx.zza);
        encoderConfig.registerEncoder(SimpleMetadataDecoder.class, zzky.zza);
        encoderConfig.registerEncoder(LeftSheetDelegate.class, zzrq.zza);
        encoderConfig.registerEncoder(Trace.class, zzml.zza);
        encoderConfig.registerEncoder(SupportSQLiteQueryBuilder$Companion.class, zzmk.zza);
        encoderConfig.registerEncoder(zzte.class, zzmj.zza);
        encoderConfig.registerEncoder(ViewTreeSavedStateRegistryOwner.class, zzmh.zza);
        encoderConfig.registerEncoder(zztc.class, zzmi.zza);
        encoderConfig.registerEncoder(zzyg.class, zzrh.zza);
        encoderConfig.registerEncoder(zzyl.class, zzri.zza);
        encoderConfig.registerEncoder(zzxp.class, zzqw.zza);
        encoderConfig.registerEncoder(CameraUpdateFactory.class, zzra.zza);
        encoderConfig.registerEncoder(zzhz.class, zzqx.zza);
        encoderConfig.registerEncoder(AnimatorSetCompat.class, zzre.zza);
        encoderConfig.registerEncoder(com.google.android.gms.maps.internal.zza.class, zzrb.zza);
        encoderConfig.registerEncoder(zzyd.class, zzrg.zza);
        encoderConfig.registerEncoder(zzya.class, zzrf.zza);
        encoderConfig.registerEncoder(zzij.class, zzqz.zza);
        encoderConfig.registerEncoder(com.google.android.gms.internal.play_billing.zzi.class, zzqy.zza);
        encoderConfig.registerEncoder(Tasks.class, zzrd.zza);
        encoderConfig.registerEncoder(BitmapDescriptorFactory.class, zzrc.zza);
        encoderConfig.registerEncoder(zzew.class, zzqv.zza);
        // zzek and the play_billing zzd take two different encoders from the same holder class
        // zzqt, through its zza$1 and zza fields, whereas every other line in this method reads a
        // zza field.
        encoderConfig.registerEncoder(zzek.class, zzqt.zza$1);
        encoderConfig.registerEncoder(com.google.android.gms.internal.play_billing.zzd.class, zzqt.zza);
    }

    // Looks up the message info of a generated message class; only the instance with id 2 supports this.
    @Override
    public zzadk zzb(Class cls) {
        // Any id other than 2 reaches the default branch and throws IllegalStateException, so
        // callers must check zzc(Class) first; it returns false for those ids.
        switch (this.$r8$classId) {
            case 2:
                // Starts null and stays null on both failure paths, so if the reporting helper
                // called there returns normally, the caller receives null.
                zzadk zzadkVar = null;
                // Only zzacc and its subclasses are accepted, which is the same test zzc(Class)
                // applies for id 2; because of this check, asSubclass below cannot fail.
                if (zzacc.class.isAssignableFrom(cls)) {
                    try {
                        // The class is passed to zzacc.zzj as a zzacc subtype, zzd(3) is called on
                        // what that returns, and the result is cast to zzadk; a failed cast or any
                        // other exception inside the try lands in the catch.
                        zzadkVar = (zzadk) zzacc.zzj(cls.asSubclass(zzacc.class)).zzd(3);
                    } catch (Exception e) {
                        // Every exception from the lookup, including a ClassCastException from the
                        // cast, is passed together with a message naming the class to the helper
                        // as its cause.
                        Tracer$$ExternalSyntheticLambda0.m("Unable to get message info for ".concat(cls.getName()), e);
                    }
                } else {
                    // A class outside the zzacc hierarchy is never looked up; only a message
                    // naming it is passed to the helper.
                    Path$$ExternalSyntheticBUOutline0.m$1("Unsupported message type: ".concat(cls.getName()));
                }
                return zzadkVar;
            default:
                // Reached for id 0, id 1 and any other id that is not 2.
                throw new IllegalStateException("This should never be called.");
        }
    }

    /**
     * Returns true only for the id-2 instance and only when cls is zzacc or a subclass; for
     * example zza$2.zzc(zzacc.class) is true while zza.zzc(zzacc.class) is false. For id 2 the
     * break leaves the switch and falls through to the test after it.
     */
    @Override
    public boolean zzc(Class cls) {
        switch (this.$r8$classId) {
            case 2:
                break;
            default:
                return false;
        }
        // isAssignableFrom also accepts zzacc itself, and it throws NullPointerException when cls
        // is null.
        return zzacc.class.isAssignableFrom(cls);
    }

    /**
     * zzb(zzaw) does nothing for every id, so calls made through the interface are ignored
     * whatever the argument.
     */
    @Override
    public void zzb(zzaw zzawVar) {
    }

    /**
     * zzd(long) ignores its value for all ids; no field changes, so repeated or out-of-order calls
     * have no effect.
     */
    @Override
    public void zzd(long j) {
    }

    /**
     * zzc(long) likewise returns without using its value; it shares a name with zzc(Class) but is
     * a separate overload with no id check.
     */
    @Override
    public void zzc(long j) {
    }

    /**
     * The no-argument zza() is empty and separate from the static two-argument zza merge; calling
     * it on any instance changes nothing.
     */
    @Override
    public void zza() {
    }

    /**
     * Public and unchecked, so any byte can become an id, including 3, which apply names, or
     * values no method tests for; the id is the only state stored.
     */
    public zzsc(byte b) {
        this.$r8$classId = b;
    }

    /**
     * Creates the id-1 instance on the first call only. Because the method is synchronized on the
     * class, concurrent first calls still build a single instance. It returns nothing, so callers
     * read the zza$1 field separately after calling it.
     */
    public static synchronized void zza$1() {
        // The null test keeps an existing instance, so later calls leave the same object in place
        // and have no further effect.
        if (zza$1 == null) {
            zza$1 = new zzsc((byte) 1);
        }
    }
}
