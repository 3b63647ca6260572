/*
 * Receives Binder callback transactions for several unrelated service interfaces on one Binder
 * subclass, choosing how to decode each call from a byte tag fixed at construction. onTransact
 * first lets Binder handle system codes and checks the interface token on ordinary ones, then
 * routes by tag: tag 0 to zaa, 1 to the abstract zba, 2 and 4 to zza(int, Parcel, Parcel), 5 and 6
 * to zza(Parcel, int), while 3, 8 and 9 are decoded inline. Each decoding path reads typed values
 * in a fixed wire order, then checks that no bytes are left unread. Subclasses receive results
 * through overridable hooks such as zzg, zzf and zzc, which do nothing by default.
 */
package com.google.android.gms.internal.base;

import android.os.BadParcelableException;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;

import androidx.camera.camera2.impl.UseCaseCameraRequestControl$_CC;
import androidx.media3.session.MediaSessionStub$$ExternalSyntheticLambda8;

import com.android.billingclient.api.zzan;
import com.android.billingclient.api.zzct;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.api.internal.zacl;
import com.google.android.gms.identitycredentials.ClearCreationOptionsResponse;
import com.google.android.gms.identitycredentials.ClearCredentialStateResponse;
import com.google.android.gms.identitycredentials.ClearExportResponse;
import com.google.android.gms.identitycredentials.ClearRegistryResponse;
import com.google.android.gms.identitycredentials.CreateCredentialHandle;
import com.google.android.gms.identitycredentials.CreateCredentialResponse;
import com.google.android.gms.identitycredentials.CredentialTransferCapabilities;
import com.google.android.gms.identitycredentials.ExportCredentialsToDeviceSetupResponse;
import com.google.android.gms.identitycredentials.ImportCredentialsForDeviceSetupResponse;
import com.google.android.gms.identitycredentials.PendingGetCredentialHandle;
import com.google.android.gms.identitycredentials.PendingImportCredentialsHandle;
import com.google.android.gms.identitycredentials.RegisterCreationOptionsResponse;
import com.google.android.gms.identitycredentials.RegisterExportResponse;
import com.google.android.gms.identitycredentials.RegistrationResponse;
import com.google.android.gms.identitycredentials.SignalCredentialStateResponse;
import com.google.android.gms.identitycredentials.internal.InternalIdentityCredentialClient$getCredential$1$callback$1;
import com.google.android.gms.internal.identity_credentials.zzc;
import com.google.android.gms.internal.play_billing.zzau;
import com.google.android.gms.internal.wallet.zze;
import com.google.android.gms.internal.wallet.zzg;
import com.google.android.gms.internal.wallet.zzi;
import com.google.android.gms.internal.wallet.zzk;
import com.google.android.gms.internal.wallet.zzm;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.wallet.FullWallet;
import com.google.android.gms.wallet.MaskedWallet;
import com.google.android.gms.wallet.PaymentCardRecognitionIntentResponse;
import com.google.android.gms.wallet.PaymentData;

/**
 * Abstract Binder that is also its own IInterface, so the same object serves as the local
 * interface and as the transport endpoint. Any concrete subclass must implement zba, which handles
 * tag 1, even if it is built with a different tag.
 */
public abstract class zab extends Binder implements IInterface {
    // Selects which of the merged callback stubs this instance acts as.
    public final byte $r8$classId;

    /**
     * Stores the tag and registers this object under descriptor str with attachInterface, so a
     * same-process queryLocalInterface(str) returns this object instead of a proxy. Every branch
     * of the switch does the same thing, so the tag changes only how onTransact later dispatches.
     */
    public zab(String str, byte b) {
        this.$r8$classId = b;
        switch (b) {
            case 6:
                attachInterface(this, str);
                return;
            case 5:
                attachInterface(this, str);
                return;
            case 4:
                attachInterface(this, str);
                return;
            case 2:
                attachInterface(this, str);
                return;
            case 1:
                attachInterface(this, str);
                return;
            default:
                attachInterface(this, str);
                return;
        }
    }

