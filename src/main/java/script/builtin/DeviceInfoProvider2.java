/*
 * Provides a script function that returns one device string, with the mode set by the constructor.
 * The no-argument constructor keeps the build manufacturer and model and produces a device name.
 * The Context constructor keeps a context and a DisplayMetrics and produces the screen size as
 * width x height. evaluate picks the path from kind.
 */
package script.builtin;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import app.closeable.GeneralUtils;

import com.google.android.gms.common.internal.c0_2;
import com.google.android.gms.internal.measurement.f3_2;

public final class DeviceInfoProvider2 implements ExpressionFunction {
    // 0: source/sink hold manufacturer and model; 1: source/sink hold a Context and DisplayMetrics
    public final int kind;
    public final Object source;
    public final Object sink;

    public DeviceInfoProvider2(){
        this.kind = 0;

        this.source = Build.MANUFACTURER;
        this.sink = Build.MODEL;
    }

    public DeviceInfoProvider2(Context context){
        this.kind = 1;

        this.source = context;
        // A single DisplayMetrics is kept and filled in place on each screen-resolution
        // evaluation.
        this.sink = new DisplayMetrics();
    }

    @Override
    public JsValue evaluate(f3_2 env, JsValue... arguments){
        switch(this.kind){
            case 1: return screenResolution(env, arguments);
            default: return deviceName(env, arguments);
        }
    }

    private JsValue deviceName(f3_2 env, JsValue... arguments){

        c0_2.b(arguments != null);
        c0_2.b(arguments.length == 0);

        final String manufacturer = (String) this.source;
        final String model = (String) this.sink;
        final String result;

        // The manufacturer is prefixed only when the model lacks it and it is not "unknown". For
        // example "Maker" with model "X1" gives "Maker X1", model "Maker X1" stays "Maker X1", and
        // manufacturer "unknown" returns the model alone.
        if(!model.startsWith(manufacturer) && !manufacturer.equals("unknown")){
            result = GeneralUtils.concat3(manufacturer, " ", model);
        }else{
            result = model;
        }

        return new StringValue(result);
    }

    private JsValue screenResolution(f3_2 env, JsValue... arguments){

        c0_2.b(arguments != null);
        c0_2.b(arguments.length == 0);

        final WindowManager manager = (WindowManager)((Context) this.source).getSystemService(Context.WINDOW_SERVICE);
        final Display display = manager.getDefaultDisplay();
        final DisplayMetrics metrics = (DisplayMetrics) this.sink;
        display.getMetrics(metrics);
        // For a display 1080 pixels wide and 2400 high this yields "1080x2400".
        final String result = metrics.widthPixels + "x" + metrics.heightPixels;

        return new StringValue(result);
    }
}
