/*
 * Serves several roles, picked by the byte $r8$classId that is fixed at construction. As a
 * datatransport Transformer, apply hands a byte array back unchanged. As a Firebase
 * ComponentFactory, create builds a zzrz or a zztk from the container's Context. Its configure
 * method registers one encoder per type on an EncoderConfig. No instance method changes a field,
 * so one instance can serve any number of calls. Two shared instances exist: zza$1 with id 1, made
 * when the class loads, and zza with id 0, made lazily by the static zza() method.
 */
package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import android.content.Context;

import com.google.android.datatransport.Transformer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.encoders.config.EncoderConfig;

import kotlin.reflect.jvm.internal.impl.util.Check$DefaultImpls;
import kotlin.sequences.SequencesKt__SequenceBuilderKt;
import kotlin.text.CharsKt__CharKt;
import kotlin.text.RegexKt;
import kotlin.text.StringsKt__AppendableKt;
import kotlin.text.UStringsKt;
import kotlin.uuid.UuidKt;

import kotlinx.atomicfu.AtomicFU;
import kotlinx.collections.immutable.ExtensionsKt;
import kotlinx.collections.immutable.internal.ListImplementation;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.channels.ChannelsKt__ChannelsKt;
import kotlinx.coroutines.channels.ProduceKt;
import kotlinx.coroutines.intrinsics.CancellableKt;
import kotlinx.coroutines.intrinsics.UndispatchedKt;
import kotlinx.coroutines.rx3.RxAwaitKt;
import kotlinx.coroutines.rx3.RxCancellableKt;
import kotlinx.coroutines.rx3.RxCompletableKt;
import kotlinx.coroutines.rx3.RxConvertKt;
import kotlinx.coroutines.rx3.RxSingleKt;
import kotlinx.coroutines.tasks.TasksKt;
import kotlinx.serialization.PolymorphicSerializerKt;
import kotlinx.serialization.SerializersKt__SerializersKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.ContextAwareKt;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.encoding.AbstractDecoder;
import kotlinx.serialization.encoding.AbstractEncoder;
import kotlinx.serialization.json.JsonElementSerializersKt;
import kotlinx.serialization.json.JsonKt;

import okhttp3.Cache$Companion;
import okhttp3.CacheControl$Companion;
import okhttp3.Cookie$Companion;
import okhttp3.Credentials;
import okhttp3.Handshake$Companion;
import okhttp3.HttpUrl$Companion;
import okhttp3.MediaType$Companion;
import okhttp3.MultipartBody$Companion;
import okhttp3.MultipartBody$Part$Companion;
import okhttp3.coroutines.ExecuteAsyncKt;
import okhttp3.internal.Internal;
import okhttp3.internal.UnreadableResponseBodyKt;
import okhttp3.internal._HeadersCommonKt;
import okhttp3.internal.cache.CacheInterceptor$Companion;
import okhttp3.internal.cache.CacheStrategy$Companion;
import okhttp3.internal.concurrent.TaskLoggerKt;
import okhttp3.internal.http.HttpMethod;
import okhttp3.internal.http.StatusLine$Companion;
import okhttp3.internal.publicsuffix.PublicSuffixDatabase$Companion;
import okhttp3.internal.tls.CertificateChainCleaner;
import okhttp3.internal.ws.WebSocketProtocol;

import okio.AsyncTimeout$Companion;
import okio.Okio__JvmOkioKt;
import okio.Okio__OkioKt;
import okio.Options$Companion;
import okio.Utf8;
import okio._SegmentedByteString;
import okio.internal.DefaultSocket;