    /**
     * Throws BadParcelableException when bytes remain after the reader has taken every field it
     * expects, so a sender that writes extra or misaligned data is rejected instead of having the
     * surplus ignored. The builder capacity is the digit count of the unread size plus 45, which
     * is the exact length of the fixed message prefix; for 12 unread bytes that is 2 + 45 = 47
     * characters, ending in "unread size: 12".
     */
    public static void enforceNoDataAvail(Parcel parcel) {
        int i = zzc.$r8$clinit;
        int dataAvail = parcel.dataAvail();
        if (dataAvail > 0) {
            String message = new StringBuilder(String.valueOf(dataAvail).length() + 45)
                    .append("Parcel data not fully consumed, unread size: ").append(dataAvail).toString();
            throw new BadParcelableException(message);
        }
    }

    @Override
    public IBinder asBinder() {
        // Every tag returns the object itself, because this Binder is the interface
        // implementation.
        switch (this.$r8$classId) {
            default:
                return this;
        }
    }

    /**
     * Handler for tags 2 and 4. This default reports every code as unhandled, so onTransact
     * returns false for those tags unless a subclass overrides it.
     */
    public boolean zza(int i, Parcel parcel, Parcel parcel2) {
        return false;
    }

    /**
     * Hook for wallet code 3, which passes the leading int read from the parcel and a decoded
     * flag; the default ignores them.
     */
    public void zzg(int i, boolean z) {
    }

    /**
     * Hook for wallet code 14, called with the decoded Status and PaymentData once the parcel has
     * passed its trailing check.
     */
    public void zzf(Status status, PaymentData paymentData) {
    }

