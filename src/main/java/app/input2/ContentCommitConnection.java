/*
 * Wraps an InputConnection and turns IME commitContent calls into a ClipData payload handed to the
 * host's view through o0_2.k. It falls back to the wrapped connection when the permission request
 * fails or when k returns a non-null result.
 */
package app.input2;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import q.u_2;

import q5.i_2;

import app.shared.f_2;

import app.clipboard.h_2;

import s6.c_2;
import s6.d_2;
import s6.o0_2;

public final class ContentCommitConnection extends InputConnectionWrapper {
    public final l50.b_2 host;

    public ContentCommitConnection(InputConnection target, l50.b_2 host) {
        super(target, false);
        this.host = host;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int i, Bundle bundle) {
        c_2 builder;
        f_2 invoker = inputContentInfo == null ? null : new f_2(new i_2(inputContentInfo), 13);

        u_2 view = (u_2) this.host.b;

        Bundle extras;
        // Flag bit 1 asks for a read permission before the content is used; the extras are copied
        // so the caller's bundle is not changed, and the content info is added under the compat
        // key.
        if ((i & 1) != 0) {
            try {
                ((InputContentInfo) ((i_2) invoker.b).a).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return super.commitContent(inputContentInfo, i, bundle);
            }

            Object obj = ((i_2) invoker.b).a;
            InputContentInfo contentInfo = (InputContentInfo) obj;
            if (bundle == null) {
                extras = new Bundle();
            } else {
                extras = new Bundle(bundle);
            }
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfo);
        } else {
            extras = bundle;
        }

        Object obj = ((i_2) invoker.b).a;
        InputContentInfo contentInfo = (InputContentInfo) obj;

        // The clip is built from the content's description and URI, and the link URI and extras
        // are set on the builder afterwards.
        ClipData clip = new ClipData(contentInfo.getDescription(), new ClipData.Item(contentInfo.getContentUri()));


        // API 31 and above use the h_2 builder; older versions fill a d_2 directly with the clip
        // and source value 2.
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new h_2(clip, 2);
        } else {
            d_2 compatBuilder = new d_2();
            builder = compatBuilder;
            compatBuilder.b = clip;
            compatBuilder.c = 2;
        }
        builder.a(contentInfo.getLinkUri());
        builder.setExtras(extras);

        // A null result means the view consumed the payload, so true is returned; otherwise the
        // wrapped connection gets the original arguments.
        if (o0_2.k(view, builder.build()) == null) {
            return true;
        }
        return super.commitContent(inputContentInfo, i, bundle);
    }
}
