/*
 * Holds an instruction name and its argument list as a script value, and both its value and its
 * text are the string "*name: args".
 */
package script.builtin;

import java.util.ArrayList;

import com.google.android.gms.common.internal.c0_2;

import text.StringConcat;

public final class InstructionCall extends JsValue {

    public final String instructionName;
    public final ArrayList arguments;

    public InstructionCall(String name, ArrayList args){
        c0_2.j(name, "Instruction name must be a string.");
        this.instructionName = name;
        this.arguments = args;
    }

    @Override
    public Object getValue(){
        return this.toString();
    }

    @Override
    public String toString(){
        final String args = this.arguments.toString();

        // For name "add" with arguments [1, 2] this gives "*add: [1, 2]", using ArrayList's
        // bracketed format.
        return StringConcat.appendAndToString(new StringBuilder("*"), this.instructionName, ": ", args);
    }
}
