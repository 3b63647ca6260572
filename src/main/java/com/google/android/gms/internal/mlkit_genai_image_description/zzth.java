/*
 * Bundles several unrelated behaviours in one class, chosen per instance by the $r8$classId byte.
 * Three shared instances carry ids 0 and 2, plus id 1 once zza$1() has run. The id-2 instance acts
 * as a lookup that accepts only zzadc and its subclasses, and builds their zzaek through
 * zzadc.zzj(...).zzd(3); every other id reports no support and throws if asked anyway. As a
 * Transformer, apply casts its input to byte[] and hands it back; the zzay callbacks do nothing.
 * configure fills an EncoderConfig with a fixed table from message classes to encoder instances,
 * and the static zza merges one zzadv map into another.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import com.google.android.datatransport.Transformer;
import com.google.firebase.encoders.config.EncoderConfig;

public final class zzth implements zzadz, Transformer, zzay {
    /**
     * Starts as null and is assigned only by zza$1(), so code that reads it before that call sees
     * null.
     */
    public static zzth zza$1;
    /**
     * Shared instance with id 2, the only id for which zzb and zzc treat message classes as
     * supported.
     */
    public static final zzth zza$2 = new zzth((byte) 2);
    /**
     * Shared instance with id 0; its zzc answers false for every class and its zzb always throws.
     */
    public static final zzth zza = new zzth((byte) 0);
    // Selects which of the merged behaviours this instance provides.
    public final byte $r8$classId;

    /**
     * Stores the id that the switches in apply, zzb and zzc branch on. Any byte is accepted, and
     * ids without a matching case go to the default branches.
     */
    public zzth(byte b) {
        this.$r8$classId = b;
    }

    // Merges the second map into the first, copying the first when it is not mutable.
    public static final zzadv zza(Object obj, Object obj2) {
        // Both arguments are cast to zzadv, so passing any other type throws ClassCastException
        // before any merging happens.
        zzadv merged = (zzadv) obj;
        zzadv newMutableInstance = (zzadv) obj2;
        // When the second map is empty, the first argument is returned as it is, the very same
        // instance, even when its zzb flag is false.
        if (!newMutableInstance.isEmpty()) {
            // A false zzb means the entries must not be written into the caller's map, so they go
            // into a new map and the caller's map is left unchanged.
            if (!merged.zzb) {
                if (merged.isEmpty()) {
                    // An empty first map is replaced by a fresh one rather than copied, since it
                    // has no entries to carry over.
                    merged = new zzadv();
                } else {
                    // Copies the existing entries and flags the copy with zzb true. For example,
                    // {a=1} with zzb false merged with {b=2} gives a new map {a=1, b=2}, and the
                    // original still holds only {a=1}.
                    merged = new zzadv(merged);
                    merged.zzb = true;
                }
            }
            // zzg runs on the map that is about to receive the entries, whether that is the
            // caller's own map or the new one made above.
            merged.zzg();
            if (!newMutableInstance.isEmpty()) {
                merged.putAll(newMutableInstance);
            }
        }
        // The result is either the first argument or a new map, so callers must use the returned
        // value rather than assume the first argument was changed.
        return merged;
    }

    /**
     * Creates the id-1 instance on the first call and keeps it on later calls. Holding the class
     * lock means concurrent first calls create only one instance.
     */
    public static synchronized void zza$1() {
        synchronized (zzth.class) {
            if (zza$1 == null) {
                zza$1 = new zzth((byte) 1);
            }
        }
    }

    @Override // com.google.android.datatransport.Transformer
    public Object apply(Object obj) {
        // Both branches cast to byte[] and return the same reference, so the result does not
        // depend on the id. A non-byte[] argument throws ClassCastException, and null comes back
        // as null.
        switch (this.$r8$classId) {
            case 3:
                return (byte[]) obj;
            default:
                return (byte[]) obj;
        }
    }

    /**
     * Each call pairs a message class with the static encoder instance used for it. Supporting a
     * new message class here takes one more pairing line with its encoder.
     */
    public final void configure(EncoderConfig cfg) {
        cfg.registerEncoder(zzvl.class, zzop.zza);
        cfg.registerEncoder(zzzx.class, zzsx.zza);
        cfg.registerEncoder(zzvm.class, zzoq.zza);
        cfg.registerEncoder(zzvp.class, zzos.zza);
        cfg.registerEncoder(zzvn.class, zzor.zza);
        cfg.registerEncoder(zzvo.class, zzot.zza);
        cfg.registerEncoder(zzub.class, zznf.zza);
        cfg.registerEncoder(zzua.class, zzne.zza);
        cfg.registerEncoder(zzux.class, zzoe.zza);
        cfg.registerEncoder(zzyl.class, zzrr.zza);
        cfg.registerEncoder(zztz.class, zznd.zza);
        cfg.registerEncoder(zzty.class, zznc.zza);
        cfg.registerEncoder(zzwv.class, zzqb.zza);
        cfg.registerEncoder(zzaar.class, zznx.zza);
        cfg.registerEncoder(zzut.class, zzoa.zza);
        cfg.registerEncoder(zzur.class, zznw.zza);
        cfg.registerEncoder(zzww.class, zzqc.zza);
        cfg.registerEncoder(zzyi.class, zzro.zza);
        cfg.registerEncoder(zzyj.class, zzrp.zza);
        cfg.registerEncoder(zzyh.class, zzrn.zza);
        cfg.registerEncoder(zzvt.class, zzoz.zza);
        cfg.registerEncoder(zzaaq.class, zzmm.zza);
        cfg.registerEncoder(zzvu.class, zzpa.zza);
        cfg.registerEncoder(zzxe.class, zzqk.zza);
        cfg.registerEncoder(zzxh.class, zzqn.zza);
        cfg.registerEncoder(zzxg.class, zzqm.zza);
        cfg.registerEncoder(zzxf.class, zzql.zza);
        cfg.registerEncoder(zzxq.class, zzqw.zza);
        cfg.registerEncoder(zzxr.class, zzqx.zza);
        cfg.registerEncoder(zzxt.class, zzqz.zza);
        cfg.registerEncoder(zzxs.class, zzqy.zza);
        cfg.registerEncoder(zzvs.class, zzoy.zza);
        cfg.registerEncoder(zzxu.class, zzra.zza);
        cfg.registerEncoder(zzxv.class, zzrb.zza);
        cfg.registerEncoder(zzxw.class, zzrc.zza);
        cfg.registerEncoder(zzxx.class, zzrd.zza);
        cfg.registerEncoder(zzyb.class, zzrg.zza);
        cfg.registerEncoder(zzya.class, zzrh.zza);
        cfg.registerEncoder(zzxp.class, zzqs.zza);
        cfg.registerEncoder(zzvb.class, zzoj.zza);
        cfg.registerEncoder(zzxn.class, zzqu.zza);
        cfg.registerEncoder(zzxm.class, zzqt.zza);
        cfg.registerEncoder(zzxo.class, zzqv.zza);
        cfg.registerEncoder(zzyk.class, zzrq.zza);
        cfg.registerEncoder(zzdv.class, zztd.zza);
        cfg.registerEncoder(zztn.class, zzmr.zza);
        cfg.registerEncoder(zztl.class, zzmp.zza);
        cfg.registerEncoder(zztk.class, zzmo.zza);
        cfg.registerEncoder(zztm.class, zzmq.zza);
        cfg.registerEncoder(zztp.class, zzmt.zza);
        cfg.registerEncoder(zzto.class, zzms.zza);
        cfg.registerEncoder(zztq.class, zzmu.zza);
        cfg.registerEncoder(zztr.class, zzmv.zza);
        cfg.registerEncoder(zzts.class, zzmw.zza);
        cfg.registerEncoder(zztt.class, zzmx.zza);
        cfg.registerEncoder(zztu.class, zzmy.zza);
        cfg.registerEncoder(zzkq.class, zzmi.zza);
        cfg.registerEncoder(zzks.class, zzmk.zza);
        cfg.registerEncoder(zzkr.class, zzmj.zza);
        cfg.registerEncoder(zzuz.class, zzoh.zza);
        cfg.registerEncoder(zzuc.class, zzng.zza);
        cfg.registerEncoder(zzjd.class, zzku.zza);
        cfg.registerEncoder(zzjc.class, zzkv.zza);
        cfg.registerEncoder(zzup.class, zznu.zza);
        cfg.registerEncoder(zzjf.class, zzkw.zza);
        cfg.registerEncoder(zzje.class, zzkx.zza);
        cfg.registerEncoder(zzjr.class, zzli.zza);
        cfg.registerEncoder(zzjq.class, zzlj.zza);
        cfg.registerEncoder(zzjh.class, zzky.zza);
        cfg.registerEncoder(zzjg.class, zzkz.zza);
        cfg.registerEncoder(zzjx.class, zzlo.zza);
        cfg.registerEncoder(zzjw.class, zzlp.zza);
        cfg.registerEncoder(zzkb.class, zzls.zza);
        cfg.registerEncoder(zzka.class, zzlt.zza);
        cfg.registerEncoder(zzkn.class, zzme.zza);
        cfg.registerEncoder(zzkm.class, zzmf.zza);
        cfg.registerEncoder(zzkd.class, zzlu.zza);
        cfg.registerEncoder(zzkc.class, zzlv.zza);
        cfg.registerEncoder(zzkf.class, zzlw.zza);
        cfg.registerEncoder(zzke.class, zzlx.zza);
        cfg.registerEncoder(zzgx.class, zzru.zza);
        cfg.registerEncoder(zzdx.class, zznh.zza);
        cfg.registerEncoder(zzfb.class, zzox.zza);
        cfg.registerEncoder(zzfa.class, zzow.zza);
        cfg.registerEncoder(zzdy.class, zzny.zza);
        cfg.registerEncoder(zzaak.class, zzrt.zza);
        cfg.registerEncoder(zzgq.class, zzrs.zza);
        cfg.registerEncoder(zzgy.class, zzrv.zza);
        cfg.registerEncoder(zzer.class, zzof.zza);
        cfg.registerEncoder(zzaap.class, zztf.zza);
        cfg.registerEncoder(zzaao.class, zztg.zza);
        cfg.registerEncoder(zzhp.class, zzte.zza);
        cfg.registerEncoder(zzyn.class, zzrx.zza);
        cfg.registerEncoder(zzuy.class, zzog.zza);
        cfg.registerEncoder(zzvc.class, zzok.zza);
        cfg.registerEncoder(zztj.class, zzmn.zza);
        cfg.registerEncoder(zzuu.class, zzob.zza);
        cfg.registerEncoder(zzva.class, zzoi.zza);
        cfg.registerEncoder(zzuq.class, zznv.zza);
        cfg.registerEncoder(zzue.class, zznj.zza);
        cfg.registerEncoder(zzuf.class, zznk.zza);
        cfg.registerEncoder(zzud.class, zzni.zza);
        cfg.registerEncoder(zzug.class, zznl.zza);
        cfg.registerEncoder(zzwo.class, zzpu.zza);
        cfg.registerEncoder(zzkp.class, zzmh.zza);
        cfg.registerEncoder(zzko.class, zzmg.zza);
        cfg.registerEncoder(zzvr.class, zzov.zza);
        cfg.registerEncoder(zzvq.class, zzou.zza);
        cfg.registerEncoder(zzjb.class, zzkt.zza);
        cfg.registerEncoder(zzaaa.class, zzta.zza);
        cfg.registerEncoder(zzaac.class, zztc.zza);
        cfg.registerEncoder(zzaab.class, zztb.zza);
        cfg.registerEncoder(zzti.class, zzml.zza);
        cfg.registerEncoder(zztx.class, zznb.zza);
        cfg.registerEncoder(zztw.class, zzna.zza);
        cfg.registerEncoder(zztv.class, zzmz.zza);
        cfg.registerEncoder(zzws.class, zzpy.zza);
        cfg.registerEncoder(zzwu.class, zzqa.zza);
        cfg.registerEncoder(zzwt.class, zzpz.zza);
        cfg.registerEncoder(zzjp.class, zzlg.zza);
        cfg.registerEncoder(zzjo.class, zzlh.zza);
        cfg.registerEncoder(zzwx.class, zzqd.zza);
        cfg.registerEncoder(zzxa.class, zzqg.zza);
        cfg.registerEncoder(zzwy.class, zzqe.zza);
        cfg.registerEncoder(zzwz.class, zzqf.zza);
        cfg.registerEncoder(zzjt.class, zzlk.zza);
        cfg.registerEncoder(zzjs.class, zzll.zza);
        cfg.registerEncoder(zzzq.class, zzss.zza);
        cfg.registerEncoder(zzzp.class, zzsr.zza);
        cfg.registerEncoder(zzzy.class, zzsy.zza);
        cfg.registerEncoder(zzzz.class, zzsz.zza);
        cfg.registerEncoder(zzxi.class, zzqo.zza);
        cfg.registerEncoder(zzxl.class, zzqr.zza);
        cfg.registerEncoder(zzxj.class, zzqp.zza);
        cfg.registerEncoder(zzxk.class, zzqq.zza);
        cfg.registerEncoder(zzuw.class, zzod.zza);
        cfg.registerEncoder(zzjz.class, zzlq.zza);
        cfg.registerEncoder(zzjy.class, zzlr.zza);
        cfg.registerEncoder(zzuv.class, zzoc.zza);
        cfg.registerEncoder(zzus.class, zznz.zza);
        cfg.registerEncoder(zzxb.class, zzqh.zza);
        cfg.registerEncoder(zzxd.class, zzqj.zza);
        cfg.registerEncoder(zzxc.class, zzqi.zza);
        cfg.registerEncoder(zzjv.class, zzlm.zza);
        cfg.registerEncoder(zzju.class, zzln.zza);
        cfg.registerEncoder(zzwi.class, zzpo.zza);
        cfg.registerEncoder(zzwj.class, zzpp.zza);
        cfg.registerEncoder(zzwk.class, zzpq.zza);
        cfg.registerEncoder(zzjl.class, zzlc.zza);
        cfg.registerEncoder(zzjk.class, zzld.zza);
        cfg.registerEncoder(zzwf.class, zzpl.zza);
        cfg.registerEncoder(zzwg.class, zzpm.zza);
        cfg.registerEncoder(zzwh.class, zzpn.zza);
        cfg.registerEncoder(zzjj.class, zzla.zza);
        cfg.registerEncoder(zzji.class, zzlb.zza);
        cfg.registerEncoder(zzwl.class, zzpr.zza);
        cfg.registerEncoder(zzwm.class, zzps.zza);
        cfg.registerEncoder(zzwn.class, zzpt.zza);
        cfg.registerEncoder(zzjn.class, zzle.zza);
        cfg.registerEncoder(zzjm.class, zzlf.zza);
        cfg.registerEncoder(zzzn.class, zzso.zza);
        cfg.registerEncoder(zzzm.class, zzsp.zza);
        cfg.registerEncoder(zzvd.class, zzol.zza);
        cfg.registerEncoder(zzvf.class, zzon.zza);
        cfg.registerEncoder(zzve.class, zzom.zza);
        cfg.registerEncoder(zzvg.class, zzoo.zza);
        cfg.registerEncoder(zzyc.class, zzri.zza);
        cfg.registerEncoder(zzyd.class, zzrj.zza);
        cfg.registerEncoder(zzkj.class, zzma.zza);
        cfg.registerEncoder(zzki.class, zzmb.zza);
        cfg.registerEncoder(zzzr.class, zzst.zza);
        cfg.registerEncoder(zzxy.class, zzre.zza);
        cfg.registerEncoder(zzxz.class, zzrf.zza);
        cfg.registerEncoder(zzkh.class, zzly.zza);
        cfg.registerEncoder(zzkg.class, zzlz.zza);
        cfg.registerEncoder(zzzo.class, zzsq.zza);
        cfg.registerEncoder(zzwe.class, zzpc.zza);
        cfg.registerEncoder(zzwd.class, zzpk.zza);
        cfg.registerEncoder(zzwa.class, zzph.zza);
        cfg.registerEncoder(zzvz.class, zzpg.zza);
        cfg.registerEncoder(zzwb.class, zzpi.zza);
        cfg.registerEncoder(zzwc.class, zzpj.zza);
        cfg.registerEncoder(zzvy.class, zzpf.zza);
        cfg.registerEncoder(zzvv.class, zzpb.zza);
        cfg.registerEncoder(zzvx.class, zzpe.zza);
        cfg.registerEncoder(zzvw.class, zzpd.zza);
        cfg.registerEncoder(zzwq.class, zzpw.zza);
        cfg.registerEncoder(zzun.class, zzns.zza);
        cfg.registerEncoder(zzwp.class, zzpv.zza);
        cfg.registerEncoder(zzwr.class, zzpx.zza);
        cfg.registerEncoder(zzum.class, zznr.zza);
        cfg.registerEncoder(zzuo.class, zznt.zza);
        cfg.registerEncoder(zzym.class, zzrw.zza);
        cfg.registerEncoder(zzye.class, zzrk.zza);
        cfg.registerEncoder(zzzu.class, zzsw.zza);
        cfg.registerEncoder(zzyg.class, zzrm.zza);
        cfg.registerEncoder(zzyf.class, zzrl.zza);
        cfg.registerEncoder(zzzs.class, zzsu.zza);
        cfg.registerEncoder(zzkl.class, zzmc.zza);
        cfg.registerEncoder(zzkk.class, zzmd.zza);
        cfg.registerEncoder(zzzt.class, zzsv.zza);
        cfg.registerEncoder(zzul.class, zznq.zza);
        cfg.registerEncoder(zzuk.class, zznp.zza);
        cfg.registerEncoder(zzuj.class, zzno.zza);
        cfg.registerEncoder(zzui.class, zznm.zza);
        cfg.registerEncoder(zzuh.class, zznn.zza);
        cfg.registerEncoder(zzzk.class, zzsm.zza);
        cfg.registerEncoder(zzzl.class, zzsn.zza);
        cfg.registerEncoder(zzyz.class, zzsb.zza);
        cfg.registerEncoder(zzzd.class, zzsf.zza);
        cfg.registerEncoder(zzza.class, zzsc.zza);
        cfg.registerEncoder(zzzh.class, zzsj.zza);
        cfg.registerEncoder(zzze.class, zzsg.zza);
        cfg.registerEncoder(zzzj.class, zzsl.zza);
        cfg.registerEncoder(zzzi.class, zzsk.zza);
        cfg.registerEncoder(zzzc.class, zzse.zza);
        cfg.registerEncoder(zzzb.class, zzsd.zza);
        cfg.registerEncoder(zzzg.class, zzsi.zza);
        cfg.registerEncoder(zzzf.class, zzsh.zza);
        cfg.registerEncoder(zzyw.class, zzsa.zza);
        // zzyt and zzyq both use encoders of class zzry, but each gets a different static
        // instance: zza$1 and zza.
        cfg.registerEncoder(zzyt.class, zzry.zza$1);
        cfg.registerEncoder(zzyq.class, zzry.zza);
    }

    /**
     * The zzay callbacks have empty bodies for every id, so calls made through zzay on any of
     * these instances have no effect.
     */
    @Override // com.google.android.gms.internal.mlkit_genai_image_description.zzay
    public void zza() {
    }

    /**
     * The long argument is discarded, and no state changes.
     */
    @Override // com.google.android.gms.internal.mlkit_genai_image_description.zzay
    public void zzc(long j) {
    }

    /**
     * The long argument is discarded here as well.
     */
    @Override // com.google.android.gms.internal.mlkit_genai_image_description.zzay
    public void zzd(long j) {
    }

    /**
     * The zzar argument is ignored.
     */
    @Override // com.google.android.gms.internal.mlkit_genai_image_description.zzay
    public void zzb(zzar exceptionClass) {
    }

    @Override // com.google.android.gms.internal.mlkit_genai_image_description.zzadz
    public final zzaek zzb(Class cls) {
        // Only id 2 resolves a class. It checks the type first, so an unrelated class fails with
        // an IllegalArgumentException that names it before any lookup is attempted.
        switch (this.$r8$classId) {
            case 2:
                if (!zzadc.class.isAssignableFrom(cls)) {
                    throw new IllegalArgumentException("Unsupported message type: ".concat(cls.getName()));
                }
                try {
                    // zzadc.zzj is given the class narrowed to a zzadc subtype, and the zzd(3)
                    // result of what it returns is cast to zzaek. Any exception from these steps,
                    // a failed cast included, is rethrown below as a RuntimeException that names
                    // the class and keeps the cause.
                    return (zzaek) zzadc.zzj(cls.asSubclass(zzadc.class)).zzd(3);
                } catch (Exception e) {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("Unable to get message info for ");
                    sb2.append(cls.getName());
                    String message = sb2.toString();
                    throw new RuntimeException(message, e);
                }
            default:
                // Ids 0, 1, 3 and any others end up here. Callers should ask zzc first, since it
                // returns false for all of these ids.
                throw new IllegalStateException("This should never be called.");
        }
    }

    @Override // com.google.android.gms.internal.mlkit_genai_image_description.zzadz
    public final boolean zzc(Class cls) {
        // Returns true exactly when zzb would pass its type check: id 2 together with zzadc or a
        // subclass of it. For example, the id-0 instance zza answers false even for zzadc.class.
        switch (this.$r8$classId) {
            case 2:
                return zzadc.class.isAssignableFrom(cls);
            default:
                return false;
        }
    }
}
