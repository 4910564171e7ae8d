/*
 * Request filter whose enabled flag comes from a source chosen by the constructor: a quirk lookup,
 * a quirk bucket, an explicit value, or a parsed buffer header. The flag drives accepts and
 * isEnabled, and it gates the scans of capture requests for flash exposure or torch on front
 * cameras. It also acts as a one-shot latch: markReady sets the flag and wakes threads blocked in
 * awaitReady, and both synchronize on the instance.
 */
package app.runtime;

import android.content.Context;
import android.hardware.camera2.CaptureRequest;
import android.os.Looper;

import androidx.camera.camera2.internal.compat.quirk.Preview3AThreadCrashQuirk;
import androidx.camera.camera2.internal.compat.quirk.StillCaptureFlashStopRepeatingQuirk;
import androidx.camera.camera2.internal.compat.quirk.TorchIsClosedAfterImageCapturingQuirk;
import androidx.camera.core.internal.compat.quirk.SurfaceOrderQuirk;

import com.google.android.gms.internal.ads.x2_2;

import capture.CaptureConfigBuilder;

import app.task.CaptureConfig;
import app.task.CaptureSurface;
import app.task.MutableOptions;
import app.task.OptionsBundle;

import camera.ConfigTag;

import cameraquirks.QuirkRegistry;

import codec.FormatReader;
import codec.ParseException;
import codec.ParseInput;

import corequirks.QuirkCatalog;

import device.ContextBinding;

import size.Size2;

import playback.HandlerFactory;
import playback.Preconditions;

import metadata.TypedBucket;

import sensor.ContextObserver;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

public final class FlashModeFilter implements RequestFilter {
    public final int kind;
    public boolean enabled;

    /**
     * The flag argument is ignored, so enabled starts false and only the kind is stored.
     */
    public FlashModeFilter(int i, boolean flag) {
        this.kind = i;
    }

    // Copies the capture config with the flash mode forced off.
    public static CaptureConfig withFlashOff(CaptureConfig config) {
        CaptureConfigBuilder builder = new CaptureConfigBuilder();
        builder.templateType = config.templateType;
        for (Iterator iterator = Collections.unmodifiableList(config.surfaces).iterator(); iterator.hasNext();) {
            CaptureSurface surface = (CaptureSurface) iterator.next();
            ((HashSet) builder.surfaces).add(surface);
        }
        // The copied options are added before the override, whose FLASH_MODE value 0 is camera2's
        // FLASH_MODE_OFF.
        builder.addOptions(config.options);
        MutableOptions options = MutableOptions.create();
        CaptureRequest.Key<Integer> key = CaptureRequest.FLASH_MODE;
        Integer flashOff = 0;
        options.insert(ConfigTag.optionFor(key), flashOff);
        builder.addOptions(new ConfigTag(OptionsBundle.from(options), 27));
        return builder.build();
    }

    @Override // app.runtime.RequestFilter
    public final boolean accepts(Size2 size) {
        return this.enabled;
    }

    public final boolean hasAeModeRequest(ArrayList<CaptureRequest> captureRequestList, boolean isFrontFacing) {
        // Both scans return false at once unless the filter is enabled and the camera is front
        // facing.
        if (!this.enabled || !isFrontFacing) {
            return false;
        }
        Iterator<CaptureRequest> it = captureRequestList.iterator();
        while (it.hasNext()) {
            // Values 2 and 3 are camera2's auto-flash and always-flash AE modes. Each request must
            // carry CONTROL_AE_MODE, because the value is unboxed without a null check.
            int aeMode = it.next().get(CaptureRequest.CONTROL_AE_MODE).intValue();
            if (aeMode == 2 || aeMode == 3) {
                return true;
            }
        }
        return false;
    }

    public final boolean hasTorchRequest(ArrayList<CaptureRequest> captureRequestList, boolean isFrontFacing) {
        if (!this.enabled || !isFrontFacing) {
            return false;
        }
        Iterator<CaptureRequest> it = captureRequestList.iterator();
        while (it.hasNext()) {
            Integer num = (Integer) it.next().get(CaptureRequest.FLASH_MODE);
            // A request without FLASH_MODE is skipped; the value 2 is camera2's FLASH_MODE_TORCH.
            if (num != null && num.intValue() == 2) {
                return true;
            }
        }
        return false;
    }

