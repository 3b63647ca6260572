/*
 * Byte-array pass-through transformer for the data-transport layer, combined with the encoder
 * registry for this package's logging model classes. A one-byte class id chosen at construction
 * selects a branch of apply, but every branch performs the same cast, so all instances behave
 * identically when transforming. The static zza() lazily creates one shared instance with id 0;
 * zzmp's constructor calls it, so the shared instance exists once any zzmp has been built.
 * configure is a separate plain method, not part of Transformer, that pairs each model class with
 * the singleton encoder held in the zza field of its matching encoder class.
 */
package com.google.android.gms.internal.mlkit_smart_reply_common;

import com.google.android.datatransport.Transformer;
import com.google.firebase.encoders.config.EncoderConfig;

public final class zznb implements Transformer {

  /**
   * Shared instance, null until zza() first runs and afterwards never replaced by the shown code.
   */
  public static zznb zza;

  /**
   * The three instances with ids 1, 2 and 3 are created eagerly when the class loads, independent
   * of the shared zza instance.
   */
  public static final zznb zza$1 = new zznb((byte) 1);

  public static final zznb zza$2 = new zznb((byte) 2);

  public static final zznb zza$3 = new zznb((byte) 3);

  /**
   * Selects the branch taken in apply; id 0, used by the shared instance, falls to the default
   * branch, as does any id outside 1 to 3.
   */
  public final byte $r8$classId;

  public zznb(byte classId) {
    this.$r8$classId = classId;
  }

  /**
   * Being static synchronized, this locks on zznb.class, so concurrent first calls still create
   * only one instance; any later call finds zza set and leaves it unchanged.
   */
  public synchronized static void zza() {
    if (zza == null) {
      zza = new zznb((byte) 0);
    }
  }

  @Override
  public Object apply(Object input) {
    // Every branch returns the input cast to byte[], so the result never depends on the id: a
    // byte[] comes back as the same reference, null comes back as null, and any other type throws
    // ClassCastException.
    switch ((int) $r8$classId) {
      case 1:
        return (byte[]) input;
      case 2:
        return (byte[]) input;
      default:
        return (byte[]) input;
    }
  }