    /**
     * Handler for tag 0. It reads each known code's arguments in wire order and returns true after
     * writing a reply header; an unknown code returns false and leaves the reply untouched.
     */
    public boolean zaa(int i, Parcel parcel, Parcel parcel2) {
        switch (i) {
            case 3:
                // Each zac.zaa call consumes the next item in the parcel, so values are read even
                // when unused, keeping later fields and the trailing zac.zad check aligned with
                // what the sender wrote.
                ConnectionResult connectionResult = (ConnectionResult) zac.zaa(parcel, ConnectionResult.CREATOR);
                zac.zaa(parcel, com.google.android.gms.signin.internal.zaa.CREATOR);
                zac.zad(parcel);
                break;
            case 4:
                Status status = (Status) zac.zaa(parcel, Status.CREATOR);
                zac.zad(parcel);
                break;
            case 6:
                Status status2 = (Status) zac.zaa(parcel, Status.CREATOR);
                zac.zad(parcel);
                break;
            case 7:
                Status status3 = (Status) zac.zaa(parcel, Status.CREATOR);
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) zac.zaa(parcel, GoogleSignInAccount.CREATOR);
                zac.zad(parcel);
                break;
            case 8:
                // Code 8 is the only code here that acts on its payload. It needs this object to
                // be a zacl, or the cast fails with ClassCastException, and it hands the decoded
                // response to callbacks.zac_2 as a posted task instead of handling it on the
                // Binder thread.
                zak response = (zak) zac.zaa(parcel, zak.CREATOR);
                zac.zad(parcel);
                zacl callbacks = (zacl) this;
                callbacks.zac_2.post(new zzan(callbacks, response, false, (byte) 28));
                break;
            case 9:
                zag result = (zag) zac.zaa(parcel, zag.CREATOR);
                zac.zad(parcel);
                break;
            default:
                return false;
        }
        // Writing the no-exception header lets a caller that reads the reply with readException
        // see a clean return; this happens only for the codes listed above.
        parcel2.writeNoException();
        return true;
    }

    /**
     * Handler for tags 5 and 6. Any code other than 2 is reported as unhandled by returning false
     * before anything is read.
     */
    public boolean zza(Parcel parcel, int i) {
        if (i != 2) {
            return false;
        }
        parcel.readString();
        com.google.android.gms.internal.mlkit_genai_summarization.zzc.zzb(parcel);
        SystemClock.elapsedRealtime();
        throw null;
    }

    @Override // android.os.Binder
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        switch (this.$r8$classId) {
            case 0:
                // The result starts as handled and is cleared when zaa reports the code unknown,
                // so tag 0 returns exactly what zaa decides.
                boolean z = true;
                // Codes above 0xFFFFFF are system transactions handled by Binder itself.
                if (i <= 16777215) {
                    // enforceInterface reads the interface token the caller wrote first and throws
                    // SecurityException if it does not match this object's descriptor, which also
                    // moves the read position past the token before the arguments are decoded.
                    parcel.enforceInterface(getInterfaceDescriptor());
                } else if (super.onTransact(i, parcel, parcel2, i2)) {
                    return true;
                }
                if (!zaa(i, parcel, parcel2)) {
                    z = false;
                }
                return z;
            case 1:
                if (i <= 16777215) {
                    parcel.enforceInterface(getInterfaceDescriptor());
                } else if (super.onTransact(i, parcel, parcel2, i2)) {
                    return true;
                }
                // Tag 1 leaves decoding entirely to the subclass's zba.
                return zba(i, parcel, parcel2);
            case 2:
                if (i <= 16777215) {
                    parcel.enforceInterface(getInterfaceDescriptor());
                } else if (super.onTransact(i, parcel, parcel2, i2)) {
                    return true;
                }
                return zza(i, parcel, parcel2);
            case 3:
                // Tag 3 makes the same two checks in the opposite order: system codes go to Binder
                // first, and only ordinary codes have their token checked.
                if (i <= 16777215 ? false : super.onTransact(i, parcel, parcel2, i2)) {
                    return true;
                }
                if (i <= 16777215) {
                    parcel.enforceInterface(getInterfaceDescriptor());
                }
                // Tag 3 requires this object to be that credential callback class. Its completion
                // source receives results, and b, read from the callback's own field of that name,
                // decides which reply code the callback accepts.
                InternalIdentityCredentialClient$getCredential$1$callback$1 callback = (InternalIdentityCredentialClient$getCredential$1$callback$1) this;
                TaskCompletionSource taskCompletionSource = callback.$completionSource;
                byte b = callback.$r8$classId;
                switch (i) {
                    case 1:
                        // Reply code 1 carries a Status followed by a pending get-credential
                        // handle; the trailing check rejects any extra bytes before the task is
                        // touched.
                        Status status = (Status) zzc.zza(parcel, Status.CREATOR);
                        PendingGetCredentialHandle pendingGetCredentialHandle = (PendingGetCredentialHandle) zzc.zza(parcel, PendingGetCredentialHandle.CREATOR);
                        enforceNoDataAvail(parcel);
                        // Calling getClass on the status rejects a null Status with a
                        // NullPointerException before it reaches the task.
                        status.getClass();
                        switch (b) {
                            case 0:
                                // Only a callback whose b is 0 accepts code 1.
                                // setResultOrApiException sets the handle as the task's result
                                // when the status is successful, and otherwise fails the task with
                                // an ApiException built from the status.
                                TaskUtil.setResultOrApiException(status, pendingGetCredentialHandle, taskCompletionSource);
                                return true;
                            default:
                                throw new UnsupportedOperationException();
                        }
                    // Code 7 mirrors code 1 for credential creation, but is accepted only when b
                    // is 1; any other b throws UnsupportedOperationException after the payload has
                    // been read and checked.
                    case 7:
                        Status status3 = (Status) zzc.zza(parcel, Status.CREATOR);
                        CreateCredentialHandle createCredentialHandle = (CreateCredentialHandle) zzc.zza(parcel, CreateCredentialHandle.CREATOR);
                        enforceNoDataAvail(parcel);
                        status3.getClass();
                        switch (b) {
                            case 1:
                                TaskUtil.setResultOrApiException(status3, createCredentialHandle, taskCompletionSource);
                                return true;
                            default:
                                throw new UnsupportedOperationException();
                        }
                    // Codes 9 and 10 are decoded and checked, then throw
                    // UnsupportedOperationException regardless of b, so this callback never
                    // completes its task for them.
                    case 9:
                        Status status14 = (Status) zzc.zza(parcel, Status.CREATOR);
                        zzc.zza(parcel, ClearCredentialStateResponse.CREATOR);
                        enforceNoDataAvail(parcel);
                        status14.getClass();
                        throw new UnsupportedOperationException();
                    case 10:
                        Status status15 = (Status) zzc.zza(parcel, Status.CREATOR);
                        zzc.zza(parcel, SignalCredentialStateResponse.CREATOR);
                        enforceNoDataAvail(parcel);
                        status15.getClass();
                        throw new UnsupportedOperationException();
                    // Codes 2 through 15, other than 1, 7, 9 and 10, each decode a Status plus one
                    // typed response, run the trailing-byte check, call m$1, and report the code
                    // as unhandled by returning false.
                    case 2:
                        Status status2 = (Status) zzc.zza(parcel, Status.CREATOR);
                        RegistrationResponse registrationResponse = (RegistrationResponse) zzc.zza(parcel, RegistrationResponse.CREATOR);
                        enforceNoDataAvail(parcel);
                        status2.getClass();
                        MediaSessionStub$$ExternalSyntheticLambda8.m$1();
                        return false;
                    case 3:
                        Status status4 = (Status) zzc.zza(parcel, Status.CREATOR);
                        ClearRegistryResponse clearRegistryResponse = (ClearRegistryResponse) zzc.zza(parcel, ClearRegistryResponse.CREATOR);
                        enforceNoDataAvail(parcel);
                        status4.getClass();
                        MediaSessionStub$$ExternalSyntheticLambda8.m$1();
                        return false;
                    case 4:
                        Status status5 = (Status) zzc.zza(parcel, Status.CREATOR);
                        PendingImportCredentialsHandle pendingImportCredentialsHandle = (PendingImportCredentialsHandle) zzc.zza(parcel, PendingImportCredentialsHandle.CREATOR);
                        enforceNoDataAvail(parcel);
                        status5.getClass();
                        MediaSessionStub$$ExternalSyntheticLambda8.m$1();
                        return false;
                    case 5:
                        Status status6 = (Status) zzc.zza(parcel, Status.CREATOR);
                        RegisterExportResponse registerExportResponse = (RegisterExportResponse) zzc.zza(parcel, RegisterExportResponse.CREATOR);
                        enforceNoDataAvail(parcel);
                        status6.getClass();
                        MediaSessionStub$$ExternalSyntheticLambda8.m$1();
                        return false;
                    case 6:
                        Status status7 = (Status) zzc.zza(parcel, Status.CREATOR);
                        CreateCredentialResponse createCredentialResponse = (CreateCredentialResponse) zzc.zza(parcel, CreateCredentialResponse.CREATOR);
                        enforceNoDataAvail(parcel);
                        status7.getClass();
                        MediaSessionStub$$ExternalSyntheticLambda8.m$1();
                        return false;
                    case 8:
                        Status status8 = (Status) zzc.zza(parcel, Status.CREATOR);
                        RegisterCreationOptionsResponse registerCreationOptionsResponse = (RegisterCreationOptionsResponse) zzc.zza(parcel, RegisterCreationOptionsResponse.CREATOR);
                        enforceNoDataAvail(parcel);
                        status8.getClass();
                        MediaSessionStub$$ExternalSyntheticLambda8.m$1();
                        return false;
                    case 11:
                        Status status9 = (Status) zzc.zza(parcel, Status.CREATOR);
                        ClearExportResponse clearExportResponse = (ClearExportResponse) zzc.zza(parcel, ClearExportResponse.CREATOR);
                        enforceNoDataAvail(parcel);
                        status9.getClass();
                        MediaSessionStub$$ExternalSyntheticLambda8.m$1();
                        return false;
                    case 12:
                        Status status10 = (Status) zzc.zza(parcel, Status.CREATOR);
                        ImportCredentialsForDeviceSetupResponse importCredentialsForDeviceSetupResponse = (ImportCredentialsForDeviceSetupResponse) zzc.zza(parcel, ImportCredentialsForDeviceSetupResponse.CREATOR);
                        enforceNoDataAvail(parcel);
                        status10.getClass();
                        MediaSessionStub$$ExternalSyntheticLambda8.m$1();
                        return false;
                    case 13:
                        Status status11 = (Status) zzc.zza(parcel, Status.CREATOR);
                        ExportCredentialsToDeviceSetupResponse exportCredentialsToDeviceSetupResponse = (ExportCredentialsToDeviceSetupResponse) zzc.zza(parcel, ExportCredentialsToDeviceSetupResponse.CREATOR);
                        enforceNoDataAvail(parcel);
                        status11.getClass();
                        MediaSessionStub$$ExternalSyntheticLambda8.m$1();
                        return false;
                    case 14:
                        Status status12 = (Status) zzc.zza(parcel, Status.CREATOR);
                        CredentialTransferCapabilities credentialTransferCapabilities = (CredentialTransferCapabilities) zzc.zza(parcel, CredentialTransferCapabilities.CREATOR);
                        enforceNoDataAvail(parcel);
                        status12.getClass();
                        MediaSessionStub$$ExternalSyntheticLambda8.m$1();
                        return false;
                    case 15:
                        Status status13 = (Status) zzc.zza(parcel, Status.CREATOR);
                        ClearCreationOptionsResponse clearCreationOptionsResponse = (ClearCreationOptionsResponse) zzc.zza(parcel, ClearCreationOptionsResponse.CREATOR);
                        enforceNoDataAvail(parcel);
                        status13.getClass();
                        MediaSessionStub$$ExternalSyntheticLambda8.m$1();
                        return false;
                    // A code outside 1 to 15 is reported as unhandled without reading anything
                    // after the token.
                    default:
                        return false;
                }
            case 4:
                if (i <= 16777215) {
                    parcel.enforceInterface(getInterfaceDescriptor());
                } else if (super.onTransact(i, parcel, parcel2, i2)) {
                    return true;
                }
                // Tag 4 shares tag 2's handler, so both depend on the same override of zza(int,
                // Parcel, Parcel).
                return zza(i, parcel, parcel2);
            case 5:
                if (i <= 16777215) {
                    parcel.enforceInterface(getInterfaceDescriptor());
                } else if (super.onTransact(i, parcel, parcel2, i2)) {
                    return true;
                }
                // Tags 5 and 6 both decode through zza(Parcel, int), which handles only code 2.
                return zza(parcel, i);
            case 6:
                if (i <= 16777215) {
                    parcel.enforceInterface(getInterfaceDescriptor());
                } else if (super.onTransact(i, parcel, parcel2, i2)) {
                    return true;
                }
                return zza(parcel, i);
            case 8:
                // Tag 8 checks system codes first and then the token, like tag 3, and needs this
                // object to be a zzct.
                if (i <= 16777215 ? false : super.onTransact(i, parcel, parcel2, i2)) {
                    return true;
                }
                if (i <= 16777215) {
                    parcel.enforceInterface(getInterfaceDescriptor());
                }
                zzct billingCallback = (zzct) this;
                // Code 1 is the only code tag 8 accepts. It carries a single int that is forwarded
                // to billingCallback.zza.zzb once the parcel is confirmed to hold nothing else;
                // nothing is written to the reply parcel.
                if (i == 1) {
                    int readInt = parcel.readInt();
                    int billingInit = zzau.$r8$clinit;
                    int dataAvail = parcel.dataAvail();
                    if (dataAvail > 0) {
                        // The unread size is appended to the same fixed prefix enforceNoDataAvail
                        // uses, so both paths report leftover bytes with the same wording.
                        throw new BadParcelableException(UseCaseCameraRequestControl$_CC.m(dataAvail, "Parcel data not fully consumed, unread size: "));
                    }
                    billingCallback.zza.zzb(readInt);
                    return true;
                }
                return false;
            case 9:
                if (i <= 16777215) {
                    parcel.enforceInterface(getInterfaceDescriptor());
                } else if (super.onTransact(i, parcel, parcel2, i2)) {
                    return true;
                }
                // Tag 9 decodes wallet callbacks. Every listed code ends with a Bundle and a zzb
                // trailing check, and returns true without writing to the reply parcel; an
                // unlisted code returns false.
                switch (i) {
                    case 1:
                        // Codes 1 and 2 start with an int and then a wallet object before the
                        // Bundle; the values are read only to keep the parcel position correct.
                        parcel.readInt();
                        MaskedWallet maskedWallet = (MaskedWallet) com.google.android.gms.internal.wallet.zzc.zza(parcel, MaskedWallet.CREATOR);
                        com.google.android.gms.internal.wallet.zzc.zza(parcel, Bundle.CREATOR);
                        com.google.android.gms.internal.wallet.zzc.zzb(parcel);
                        break;
                    case 2:
                        parcel.readInt();
                        FullWallet fullWallet = (FullWallet) com.google.android.gms.internal.wallet.zzc.zza(parcel, FullWallet.CREATOR);
                        com.google.android.gms.internal.wallet.zzc.zza(parcel, Bundle.CREATOR);
                        com.google.android.gms.internal.wallet.zzc.zzb(parcel);
                        break;
                    case 3:
                        // Code 3 encodes its flag as an int, where any non-zero value means true,
                        // so 1 gives true and 0 gives false. The leading int and the flag then go
                        // to zzg after the parcel passes its check.
                        int readInt3 = parcel.readInt();
                        int i3 = com.google.android.gms.internal.wallet.zzc.$r8$clinit;
                        boolean z2 = parcel.readInt() != 0;
                        com.google.android.gms.internal.wallet.zzc.zza(parcel, Bundle.CREATOR);
                        com.google.android.gms.internal.wallet.zzc.zzb(parcel);
                        zzg(readInt3, z2);
                        break;
                    case 4:
                        parcel.readInt();
                        com.google.android.gms.internal.wallet.zzc.zza(parcel, Bundle.CREATOR);
                        com.google.android.gms.internal.wallet.zzc.zzb(parcel);
                        break;
                    // Code 18 has the same layout as code 4, a single int and a Bundle, and is
                    // also consumed without any hook.
                    case 18:
                        parcel.readInt();
                        com.google.android.gms.internal.wallet.zzc.zza(parcel, Bundle.CREATOR);
                        com.google.android.gms.internal.wallet.zzc.zzb(parcel);
                        break;
                    case 6:
                        // Code 6 carries two ints before the Bundle, and both must be read for the
                        // trailing check to pass.
                        parcel.readInt();
                        int i4 = com.google.android.gms.internal.wallet.zzc.$r8$clinit;
                        parcel.readInt();
                        com.google.android.gms.internal.wallet.zzc.zza(parcel, Bundle.CREATOR);
                        com.google.android.gms.internal.wallet.zzc.zzb(parcel);
                        break;
                    case 7:
                        // Codes 7 to 20 begin with a Status rather than an int; most then carry
                        // one typed result, and code 9 carries a non-zero-int flag in that
                        // position instead.
                        Status status15 = (Status) com.google.android.gms.internal.wallet.zzc.zza(parcel, Status.CREATOR);
                        zze walletResult = (zze) com.google.android.gms.internal.wallet.zzc.zza(parcel, zze.CREATOR);
                        com.google.android.gms.internal.wallet.zzc.zza(parcel, Bundle.CREATOR);
                        com.google.android.gms.internal.wallet.zzc.zzb(parcel);
                        break;
                    case 8:
                        Status status16 = (Status) com.google.android.gms.internal.wallet.zzc.zza(parcel, Status.CREATOR);
                        com.google.android.gms.internal.wallet.zzc.zza(parcel, Bundle.CREATOR);
                        com.google.android.gms.internal.wallet.zzc.zzb(parcel);
                        break;
                    case 9:
                        Status status17 = (Status) com.google.android.gms.internal.wallet.zzc.zza(parcel, Status.CREATOR);
                        boolean z3 = parcel.readInt() != 0;
                        com.google.android.gms.internal.wallet.zzc.zza(parcel, Bundle.CREATOR);
                        com.google.android.gms.internal.wallet.zzc.zzb(parcel);
                        // Code 9 is the only Status-led code whose values reach a hook here. The
                        // flag is decoded the same way as in code 3 before zzc is called.
                        zzc(status17, z3);
                        break;
                    case 10:
                        Status status18 = (Status) com.google.android.gms.internal.wallet.zzc.zza(parcel, Status.CREATOR);
                        zzg walletResult2 = (zzg) com.google.android.gms.internal.wallet.zzc.zza(parcel, zzg.CREATOR);
                        com.google.android.gms.internal.wallet.zzc.zza(parcel, Bundle.CREATOR);
                        com.google.android.gms.internal.wallet.zzc.zzb(parcel);
                        break;
                    case 11:
                        Status status19 = (Status) com.google.android.gms.internal.wallet.zzc.zza(parcel, Status.CREATOR);
                        com.google.android.gms.internal.wallet.zzc.zza(parcel, Bundle.CREATOR);
                        com.google.android.gms.internal.wallet.zzc.zzb(parcel);
                        break;
                    case 12:
                        Status status20 = (Status) com.google.android.gms.internal.wallet.zzc.zza(parcel, Status.CREATOR);
                        com.google.android.gms.wallet.zzau walletResult3 = (com.google.android.gms.wallet.zzau) com.google.android.gms.internal.wallet.zzc.zza(parcel, com.google.android.gms.wallet.zzau.CREATOR);
                        com.google.android.gms.internal.wallet.zzc.zza(parcel, Bundle.CREATOR);
                        com.google.android.gms.internal.wallet.zzc.zzb(parcel);
                        break;
                    case 13:
                        Status status27 = (Status) com.google.android.gms.internal.wallet.zzc.zza(parcel, Status.CREATOR);
                        com.google.android.gms.internal.wallet.zzc.zza(parcel, Bundle.CREATOR);
                        com.google.android.gms.internal.wallet.zzc.zzb(parcel);
                        break;
                    case 14:
                        Status status21 = (Status) com.google.android.gms.internal.wallet.zzc.zza(parcel, Status.CREATOR);
                        PaymentData paymentData = (PaymentData) com.google.android.gms.internal.wallet.zzc.zza(parcel, PaymentData.CREATOR);
                        com.google.android.gms.internal.wallet.zzc.zza(parcel, Bundle.CREATOR);
                        com.google.android.gms.internal.wallet.zzc.zzb(parcel);
                        // PaymentData results are handed to zzf only after the Bundle has been
                        // consumed and no extra bytes remain, so a malformed parcel throws before
                        // the hook runs.
                        zzf(status21, paymentData);
                        break;
                    case 15:
                        Status status22 = (Status) com.google.android.gms.internal.wallet.zzc.zza(parcel, Status.CREATOR);
                        zzm walletResult4 = (zzm) com.google.android.gms.internal.wallet.zzc.zza(parcel, zzm.CREATOR);
                        com.google.android.gms.internal.wallet.zzc.zza(parcel, Bundle.CREATOR);
                        com.google.android.gms.internal.wallet.zzc.zzb(parcel);
                        break;
                    case 16:
                        Status status23 = (Status) com.google.android.gms.internal.wallet.zzc.zza(parcel, Status.CREATOR);
                        zzi walletResult5 = (zzi) com.google.android.gms.internal.wallet.zzc.zza(parcel, zzi.CREATOR);
                        com.google.android.gms.internal.wallet.zzc.zza(parcel, Bundle.CREATOR);
                        com.google.android.gms.internal.wallet.zzc.zzb(parcel);
                        break;
                    case 17:
                        Status status24 = (Status) com.google.android.gms.internal.wallet.zzc.zza(parcel, Status.CREATOR);
                        zzk walletResult6 = (zzk) com.google.android.gms.internal.wallet.zzc.zza(parcel, zzk.CREATOR);
                        com.google.android.gms.internal.wallet.zzc.zza(parcel, Bundle.CREATOR);
                        com.google.android.gms.internal.wallet.zzc.zzb(parcel);
                        break;
                    case 19:
                        Status status25 = (Status) com.google.android.gms.internal.wallet.zzc.zza(parcel, Status.CREATOR);
                        PaymentCardRecognitionIntentResponse paymentCardRecognitionIntentResponse = (PaymentCardRecognitionIntentResponse) com.google.android.gms.internal.wallet.zzc.zza(parcel, PaymentCardRecognitionIntentResponse.CREATOR);
                        com.google.android.gms.internal.wallet.zzc.zza(parcel, Bundle.CREATOR);
                        com.google.android.gms.internal.wallet.zzc.zzb(parcel);
                        break;
                    case 20:
                        Status status26 = (Status) com.google.android.gms.internal.wallet.zzc.zza(parcel, Status.CREATOR);
                        com.google.android.gms.wallet.button.zzc buttonResult = (com.google.android.gms.wallet.button.zzc) com.google.android.gms.internal.wallet.zzc.zza(parcel, com.google.android.gms.wallet.button.zzc.CREATOR);
                        com.google.android.gms.internal.wallet.zzc.zza(parcel, Bundle.CREATOR);
                        com.google.android.gms.internal.wallet.zzc.zzb(parcel);
                        break;
                    default:
                        return false;
                }
                // Reached only by the listed wallet codes after their payload has been consumed
                // and checked.
                return true;
            default:
                // Tags without their own case, such as 7, get Binder's default handling, which
                // answers only the system codes.
                return super.onTransact(i, parcel, parcel2, i2);
        }
    }

    /**
     * Hook for wallet code 9, called with the decoded Status and flag; the default ignores them.
     */
    public void zzc(Status status, boolean z) {
    }

    /**
     * Tag 1 handler that every concrete subclass must supply. It receives the code, the request
     * and the reply parcels, and its return value becomes onTransact's result for that tag.
     */
    public abstract boolean zba(int i, Parcel parcel, Parcel parcel2);

    /**
     * Stores the tag without calling attachInterface, so this constructor registers no descriptor
     * for the object.
     */
    public zab(byte b) {
        this.$r8$classId = b;
    }

    /**
     * No-argument form fixes the tag at 9, the wallet path in onTransact, and registers the wallet
     * callbacks descriptor so token checks compare incoming calls against that name.
     */
    public zab() {
        this.$r8$classId = (byte) 9;
        attachInterface(this, "com.google.android.gms.wallet.internal.IWalletServiceCallbacks");
    }
}