import org.jsoup.helper.StringUtil;
import org.signal.apng.ApngDecoder$Chunk;
import org.signal.apng.ApngDecoder$Companion;
import org.signal.appsettings.VutalkSettingsCardsKt;
import org.signal.chatsettings.ErrorSnackbarHostKt;
import org.signal.core.ui.BottomSheetUtil;
import org.signal.core.ui.CoreUiDependencies;
import org.signal.core.ui.WindowSizeClassExtensionsKt;
import org.signal.core.ui.compose.list.DragGestureDetectorKt;
import org.signal.core.ui.compose.list.DragToReorderKt;
import org.signal.core.ui.compose.list.ReorderBufferKt;
import org.signal.core.ui.util.ThemeUtil;
import org.signal.core.util.concurrent.DeadlockDetector$Companion;
import org.signal.core.util.concurrent.JvmRxExtensions;
import org.signal.core.util.concurrent.SimpleTask;
import org.signal.core.util.crypto.ModernDecryptingPartInputStream;
import org.signal.core.util.crypto.ModernEncryptingPartOutputStream;
import org.signal.core.util.permissions.PermissionCompat;
import org.signal.debuglogsviewer.DebugLogsViewer;
import org.signal.devicetransfer.DeviceTransferAuthentication;
import org.signal.devicetransfer.SelfSignedIdentity;
import org.signal.glide.compose.GlideImageKt;
import org.signal.glide.load.ImageHeaderParserUtils;
import org.signal.imageeditor.core.model.Bisect;
import org.signal.mediakeyboard.screens.emoji.EmojiPageScreenKt;
import org.signal.mediasend.screens.edit.video.VideoTrimBarKt;
import org.signal.mediasend.screens.shared.RecipientChatColorKt;
import org.signal.mediasend.util.DurationFormatKt;
import org.signal.passwordmanager.compose.PasswordAutoFillKt;
import org.signal.qr.VutalkQrMeasure;
import org.signal.registration.fonts.MonoTypeface;
import org.signal.registration.screens.DebugLogKt;
import org.signal.registration.screens.RegistrationScaffoldKt;
import org.signal.registration.screens.email.EmailEntryScreenKt;
import org.signal.registration.screens.util.EmitterExtensionsKt;
import org.signal.registration.util.SignedPreKeyRecordParceler;
import org.signal.signallogin.beta.SignalLoginBetaKt;
import org.signal.signallogin.details.SignalLoginKeyDetailsKt;
import org.xbill.DNS.Address;
import org.xbill.DNS.TTL;
import org.xbill.DNS.Utils;

/**
 * Implements both interfaces at once. Only the id decides which branch of apply and create runs,
 * and configure ignores the id entirely.
 */
public final class zztp implements ComponentFactory, Transformer {

    /**
     * Lazily created instance with id 0. It stays null until zza() runs, and zza() never replaces
     * it afterwards, because it only assigns while the field is still null.
     */
    public static zztp zza;
    /**
     * Built during class initialization with id 1, so it already exists by the time any caller can
     * read it. Id 1 takes the default branch in both apply and create, which makes this a zztk
     * factory.
     */
    public static final zztp zza$1 = new zztp((byte) 1);
    // Selects which of the merged behaviours this instance performs.
    public final byte $r8$classId;

    /**
     * The id is a byte, so only values from -128 to 127 can be passed. apply singles out 3 and
     * create singles out 2, and every other value takes the default path.
     */
    public zztp(byte classId) {
        this.$r8$classId = classId;
    }

    /**
     * Synchronized on the class object, so concurrent first calls cannot both see null and build
     * two instances. Later calls find the field already set and return without doing anything.
     */
    public static synchronized void zza() {
        // This is the only check, and it runs while the lock is held, so the test and the
        // assignment act as one step.
        if (zztp.zza == null) {
            zztp.zza = new zztp((byte) 0);
        }
    }

    /**
     * Both branches cast the input to byte[] and return that same array, so callers get no copy. A
     * null input comes back as null, and an input of any other type throws ClassCastException at
     * the cast.
     */
    @Override
    public Object apply(Object input) {
        byte[] bytes;
        switch ($r8$classId) {
            // Id 3 has its own branch, but it does the same cast-and-return as the default, so the
            // result does not depend on the id.
            case 3:
                return (byte[]) input;
            // Every id other than 3 comes here, including 0 and 1, which the two shared instances
            // hold.
            default:
                // The cast is the only check made on the input, so a wrong type fails here rather
                // than later when a caller uses the result.
                bytes = (byte[]) input;
                return bytes;
        }
    }