    @Override // app.runtime.RequestFilter
    public final boolean isEnabled() {
        return this.enabled;
    }

    public final synchronized boolean markReady() {
        // Only the first call sets the flag and returns true; later calls return false without
        // notifying.
        if (this.enabled) {
            return false;
        }
        this.enabled = true;
        notifyAll();
        return true;
    }

    public final void setEnabled(boolean enabled) {
        // Both branches store the value, so the kind has no effect here.
        switch (this.kind) {
            case 9:
                this.enabled = enabled;
                return;
            default:
                this.enabled = enabled;
                return;
        }
    }

    public final synchronized void awaitReady() {
        boolean interrupted = false;
        // Loops until the flag is set, rechecking after every wakeup. An interrupt is only
        // remembered, and the thread's interrupt status is restored after the wait ends.
        while (!this.enabled) {
            try {
                wait();
            } catch (InterruptedException unused) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    public FlashModeFilter(boolean enabled, int i) {
        this.kind = i;
        this.enabled = enabled;
    }

    public FlashModeFilter(TypedBucket bucket) {
        this.kind = 1;
        this.enabled = bucket.containsInstanceOf(Preview3AThreadCrashQuirk.class);
    }

    public FlashModeFilter(int i) {
        this.kind = i;
        // Kind 3 checks the torch-closed quirk, kind 8 checks the surface order quirk in a
        // separate catalog, and any other kind checks the still-capture flash quirk. Finding the
        // quirk enables the filter.
        switch (i) {
            case 3:
                this.enabled = QuirkRegistry.instance.findQuirk(TorchIsClosedAfterImageCapturingQuirk.class) != null;
                break;
            case 8:
                this.enabled = QuirkCatalog.instance.findQuirk(SurfaceOrderQuirk.class) != null;
                break;
            default:
                this.enabled = (StillCaptureFlashStopRepeatingQuirk) QuirkRegistry.instance.findQuirk(StillCaptureFlashStopRepeatingQuirk.class) != null;
                break;
        }
    }

    public FlashModeFilter(Context context, Looper looper, HandlerFactory handlerFactory, int i) {
        this.kind = i;
        // This constructor leaves enabled false: it only builds a binding or an observer on the
        // application context, plus a handler for the looper.
        switch (i) {
            case 10:
                new ContextBinding(context.getApplicationContext(), 27);
                handlerFactory.createHandler(looper, null);
                return;
            default:
                new ContextObserver(context.getApplicationContext());
                handlerFactory.createHandler(looper, null);
                return;
        }
    }

    // Reads the leading header bits of the input buffer.
    public FlashModeFilter(FormatReader reader, ParseInput input) throws ParseException {
        this.kind = 7;
        int type = input.type;
        ByteBuffer data = input.data;
        boolean fallback = false;
        // Only input types 6 and 3 pass the precondition.
        Preconditions.checkArgument(type == 6 || type == 3);
        // At most 4 bytes are read, through a read-only view, so the source buffer's position
        // stays unchanged. For example, 2 remaining bytes give a 2-byte array.
        int length = Math.min(4, data.remaining());
        byte[] bytes = new byte[length];
        data.asReadOnlyBuffer().get(bytes);
        x2_2 bits = new x2_2(bytes, length);
        reader.getClass();
        FormatReader.check(false);
        if (bits.h()) {
            this.enabled = false;
        } else {
            int mode = bits.i(2);
            boolean flag = bits.h();
            FormatReader.check(false);
            if (!flag) {
                this.enabled = true;
            } else {
                // For modes 0 and 3 flagSet is true without another read; other modes take its
                // value from bits.h().
                boolean flagSet = mode != 3 && mode != 0 ? bits.h() : true;
                bits.s();
                FormatReader.check(!false);
                if (bits.h()) {
                    FormatReader.check(!false);
                    bits.s();
                }
                FormatReader.check(false);
                if (mode != 3) {
                    bits.s();
                }
                bits.t(0);
                // Because flagSet is always true for mode 3, this extra call runs only for mode 1.
                if (mode != 2 && mode != 0 && !flagSet) {
                    bits.t(3);
                }
                // Modes 0 and 3 skip the 8-bit read and use 255, so they enable the filter. For
                // modes 1 and 2 the value that is read decides, and 0 disables the filter.
                this.enabled = (mode != 3 && mode != 0 ? bits.i(8) : 255) != 0 ? true : fallback;
            }
        }
    }
}
