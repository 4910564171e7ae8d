/*
 * kind selects what accept tears down, while the target and resource are fixed at construction.
 * The accepted object is cast but not otherwise used. Kind 0 releases a Surface and then its
 * SurfaceTexture. Kind 1 (with a SurfaceProcessor) and any other kind (with an EffectProcessor)
 * close a SurfaceOutput and remove it from the processor's outputSurfaces. If that removal yields
 * a Surface, the renderer's initialized flag and GL thread go through GlChecks before the surface
 * is released.
 */
package camera.core;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import capture.RequestResult;
import capture.SurfaceResult;

import com.google.android.gms.internal.ads.GlRenderer;

import effects.EffectProcessor;

import java.util.concurrent.atomic.AtomicBoolean;

import opengl.GlChecks;

import processing.SurfaceOutput;
import processing.SurfaceProcessor;

import beldedex.ResultConsumer;

// Releases or closes the resources that are left once a surface or request is done
public final class CleanupConsumer implements ResultConsumer {
    public final int kind;
    public final Object target, resource;

    public CleanupConsumer(int kind, Object target, Object resource) {
        this.kind = kind;
        this.target = target;
        this.resource = resource;
    }

    @Override
    public final void accept(Object obj) {
        switch(this.kind) {
            case 0: {
                Surface surface = (Surface) this.target;
                SurfaceTexture resource = (SurfaceTexture) this.resource;
                // The cast throws ClassCastException for a non-null object of another type, even
                // though the value is never used.
                SurfaceResult resultObj = (SurfaceResult) obj;

                surface.release();
                resource.release();
                }
                break;
            case 1: {
                SurfaceProcessor processor = (SurfaceProcessor) this.target;
                SurfaceOutput request = (SurfaceOutput) this.resource;
                RequestResult cameraCaptureResult = (RequestResult) obj;

                request.close();
                // The request is closed first. Whatever remove returns is cast to Surface, and a
                // null result skips the renderer step entirely.
                Surface closeable = (Surface) processor.outputSurfaces.remove(request);
                if (closeable != null) {
                    GlRenderer renderer = processor.renderer;
                    GlChecks.checkFlag((AtomicBoolean) renderer.initialized, true);
                    GlChecks.checkThread((Thread) renderer.glThread);
                    renderer.releaseSurface(closeable, true);
                }
                }
                break;
            default: {
                EffectProcessor processor = (EffectProcessor) this.target;
                SurfaceOutput request = (SurfaceOutput) this.resource;
                RequestResult cameraCaptureResult = (RequestResult) obj;

                request.close();
                Surface closeable = (Surface) processor.outputSurfaces.remove(request);
                if (closeable != null) {
                    GlRenderer renderer = processor.renderer;
                    GlChecks.checkFlag((AtomicBoolean) renderer.initialized, true);
                    GlChecks.checkThread((Thread) renderer.glThread);
                    renderer.releaseSurface(closeable, true);
                }
                }
                break;
        }
    }
}