  /**
   * Each call registers one model class against the encoder singleton stored in the zza field of
   * its paired class, so an encoder class must have that field initialised before configure runs
   * or a null encoder is registered.
   */
  public void configure(EncoderConfig config) {
    config.registerEncoder(zzjd.class, zzet.zza);
    config.registerEncoder(zzli.class, zzgz.zza);
    config.registerEncoder(zzje.class, zzeu.zza);
    config.registerEncoder(zzjh.class, zzew.zza);
    config.registerEncoder(zzjf.class, zzev.zza);
    config.registerEncoder(zzjg.class, zzex.zza);
    config.registerEncoder(zzid.class, zzdw.zza);
    config.registerEncoder(zzic.class, zzdv.zza);
    config.registerEncoder(zzis.class, zzem.zza);
    config.registerEncoder(zzlc.class, zzgr.zza);
    config.registerEncoder(zzib.class, zzdu.zza);
    config.registerEncoder(zzia.class, zzdt.zza);
    config.registerEncoder(zzjq.class, zzfi.zza);
    // zzmc, one of the memberless abstract types in this package, is registered here with zzeg's
    // encoder.
    config.registerEncoder(zzmc.class, zzeg.zza);
    config.registerEncoder(zzin.class, zzej.zza);
    config.registerEncoder(zzil.class, zzef.zza);
    config.registerEncoder(zzjr.class, zzfj.zza);
    config.registerEncoder(zzkz.class, zzgo.zza);
    config.registerEncoder(zzla.class, zzgp.zza);
    config.registerEncoder(zzky.class, zzgn.zza);
    config.registerEncoder(zzjl.class, zzfd.zza);
    // zzmb, another memberless abstract type from this package, is paired with zzdd's encoder.
    config.registerEncoder(zzmb.class, zzdd.zza);
    config.registerEncoder(zzjm.class, zzfe.zza);
    config.registerEncoder(zzjz.class, zzfr.zza);
    config.registerEncoder(zzkc.class, zzfu.zza);
    config.registerEncoder(zzkb.class, zzft.zza);
    config.registerEncoder(zzka.class, zzfs.zza);
    config.registerEncoder(zzkl.class, zzgd.zza);
    config.registerEncoder(zzkm.class, zzge.zza);
    config.registerEncoder(zzko.class, zzgg.zza);
    config.registerEncoder(zzkn.class, zzgf.zza);
    config.registerEncoder(zzjk.class, zzfc.zza);
    config.registerEncoder(zzkp.class, zzgh.zza);
    config.registerEncoder(zzkq.class, zzgi.zza);
    config.registerEncoder(zzkr.class, zzgj.zza);
    config.registerEncoder(zzks.class, zzgk.zza);
    config.registerEncoder(zzkx.class, zzgl.zza);
    config.registerEncoder(zzkv.class, zzgm.zza);
    config.registerEncoder(zzkk.class, zzfz.zza);
    config.registerEncoder(zziw.class, zzer.zza);
    config.registerEncoder(zzki.class, zzgb.zza);
    config.registerEncoder(zzkh.class, zzga.zza);
    config.registerEncoder(zzkj.class, zzgc.zza);
    config.registerEncoder(zzlb.class, zzgq.zza);
    // zzlo, a memberless abstract type, uses zzhf's encoder.
    config.registerEncoder(zzlo.class, zzhf.zza);
    config.registerEncoder(zzhp.class, zzdi.zza);
    config.registerEncoder(zzhn.class, zzdg.zza);
    config.registerEncoder(zzhm.class, zzdf.zza);
    config.registerEncoder(zzho.class, zzdh.zza);
    config.registerEncoder(zzhr.class, zzdk.zza);
    config.registerEncoder(zzhq.class, zzdj.zza);
    config.registerEncoder(zzhs.class, zzdl.zza);
    config.registerEncoder(zzht.class, zzdm.zza);
    config.registerEncoder(zzhu.class, zzdn.zza);
    config.registerEncoder(zzhv.class, zzdo.zza);
    config.registerEncoder(zzhw.class, zzdp.zza);
    config.registerEncoder(zzbv.class, zzcz.zza);
    config.registerEncoder(zzbx.class, zzdb.zza);
    config.registerEncoder(zzbw.class, zzda.zza);
    config.registerEncoder(zziu.class, zzep.zza);
    config.registerEncoder(zzie.class, zzdx.zza);
    config.registerEncoder(zzaw.class, zzbz.zza);
    config.registerEncoder(zzav.class, zzca.zza);
    config.registerEncoder(zzij.class, zzed.zza);
    config.registerEncoder(zzay.class, zzcb.zza);
    config.registerEncoder(zzax.class, zzcc.zza);
    config.registerEncoder(zzbe.class, zzch.zza);
    config.registerEncoder(zzbd.class, zzci.zza);
    config.registerEncoder(zzba.class, zzcd.zza);
    config.registerEncoder(zzaz.class, zzce.zza);
    config.registerEncoder(zzbk.class, zzcn.zza);
    config.registerEncoder(zzbj.class, zzco.zza);
    config.registerEncoder(zzbo.class, zzcr.zza);
    config.registerEncoder(zzbn.class, zzcs.zza);
    config.registerEncoder(zzbu.class, zzcx.zza);
    config.registerEncoder(zzbt.class, zzcy.zza);
    config.registerEncoder(zzbq.class, zzct.zza);
    config.registerEncoder(zzbp.class, zzcu.zza);
    config.registerEncoder(zzbs.class, zzcv.zza);
    config.registerEncoder(zzbr.class, zzcw.zza);
    // Lines from here to the zzly entry register the memberless abstract types zzlw, zzlp, zzlt,
    // zzls, zzlq, zzlv, zzlu, zzlx, zzlr, zzma, zzlz and zzly, each with its own encoder.
    config.registerEncoder(zzlw.class, zzgu.zza);
    config.registerEncoder(zzlp.class, zzdy.zza);
    config.registerEncoder(zzlt.class, zzfb.zza);
    config.registerEncoder(zzls.class, zzfa.zza);
    config.registerEncoder(zzlq.class, zzeh.zza);
    config.registerEncoder(zzlv.class, zzgt.zza);
    config.registerEncoder(zzlu.class, zzgs.zza);
    config.registerEncoder(zzlx.class, zzgv.zza);
    config.registerEncoder(zzlr.class, zzen.zza);
    config.registerEncoder(zzma.class, zzhh.zza);
    config.registerEncoder(zzlz.class, zzhi.zza);
    config.registerEncoder(zzly.class, zzhg.zza);
    config.registerEncoder(zzld.class, zzgw.zza);
    config.registerEncoder(zzit.class, zzeo.zza);
    config.registerEncoder(zzix.class, zzes.zza);
    config.registerEncoder(zzhl.class, zzde.zza);
    config.registerEncoder(zzio.class, zzek.zza);
    config.registerEncoder(zziv.class, zzeq.zza);
    config.registerEncoder(zzik.class, zzee.zza);
    config.registerEncoder(zzig.class, zzea.zza);
    config.registerEncoder(zzih.class, zzeb.zza);
    config.registerEncoder(zzif.class, zzdz.zza);
    config.registerEncoder(zzii.class, zzec.zza);
    config.registerEncoder(zzjj.class, zzez.zza);
    config.registerEncoder(zzji.class, zzey.zza);
    config.registerEncoder(zzau.class, zzby.zza);
    // zzll, zzln and zzlm, all memberless abstract types, are registered together with encoders
    // zzhc, zzhe and zzhd.
    config.registerEncoder(zzll.class, zzhc.zza);
    config.registerEncoder(zzln.class, zzhe.zza);
    config.registerEncoder(zzlm.class, zzhd.zza);
    config.registerEncoder(zzhk.class, zzdc.zza);
    config.registerEncoder(zzhz.class, zzds.zza);
    config.registerEncoder(zzhy.class, zzdr.zza);
    config.registerEncoder(zzhx.class, zzdq.zza);
    config.registerEncoder(zzjn.class, zzff.zza);
    config.registerEncoder(zzjp.class, zzfh.zza);
    config.registerEncoder(zzjo.class, zzfg.zza);
    config.registerEncoder(zzbc.class, zzcf.zza);
    config.registerEncoder(zzbb.class, zzcg.zza);
    config.registerEncoder(zzjs.class, zzfk.zza);
    config.registerEncoder(zzjv.class, zzfn.zza);
    config.registerEncoder(zzjt.class, zzfl.zza);
    config.registerEncoder(zzju.class, zzfm.zza);
    config.registerEncoder(zzbg.class, zzcj.zza);
    config.registerEncoder(zzbf.class, zzck.zza);
    config.registerEncoder(zzlf.class, zzgy.zza);
    config.registerEncoder(zzle.class, zzgx.zza);
    // zzlj and zzlk, the remaining memberless abstract types, take encoders zzha and zzhb.
    config.registerEncoder(zzlj.class, zzha.zza);
    config.registerEncoder(zzlk.class, zzhb.zza);
    config.registerEncoder(zzkd.class, zzfv.zza);
    config.registerEncoder(zzkg.class, zzfy.zza);
    config.registerEncoder(zzke.class, zzfw.zza);
    config.registerEncoder(zzkf.class, zzfx.zza);
    config.registerEncoder(zzbm.class, zzcp.zza);
    config.registerEncoder(zzbl.class, zzcq.zza);
    config.registerEncoder(zzip.class, zzel.zza);
    config.registerEncoder(zzim.class, zzei.zza);
    config.registerEncoder(zzjw.class, zzfo.zza);
    config.registerEncoder(zzjy.class, zzfq.zza);
    config.registerEncoder(zzjx.class, zzfp.zza);
    config.registerEncoder(zzbi.class, zzcl.zza);
    config.registerEncoder(zzbh.class, zzcm.zza);
  }
}