    /**
     * Registers an encoder for each listed type on the given config and ignores $r8$classId. Every
     * encoder is read from the static zza field of its own class, so every config passed here
     * receives the same encoder objects. Reading those fields also loads and initializes each of
     * those classes the first time this method runs.
     */
    public void configure(EncoderConfig config) {
        // Each call binds one key type to one encoder object, and the key's class and the
        // encoder's class usually come from unrelated packages. Changing what a type is encoded
        // with therefore means editing both halves of that one line.
        config.registerEncoder(zznb.class, zzgz.zza);
        config.registerEncoder(zzqu.class, zzkr.zza);
        // Keys are not limited to the zz classes of this package. Imported classes from other
        // libraries and app modules, such as this one, serve as keys too, each with its own
        // encoder.
        config.registerEncoder(EmojiPageScreenKt.class, zzha.zza);
        config.registerEncoder(DurationFormatKt.class, zzhc.zza);
        config.registerEncoder(VideoTrimBarKt.class, zzhb.zza);
        config.registerEncoder(RecipientChatColorKt.class, zzhd.zza);
        config.registerEncoder(Options$Companion.class, zzft.zza);
        config.registerEncoder(Okio__OkioKt.class, zzfs.zza);
        config.registerEncoder(SimpleTask.class, zzgo.zza);
        config.registerEncoder(zzqd.class, zzkb.zza);
        config.registerEncoder(Okio__JvmOkioKt.class, zzfr.zza);
        config.registerEncoder(AsyncTimeout$Companion.class, zzfq.zza);
        config.registerEncoder(zzol.class, zzil.zza);
        config.registerEncoder(zzro.class, zzgh.zza);
        config.registerEncoder(ReorderBufferKt.class, zzgk.zza);
        config.registerEncoder(DragGestureDetectorKt.class, zzgg.zza);
        config.registerEncoder(zzom.class, zzim.zza);
        config.registerEncoder(zzqa.class, zzjy.zza);
        config.registerEncoder(zzqb.class, zzjz.zza);
        config.registerEncoder(zzpz.class, zzjx.zza);
        config.registerEncoder(DebugLogKt.class, zzhj.zza);
        config.registerEncoder(zzrn.class, zzfa.zza);
        config.registerEncoder(RegistrationScaffoldKt.class, zzhk.zza);
        config.registerEncoder(zzou.class, zziu.zza);
        config.registerEncoder(zzox.class, zzix.zza);
        config.registerEncoder(zzow.class, zziw.zza);
        config.registerEncoder(zzov.class, zziv.zza);
        config.registerEncoder(zzpg.class, zzjg.zza);
        config.registerEncoder(zzph.class, zzjh.zza);
        config.registerEncoder(zzpj.class, zzjj.zza);
        config.registerEncoder(zzpi.class, zzji.zza);
        // This is the MonoTypeface imported from the registration fonts package. A second class
        // with the same simple name is registered further down under its full package name.
        config.registerEncoder(MonoTypeface.class, zzhi.zza);
        config.registerEncoder(zzpk.class, zzjk.zza);
        config.registerEncoder(zzpl.class, zzjl.zza);
        config.registerEncoder(zzpm.class, zzjm.zza);
        config.registerEncoder(zzpn.class, zzjn.zza);
        config.registerEncoder(zzpt.class, zzjq.zza);
        config.registerEncoder(zzpr.class, zzjr.zza);
        config.registerEncoder(zzpf.class, zzjc.zza);
        config.registerEncoder(DebugLogsViewer.class, zzgt.zza);
        config.registerEncoder(zzpd.class, zzje.zza);
        config.registerEncoder(zzpc.class, zzjd.zza);
        config.registerEncoder(zzpe.class, zzjf.zza);
        config.registerEncoder(zzqc.class, zzka.zza);
        config.registerEncoder(zzra.class, zzkx.zza);
        config.registerEncoder(UnreadableResponseBodyKt.class, zzff.zza);
        config.registerEncoder(ExecuteAsyncKt.class, zzfd.zza);
        // Nested types are written with $ separators, as imported above.
        // MultipartBody$Part$Companion here and MultipartBody$Companion later are therefore
        // separate keys with separate encoders, zzfc and zzfb.
        config.registerEncoder(MultipartBody$Part$Companion.class, zzfc.zza);
        config.registerEncoder(Internal.class, zzfe.zza);
        config.registerEncoder(CacheInterceptor$Companion.class, zzfh.zza);
        config.registerEncoder(_HeadersCommonKt.class, zzfg.zza);
        config.registerEncoder(CacheStrategy$Companion.class, zzfi.zza);
        config.registerEncoder(TaskLoggerKt.class, zzfj.zza);
        config.registerEncoder(HttpMethod.class, zzfk.zza);
        config.registerEncoder(StatusLine$Companion.class, zzfl.zza);
        config.registerEncoder(PublicSuffixDatabase$Companion.class, zzfm.zza);
        config.registerEncoder(Credentials.class, zzew.zza);
        config.registerEncoder(HttpUrl$Companion.class, zzey.zza);
        config.registerEncoder(Handshake$Companion.class, zzex.zza);
        config.registerEncoder(ModernEncryptingPartOutputStream.class, zzgr.zza);
        config.registerEncoder(Utf8.class, zzfu.zza);
        config.registerEncoder(zzbv.class, zzdk.zza);
        config.registerEncoder(Check$DefaultImpls.class, zzdl.zza);
        config.registerEncoder(zzmf.class, zzge.zza);
        config.registerEncoder(SequencesKt__SequenceBuilderKt.class, zzdm.zza);
        config.registerEncoder(zzbw.class, zzdn.zza);
        config.registerEncoder(ChannelsKt__ChannelsKt.class, zzdy.zza);
        config.registerEncoder(ChannelKt.class, zzdz.zza);
        config.registerEncoder(RegexKt.class, zzdo.zza);
        config.registerEncoder(CharsKt__CharKt.class, zzdp.zza);
        config.registerEncoder(RxCompletableKt.class, zzee.zza);
        config.registerEncoder(RxCancellableKt.class, zzef.zza);
        config.registerEncoder(PolymorphicSerializerKt.class, zzei.zza);
        config.registerEncoder(TasksKt.class, zzej.zza);
        config.registerEncoder(Cookie$Companion.class, zzeu.zza);
        config.registerEncoder(CacheControl$Companion.class, zzev.zza);
        config.registerEncoder(BuiltinSerializersKt.class, zzek.zza);
        config.registerEncoder(SerializersKt__SerializersKt.class, zzel.zza);
        config.registerEncoder(SerialDescriptorsKt.class, zzem.zza);
        config.registerEncoder(ContextAwareKt.class, zzen.zza);
        config.registerEncoder(zzri.class, zzke.zza);
        config.registerEncoder(zzrb.class, zzfv.zza);
        config.registerEncoder(zzrf.class, zzhh.zza);
        config.registerEncoder(zzre.class, zzhg.zza);
        config.registerEncoder(zzrc.class, zzgi.zza);
        config.registerEncoder(zzrh.class, zzkd.zza);
        config.registerEncoder(zzrg.class, zzkc.zza);
        config.registerEncoder(zzrj.class, zzkf.zza);
        config.registerEncoder(zzrd.class, zzgp.zza);
        config.registerEncoder(zzrm.class, zzkz.zza);
        config.registerEncoder(zzrl.class, zzla.zza);
        config.registerEncoder(zzrk.class, zzky.zza);
        config.registerEncoder(zzqi.class, zzkh.zza);
        // This decrypting stream type and the encrypting one registered earlier are distinct keys,
        // mapped to zzgq and zzgr respectively.
        config.registerEncoder(ModernDecryptingPartInputStream.class, zzgq.zza);
        config.registerEncoder(DeviceTransferAuthentication.class, zzgu.zza);
        config.registerEncoder(MultipartBody$Companion.class, zzfb.zza);
        config.registerEncoder(ThemeUtil.class, zzgl.zza);
        config.registerEncoder(PermissionCompat.class, zzgs.zza);
        config.registerEncoder(zzmg.class, zzgf.zza);
        config.registerEncoder(ApngDecoder$Chunk.class, zzfx.zza);
        config.registerEncoder(ApngDecoder$Companion.class, zzfy.zza);
        config.registerEncoder(StringUtil.class, zzfw.zza);
        config.registerEncoder(VutalkSettingsCardsKt.class, zzfz.zza);
        config.registerEncoder(VutalkQrMeasure.class, zzhf.zza);
        config.registerEncoder(PasswordAutoFillKt.class, zzhe.zza);
        config.registerEncoder(zzbt.class, zzdj.zza);
        config.registerEncoder(zzqx.class, zzku.zza);
        config.registerEncoder(zzqz.class, zzkw.zza);
        config.registerEncoder(zzqy.class, zzkv.zza);
        config.registerEncoder(MediaType$Companion.class, zzez.zza);
        config.registerEncoder(_SegmentedByteString.class, zzfp.zza);
        config.registerEncoder(WebSocketProtocol.class, zzfo.zza);
        config.registerEncoder(CertificateChainCleaner.class, zzfn.zza);
        config.registerEncoder(zzoi.class, zzii.zza);
        config.registerEncoder(zzok.class, zzik.zza);
        config.registerEncoder(zzoj.class, zzij.zza);
        config.registerEncoder(ListImplementation.class, zzdw.zza);
        config.registerEncoder(zzcg.class, zzdx.zza);
        config.registerEncoder(zzon.class, zzin.zza);
        config.registerEncoder(zzoq.class, zziq.zza);
        config.registerEncoder(zzoo.class, zzio.zza);
        config.registerEncoder(zzop.class, zzip.zza);
        config.registerEncoder(CancellableKt.class, zzea.zza);
        config.registerEncoder(ProduceKt.class, zzeb.zza);
        config.registerEncoder(zzqn.class, zzkm.zza);
        config.registerEncoder(zzqm.class, zzkl.zza);
        config.registerEncoder(zzqv.class, zzks.zza);
        config.registerEncoder(zzqw.class, zzkt.zza);
        config.registerEncoder(zzoy.class, zziy.zza);
        config.registerEncoder(zzpb.class, zzjb.zza);
        config.registerEncoder(zzoz.class, zziz.zza);
        config.registerEncoder(zzpa.class, zzja.zza);
        config.registerEncoder(JvmRxExtensions.class, zzgn.zza);
        config.registerEncoder(RxSingleKt.class, zzeg.zza);
        config.registerEncoder(RxConvertKt.class, zzeh.zza);
        config.registerEncoder(DeadlockDetector$Companion.class, zzgm.zza);
        config.registerEncoder(DragToReorderKt.class, zzgj.zza);
        config.registerEncoder(zzor.class, zzir.zza);
        config.registerEncoder(zzot.class, zzit.zza);
        config.registerEncoder(zzos.class, zzis.zza);
        config.registerEncoder(RxAwaitKt.class, zzec.zza);
        config.registerEncoder(UndispatchedKt.class, zzed.zza);
        config.registerEncoder(Utils.class, zzhy.zza);
        config.registerEncoder(zznz.class, zzhz.zza);
        config.registerEncoder(zzoa.class, zzia.zza);
        config.registerEncoder(AtomicFU.class, zzds.zza);
        config.registerEncoder(UuidKt.class, zzdt.zza);
        // Written with its full package name because the simple name MonoTypeface already refers
        // to the imported registration font class, which is bound to zzhi. This is a distinct key
        // with its own encoder, zzhv.
        config.registerEncoder(org.signal.signallogin.fonts.MonoTypeface.class, zzhv.zza);
        config.registerEncoder(Address.class, zzhw.zza);
        config.registerEncoder(TTL.class, zzhx.zza);
        config.registerEncoder(UStringsKt.class, zzdq.zza);
        config.registerEncoder(StringsKt__AppendableKt.class, zzdr.zza);
        config.registerEncoder(zzob.class, zzib.zza);
        config.registerEncoder(zzoc.class, zzic.zza);
        config.registerEncoder(zzod.class, zzid.zza);
        config.registerEncoder(zzoe.class, zzie.zza);
        config.registerEncoder(zzcf.class, zzdu.zza);
        config.registerEncoder(ExtensionsKt.class, zzdv.zza);
        config.registerEncoder(zzqk.class, zzki.zza);
        config.registerEncoder(zzqj.class, zzkj.zza);
        config.registerEncoder(SelfSignedIdentity.class, zzgv.zza);
        config.registerEncoder(ImageHeaderParserUtils.class, zzgx.zza);
        config.registerEncoder(GlideImageKt.class, zzgw.zza);
        config.registerEncoder(Bisect.class, zzgy.zza);
        config.registerEncoder(zzpu.class, zzjs.zza);
        config.registerEncoder(zzpv.class, zzjt.zza);
        config.registerEncoder(JsonElementSerializersKt.class, zzeq.zza);
        // Abstract types are registered as keys in the same way as concrete ones. Whether a
        // subclass instance finds this encoder depends on how the encoding library looks types up,
        // and nothing here controls that.
        config.registerEncoder(AbstractEncoder.class, zzer.zza);
        config.registerEncoder(zzqo.class, zzkn.zza);
        config.registerEncoder(zzpo.class, zzjo.zza);
        config.registerEncoder(zzpp.class, zzjp.zza);
        config.registerEncoder(AbstractDecoder.class, zzeo.zza);
        config.registerEncoder(SerialKind.class, zzep.zza);
        config.registerEncoder(zzql.class, zzkk.zza);
        config.registerEncoder(SignalLoginKeyDetailsKt.class, zzhm.zza);
        config.registerEncoder(SignalLoginBetaKt.class, zzhu.zza);
        config.registerEncoder(EmitterExtensionsKt.class, zzhr.zza);
        config.registerEncoder(zznp.class, zzhq.zza);
        config.registerEncoder(zznr.class, zzhs.zza);
        config.registerEncoder(SignedPreKeyRecordParceler.class, zzht.zza);
        config.registerEncoder(zzno.class, zzhp.zza);
        config.registerEncoder(zznl.class, zzhl.zza);
        config.registerEncoder(EmailEntryScreenKt.class, zzho.zza);
        config.registerEncoder(zznm.class, zzhn.zza);
        config.registerEncoder(zzog.class, zzig.zza);
        config.registerEncoder(CoreUiDependencies.class, zzgc.zza);
        config.registerEncoder(zzof.class, zzif.zza);
        config.registerEncoder(zzoh.class, zzih.zza);
        config.registerEncoder(BottomSheetUtil.class, zzgb.zza);
        config.registerEncoder(WindowSizeClassExtensionsKt.class, zzgd.zza);
        config.registerEncoder(zzqe.class, zzkg.zza);
        config.registerEncoder(zzpw.class, zzju.zza);
        config.registerEncoder(zzqr.class, zzkq.zza);
        config.registerEncoder(zzpy.class, zzjw.zza);
        config.registerEncoder(zzpx.class, zzjv.zza);
        config.registerEncoder(zzqp.class, zzko.zza);
        config.registerEncoder(Cache$Companion.class, zzes.zza);
        config.registerEncoder(JsonKt.class, zzet.zza);
        config.registerEncoder(zzqq.class, zzkp.zza);
        // The last registration. configure returns nothing, so its whole effect is what it left in
        // the config it was given.
        config.registerEncoder(ErrorSnackbarHostKt.class, zzga.zza);
    }

    /**
     * Builds a new object on every call and caches nothing here. Both branches hand the
     * constructor the container's Context, looked up by its class.
     */
    @Override
    public Object create(DefaultSocket container) {
        switch ($r8$classId) {
            // Only id 2 builds a zzrz. For example, zza$1 has id 1, so zza$1.create(c) skips this
            // case and returns a new zztk; zza, with id 0, does the same.
            case 2:
                // The object fetched under Context.class is cast to Context, so whatever the
                // container stores under that key must be one.
                return new zzrz((Context) container.get(Context.class));
            default:
                // Ids 0, 1, 3 and any other value except 2 land here.
                return new zztk((Context) container.get(Context.class));
        }
    }
}
